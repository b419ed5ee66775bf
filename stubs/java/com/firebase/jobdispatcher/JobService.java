// Stand-in for the job dispatcher's JobService: the framework's JobService runs onStartJob.
package com.firebase.jobdispatcher;

public abstract class JobService extends android.app.job.JobService {
    /** Returns true while work goes on after it returns. */
    public abstract boolean onStartJob(JobParameters job);

    @Override
    public boolean onStartJob(android.app.job.JobParameters params) {
        return onStartJob(new JobParameters());
    }

    /**
     * Never calls the subclass's own onStopJob, unlike the library.
     */
    @Override
    public boolean onStopJob(android.app.job.JobParameters params) {
        return false;
    }
}
