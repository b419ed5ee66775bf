// Stand-in for the job dispatcher's Trigger factory.
package com.firebase.jobdispatcher;

public class x {
    public static s a(int windowStart, int windowEnd) {
        return new s(windowStart, windowEnd);
    }
}
