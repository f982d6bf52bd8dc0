/*
 * Helpers shared by the Robolectric tests: launching the activity, draining the main looper,
 * polling for background results, and shortcuts to the current screen, the bottom bar and the
 * newest dialog. Each action helper idles afterwards, so any work it posted has run before the
 * next assertion.
 */
package com.elbetec.screenrecorder

import android.content.Intent
import android.os.Looper
import androidx.fragment.app.Fragment
import com.FreeMusicPlayerAppsUK.screenrecorder.videorecorder.R
import com.google.android.material.bottomappbar.BottomAppBar
import org.junit.Assert.fail
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Launches MainActivity as the launcher does, and lets its first work finish. */
fun launch(intent: Intent? = null): MainActivity =
    Robolectric.buildActivity(MainActivity::class.java, intent).setup().get().also { idle() }

/**
 * Runs only the main looper's due tasks; work on other threads is not waited for.
 */
fun idle() = shadowOf(Looper.getMainLooper()).idle()

/** Lets the main thread run until the background work that condition waits for has reported. */
fun waitUntil(condition: () -> Boolean) {
    // Allows up to 500 rounds with 10 ms sleeps, about 5 s, before the test fails.
    repeat(500) {
        idle()
        if (condition()) return
        Thread.sleep(10)
    }
    fail("condition not reached")
}

/** The fragment that the navigation host shows. */
val MainActivity.screen: Fragment
    get() = supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.primaryNavigationFragment!!

val MainActivity.bar: BottomAppBar get() = findViewById(R.id.bar)

fun MainActivity.tapMenuItem(id: Int) {
    bar.menu.performIdentifierAction(id, 0)
    idle()
}

val latestDialog: androidx.appcompat.app.AlertDialog
    get() = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog

fun tapDialogButton(which: Int) {
    latestDialog.getButton(which).performClick()
    idle()
}
