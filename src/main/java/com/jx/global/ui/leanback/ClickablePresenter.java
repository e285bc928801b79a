/*
 * Presenter base with two public Kotlin callbacks: one for item clicks, taking view holder and
 * item, and one for focus changes, which also takes a Boolean.
 */
package com.jx.global.ui.leanback;

import androidx.leanback.widget.Presenter;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import kotlin.Unit;

/**
 * 带有条目点击与焦点变化回调的基类。
 */
public abstract class ClickablePresenter extends Presenter {
    public Function2<? super Presenter.ViewHolder, Object, Unit> onItemClick;
    public Function3<? super Presenter.ViewHolder, Object, ? super Boolean, Unit> onItemFocusChange;
}
