/*
 * Maps the dark-theme setting to AppCompat's app-wide night mode, always forcing either night or
 * day.
 */
package com.elbetec.screenrecorder

import android.app.Activity
import androidx.appcompat.app.AppCompatDelegate

object ThemeHelper {
    /**
     * Night mode is set for the whole app; AppCompat recreates the activities that are running.
     */
    fun applyTheme(activity: Activity, darkTheme: Boolean) {
        AppCompatDelegate.setDefaultNightMode(
            if (darkTheme) AppCompatDelegate.MODE_NIGHT_YES else AppCompatDelegate.MODE_NIGHT_NO)
    }
}
