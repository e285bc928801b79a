/*
 * Final TextCardView subclass built from code, with no attributes and style 0.
 */
package com.jx.global.ui.card;

import android.content.Context;

/**
 * 默认的卡片展示视图
 */
public final class DefaultCardView extends TextCardView {

    public DefaultCardView(Context context) {
        super(context, null, 0);
    }
}
