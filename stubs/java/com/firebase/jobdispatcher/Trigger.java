// Stand-in for the job dispatcher's Trigger factory.
package com.firebase.jobdispatcher;

public class Trigger {
    public static JobTrigger executionWindow(int windowStart, int windowEnd) {
        return new JobTrigger(windowStart, windowEnd);
    }
}
