package com.jx.global.ui.leanback;

import androidx.leanback.widget.t_2;

import k9.p_2;
import k9.q_2;

import kotlin.m_2;

/**
 * 带有条目点击与焦点变化回调的基类。
 */
public abstract class ClickablePresenter extends t_2 {
    /**
     * Both callbacks stay null until assigned by users of the presenter.
     */
    public p_2<? super t_2.a_2, Object, m_2> onItemClick;
    public q_2<? super t_2.a_2, Object, ? super Boolean, m_2> onItemFocusChange;
}
