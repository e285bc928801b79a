/*
 * Asks done before running the looper, so a condition that already holds returns without idling.
 * Between checks it drains the main looper and sleeps 20 ms of real time.
 */
package com.tools.good.tv.browser

import android.os.Looper
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf

/**
 * Runs the main looper, as the app's network and database threads answer, until [done] holds
 * (asked once a round, so a check that takes something, such as the next started screen, keeps it);
 * fails after 10 s.
 */
fun waitUntil(done: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    var ok = done()
    while (!ok && System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(20)
        ok = done()
    }
    assertTrue(ok)
}
