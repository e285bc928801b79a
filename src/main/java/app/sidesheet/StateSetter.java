/*
 * Accessibility command that drives a SideSheetBehavior to one fixed state. States 1 and 2 are
 * rejected. For any other state it settles the live sheet view toward that state, posting the
 * settle until after a pending layout when the view is attached, or records the state directly
 * when no view is held. Every accepted call returns true.
 */
package app.sidesheet;

import android.view.View;
import android.view.ViewParent;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;

import androidx.core.view.accessibility.AccessibilityViewCommand;
import app.util.TextConcat;

import com.google.android.material.sidesheet.SideSheetBehavior;

import java.lang.ref.Reference;
import java.util.WeakHashMap;

/** Sets the state within the {@link com.google.android.material.sidesheet.SideSheetBehavior}. */
public final class StateSetter implements AccessibilityViewCommand {

    public final SideSheetBehavior sheet;
    public final int state;

    public StateSetter(SideSheetBehavior sheet, int state) {
        this.sheet = sheet;
        this.state = state;
    }

    @Override
    public boolean perform(View child, CommandArguments arguments) {
        SideSheetBehavior sheet = this.sheet;
        int state = this.state;
        // State 1 falls through to the exception naming DRAGGING, and state 2 to the one naming
        // SETTLING.
        if (state != 1 && state != 2) {
            Reference viewRef = sheet.viewRef;
            // Only a reference that still holds a view leads to settling. Otherwise the state goes
            // straight to setStateInternal.
            if (viewRef != null && viewRef.get() != null) {
                View sheetView = (View) sheet.viewRef.get();
                SettleRunnable settleRunnable = new SettleRunnable(sheet, state);
                ViewParent parent = sheetView.getParent();
                // A pending layout on an attached view delays settling until after that layout.
                if (parent != null && parent.isLayoutRequested()) {
                    // A detached view with a pending layout settles at once, the same as when no
                    // layout is pending.
                    if (ViewCompat.isAttachedToWindow(sheetView)) {
                        sheetView.post(settleRunnable);
                        return true;
                    }
                }
                settleRunnable.run();
                return true;
            }

            sheet.setStateInternal(state);
            return true;
        }

        throw new IllegalArgumentException(
                TextConcat.concat(
                        new StringBuilder("STATE_"),
                        (state == 1 ? "DRAGGING" : "SETTLING"),
                        " should not be set externally."));
    }
}
