package com.jx.global.tools.base

/**
 * A BaseDialogFragment for Java subclasses: they override getLayoutId() and initView(View).
 */
abstract class BaseDialog : BaseDialogFragment()
