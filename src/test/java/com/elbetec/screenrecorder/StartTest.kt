package com.elbetec.screenrecorder

import android.graphics.Bitmap
import android.graphics.Canvas
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.FreeMusicPlayerAppsUK.screenrecorder.videorecorder.R
import com.elbetec.screenrecorder.home.HomeFragment
import com.google.android.material.floatingactionbutton.FloatingActionButton
import org.junit.Assert.assertEquals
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

        println("Home screen: title \"$title\"; bottom bar menu: " +
            (0 until activity.bar.menu.size()).joinToString { activity.bar.menu.getItem(it).title.toString() } +
            "; record button shown: ${fab.isShown}; recordings listed: ${list.adapter!!.itemCount}")

        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File("target/home.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Picture of the home screen: target/home.png")

        assertTrue(home.isResumed)
        assertEquals("Recordings", title)
        assertTrue(activity.bar.isShown && fab.isShown)
    }
}
