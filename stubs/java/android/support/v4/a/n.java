// Stand-in for the support library's FragmentManager, handing on to support-v4 19.1.0's FragmentManager.
package android.support.v4.a;

import android.support.v4.app.FragmentManager;

public class n {
    final FragmentManager manager;

    public n(FragmentManager manager) {
        this.manager = manager;
    }

    public t a() {
        return new t(manager.beginTransaction());
    }

    public boolean b(String name, int flags) {
        return manager.popBackStackImmediate(name, flags);
    }

    public void a(String name, int flags) {
        manager.popBackStack(name, flags);
    }
}
