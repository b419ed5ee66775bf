// Stand-in for the job dispatcher's FirebaseJobDispatcher (none is served), handing on to the
// framework's JobScheduler: a job's tag gives its job id.
package com.firebase.jobdispatcher;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;

public class e {
    private final g driver;

    public e(g driver) {
        this.driver = driver;
    }

    public l.a b() {
        return new l.a();
    }

    /** Schedules the job; 0 when the scheduler took it. */
    public int b(l job) {
        JobInfo.Builder info = new JobInfo.Builder(job.tag.hashCode(), new ComponentName(driver.context, job.service))
                .setPersisted(job.lifetime == 2)
                .setBackoffCriteria(30000, job.retry.policy);
        if (job.recurring) {
            info.setPeriodic(job.trigger.end * 1000L, (job.trigger.end - job.trigger.start) * 1000L);
        }
        for (int constraint : job.constraints) {
            if (constraint == 1 || constraint == 2) {
                info.setRequiredNetworkType(constraint == 1 ? JobInfo.NETWORK_TYPE_UNMETERED : JobInfo.NETWORK_TYPE_ANY);
            }
        }
        return driver.scheduler().schedule(info.build()) == JobScheduler.RESULT_SUCCESS ? 0 : 1;
    }

    public void a() {
        driver.scheduler().cancelAll();
    }

    public void a(String tag) {
        driver.scheduler().cancel(tag.hashCode());
    }
}
