package app.sidesheet;

import android.view.View;

import com.google.android.material.sidesheet.SideSheetBehavior;

/**
 * A {@link Runnable} that settles the {@link SideSheetBehavior}'s sheet view to the target
 * {@code state}, if the view is still present.
 */
public final class SettleRunnable implements Runnable {

    public final SideSheetBehavior sheet;
    public final int state;

    public SettleRunnable(SideSheetBehavior sheet, int state) {
        this.sheet = sheet;
        this.state = state;
    }

    @Override
    public void run() {
        SideSheetBehavior sheet = this.sheet;
        // The view is read again at run time, because a posted run may come after the reference
        // was cleared. In that case nothing happens.
        View sheetView = (View) sheet.viewRef.get();
        if (sheetView != null) {
            sheet.startSettling(sheetView, this.state, false);
        }
    }
}
