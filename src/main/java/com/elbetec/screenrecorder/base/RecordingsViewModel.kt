/*
 * Keeps the recordings list for the UI and reloads it on two triggers: a change to the
 * save-location preference and the recorder returning to STOPPED. Each load reads the location on
 * the calling thread. It then runs an optional change followed by a query of the folder on
 * TaskDispatcher's background thread, and the list arrives in recordings on the main thread. Both
 * triggers are registered in init and removed in onCleared.
 */
package com.elbetec.screenrecorder.base

import android.app.Application
import android.content.SharedPreferences
import android.net.Uri
import android.provider.DocumentsContract
import android.provider.DocumentsContract.Document
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.preference.PreferenceManager
import app.task.async.TaskDispatcher
import com.FreeMusicPlayerAppsUK.screenrecorder.videorecorder.R
import com.elbetec.screenrecorder.data.Recording
import com.elbetec.screenrecorder.services.RecorderStatus
import com.elbetec.screenrecorder.settings.PreferenceHelper
import java.util.concurrent.Callable

/**
 * The recorder's state and the recordings in the save location, newest first. The list loads
 * again whenever the location changes and whenever a recording stops.
 */
class RecordingsViewModel(application: Application) : AndroidViewModel(application) {
    val recordings = MutableLiveData<List<Recording>>(emptyList())

    private val preferences = PreferenceManager.getDefaultSharedPreferences(application)
    /**
     * Holds the most recent dispatch so that onCleared can cancel it and drop its listener.
     */
    private var pendingLoad: TaskDispatcher? = null

    /**
     * Kept in a field because SharedPreferences holds its change listeners only weakly; a lambda
     * passed in directly could be collected and stop firing.
     */
    private val locationListener = SharedPreferences.OnSharedPreferenceChangeListener { _, key ->
        if (key == application.getString(R.string.pref_key_save_location)) {
            load()
        }
    }

    // The state starts at STOPPED, so observing it also makes the first load.
    private val stateObserver = Observer<RecorderStatus.State> { state ->
        if (state == RecorderStatus.State.STOPPED) {
            load()
        }
    }

    init {
        preferences.registerOnSharedPreferenceChangeListener(locationListener)
        // observeForever has no lifecycle, so onCleared must remove this observer, or the
        // process-wide RecorderStatus would keep the view model alive.
        RecorderStatus.state.observeForever(stateObserver)
    }

    fun getState(): LiveData<RecorderStatus.State> = RecorderStatus.state

    /**
     * Runs change off the main thread, then reads the save location again.
     */
    fun load(change: () -> Unit = {}) {
        val location = PreferenceHelper(getApplication(), preferences).storageLocation
        pendingLoad = TaskDispatcher.dispatch(Callable {
            change()
            // With no location saved, the list becomes empty; change has still run before this
            // point.
            location?.let { query(it.uri) } ?: emptyList()
        }) { result ->
            @Suppress("UNCHECKED_CAST")
            recordings.value = result as List<Recording>
        }
    }

    private fun query(tree: Uri): List<Recording> {
        val children = DocumentsContract.buildChildDocumentsUriUsingTree(tree, DocumentsContract.getTreeDocumentId(tree))
        val columns = arrayOf(
            Document.COLUMN_DOCUMENT_ID,
            Document.COLUMN_DISPLAY_NAME,
            Document.COLUMN_MIME_TYPE,
            Document.COLUMN_LAST_MODIFIED)
        val found = mutableListOf<Pair<Long, Recording>>()
        // A null cursor leaves found empty, and use closes the cursor even when reading a row
        // throws.
        getApplication<Application>().contentResolver.query(children, columns, null, null, null)?.use { cursor ->
            while (cursor.moveToNext()) {
                // Documents with no MIME type or a non-video type are skipped; values are read by
                // their position in columns.
                if (cursor.getString(2)?.startsWith("video/") == true) {
                    val uri = DocumentsContract.buildDocumentUriUsingTree(tree, cursor.getString(0))
                    found += cursor.getLong(3) to Recording(uri, cursor.getString(1))
                }
            }
        }
        // Example: last-modified values 300, 100 and 200 come out in the order 300, 200, 100.
        return found.sortedByDescending { it.first }.map { it.second }
    }

    override fun onCleared() {
        preferences.unregisterOnSharedPreferenceChangeListener(locationListener)
        RecorderStatus.state.removeObserver(stateObserver)
        pendingLoad?.cancel()
    }
}
