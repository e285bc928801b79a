/*
 * Holds the test screen's root and nine buttons, each looked up once while bind builds the holder.
 * Unlike the bindings that name a missing view, no lookup here is checked, so every field keeps
 * whatever findViewById returned.
 */
package com.tools.good.tv.browser.databinding;

import android.view.View;
import android.widget.Button;

import androidx.viewbinding.ViewBinding;

import com.tv.browser.joyen.R;

/** Binding of R.layout.activity_test: the test screen's buttons. */
public final class ActivityTestBinding implements ViewBinding {
    private final View rootView;
    public final Button home;
    public final Button bbb;
    public final Button aaa;
    public final Button vodPlayer;
    public final Button playFinish;
    public final Button bookmark;
    public final Button iptv;
    public final Button xsj;
    public final Button dialog;

    private ActivityTestBinding(View rootView) {
        this.rootView = rootView;
        // findViewById gives null for an id that is not under rootView, so any of these button
        // fields can be null and callers have to check before using one.
        home = rootView.findViewById(R.id.home);
        bbb = rootView.findViewById(R.id.bbb);
        aaa = rootView.findViewById(R.id.aaa);
        vodPlayer = rootView.findViewById(R.id.vod_player);
        playFinish = rootView.findViewById(R.id.play_finish);
        bookmark = rootView.findViewById(R.id.bookmark);
        iptv = rootView.findViewById(R.id.iptv);
        xsj = rootView.findViewById(R.id.xsj);
        dialog = rootView.findViewById(R.id.dialog);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * Never throws for a missing view; the constructor does all the lookups.
     */
    public static ActivityTestBinding bind(View rootView) {
        return new ActivityTestBinding(rootView);
    }
}
