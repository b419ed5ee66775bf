// Stand-in for the job dispatcher's FirebaseJobDispatcher (none is served), handing on to the
// framework's JobScheduler: a job's tag gives its job id.
package com.firebase.jobdispatcher;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;

public class FirebaseJobDispatcher {
    private final GooglePlayDriver driver;

    public FirebaseJobDispatcher(GooglePlayDriver driver) {
        this.driver = driver;
    }

    public Job.Builder newJobBuilder() {
        return new Job.Builder();
    }

    /** Schedules the job; 0 when the scheduler took it. */
    public int schedule(Job job) {
        // The JobScheduler id is tag.hashCode(), so tags with equal hashes share one job. The
        // library keys jobs by the tag string itself.
        JobInfo.Builder info = new JobInfo.Builder(job.tag.hashCode(), new ComponentName(driver.context, job.service))
                .setPersisted(job.lifetime == Lifetime.FOREVER)
                .setBackoffCriteria(30000, job.retry.policy);
        if (job.recurring) {
            info.setPeriodic(job.trigger.end * 1000L, (job.trigger.end - job.trigger.start) * 1000L);
        }
        for (int constraint : job.constraints) {
            if (constraint == Constraint.ON_UNMETERED_NETWORK || constraint == Constraint.ON_ANY_NETWORK) {
                info.setRequiredNetworkType(constraint == Constraint.ON_UNMETERED_NETWORK ? JobInfo.NETWORK_TYPE_UNMETERED : JobInfo.NETWORK_TYPE_ANY);
            }
        }
        return driver.scheduler().schedule(info.build()) == JobScheduler.RESULT_SUCCESS ? 0 : 1;
    }

    public void cancelAll() {
        driver.scheduler().cancelAll();
    }

    public void cancel(String tag) {
        driver.scheduler().cancel(tag.hashCode());
    }
}
