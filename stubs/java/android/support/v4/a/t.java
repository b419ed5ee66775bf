// Stand-in for the support library's FragmentTransaction, handing on to support-v4 19.1.0's FragmentTransaction.
package android.support.v4.a;

import android.support.v4.app.FragmentTransaction;

public class t {
    private final FragmentTransaction transaction;

    t(FragmentTransaction transaction) {
        this.transaction = transaction;
    }

    public t b(int containerViewId, i fragment) {
        transaction.replace(containerViewId, fragment);
        return this;
    }

    public t a(String name) {
        transaction.addToBackStack(name);
        return this;
    }

    public int c() {
        return transaction.commit();
    }
}
