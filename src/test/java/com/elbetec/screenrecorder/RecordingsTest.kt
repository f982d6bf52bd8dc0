/*
 * Drives the home screen's recordings list under Robolectric over a folder that
 * LocalDocumentsProvider serves as a document tree. Setup fills the folder, stores its tree as the
 * save location and waits for the list to load. Each test then taps, long-presses or uses the bar
 * menu and dialogs, and compares the rows shown with the files left on disk.
 */
package com.elbetec.screenrecorder

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.FreeMusicPlayerAppsUK.screenrecorder.videorecorder.R
import com.elbetec.screenrecorder.services.StorageMode
import com.elbetec.screenrecorder.settings.PreferenceHelper
import com.google.android.material.bottomappbar.BottomAppBar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.LocalDocumentsProvider
import java.io.File

@RunWith(RobolectricTestRunner::class)
class RecordingsTest {
    private lateinit var folder: File
    private lateinit var activity: MainActivity

    private val list get() = activity.findViewById<RecyclerView>(R.id.recordings)

    /**
     * Reads only the attached child views in layout order, each cast to TextView, so a row whose
     * root view is not a TextView fails here.
     */
    private fun names() = (0 until list.childCount).map { (list.getChildAt(it) as TextView).text.toString() }

    /**
     * first() throws when no attached row has that text, so a wrong name fails the test at the
     * lookup.
     */
    private fun item(name: String) = (0 until list.childCount).map { list.getChildAt(it) }.first { (it as TextView).text == name }

    /**
     * Sorted so the result does not depend on the file system's listing order; it includes
     * notes.txt, which shows whether non-video files were left alone.
     */
    private fun files() = folder.list()!!.sorted()

    /**
     * Ids of the visible menu items in menu order, so assertions check both which actions are
     * offered and their order.
     */
    private fun menuShown() = (0 until activity.bar.menu.size()).map { activity.bar.menu.getItem(it) }
        .filter { it.isVisible }.map { it.itemId }

    /**
     * Takes the next started activity off Robolectric's queue and unwraps the Intent carried in
     * its EXTRA_INTENT, so each call sees the next start.
     */
    private fun sharedIntent() = shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!

    @Before
    fun openHomeWithTwoRecordings() {
        val app = RuntimeEnvironment.getApplication()
        val (tree, dir) = LocalDocumentsProvider.install(app)
        folder = dir
        // Modification times of 1,000,000 and 2,000,000 ms make new.mp4 the newer file; the wait
        // below expects it first, and notes.txt must not be listed.
        File(dir, "old.mp4").apply { writeText("old") }.setLastModified(1_000_000)
        File(dir, "new.mp4").apply { writeText("new") }.setLastModified(2_000_000)
        File(dir, "notes.txt").writeText("not a video")
        PreferenceHelper(app).setStorageLocation(tree, StorageMode.SAF)
        activity = launch()
        // The listing is reported from background work, so a single idle() is not enough and
        // waitUntil polls.
        waitUntil { names() == listOf("new.mp4", "old.mp4") }
    }

    @Test
    fun tapOpensTheRecording() {
        item("old.mp4").performClick()
        val view = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, view.action)
        // The view URI ends with the document id primary:Movies/old.mp4 percent-encoded, with ':'
        // as %3A and '/' as %2F.
        assertTrue(view.data.toString().endsWith("primary%3AMovies%2Fold.mp4"))
    }

    @Test
    fun selectionSwitchesTheBarAndClearingRestoresIt() {
        // A long press starts selection: the FAB moves to the end and the bar offers share, rename
        // and delete.
        item("new.mp4").performLongClick()
        idle()
        assertEquals(BottomAppBar.FAB_ALIGNMENT_MODE_END, activity.bar.fabAlignmentMode)
        assertEquals(listOf(R.id.share, R.id.rename, R.id.delete), menuShown())
        assertTrue(item("new.mp4").isActivated)

        // While a selection exists, a plain tap toggles the row instead of opening it; with two
        // rows selected, rename is hidden.
        item("old.mp4").performClick()
        idle()
        assertEquals(listOf(R.id.share, R.id.delete), menuShown())

        item("old.mp4").performClick()
        idle()
        assertEquals(listOf(R.id.share, R.id.rename, R.id.delete), menuShown())

        // While selecting, the FAB clears the selection and brings back the default bar.
        activity.findViewById<android.view.View>(R.id.fab).performClick()
        idle()
        assertEquals(listOf(R.id.more_settings), menuShown())
        assertEquals(BottomAppBar.FAB_ALIGNMENT_MODE_CENTER, activity.bar.fabAlignmentMode)
        assertFalse(item("new.mp4").isActivated)
    }

    @Test
    fun shareSendsOneOrSeveralUris() {
        item("new.mp4").performLongClick()
        activity.tapMenuItem(R.id.share)
        val one = sharedIntent()
        assertEquals(Intent.ACTION_SEND, one.action)
        assertTrue(one.getParcelableExtra<Uri>(Intent.EXTRA_STREAM).toString().endsWith("new.mp4"))

        item("old.mp4").performClick()
        activity.tapMenuItem(R.id.share)
        val two = sharedIntent()
        assertEquals(Intent.ACTION_SEND_MULTIPLE, two.action)
        assertEquals(2, two.getParcelableArrayListExtra<Uri>(Intent.EXTRA_STREAM)!!.size)
    }

    @Test
    fun renameKeepsTheExtensionAndCancelChangesNothing() {
        item("new.mp4").performLongClick()
        activity.tapMenuItem(R.id.rename)
        // Cancelling leaves the files as they were and keeps the selection, which is why rename
        // can be tapped again below without a new long press.
        tapDialogButton(DialogInterface.BUTTON_NEGATIVE)
        assertEquals(listOf("new.mp4", "notes.txt", "old.mp4"), files())

        activity.tapMenuItem(R.id.rename)
        val input = latestDialog.findViewById<EditText>(R.id.input)!!
        // The field holds the name without its extension, which is shown in a separate TextView.
        assertEquals("new", input.text.toString())
        assertEquals(".mp4", latestDialog.findViewById<TextView>(R.id.extension)!!.text)
        // Surrounding spaces are trimmed and the extension put back, so " clip " becomes clip.mp4.
        input.setText(" clip ")
        tapDialogButton(DialogInterface.BUTTON_POSITIVE)
        waitUntil { names() == listOf("clip.mp4", "old.mp4") }
        assertEquals(listOf("clip.mp4", "notes.txt", "old.mp4"), files())
        // A finished rename clears the selection, so only the default menu item is visible.
        assertEquals(listOf(R.id.more_settings), menuShown())
    }

    @Test
    fun deleteOfOneAsksFirst() {
        item("new.mp4").performLongClick()
        activity.tapMenuItem(R.id.delete)
        tapDialogButton(DialogInterface.BUTTON_NEGATIVE)
        assertEquals(listOf("new.mp4", "notes.txt", "old.mp4"), files())

        activity.tapMenuItem(R.id.delete)
        // Deleting one file shows dialog_delete_file_msg in the dialog's title view; several
        // selected files get dialog_delete_all_msg instead.
        assertEquals(activity.getString(R.string.dialog_delete_file_msg), latestDialog.findViewById<TextView>(R.id.alertTitle)!!.text)
        tapDialogButton(DialogInterface.BUTTON_POSITIVE)
        waitUntil { names() == listOf("old.mp4") }
        assertEquals(listOf("notes.txt", "old.mp4"), files())
    }

    @Test
    fun deleteOfSeveralAsksFirst() {
        item("new.mp4").performLongClick()
        item("old.mp4").performClick()
        activity.tapMenuItem(R.id.delete)
        assertEquals(activity.getString(R.string.dialog_delete_all_msg), latestDialog.findViewById<TextView>(R.id.alertTitle)!!.text)
        tapDialogButton(DialogInterface.BUTTON_POSITIVE)
        waitUntil { names().isEmpty() }
        // Both selected videos are gone, and notes.txt, which was never listed, stays.
        assertEquals(listOf("notes.txt"), files())
    }
}
