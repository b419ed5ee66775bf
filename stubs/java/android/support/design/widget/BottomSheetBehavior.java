// Stand-in for the design library's BottomSheetBehavior: keeps the sheet's state, starting collapsed,
// slides the sheet (collapsed, only its top 48 dp shows) and reports each change to the callback.
package android.support.design.widget;

import android.view.View;

import java.util.WeakHashMap;

public class BottomSheetBehavior {
    public static final int STATE_EXPANDED = 3;
    public static final int STATE_COLLAPSED = 4;
    private static final WeakHashMap<View, BottomSheetBehavior> behaviors = new WeakHashMap<View, BottomSheetBehavior>();
    private final View sheet;
    private BottomSheetCallback callback;
    private int state = STATE_COLLAPSED;

    private BottomSheetBehavior(View sheet) {
        this.sheet = sheet;
        sheet.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int l, int t, int r, int b, int oldL, int oldT, int oldR, int oldB) {
                slide();
            }
        });
    }

    /**
     * Any view gets a behavior here. The design library instead throws IllegalArgumentException
     * when the view's layout params are not a CoordinatorLayout's with a BottomSheetBehavior.
     */
    public static BottomSheetBehavior from(View sheet) {
        BottomSheetBehavior behavior = behaviors.get(sheet);
        if (behavior == null) {
            behavior = new BottomSheetBehavior(sheet);
            behaviors.put(sheet, behavior);
        }
        return behavior;
    }

    public void setBottomSheetCallback(BottomSheetCallback callback) {
        this.callback = callback;
    }

    public void setState(int state) {
        this.state = state;
        slide();
        if (callback != null) {
            callback.onStateChanged(sheet, state);
        }
    }

    private void slide() {
        float peek = 48 * sheet.getResources().getDisplayMetrics().density;
        sheet.setTranslationY(state == STATE_EXPANDED ? 0 : Math.max(0, sheet.getHeight() - peek));
    }

    public abstract static class BottomSheetCallback {
        public abstract void onStateChanged(View bottomSheet, int newState);

        public abstract void onSlide(View bottomSheet, float slideOffset);
    }
}
