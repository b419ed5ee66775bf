// Stand-in for the job dispatcher's Constraint: the network a job waits for.
package com.firebase.jobdispatcher;

public final class Constraint {
    public static final int ON_UNMETERED_NETWORK = 1;
    public static final int ON_ANY_NETWORK = 2;
}
