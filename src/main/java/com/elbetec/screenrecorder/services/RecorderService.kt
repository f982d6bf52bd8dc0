/*
 * Runs one screen recording as a foreground service driven by three intent actions. ACTION_START,
 * sent by handleScreenCaptureResult with the capture grant, creates a projection, a new MP4
 * document in the save location, and a MediaRecorder fed through a virtual display's surface.
 * ACTION_PAUSE switches between RECORDING and PAUSED and reposts the notification, whose buttons
 * send ACTION_STOP and ACTION_PAUSE back to this service. ACTION_STOP, or the projection ending
 * from outside, releases everything and stops the service. Each step publishes its state in
 * RecorderStatus.
 */
package com.elbetec.screenrecorder.services

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.hardware.display.DisplayManager
import android.hardware.display.VirtualDisplay
import android.media.MediaRecorder
import android.media.projection.MediaProjection
import android.media.projection.MediaProjectionManager
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.ParcelFileDescriptor
import android.provider.DocumentsContract
import android.util.DisplayMetrics
import android.view.Display
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import com.FreeMusicPlayerAppsUK.screenrecorder.videorecorder.R
import com.elbetec.screenrecorder.settings.PreferenceHelper
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Records the screen into a new file in the save location while it runs in the foreground.
 */
class RecorderService : Service() {
    /**
     * These four resources belong to one recording: startRecording sets them all, stopRecording
     * clears them all, and a non-null recorder means a recording is in progress.
     */
    private var projection: MediaProjection? = null
    private var virtualDisplay: VirtualDisplay? = null
    internal var recorder: MediaRecorder? = null
    private var output: ParcelFileDescriptor? = null

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        when (intent?.action) {
            // EXTRA_DATA must be present; without it, !! throws.
            ACTION_START -> startRecording(intent.getIntExtra(EXTRA_RESULT_CODE, 0), intent.getParcelableExtra(EXTRA_DATA)!!)
            ACTION_STOP -> stopRecording()
            ACTION_PAUSE -> togglePause()
        }
        // With START_NOT_STICKY the system does not restart a killed service with a null intent,
        // and a null or unknown action does nothing anyway.
        return START_NOT_STICKY
    }

    private fun startRecording(resultCode: Int, data: Intent) {
        // This comes first: a service started through startForegroundService must enter the
        // foreground promptly, and the projection is obtained only after that.
        startForeground(NOTIFICATION_ID, buildNotification(RecorderStatus.State.RECORDING))
        val preferences = PreferenceHelper(this)

        val manager = getSystemService(Context.MEDIA_PROJECTION_SERVICE) as MediaProjectionManager
        val projection = manager.getMediaProjection(resultCode, data)
        this.projection = projection
        // The projection can end from outside, from the system's own stop control.
        projection.registerCallback(object : MediaProjection.Callback() {
            override fun onStop() = stopRecording()
        }, Handler(Looper.getMainLooper()))

        // The width comes from the settings, the height from the screen's aspect ratio; the
        // encoder takes even sizes only.
        val metrics = DisplayMetrics()
        (getSystemService(Context.DISPLAY_SERVICE) as DisplayManager).getDisplay(Display.DEFAULT_DISPLAY).getRealMetrics(metrics)
        val width = preferences.resolution
        // Example: a 320 by 470 screen with width 480 gives 480 * 470 / 320 = 705, then / 2 * 2 =
        // 704; integer division drops the odd pixel.
        val height = width * metrics.heightPixels / metrics.widthPixels / 2 * 2

        val tree = preferences.storageLocation!!.uri
        val folder = DocumentsContract.buildDocumentUriUsingTree(tree, DocumentsContract.getTreeDocumentId(tree))
        // The name is the prefix, then year-month-day_hour-minute-second in local time, then .mp4.
        val name = preferences.filePrefix + SimpleDateFormat("yyyy-MM-dd_HH-mm-ss", Locale.US).format(Date()) + ".mp4"
        val file = DocumentsContract.createDocument(contentResolver, folder, "video/mp4", name)!!
        // The descriptor stays open in output until stopRecording closes it, because the recorder
        // writes through it.
        val output = contentResolver.openFileDescriptor(file, "w")!!
        this.output = output

        val audio = preferences.isAudioEnabled
        @Suppress("DEPRECATION")
        val recorder = MediaRecorder()
        this.recorder = recorder
        // MediaRecorder needs its sources set before setOutputFormat and its encoders set after
        // it, which is why the audio steps are split around that call.
        if (audio) {
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC)
        }
        recorder.setVideoSource(MediaRecorder.VideoSource.SURFACE)
        recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
        recorder.setOutputFile(output.fileDescriptor)
        recorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264)
        if (audio) {
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
        }
        recorder.setVideoSize(width, height)
        recorder.setVideoFrameRate(30)
        recorder.setVideoEncodingBitRate(width * height * 6)
        // prepare must come before recorder.surface is read, because the surface is only valid
        // once the recorder is prepared.
        recorder.prepare()

        virtualDisplay = projection.createVirtualDisplay("ScreenRecorder", width, height, metrics.densityDpi,
            DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR, recorder.surface, null, null)
        // Recording starts once the display feeds the surface, and RECORDING is published only
        // after start succeeds.
        recorder.start()
        RecorderStatus.mutableState.value = RecorderStatus.State.RECORDING
    }

    private fun stopRecording() {
        // The recorder is let go first, so the projection's own onStop, which follows its stop
        // below, finds nothing left to end.
        val recorder = recorder ?: return stopSelf()
        this.recorder = null
        // The recorder is stopped before its source display is released and before the descriptor
        // it writes to is closed.
        recorder.stop()
        recorder.release()
        virtualDisplay?.release()
        projection?.stop()
        output?.close()
        virtualDisplay = null
        projection = null
        output = null

        // STOPPED makes RecordingsViewModel reload the folder, which now holds the finished file.
        RecorderStatus.mutableState.value = RecorderStatus.State.STOPPED
        @Suppress("DEPRECATION")
        stopForeground(true)
        stopSelf()
    }

    private fun togglePause() {
        val recorder = recorder ?: return
        // The published state decides the direction: PAUSED resumes, and any other state pauses.
        val state = if (RecorderStatus.state.value == RecorderStatus.State.PAUSED) {
            recorder.resume()
            RecorderStatus.State.RECORDING
        } else {
            recorder.pause()
            RecorderStatus.State.PAUSED
        }
        RecorderStatus.mutableState.value = state
        // Posting again under the same id replaces the notification, swapping its title and its
        // pause or resume button.
        NotificationManagerCompat.from(this).notify(NOTIFICATION_ID, buildNotification(state))
    }

    private fun buildNotification(state: RecorderStatus.State): Notification {
        if (Build.VERSION.SDK_INT >= 26) {
            (getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).createNotificationChannel(
                NotificationChannel(CHANNEL_ID, getString(R.string.notification_channel), NotificationManager.IMPORTANCE_LOW))
        }
        val paused = state == RecorderStatus.State.PAUSED
        // Action order matters: index 0 is stop, and index 1 is pause or resume.
        return NotificationCompat.Builder(this, CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_record)
            .setContentTitle(getString(if (paused) R.string.notification_paused_title else R.string.notification_recording_title))
            .setOngoing(true)
            .addAction(0, getString(R.string.notification_stop), command(ACTION_STOP))
            .addAction(0, getString(if (paused) R.string.notification_resume else R.string.notification_pause), command(ACTION_PAUSE))
            .build()
    }

    /**
     * Both actions use request code 0 but remain separate PendingIntents, because their intents
     * differ in action.
     */
    private fun command(action: String) =
        PendingIntent.getService(this, 0, commandIntent(this, action), PendingIntent.FLAG_UPDATE_CURRENT)

    companion object {
        private const val ACTION_START = "com.elbetec.screenrecorder.action.START"
        private const val ACTION_STOP = "com.elbetec.screenrecorder.action.STOP"
        private const val ACTION_PAUSE = "com.elbetec.screenrecorder.action.PAUSE"
        private const val EXTRA_RESULT_CODE = "result_code"
        private const val EXTRA_DATA = "data"
        private const val CHANNEL_ID = "recording"
        private const val NOTIFICATION_ID = 1

        private fun commandIntent(context: Context, action: String) =
            Intent(context, RecorderService::class.java).setAction(action)

        /**
         * Starts a recording with the grant from the system's screen capture dialog.
         */
        fun handleScreenCaptureResult(context: Context, resultCode: Int, data: Intent?) {
            // ContextCompat uses startForegroundService from API 26 on and falls back to
            // startService on older versions.
            ContextCompat.startForegroundService(context, commandIntent(context, ACTION_START)
                .putExtra(EXTRA_RESULT_CODE, resultCode)
                .putExtra(EXTRA_DATA, data))
        }

        /**
         * Ends the running or paused recording.
         */
        fun start(context: Context) {
            // Sends ACTION_STOP. If no recording is running, the service starts, finds recorder
            // null and stops itself.
            context.startService(commandIntent(context, ACTION_STOP))
        }
    }
}
