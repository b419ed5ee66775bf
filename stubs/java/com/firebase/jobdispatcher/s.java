// Stand-in for the job dispatcher's execution window trigger, in seconds.
package com.firebase.jobdispatcher;

public class s {
    final int start;
    final int end;

    s(int start, int end) {
        this.start = start;
        this.end = end;
    }
}
