// Stand-in for the job dispatcher's RetryStrategy: the exponential back-off the app asks for.
package com.firebase.jobdispatcher;

import android.app.job.JobInfo;

public class RetryStrategy {
    public static final RetryStrategy DEFAULT_EXPONENTIAL = new RetryStrategy(JobInfo.BACKOFF_POLICY_EXPONENTIAL);
    final int policy;

    private RetryStrategy(int policy) {
        this.policy = policy;
    }
}
