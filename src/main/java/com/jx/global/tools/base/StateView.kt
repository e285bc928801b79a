/*
 * Builds a FrameLayout overlay around a content view. wrap splices it into the content's parent,
 * and showState then toggles the content, a centred progress bar and a centred icon-and-text
 * message. States are BaseStateEvent values typed by the four constants, and the view starts in
 * the content state. Children are sized in design pixels and handed to ScreenAdapter when the view
 * is attached.
 */
package com.jx.global.tools.base

import android.content.Context
import android.graphics.Color
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.annotation.DrawableRes
import app.util.ScreenAdapter
import com.jx.global.tools.event.BaseStateEvent
import com.tv.browser.joyen.R

/**
 * Takes the place of a screen's content view and holds it: shows the content, or hides it behind
 * a loading spinner, an empty notice (icon and text) or an error notice.
 */
class StateView(context: Context) : FrameLayout(context) {

    /**
     * Shared instances that BaseActivity's show methods pass to showState.
     */
    val loadingState = BaseStateEvent(STATE_LOADING)
    val contentState = BaseStateEvent(STATE_CONTENT)
    /**
     * Carries the default error text, read from resources when the view is constructed.
     */
    val errorState = BaseStateEvent(STATE_ERROR, context.getString(R.string.state_view_error))

    private var contentView: View? = null

    private val progressBar = ProgressBar(context)
    private val iconView = ImageView(context)
    private val textView = TextView(context).apply {
        setTextColor(Color.WHITE)
        gravity = Gravity.CENTER
    }

    // Sizes are in 1920x1080 design pixels, scaled when the view is first attached.
    private val messageLayout = LinearLayout(context).apply {
        orientation = LinearLayout.VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL
        // The icon is 240 design pixels square and is scaled on attach along with the rest of
        // messageLayout.
        addView(iconView, LinearLayout.LayoutParams(240, 240))
        addView(textView, LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
        ).apply { topMargin = 24 })
    }

    init {
        addView(progressBar, LayoutParams(96, 96, Gravity.CENTER))
        addView(messageLayout, LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER
        ))
        // The text size is set in pixels already scaled from 28 design pixels.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenAdapter.getInstance().scaleAuto(28f).toFloat())
        // contentView is still null here, so this call only hides the spinner and the message;
        // wrap sets the content afterwards.
        showState(contentState)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Skipped for views a scaling parent already scaled.
        ScreenAdapter.getInstance().scaleView(progressBar)
        ScreenAdapter.getInstance().scaleView(messageLayout)
    }

    fun showState(state: BaseStateEvent) {
        val content = state.type == STATE_CONTENT
        // INVISIBLE rather than GONE, so the content keeps its size while hidden and the frame
        // does not collapse.
        contentView?.visibility = if (content) View.VISIBLE else View.INVISIBLE
        progressBar.visibility = if (state.type == STATE_LOADING) View.VISIBLE else View.GONE
        // Loading shows only the spinner; empty and error share the message block.
        val message = state.type == STATE_EMPTY || state.type == STATE_ERROR
        messageLayout.visibility = if (message) View.VISIBLE else View.GONE
        if (message) {
            // An error posted without text (BaseViewModel.showError) shows errorState's.
            val shown = if (state.type == STATE_ERROR && state.msg.isNullOrEmpty()) errorState else state
            // An icon of 0 means no image, so the image view is removed from the layout and the
            // text moves up.
            iconView.visibility = if (shown.icon != 0) View.VISIBLE else View.GONE
            if (shown.icon != 0) iconView.setImageResource(shown.icon)
            textView.text = shown.msg
        }
    }

    /**
     * Builds a new event on each call, so the icon and text can differ from screen to screen.
     */
    fun showEmpty(@DrawableRes icon: Int, text: String) {
        showState(BaseStateEvent(STATE_EMPTY, text, icon))
    }

    companion object {
        const val STATE_CONTENT = 0
        const val STATE_LOADING = 1
        const val STATE_EMPTY = 2
        const val STATE_ERROR = 3

        /**
         * Puts a StateView in the content view's place (same index and layout params) and moves
         * the content into it. Null when the content view has no parent yet.
         */
        @JvmStatic
        fun wrap(content: View): StateView? {
            // Checked before anything changes, so a content view without a parent is left
            // untouched.
            val parent = content.parent as? ViewGroup ?: return null
            val index = parent.indexOfChild(content)
            val params = content.layoutParams
            // Removed first because a view can have only one parent; adding it to the StateView
            // while it is still attached would throw IllegalStateException.
            parent.removeViewAt(index)
            val stateView = StateView(content.context)
            // Index 0 puts the content below the spinner and the message, filling the frame.
            stateView.addView(content, 0, LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
            ))
            stateView.contentView = content
            // The StateView takes the content's old index and layout params, so sibling order and
            // layout stay the same. A content view at index 2 of a LinearLayout leaves a StateView
            // at index 2 with the same weight.
            parent.addView(stateView, index, params)
            return stateView
        }
    }
}
