// Stand-in for the support library's ActionBar, handing on to the framework's ActionBar.
package android.support.v7.app;

import android.app.ActionBar;

public class a {
    private final ActionBar bar;

    a(ActionBar bar) {
        this.bar = bar;
    }

    public void a(CharSequence title) { bar.setTitle(title); }
    public void b(boolean showHomeAsUp) { bar.setDisplayHomeAsUpEnabled(showHomeAsUp); }
    public void d(boolean homeButtonEnabled) { bar.setHomeButtonEnabled(homeButtonEnabled); }
}
