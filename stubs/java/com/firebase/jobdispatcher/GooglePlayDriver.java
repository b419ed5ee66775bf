// Stand-in for the job dispatcher's GooglePlayDriver: the framework's JobScheduler of a context.
package com.firebase.jobdispatcher;

import android.app.job.JobScheduler;
import android.content.Context;

public class GooglePlayDriver {
    final Context context;

    public GooglePlayDriver(Context context) {
        this.context = context;
    }

    JobScheduler scheduler() {
        return (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
    }
}
