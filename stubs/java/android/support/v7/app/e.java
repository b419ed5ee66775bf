// Stand-in for the support library's AppCompatActivity: a FragmentActivity whose g() is the framework's action bar.
package android.support.v7.app;

import android.support.v4.app.FragmentActivity;

public class e extends FragmentActivity {
    public a g() {
        return new a(getActionBar());
    }
}
