// Stand-in for the support library's FragmentActivity, handing on to support-v4 19.1.0's FragmentActivity.
package android.support.v4.a;

import android.support.v4.app.FragmentActivity;

public class j extends FragmentActivity {
    public n f() {
        return new n(getSupportFragmentManager());
    }
}
