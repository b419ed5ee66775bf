// Plain stand-in for the ad service's AdListener: a() when an ad closes, c() when one loads.
package com.google.android.gms.ads;

public abstract class a_2 {
    public void a() {
    }

    public void c() {
    }
}
