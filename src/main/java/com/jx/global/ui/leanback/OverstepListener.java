package com.jx.global.ui.leanback;

import android.view.View;

/**
 * @see TvHorizontalGridView#setOverstepBorderListener(OverstepListener) TvHorizontalGridView
 * @see TvVerticalGridView#setOverstepBorderListener(OverstepListener)   TvVerticalGridView
 */
public interface OverstepListener {
    /**
     * 焦点越过网格的左右、上下焦点边界时触发的回调。
     *
     * @param focused   当前出现焦点越过边界的View，焦点不在网格内时为 null。
     * @param direction 方向  0:左 移除越界。1:上 移除越界 。 2:右 移除越界 。 3:下 移除越界。
     * @return 是否拦截越界焦点。
     */
    boolean onOverstep(View focused, int direction);
}
