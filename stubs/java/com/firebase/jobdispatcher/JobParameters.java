// Stand-in for the job dispatcher's JobParameters: the job service's onStartJob reads none of them.
package com.firebase.jobdispatcher;

public class JobParameters {
    JobParameters() {
    }
}
