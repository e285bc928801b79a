/*
 * Wraps a Robolectric test in a main method: main runs Host through JUnitCore, prints each
 * failure's trace and exits with 0 or 1. Host.start follows the chain of started intents. For each
 * intent it builds and sets up the activity, waits for the next intent, and then saves a
 * screenshot of the activity it just ran. The chain ends when runUntilNextScreen gives null.
 */
package com.tools.good.tv.browser

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import stub.api.StubApiServer
import java.io.File
import java.time.Duration
import kotlin.system.exitProcess

/**
 * The app's start (README): runs the app as Android would, with Robolectric as its host and the
 * stand-in API server. It launches the launcher intent, runs the main looper, opens each screen
 * the app starts until one opens no other (the home screen), and leaves a screenshot of each
 * screen it reached in target/screens/. Not a test: `mvn -q -Pstart process-test-classes` runs it.
 */
object Start {

    @JvmStatic
    fun main(args: Array<String>) {
        // Running Host through JUnitCore lets its RobolectricTestRunner set up the Android
        // environment, which exists only during that run.
        val result = JUnitCore.runClasses(Host::class.java)
        result.failures.forEach { println(it.trace) }
        exitProcess(if (result.wasSuccessful()) 0 else 1)
    }

    @RunWith(RobolectricTestRunner::class)
    @Config(qualifiers = "w1920dp-h1080dp-land-mdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    class Host {
        @Test
        fun start() {
            StubApiServer.startShared()
            val app = RuntimeEnvironment.getApplication()
            var intent = app.packageManager.getLaunchIntentForPackage(app.packageName)
            var screen = 0
            while (intent != null) {
                // asSubclass throws if the named class is not an Activity, so a bad component
                // fails at once.
                val type = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
                val activity = Robolectric.buildActivity(type, intent).setup().get()
                println("Screen ${++screen}: ${type.simpleName}")
                // The screenshot is taken after this wait, so it shows the screen as it stood when
                // the next one started, or after the wait ran out.
                intent = runUntilNextScreen(app)
                // Screens are numbered from 1 in start order, so the first file is 1-<simple
                // name>.png.
                saveScreenshot(activity, File("target/screens/$screen-${type.simpleName}.png"))
            }
        }

        /** Runs the main looper until the app starts another screen; null when it starts none. */
        private fun runUntilNextScreen(app: Application): Intent? {
            val idleSince = System.currentTimeMillis()
            // idleSince is set once, so the 5 s limit counts from the start of the call, not from
            // the last looper activity.
            while (System.currentTimeMillis() - idleSince < 5_000) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
                shadowOf(app).nextStartedActivity?.let { return it }
                Thread.sleep(20)
            }
            return null
        }

        private fun saveScreenshot(activity: Activity, file: File) {
            val root = activity.window.decorView.rootView
            // The bitmap matches the decor view's size. createBitmap throws if that width or
            // height is zero.
            val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            // target/screens is created relative to the working directory.
            file.parentFile!!.mkdirs()
            // PNG is lossless, so the quality value of 100 has no effect. use closes the stream
            // even if compress throws.
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("  screenshot ${file.absolutePath}")
        }
    }
}
