/*
 * Checks the overstep callback of TvVerticalGridView on a three-row grid placed in a Robolectric
 * activity. grid() sets the adapter, sets the grid as the content view and idles the main looper
 * so layout creates the rows. It then requests focus and idles again so focus settles inside the
 * grid. The test presses up and then left from there and compares the directions the listener
 * records.
 */
package com.jx.global.ui.leanback

import android.app.Activity
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w1920dp-h1080dp-land-mdpi")
class TvVerticalGridViewTest {

    private fun grid(): TvVerticalGridView {
        val activity = Robolectric.setupActivity(Activity::class.java)
        val grid = TvVerticalGridView(activity, null)
        grid.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                object : RecyclerView.ViewHolder(TextView(parent.context).apply {
                    isFocusable = true
                    // Each row is 400 by 100 at mdpi, so the three rows fill 300 of the grid's
                    // 1000 pixels and the grid has nothing to scroll.
                    layoutParams = ViewGroup.LayoutParams(400, 100)
                }) {}

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                (holder.itemView as TextView).text = "item $position"
            }

            override fun getItemCount() = 3
        }
        activity.setContentView(grid, ViewGroup.LayoutParams(400, 1000))
        ShadowLooper.idleMainLooper()
        grid.requestFocus()
        ShadowLooper.idleMainLooper()
        return grid
    }

    @Test
    fun overstepReportsTheEdgeThatFocusCannotLeave() {
        val grid = grid()
        val edges = mutableListOf<Int>()
        // The listener records each direction and returns true.
        grid.setOverstepBorderListener(OverstepListener { _: View?, direction: Int -> edges.add(direction); true })

        // Up is checked for a consumed key; left is only sent for its recorded direction.
        assertEquals(true, grid.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_UP)))
        grid.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_LEFT))
        // Directions are recorded in press order: up gives 1, then left gives 0.
        assertEquals(listOf(1, 0), edges)
    }
}
