package com.tools.good.tv.browser.core.view

/**
 * 搜索内容变化回调以及用户提交回车键
 */
class SearchCallbacks(val onChange: (String) -> Unit, val onSubmit: (String) -> Unit)
