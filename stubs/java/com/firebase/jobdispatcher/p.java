// Stand-in for the job dispatcher's JobParameters: the job service's c(p) reads none of them.
package com.firebase.jobdispatcher;

public class p {
    p() {
    }
}
