// Stand-in for the job dispatcher's RetryStrategy: a is linear back-off, b exponential.
package com.firebase.jobdispatcher;

import android.app.job.JobInfo;

public class v {
    public static final v a = new v(JobInfo.BACKOFF_POLICY_LINEAR);
    public static final v b = new v(JobInfo.BACKOFF_POLICY_EXPONENTIAL);
    final int policy;

    private v(int policy) {
        this.policy = policy;
    }
}
