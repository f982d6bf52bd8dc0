/*
 * Drives the whole recording flow under Robolectric: the home screen's record button, the folder
 * picker, the capture consent, the service commands and the notification buttons. A stub documents
 * provider backs the chosen tree with a real directory, so created recordings can be checked as
 * files. Started services are only recorded, not run, so deliverToService takes the last started
 * intent and hands it to a single ServiceController.
 */
package com.elbetec.screenrecorder

import android.Manifest
import android.app.Activity
import android.app.NotificationManager
import android.content.DialogInterface
import android.content.Intent
import android.media.MediaRecorder
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.FreeMusicPlayerAppsUK.screenrecorder.videorecorder.R
import com.elbetec.screenrecorder.services.RecorderService
import com.elbetec.screenrecorder.services.RecorderStatus
import com.elbetec.screenrecorder.services.StorageMode
import com.elbetec.screenrecorder.settings.PreferenceHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowMediaRecorder
import stubs.LocalDocumentsProvider
import stubs.ScreenCaptureConsent
import java.io.File

@RunWith(RobolectricTestRunner::class)
class RecorderTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var tree: android.net.Uri
    private lateinit var folder: File
    private lateinit var activity: MainActivity
    private lateinit var service: ServiceController<RecorderService>

    private val state get() = RecorderStatus.state.value
    private val fabIcon get() = shadowOf(activity.findViewById<ImageView>(R.id.fab).drawable).createdFromResId

    @Before
    fun chooseFolder() {
        // RecorderStatus is a process-wide object, so each test resets it to STOPPED whatever the
        // previous test left behind.
        RecorderStatus.mutableState.value = RecorderStatus.State.STOPPED
        LocalDocumentsProvider.install(app).let { (uri, dir) -> tree = uri; folder = dir }
    }

    private fun openHomeWithFolder(intent: Intent? = null) {
        PreferenceHelper(app).setStorageLocation(tree, StorageMode.SAF)
        activity = launch(intent)
    }

    private fun answerCapture(resultCode: Int, data: Intent?) {
        val request = shadowOf(activity).nextStartedActivityForResult
        // Only the low 16 bits are compared, because a request started from a fragment carries
        // extra bits above them.
        assertEquals(1003, request.requestCode and 0xffff)
        shadowOf(activity).receiveResult(request.intent, resultCode, data)
        idle()
    }

    /** Hands the service the command the app sent it last, as the system does. */
    private fun deliverToService() {
        val command = shadowOf(app).nextStartedService
        // The first command creates the service with start id 1, and later commands reach the same
        // instance with start id 2.
        if (::service.isInitialized) service.withIntent(command).startCommand(0, 2)
        else service = Robolectric.buildService(RecorderService::class.java, command).create().startCommand(0, 1)
        idle()
    }

    private fun record() {
        activity.findViewById<ImageView>(R.id.fab).performClick()
        answerCapture(Activity.RESULT_OK, ScreenCaptureConsent.approve())
        deliverToService()
    }

    private fun tapNotificationAction(index: Int) {
        val notification = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.single()
        // The action's PendingIntent is not fired; its saved intent is started by hand and then
        // delivered like any other command. Index 0 is stop and index 1 is pause or resume,
        // following buildNotification's order.
        app.startService(shadowOf(notification.actions[index].actionIntent).savedIntent)
        deliverToService()
    }

    @Test
    fun recordButtonWithoutFolderAsksForOneThenForCapture() {
        activity = launch()
        activity.findViewById<ImageView>(R.id.fab).performClick()
        idle()
        // With no folder saved, the record button first shows a dialog, and its positive button
        // opens the document tree picker.
        tapDialogButton(DialogInterface.BUTTON_POSITIVE)
        val picker = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, picker.intent.action)
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(tree))
        idle()
        assertEquals(tree, PreferenceHelper(app).storageLocation!!.uri)
        // A refused capture must start no service.
        answerCapture(Activity.RESULT_CANCELED, null)
        assertNull(shadowOf(app).nextStartedService)
    }

    @Test
    fun recordingRunsPausesResumesAndStops() {
        PreferenceHelper(app).isAudioEnabled = true
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        openHomeWithFolder()
        record()
        assertEquals(RecorderStatus.State.RECORDING, state)
        assertEquals(R.drawable.ic_stop, fabIcon)
        val recording = folder.list()!!.single()
        assertTrue(recording, recording.startsWith("Recording_") && recording.endsWith(".mp4"))
        // The shadow is taken now, because stopRecording sets the service's recorder to null; the
        // shadow still reports the released state afterwards.
        val recorder = shadowOf(service.get().recorder)
        assertEquals(720, recorder.videoWidth)
        assertEquals(MediaRecorder.AudioSource.MIC, recorder.audioSource)

        tapNotificationAction(1)
        assertEquals(RecorderStatus.State.PAUSED, state)
        assertEquals(R.drawable.ic_stop, fabIcon)
        tapNotificationAction(1)
        assertEquals(RecorderStatus.State.RECORDING, state)

        activity.findViewById<ImageView>(R.id.fab).performClick()
        deliverToService()
        assertEquals(RecorderStatus.State.STOPPED, state)
        assertEquals(R.drawable.ic_record, fabIcon)
        assertEquals(ShadowMediaRecorder.STATE_RELEASED, recorder.state)
        val list = activity.findViewById<RecyclerView>(R.id.recordings)
        // The list fills only after the background reload that STOPPED triggers, so the test waits
        // instead of checking once.
        waitUntil { list.childCount == 1 }
    }

    @Test
    fun shortcutAsksForCaptureWhenStoppedAndStopsARunningRecording() {
        androidx.preference.PreferenceManager.getDefaultSharedPreferences(app).edit()
            .putString(app.getString(R.string.pref_key_resolution), "480").apply()
        val toggle = Intent("com.elbetec.screenrecorder.TOGGLE_RECORDING")
        openHomeWithFolder(toggle)
        answerCapture(Activity.RESULT_OK, ScreenCaptureConsent.approve())
        assertTrue(activity.isFinishing)
        deliverToService()
        assertEquals(RecorderStatus.State.RECORDING, state)
        val recorder = shadowOf(service.get().recorder)
        // 320 x 470 screen: 480 wide keeps its aspect ratio at an even height
        assertEquals(listOf(480, 704), listOf(recorder.videoWidth, recorder.videoHeight))
        // Audio is off by default, so no microphone source is set.
        assertNotEquals(MediaRecorder.AudioSource.MIC, recorder.audioSource)

        // The same shortcut while recording finishes at once, and its command stops the recording.
        activity = launch(toggle)
        assertTrue(activity.isFinishing)
        deliverToService()
        assertEquals(RecorderStatus.State.STOPPED, state)
    }

    @Test
    fun projectionEndedByTheSystemEndsTheRecording() {
        openHomeWithFolder()
        record()
        // Ending the session from outside fires the projection's onStop callback, which runs
        // stopRecording.
        ScreenCaptureConsent.endSession()
        idle()
        assertEquals(RecorderStatus.State.STOPPED, state)
        assertNull(service.get().recorder)
    }
}
