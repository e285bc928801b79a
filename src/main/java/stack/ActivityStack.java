/*
 * Holds a process-wide static list of activities; the private constructor means only the list
 * itself is ever used.
 */
package stack;

import android.app.Activity;

import java.util.ArrayList;

/** The app's open activities, finished together when the home screen closes. */
public final class ActivityStack {

    public static final ArrayList<Activity> activities = new ArrayList<>();

    private ActivityStack() {
    }
}
