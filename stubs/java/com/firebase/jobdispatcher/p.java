// Stand-in for the job dispatcher's JobParameters, over the framework's.
package com.firebase.jobdispatcher;

import android.app.job.JobParameters;

public class p {
    final JobParameters parameters;

    p(JobParameters parameters) {
        this.parameters = parameters;
    }
}
