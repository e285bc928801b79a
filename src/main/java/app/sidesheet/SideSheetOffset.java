package app.sidesheet;

import android.view.View;

import com.google.android.material.sidesheet.SideSheetBehavior;

/**
 * Computes the sheet offset from the {@link SideSheetBehavior}'s dimensions, never below zero.
 */
public final class SideSheetOffset extends SheetOffsetProvider {

    public final SideSheetBehavior<? extends View> sheet;

    /**
     * Offset is the difference of the sheet's values, clamped at zero; for example, 100 - 80 - 30
     * = -10 returns 0.
     */
    public SideSheetOffset(SideSheetBehavior<? extends View> sheet) {
        this.sheet = sheet;
    }

    public int computeOffset() {
        return Math.max(0, this.sheet.parentWidth - this.sheet.childWidth - this.sheet.innerMargin);
    }
}
