// Stand-in for the job dispatcher's JobService: the framework's JobService runs c(p).
package com.firebase.jobdispatcher;

import android.app.job.JobParameters;
import android.app.job.JobService;

public abstract class w extends JobService {
    /** Returns non-zero while work goes on after it returns. */
    public abstract int c(p job);

    @Override
    public boolean onStartJob(JobParameters params) {
        return c(new p()) != 0;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        return false;
    }
}
