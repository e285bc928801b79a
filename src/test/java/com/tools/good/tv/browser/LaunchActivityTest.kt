/*
 * Starts LaunchActivity from the launcher intent and checks what it leaves behind: the next
 * activity started, AppState.homeTabs, the notification count and the stored notification rows.
 * setUp starts the shared StubApiServer and empties homeTabs and the notification table, so each
 * test sees only its own launch. The @After method resets the server's error status and null-data
 * flag, which two of the tests change. Replies arrive on other threads, so results are polled
 * rather than read once.
 */
package com.tools.good.tv.browser

import android.content.Intent
import android.os.Looper
import com.tools.good.tv.browser.core.AppState
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import storage.IptvDatabaseProvider
import stub.api.StubApiServer
import java.time.Duration

/** The app's start from the launcher intent, against the stand-in API server. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w1920dp-h1080dp-land-mdpi")
class LaunchActivityTest {

    @Before
    fun setUp() {
        StubApiServer.startShared()
        AppState.homeTabs.clear()
        // runBlocking is needed because deleteAll is a suspending DAO call.
        runBlocking { IptvDatabaseProvider.notificationDao.deleteAll() }
    }

    @After
    fun serverAnswersAgain() {
        StubApiServer.errorStatus = 0
        StubApiServer.nullData = false
    }

    /** Starts the launcher's activity and returns the screen it opens next. */
    private fun launch(): Intent {
        val app = RuntimeEnvironment.getApplication()
        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        Robolectric.buildActivity(LaunchActivity::class.java, launcher).setup()
        // nextStartedActivity stays null until LaunchActivity starts something, which is what the
        // polling waits for.
        return runMainLooperUntil { shadowOf(app).nextStartedActivity }
    }

    /** Runs the main looper, as the app's network and database threads answer, until [result] has one. */
    private fun <T> runMainLooperUntil(result: () -> T?): T {
        // The wait is capped at 20 s. Each round advances the looper clock by 100 ms and then
        // sleeps 20 ms of real time so worker threads can post back.
        val deadline = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            // The first non-null answer ends the wait. Because it is read only once, an answer
            // that is taken when read is not lost.
            result()?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("timed out")
    }

    @Test
    fun launchPreloadsTabsStoresNotificationsAndOpensHome() {
        val next = launch()

        assertEquals("com.tools.good.tv.browser.home.HomeActivity", next.component!!.className)
        assertEquals(listOf(1, 2, 3), AppState.homeTabs.map { it.index })
        assertEquals(listOf("home", "video", "Histar"), AppState.homeTabs.map { it.id })
        assertEquals(2, AppState.notificationCount)
        // ifEmpty { null } keeps the loop going while the table is still empty.
        val stored = runMainLooperUntil { runBlocking { IptvDatabaseProvider.notificationDao.getAll() }.ifEmpty { null } }
        // The ids are sorted, so the order in which rows are stored does not matter.
        assertEquals(listOf(1, 2), stored.map { it.id }.sorted())
    }

    @Test
    fun failingServerStillOpensHome() {
        // With every request failing, the home screen must still open and the notification count
        // stays 0.
        StubApiServer.errorStatus = 500

        val next = launch()

        assertEquals("com.tools.good.tv.browser.home.HomeActivity", next.component!!.className)
        assertEquals(0, AppState.notificationCount)
    }

    @Test
    fun successWithNoTabsStillOpensHome() {
        StubApiServer.nullData = true

        val next = launch()

        assertEquals("com.tools.good.tv.browser.home.HomeActivity", next.component!!.className)
        assertEquals(0, AppState.homeTabs.size)
    }
}
