// Stand-in for the support library's FragmentPagerAdapter, handing on to support-v4 19.1.0's FragmentPagerAdapter.
package android.support.v4.a;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;

public abstract class s extends FragmentPagerAdapter {
    public s(n fm) {
        super(fm.manager);
    }

    public abstract i a(int position);

    public abstract int b();

    @Override
    public Fragment getItem(int position) {
        return a(position);
    }

    @Override
    public int getCount() {
        return b();
    }
}
