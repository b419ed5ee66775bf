// Stand-in for the job dispatcher's Job and its builder.
package com.firebase.jobdispatcher;

public class l {
    Class<? extends w> service;
    String tag;
    boolean recurring;
    int lifetime = 1;
    s trigger;
    v retry = v.b;
    int[] constraints = new int[0];

    public static class a {
        private final l job = new l();

        public a a(Class<? extends w> service) { job.service = service; return this; }
        public a a(String tag) { job.tag = tag; return this; }
        public a b(boolean recurring) { job.recurring = recurring; return this; }
        /** 1 until the next boot, 2 for ever. */
        public a a(int lifetime) { job.lifetime = lifetime; return this; }
        public a a(s trigger) { job.trigger = trigger; return this; }
        /** A job of the same tag is always replaced, as the scheduler does. */
        public a a(boolean replaceCurrent) { return this; }
        public a a(v retry) { job.retry = retry; return this; }
        /** 1 an unmetered network, 2 any network. */
        public a a(int[] constraints) { job.constraints = constraints; return this; }
        public l j() { return job; }
    }
}
