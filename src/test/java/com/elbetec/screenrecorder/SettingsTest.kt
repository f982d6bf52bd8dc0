/*
 * Tests the settings screen, which is reached before each test through the home bar's
 * more_settings item. Each test finds a preference by its key resource, drives it with a click or
 * a setter and lets the main looper run. It then checks both what the preference shows and what
 * PreferenceHelper reads back. The audio test answers the permission requests by hand to walk
 * through the refusal dialogs.
 */
package com.elbetec.screenrecorder

import android.Manifest
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.provider.Settings
import androidx.appcompat.app.AppCompatDelegate
import androidx.preference.EditTextPreference
import androidx.preference.ListPreference
import androidx.preference.Preference
import androidx.preference.SwitchPreference
import com.FreeMusicPlayerAppsUK.screenrecorder.videorecorder.R
import com.elbetec.screenrecorder.settings.PreferenceHelper
import com.elbetec.screenrecorder.settings.SettingsFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.LocalDocumentsProvider

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
class SettingsTest {
    private lateinit var activity: MainActivity
    private lateinit var settings: SettingsFragment

    /**
     * A key that is not on the screen fails the test here through !!.
     */
    private fun <T : Preference> preference(key: Int): T = settings.findPreference(activity.getString(key))!!

    /**
     * The summary shown while no save location is stored.
     */
    private val prompt = "Click to choose where to save the recordings"

    @Before
    fun openSettingsFromHome() {
        activity = launch()
        activity.tapMenuItem(R.id.more_settings)
        settings = activity.screen as SettingsFragment
    }

    @Test
    fun resolutionListKeepsWidthsUpToTheScreenWidth() {
        // The qualifiers give 360 dp at xxhdpi, a factor of 3, so the screen is 1080 px wide and
        // 1080 is the widest entry kept.
        val resolution = preference<ListPreference>(R.string.pref_key_resolution)
        assertEquals(listOf("480", "720", "1080"), resolution.entryValues.map { it.toString() })
        assertEquals(listOf("480 px wide", "720 px wide", "1080 px wide"), resolution.entries.map { it.toString() })
    }

    @Test
    fun audioAsksForThePermissionAndStaysOffWhenRefused() {
        val audio = preference<SwitchPreference>(R.string.pref_key_audio)
        val packageManager = shadowOf(activity.packageManager)
        fun refuse(rationale: Boolean) {
            val request = shadowOf(activity).lastRequestedPermission
            // Only the low 16 bits are compared, so any bits the fragment layer adds above the
            // code 222 do not matter.
            assertEquals(222, request.requestCode and 0xffff)
            assertEquals(listOf(Manifest.permission.RECORD_AUDIO), request.requestedPermissions.toList())
            packageManager.setShouldShowRequestPermissionRationale(Manifest.permission.RECORD_AUDIO, rationale)
            // The refusal is handed straight to the activity, as the system would hand it over
            // after the user declines.
            activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                intArrayOf(PackageManager.PERMISSION_DENIED))
            idle()
            assertFalse(audio.isChecked)
        }

        audio.performClick()
        idle()
        val first = shadowOf(activity).lastRequestedPermission
        refuse(rationale = true)
        tapDialogButton(DialogInterface.BUTTON_POSITIVE)  // ask again
        // A new request record shows that the app asked again instead of only closing the dialog.
        assertNotSame(first, shadowOf(activity).lastRequestedPermission)
        refuse(rationale = false)

        audio.performClick()
        idle()
        refuse(rationale = false)
        // With no rationale to show, the refusal dialog offers the app's system settings page
        // instead.
        assertEquals(activity.getString(R.string.dialog_open_app_settings),
            latestDialog.getButton(DialogInterface.BUTTON_POSITIVE).text)
        tapDialogButton(DialogInterface.BUTTON_POSITIVE)
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(activity).nextStartedActivity.action)

        audio.performClick()
        idle()
        refuse(rationale = false)
        tapDialogButton(DialogInterface.BUTTON_NEGATIVE)
        // Declining that dialog leaves the switch off and the stored audio setting false.
        assertFalse(audio.isChecked || PreferenceHelper(activity).isAudioEnabled)
    }

    @Test
    fun filePrefixIsSavedTrimmed() {
        val prefix = preference<EditTextPreference>(R.string.pref_key_file_prefix)
        prefix.text = "  clip_ "
        idle()
        // The text set with spaces around it is stored and shown as clip_.
        assertEquals("clip_", PreferenceHelper(activity).filePrefix)
        assertEquals("clip_", prefix.summary)
    }

    @Test
    fun saveLocationIsChangedCancelledAndReset() {
        val location = preference<Preference>(R.string.pref_key_save_location)
        // Installed before the first click, so the tree URI that the picker returns can be
        // resolved.
        val (tree, _) = LocalDocumentsProvider.install(activity)
        assertEquals(prompt, location.summary)

        location.performClick()
        // The location dialog's positive button opens the tree picker; further down, the negative
        // button keeps the stored tree and the neutral button resets it.
        tapDialogButton(DialogInterface.BUTTON_POSITIVE)
        val picker = shadowOf(activity).nextStartedActivityForResult
        // Request code 22 is compared on its low 16 bits, as for the permission request.
        assertEquals(listOf(Intent.ACTION_OPEN_DOCUMENT_TREE, 22), listOf(picker.intent.action, picker.requestCode and 0xffff))
        // Feeds the picker's answer back as the system would, with the tree URI as data.
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(tree))
        idle()
        assertEquals(tree, PreferenceHelper(activity).storageLocation!!.uri)
        // For the tree id primary:Movies, the summary reads primary.
        assertEquals("primary", location.summary)

        location.performClick()
        tapDialogButton(DialogInterface.BUTTON_NEGATIVE)
        assertEquals(tree, PreferenceHelper(activity).storageLocation!!.uri)

        location.performClick()
        tapDialogButton(DialogInterface.BUTTON_NEUTRAL)
        assertNull(PreferenceHelper(activity).storageLocation)
        // Resetting also leaves no persisted URI permission behind.
        assertTrue(activity.contentResolver.persistedUriPermissions.isEmpty())
        assertEquals(prompt, location.summary)
    }

    @Test
    fun darkThemeSwitchTurnsNightModeOnAndOff() {
        val dark = preference<SwitchPreference>(R.string.pref_key_dark_theme)
        dark.performClick()
        idle()
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        dark.performClick()
        idle()
        // Turning the switch off sets MODE_NIGHT_NO, not a follow-system mode.
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode())
    }
}
