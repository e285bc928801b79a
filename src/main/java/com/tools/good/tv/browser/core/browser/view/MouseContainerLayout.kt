/*
 * The cursor is a PointF in this view's coordinates. It starts at the centre once a size is known
 * and is kept within 0..width and 0..height. moveCursor and tap read and write it, and
 * dispatchDraw paints it as a circle over the children. Every handled key calls showCursor, which
 * restarts a single pending hideCursor. Only child 0 is scrolled and tested, so the page must be
 * the first child.
 */
package com.tools.good.tv.browser.core.browser.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PointF
import android.os.SystemClock
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout

/**
 * Holds the page and moves a mouse cursor over it with the D-pad: arrows move the cursor (at an
 * edge they scroll the page, and up at the top edge asks for the top bar through onShow), OK
 * taps the page under the cursor. The cursor hides after CURSOR_HIDE_MS without a key, and
 * onHide is called then. While focusMode is on (the top bar has focus) keys pass through.
 */
class MouseContainerLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    interface Listener {
        fun onShow()
        fun onHide()
    }

    private var callback: Listener? = null

    var focusMode: Boolean = false

    val cursorPosition: PointF = PointF()

    private var cursorVisible = false

    private val cursorPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE }

    /**
     * onHide fires only from here, after CURSOR_HIDE_MS with no handled key.
     */
    private val hideCursor = Runnable {
        cursorVisible = false
        invalidate()
        callback?.onHide()
    }

    /**
     * Focusable so that this layout itself can take focus and receive the D-pad keys.
     */
    init {
        isFocusable = true
        setWillNotDraw(false)
    }

    fun setCallback(callback: Listener) {
        this.callback = callback
    }

    /**
     * Scrolls the child's content by (dx, dy).
     */
    fun moveChild(child: View, dx: Int, dy: Int) {
        child.scrollBy(dx, dy)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Only a cursor still at the origin is centred, so a later resize keeps its position. For
        // example, a first size of 1920x1080 puts it at (960, 540).
        if (cursorPosition.x == 0f && cursorPosition.y == 0f) {
            cursorPosition.set(w / 2f, h / 2f)
        }
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        if (focusMode) return super.dispatchKeyEvent(event)
        // Both down and up are consumed for the keys below, but only down acts, so holding a key
        // repeats the step with each repeated down event.
        val down = event.action == KeyEvent.ACTION_DOWN
        when (event.keyCode) {
            KeyEvent.KEYCODE_DPAD_LEFT -> if (down) moveCursor(-STEP, 0f)
            KeyEvent.KEYCODE_DPAD_RIGHT -> if (down) moveCursor(STEP, 0f)
            KeyEvent.KEYCODE_DPAD_UP -> if (down) moveCursor(0f, -STEP)
            KeyEvent.KEYCODE_DPAD_DOWN -> if (down) moveCursor(0f, STEP)
            KeyEvent.KEYCODE_DPAD_CENTER, KeyEvent.KEYCODE_ENTER -> if (down) tap()
            else -> return super.dispatchKeyEvent(event)
        }
        return true
    }

    private fun moveCursor(dx: Float, dy: Float) {
        showCursor()
        val child = getChildAt(0)
        val x = cursorPosition.x + dx
        val y = cursorPosition.y + dy
        // For example, from y = 10 a step up gives -14. If the page is already at its top, onShow
        // fires; otherwise the branch below scrolls the page up by 24.
        if (y < 0f && dy < 0f && (child == null || !child.canScrollVertically(-1))) {
            callback?.onShow()
        } else if (child != null && (x < 0f || x > width || y < 0f || y > height)) {
            moveChild(child, dx.toInt(), dy.toInt())
        }
        // Clamped after the checks above, so the cursor stays on the edge while the page scrolls;
        // e.g. x = width + 24 is set back to width.
        cursorPosition.set(x.coerceIn(0f, width.toFloat()), y.coerceIn(0f, height.toFloat()))
        invalidate()
    }

    /**
     * A touch down and up at the cursor, on the view under it.
     */
    private fun tap() {
        showCursor()
        // Both events share this downTime as the start of the gesture, and each gets its own
        // eventTime.
        val time = SystemClock.uptimeMillis()
        val x = cursorPosition.x
        val y = cursorPosition.y
        for (action in intArrayOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            val event = MotionEvent.obtain(time, SystemClock.uptimeMillis(), action, x, y, 0)
            // The point is in this view's coordinates, and normal dispatch routes it to the child
            // under it, just like a real touch.
            dispatchTouchEvent(event)
            // Returns the event to MotionEvent's pool, so it must not be used after this.
            event.recycle()
        }
    }

    private fun showCursor() {
        cursorVisible = true
        // Removing first leaves only one hide pending, so the timer restarts from the latest key.
        removeCallbacks(hideCursor)
        postDelayed(hideCursor, CURSOR_HIDE_MS)
    }

    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        // Drawn after the children, so the cursor sits on top of the page.
        if (cursorVisible) {
            canvas.drawCircle(cursorPosition.x, cursorPosition.y, CURSOR_RADIUS, cursorPaint)
        }
    }

    companion object {
        const val CURSOR_HIDE_MS = 3000L
        /**
         * Pixels per key press, used for both moving the cursor and scrolling the page.
         */
        private const val STEP = 24f
        private const val CURSOR_RADIUS = 12f
    }
}
