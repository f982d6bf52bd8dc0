/*
 * Wraps SharedPreferences with one property per setting, each keyed by a string resource and each
 * with its own default. The save location is stored as two entries: the uri as text under the
 * location key and the StorageMode name under modeKey. The three location methods keep those two
 * entries set or removed together.
 */
package com.elbetec.screenrecorder.settings

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import androidx.preference.PreferenceManager
import com.FreeMusicPlayerAppsUK.screenrecorder.videorecorder.R
import com.elbetec.screenrecorder.services.StorageMode

/**
 * Typed access to the settings. Each read goes to the shared preferences, so a value saved by
 * another helper is seen at once.
 */
class PreferenceHelper(
    private val context: Context,
    private val preferences: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)
) {
    data class StorageLocation(val uri: Uri, val mode: StorageMode)

    private fun key(resId: Int) = context.getString(resId)

    /** The mode is kept beside the location's uri, under the same key with this suffix. */
    private val modeKey get() = key(R.string.pref_key_save_location) + "_mode"

    /**
     * Off by default; the setter saves with apply, which writes to disk later, though reads see
     * the new value at once.
     */
    var isAudioEnabled: Boolean
        get() = preferences.getBoolean(key(R.string.pref_key_audio), false)
        set(value) = preferences.edit().putBoolean(key(R.string.pref_key_audio), value).apply()

    val darkTheme: Boolean
        get() = preferences.getBoolean(key(R.string.pref_key_dark_theme), false)

    /** The video width in pixels. */
    val resolution: Int
        get() = preferences.getString(key(R.string.pref_key_resolution), null)?.toInt() ?: 720

    /**
     * A missing prefix gives Recording_.
     */
    val filePrefix: String
        get() = preferences.getString(key(R.string.pref_key_file_prefix), null) ?: "Recording_"

    val storageLocation: StorageLocation?
        get() = preferences.getString(key(R.string.pref_key_save_location), null)?.let {
            // A missing mode falls back to SAF, and an unknown name makes valueOf throw.
            StorageLocation(Uri.parse(it), StorageMode.valueOf(preferences.getString(modeKey, null) ?: StorageMode.SAF.name))
        }

    fun setStorageLocation(uri: Uri, mode: StorageMode) {
        // Both entries go into one edit, so apply stores them in memory before any change listener
        // runs, and a listener on the location key already finds the new mode.
        preferences.edit()
            .putString(modeKey, mode.name)
            .putString(key(R.string.pref_key_save_location), uri.toString())
            .apply()
    }

    fun clearStorageLocation() {
        preferences.edit()
            .remove(modeKey)
            .remove(key(R.string.pref_key_save_location))
            .apply()
    }

    /** Clears the location and gives back the persisted grant on its tree. */
    fun resetStorageLocation() {
        // The grant is released while the uri is still readable, and clearing follows. With no
        // location saved, nothing is released and clearing changes nothing.
        storageLocation?.let {
            context.contentResolver.releasePersistableUriPermission(
                it.uri, Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        }
        clearStorageLocation()
    }
}
