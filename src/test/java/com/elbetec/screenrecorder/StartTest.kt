/*
 * Runs two start-up checks on a freshly launched MainActivity. The first reads the home screen's
 * title, bar menu, FAB and list size, draws the decor view into a bitmap with native graphics so
 * that real pixels are rendered, and asserts that the home fragment is resumed. The second reaches
 * settings from the bar's menu item and, after going back, from the Menu icon's bottom sheet.
 */
package com.elbetec.screenrecorder

import android.graphics.Bitmap
import android.graphics.Canvas
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.FreeMusicPlayerAppsUK.screenrecorder.videorecorder.R
import android.widget.ImageButton
import com.elbetec.screenrecorder.home.BottomNavigationDialog
import com.elbetec.screenrecorder.home.HomeFragment
import com.elbetec.screenrecorder.settings.SettingsFragment
import com.google.android.material.navigation.NavigationView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The start: launches the app as a user would, prints what the home screen shows and writes a
 * picture of it to target/home.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartTest {
    @Test
    fun homeScreenShowsTitleBarAndRecordButton() {
        val activity = launch()
        val home = activity.screen as HomeFragment
        val title = activity.findViewById<Toolbar>(R.id.toolbar).title
        val fab = activity.findViewById<FloatingActionButton>(R.id.fab)
        val list = activity.findViewById<RecyclerView>(R.id.recordings)

        // The list count comes from the adapter, so it covers items that are not laid out as
        // views.
        println("Home screen: title \"$title\"; bottom bar menu: " +
            (0 until activity.bar.menu.size()).joinToString { activity.bar.menu.getItem(it).title.toString() } +
            "; record button shown: ${fab.isShown}; recordings listed: ${list.adapter!!.itemCount}")

        val root = activity.window.decorView
        // Uses the laid-out size of the decor view; createBitmap throws if either dimension is
        // zero, so this relies on launch() having laid out the window.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // The path is relative to the working directory, and opening it throws if the target
        // folder does not exist.
        File("target/home.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Picture of the home screen: target/home.png")

        assertTrue(home.isResumed)
        assertEquals("Recordings", title)
        assertTrue(activity.bar.isShown && fab.isShown)
    }

    @Test
    fun menuIconSheetAndSettingsItemOpenSettings() {
        val activity = launch()
        activity.tapMenuItem(R.id.more_settings)  // offline no interstitial loads
        assertTrue(activity.screen is SettingsFragment)

        activity.onBackPressed()
        // Back on home, the navigation button is picked from the bar's children by its content
        // description Menu; single() fails unless exactly one child matches.
        idle()
        (0 until activity.bar.childCount).map { activity.bar.getChildAt(it) }
            .single { it is ImageButton && it.contentDescription == "Menu" }.performClick()
        idle()
        val sheet = activity.supportFragmentManager.findFragmentByTag("bottom_fragment") as BottomNavigationDialog
        val menu = (sheet.view as NavigationView).menu
        assertEquals(listOf("Settings"), (0 until menu.size()).map { menu.getItem(it).title.toString() })
        menu.performIdentifierAction(R.id.moreFragment, 0)
        idle()
        assertTrue(activity.screen is SettingsFragment)
        // Choosing the item also dismisses the sheet.
        assertFalse(sheet.isAdded)
    }
}
