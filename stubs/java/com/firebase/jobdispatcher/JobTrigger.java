// Stand-in for the job dispatcher's JobTrigger: an execution window, in seconds.
package com.firebase.jobdispatcher;

public class JobTrigger {
    final int start;
    final int end;

    JobTrigger(int start, int end) {
        this.start = start;
        this.end = end;
    }
}
