// Stand-in for the support library's PagerAdapter, handing on to support-v4 19.1.0's PagerAdapter.
package android.support.v4.view;

import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

public abstract class p extends PagerAdapter {
    public abstract int b();

    public abstract Object a(ViewGroup container, int position);

    public abstract boolean a(View view, Object object);

    public abstract void a(ViewGroup container, int position, Object object);

    public abstract Parcelable a();

    public abstract void a(Parcelable state, ClassLoader loader);

    public abstract void a(View container);

    public abstract void b(View container);

    @Override
    public int getCount() { return b(); }

    @Override
    public Object instantiateItem(ViewGroup container, int position) { return a(container, position); }

    @Override
    public boolean isViewFromObject(View view, Object object) { return a(view, object); }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) { a(container, position, object); }

    @Override
    public Parcelable saveState() { return a(); }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) { a(state, loader); }

    @Override
    public void startUpdate(View container) { a(container); }

    @Override
    public void finishUpdate(View container) { b(container); }
}
