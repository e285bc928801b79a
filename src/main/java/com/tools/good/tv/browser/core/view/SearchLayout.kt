/*
 * Search box view that inflates a text field with search and clear icons and styles them from the
 * SearchLayout XML attributes. It reports typing and submission through a SearchCallbacks object.
 * The constructor first reads every attribute, then applies only the ones that were set, then
 * wires SearchTextWatcher and SearchEditorActionListener. SearchEditorActionListener reads
 * callbacks and viewBinding back from this view, so nothing is submitted until setTextListeners is
 * called. This view is also the focus listener for the field and the clear icon, and swaps
 * background and icon images as focus moves.
 */
package com.tools.good.tv.browser.core.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.RelativeLayout
import com.tv.browser.joyen.R
import databinding.SearchLayoutBinding
import util.KeyboardUtil
import app.widget.ScaleRelativeLayout

class SearchLayout(context: Context, attrs: AttributeSet?) : ScaleRelativeLayout(context, attrs), View.OnFocusChangeListener {

    /**
     * Internal so that SearchEditorActionListener can hide the keyboard for viewEtContent.
     */
    internal val viewBinding: SearchLayoutBinding

    // 是否默认获取焦点
    private var autoFocus = false

    // 搜索icon
    private var searchIcon: Drawable? = null

    // 背景
    private var background: Drawable? = null

    // 编辑框光标
    private var cursorDrawable: Drawable? = null

    // 搜索icon宽度
    private var searchIconWidth = 0f

    // 搜索icon高度
    private var searchIconHeight = 0f

    // 清除icon
    private var clearIcon: Drawable? = null

    // 清除icon宽度
    private var clearIconWidth = 0f

    // 清除icon高度
    private var clearIconHeight = 0f

    // 搜索icon还编辑框间距
    private var searchIconMargin = 0f

    // 清除icon还编辑框间距
    private var clearIconMargin = 0f

    // 提示语句
    private var hint: String? = null

    // 内容字体颜色
    private var textColor = 0

    // 提示字体颜色
    private var hintTextColor = 0

    // 字体大小
    private var textSize = 0f

    // 文字变化回调、回车回调
    internal var callbacks: SearchCallbacks? = null

    /**
     * Set at the end of init to the same field that searchEdit returns.
     */
    var editText: EditText? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.search_layout, this)
        viewBinding = SearchLayoutBinding.bind(this)

        autoFocus = true
        // A TypedArray must be recycled. Every value is copied into a field before recycle()
        // below.
        val ta = context.obtainStyledAttributes(attrs, R.styleable.SearchLayout)
        searchIcon = ta.getDrawable(R.styleable.SearchLayout_searchIconSrc)
        background = ta.getDrawable(R.styleable.SearchLayout_searchBackground)
        cursorDrawable = ta.getDrawable(R.styleable.SearchLayout_cursorDrawable)
        // Dimensions default to 0f and colors to 0, and 0 later means "not set". So an attribute
        // given as exactly 0, such as a color of 0, is ignored and the layout file's own value
        // stays.
        searchIconWidth = ta.getDimension(R.styleable.SearchLayout_searchIconWidth, 0f)
        searchIconHeight = ta.getDimension(R.styleable.SearchLayout_searchIconHeight, 0f)
        clearIcon = ta.getDrawable(R.styleable.SearchLayout_clearIcon)
        clearIconWidth = ta.getDimension(R.styleable.SearchLayout_clearIconWidth, 0f)
        clearIconHeight = ta.getDimension(R.styleable.SearchLayout_clearIconHeight, 0f)
        searchIconMargin = ta.getDimension(R.styleable.SearchLayout_searchIconMargin, 0f)
        clearIconMargin = ta.getDimension(R.styleable.SearchLayout_clearIconMargin, 0f)
        hint = ta.getString(R.styleable.SearchLayout_searchHint)
        textColor = ta.getColor(R.styleable.SearchLayout_searchTextColor, 0)
        hintTextColor = ta.getColor(R.styleable.SearchLayout_searchHintTextColor, 0)
        textSize = ta.getDimension(R.styleable.SearchLayout_searchTextSize, 0f)
        autoFocus = ta.getBoolean(R.styleable.SearchLayout_autoFocus, true)
        ta.recycle()

        // Clearing sets an empty string, which passes through the same text watcher as typing.
        viewBinding.viewIvDelete.setOnClickListener {
            viewBinding.viewEtContent.setText("")
        }
        viewBinding.viewEtContent.onFocusChangeListener = this
        viewBinding.viewIvDelete.onFocusChangeListener = this

        // An exception while styling is printed and swallowed. The steps after the failing one,
        // including wiring both listeners, are then skipped, but the focus handling below still
        // runs.
        try {
            // 输入框
            hint?.let {
                viewBinding.viewEtContent.hint = it
            }
            if (textSize != 0f) {
                viewBinding.viewEtContent.textSize = textSize
            }
            if (textColor != 0) {
                viewBinding.viewEtContent.setTextColor(textColor)
            }
            if (hintTextColor != 0) {
                viewBinding.viewEtContent.setHintTextColor(hintTextColor)
            }
            if (cursorDrawable != null) {

                // textCursorDrawable exists only from API 29 (Q). On older devices the
                // cursorDrawable attribute has no effect.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    viewBinding.viewEtContent.textCursorDrawable = cursorDrawable
                }
            }
            // 搜索按钮
            searchIcon?.let {
                viewBinding.viewIvSearch.setImageDrawable(it)
            }
            viewBinding.viewIvSearch.layoutParams.apply {
                // This cast needs the icon's parent in search_layout to be a RelativeLayout. Any
                // other parent throws, and the catch below handles it.
                val params = (this as RelativeLayout.LayoutParams)
                if (searchIconWidth != 0f) {
                    params.width = searchIconWidth.toInt()
                }
                if (searchIconHeight != 0f) {
                    params.height = searchIconHeight.toInt()
                }
                if (searchIconMargin != 0f) {
                    // The search icon's margin goes to leftMargin, and the clear icon's below to
                    // rightMargin, not to start or end. Neither side flips under RTL.
                    params.leftMargin = searchIconMargin.toInt()
                }
                // Assigning layoutParams again requests a new layout with the changed size.
                viewBinding.viewIvSearch.layoutParams = params
            }
            // 清除按钮
            clearIcon?.let {
                viewBinding.viewIvDelete.setImageDrawable(it)
            }
            viewBinding.viewIvDelete.layoutParams.apply {
                val params = (this as RelativeLayout.LayoutParams)

                if (clearIconWidth != 0f) {
                    params.width = clearIconWidth.toInt()
                }
                if (clearIconHeight != 0f) {
                    params.height = clearIconHeight.toInt()
                }
                if (clearIconMargin != 0f) {
                    params.rightMargin = clearIconMargin.toInt()
                }
                viewBinding.viewIvDelete.layoutParams = params
            }

            viewBinding.viewEtContent.addTextChangedListener(SearchTextWatcher(this))
            viewBinding.viewEtContent.setOnEditorActionListener(SearchEditorActionListener(this))

            background?.let {
                setBackground(it)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // With autoFocus the view asks for focus at construction. Otherwise it starts with the
        // normal background, which replaces any searchBackground applied above.
        if (autoFocus) {
            requestFocus()
        } else {
            setBackgroundResource(R.drawable.bg_search_normal)
        }
        editText = viewBinding.viewEtContent
    }

    /**
     * 设置文本变化回调与提交回调
     */
    fun setTextListeners(onChange: (String) -> Unit, onSubmit: (String) -> Unit) {
        // Replaces any earlier pair. The editor action listener reads callbacks on every action,
        // so the new onSubmit takes effect at once.
        callbacks = SearchCallbacks(onChange, onSubmit)
    }

    /**
     * 获取搜索编辑框
     */
    val searchEdit: EditText
        get() = viewBinding.viewEtContent

    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        // Only the text field and the clear icon have this listener. Any other id falls to the
        // empty branch.
        when (view?.id) {
            R.id.view_et_content -> {
                if (hasFocus) {
                    setBackgroundResource(R.drawable.bg_search_focus)
                } else {
                    setBackgroundResource(R.drawable.bg_search_normal)

                    // Leaving the field always hides the keyboard, wherever focus goes.
                    KeyboardUtil.hideKeyboard(context, view)
                }
            }
            R.id.view_iv_delete -> {
                // After the first focus change, these images replace any clearIcon drawable set
                // from XML.
                viewBinding.viewIvDelete.setImageResource(if (hasFocus) R.drawable.ic_search_clear_focus else R.drawable.ic_search_clear_normal)
            }
            else -> {
            }
        }
    }

    fun setText(text: String) {
        // Goes through the text watcher just like typed text, provided the watcher was wired.
        viewBinding.viewEtContent.setText(text)
    }
}
