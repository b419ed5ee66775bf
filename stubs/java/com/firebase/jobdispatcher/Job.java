// Stand-in for the job dispatcher's Job and its builder.
package com.firebase.jobdispatcher;

public class Job {
    Class<? extends JobService> service;
    String tag;
    boolean recurring;
    int lifetime = Lifetime.UNTIL_NEXT_BOOT;
    JobTrigger trigger;
    RetryStrategy retry = RetryStrategy.DEFAULT_EXPONENTIAL;
    int[] constraints = new int[0];

    public static class Builder {
        private final Job job = new Job();

        public Builder setService(Class<? extends JobService> service) { job.service = service; return this; }
        public Builder setTag(String tag) { job.tag = tag; return this; }
        public Builder setRecurring(boolean recurring) { job.recurring = recurring; return this; }
        public Builder setLifetime(int lifetime) { job.lifetime = lifetime; return this; }
        public Builder setTrigger(JobTrigger trigger) { job.trigger = trigger; return this; }
        /** A job of the same tag is always replaced, as the scheduler does. */
        public Builder setReplaceCurrent(boolean replaceCurrent) { return this; }
        public Builder setRetryStrategy(RetryStrategy retry) { job.retry = retry; return this; }
        public Builder setConstraints(int... constraints) { job.constraints = constraints; return this; }
        /**
         * build() checks nothing here, unlike the library's builder, which throws
         * ValidationEnforcer.ValidationException for a job without a service or tag.
         */
        public Job build() { return job; }
    }
}
