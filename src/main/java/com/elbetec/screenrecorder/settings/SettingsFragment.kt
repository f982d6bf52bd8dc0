/*
 * Shows the recorder's settings screen from an XML resource and keeps the preference summaries in
 * step with the stored values through one shared-preference change listener. The fragment
 * registers that listener in onResume and removes it in onPause. At creation it calls the listener
 * directly so that summaries are filled in from the start. Tapping the save location opens a
 * dialog that can start the system folder picker, and the chosen folder is kept only after a
 * persistable read/write grant is confirmed. The audio switch is tied to the RECORD_AUDIO
 * permission, and the resolution list is trimmed to sizes that fit the screen's real width.
 */
package com.elbetec.screenrecorder.settings

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.DocumentsContract
import android.provider.Settings
import android.util.DisplayMetrics
import android.view.Display
import android.view.WindowManager
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.preference.EditTextPreference
import androidx.preference.ListPreference
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.SwitchPreference
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.FreeMusicPlayerAppsUK.screenrecorder.videorecorder.R
import com.elbetec.screenrecorder.ThemeHelper
import com.elbetec.screenrecorder.services.StorageMode

class SettingsFragment : PreferenceFragmentCompat(), SharedPreferences.OnSharedPreferenceChangeListener {

    /**
     * Set in onCreatePreferences; the listener, the click handler and onActivityResult all read
     * it, so they rely on that having run first.
     */
    private lateinit var preferenceHelper: PreferenceHelper
    /**
     * Looked up with a non-null assertion, so the settings XML must define the audio key as a
     * switch.
     */
    private lateinit var recordAudioPreference: SwitchPreference

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        addPreferencesFromResource(R.xml.settings)

        preferenceHelper = PreferenceHelper(requireContext(), preferenceScreen.sharedPreferences)

        findPreference<ListPreference>(getString(R.string.pref_key_resolution))?.let { resolutionPreference ->
            populateResolutionList(resolutionPreference)
        }

        recordAudioPreference = findPreference(getString(R.string.pref_key_audio))!!
        // Runs at creation so a switch that was left on without RECORD_AUDIO granted is turned off
        // and the user is told why.
        checkRecordAudioPermission()

        // Feeds these keys through onSharedPreferenceChanged by hand, because the listener is not
        // registered until onResume.
        updatePreferenceSummaries(
            R.string.pref_key_file_prefix,
            R.string.pref_key_save_location)
    }

    override fun onPreferenceTreeClick(preference: Preference): Boolean = when {
        preference.key == getString(R.string.pref_key_save_location) -> {
            MaterialAlertDialogBuilder(requireContext())
                .setTitle(R.string.pref_save_location_dialog_title)
                .setMessage(getString(R.string.pref_save_location_dialog_message, preferenceHelper.storageLocation?.uri?.let {
                    getStorageVolumeId(it)
                }))
                .setNeutralButton(R.string.reset_save_location) { dialog, _ ->
                    preferenceHelper.resetStorageLocation()
                    dialog.dismiss()
                }
                .setNegativeButton(android.R.string.cancel, CancelDialogListener)
                .setPositiveButton(R.string.change_save_location) { dialog, _ ->
                    val folderIntent = Intent(Intent.ACTION_OPEN_DOCUMENT_TREE).apply {
                        // Starts the picker at the current folder if one is set; the result comes
                        // back to onActivityResult with request code 22.
                        putExtra(DocumentsContract.EXTRA_INITIAL_URI, preferenceHelper.storageLocation?.uri)
                    }
                    startActivityForResult(folderIntent, 22)
                    dialog.dismiss()
                }
                .show()
            true
        }
        else -> super.onPreferenceTreeClick(preference)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only handles the picker's request code; a cancelled pick leaves the stored location as
        // it was.
        if (requestCode == 22 && resultCode == Activity.RESULT_OK) {
            val uri = data!!.data!!

            val contentResolver = requireContext().contentResolver
            // Persisting the grant keeps read and write access to the folder after the app
            // restarts.
            contentResolver.takePersistableUriPermission(uri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION)

            // The folder is stored only if the grant really shows up among the persisted
            // permissions for this exact uri.
            val takenPermissions = contentResolver.persistedUriPermissions.filter { it.uri == uri }
            if (takenPermissions.isNotEmpty()) {
                preferenceHelper.setStorageLocation(uri, StorageMode.SAF)
                updatePreferenceSummaries(R.string.pref_key_save_location)
            }
        }
    }

    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences, key: String) {
        when (key) {
            // Reads the theme through a new PreferenceHelper built from the context, not through
            // the field.
            getString(R.string.pref_key_dark_theme) -> ThemeHelper.applyTheme(requireActivity(), PreferenceHelper(requireContext()).darkTheme)
            getString(R.string.pref_key_save_location) -> {
                val uri = preferenceHelper.storageLocation?.uri
                // Shows the volume id when a location is stored, otherwise a fixed prompt.
                findPreference<Preference>(key)?.summary = uri?.let { getStorageVolumeId(it) } ?:
                        "Click to choose where to save the recordings"
            }
            getString(R.string.pref_key_resolution) -> {
                populateResolutionList(findPreference(key)!!)
            }
            getString(R.string.pref_key_audio) -> {
                // Only switching audio on asks for the permission; switching it off needs nothing.
                if (recordAudioPreference.isChecked) {
                    retryRecordAudioPermission()
                }
            }
            getString(R.string.pref_key_file_prefix) -> {
                val value = sharedPreferences.getString(key, "")!!
                // Example: " clip " is saved back as "clip", and the second call, now unchanged,
                // sets the summary.
                val prefix = value.trim()
                // Saving the trimmed prefix triggers this listener again, which then sets the summary
                if (prefix != value) {
                    sharedPreferences.edit().putString(key, prefix).apply()
                } else {
                    findPreference<EditTextPreference>(key)?.let {
                        it.summary = prefix
                    }
                }
            }
            else -> Unit
        }
    }

    override fun onResume() {
        super.onResume()
        // While the fragment is paused, changes do not update summaries; onCreatePreferences fills
        // them in the first time.
        preferenceScreen.sharedPreferences.registerOnSharedPreferenceChangeListener(this)
    }

    override fun onPause() {
        super.onPause()
        preferenceScreen.sharedPreferences.unregisterOnSharedPreferenceChangeListener(this)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) = when (requestCode) {
        // 222 is the code used by retryRecordAudioPermission; re-checking turns the switch off
        // again if the user refused.
        222 -> checkRecordAudioPermission()
        else -> Unit
    }

    private fun checkRecordAudioPermission() {
        with (recordAudioPreference) {
            // Acts only when the switch is on and the permission is missing.
            if (isChecked && ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                // Turning the switch off fires the audio branch of the listener, which does
                // nothing because the switch is now unchecked.
                isChecked = false
                MaterialAlertDialogBuilder(requireContext())
                    .apply {
                        // When a rationale is due, the user is offered another request; otherwise
                        // the dialog points to the app's system details page instead.
                        if (shouldShowRequestPermissionRationale(Manifest.permission.RECORD_AUDIO)) {
                            setMessage(R.string.audio_permission_need)
                                .setPositiveButton(R.string.dialog_ask_again) { _, _ ->
                                    this@SettingsFragment.retryRecordAudioPermission()
                                }
                                .setNegativeButton(android.R.string.cancel, PermissionDismissListener)
                        } else {
                            setMessage(R.string.audio_permission_need)
                                .setPositiveButton(R.string.dialog_open_app_settings) { _, _ ->
                                    startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", requireActivity().packageName, null)))
                                }
                                .setNegativeButton(android.R.string.cancel, SettingsDismissListener)
                        }
                    }.show()
            }
        }
    }

    /**
     * Takes string resource ids, turns each into its key and runs it through the change listener
     * to refresh that summary.
     */
    private fun updatePreferenceSummaries(@StringRes vararg keys: Int) = keys.forEach {
        (preferenceScreen).apply {
            onSharedPreferenceChanged(sharedPreferences, getString(it))
        }
    }

    /**
     * Uses the real metrics, which give the full display size without subtracting system
     * decorations.
     */
    private fun getScreenMetrics() : DisplayMetrics {
        val realMetrics = DisplayMetrics()
        val windowManager = (requireActivity().getSystemService(Context.WINDOW_SERVICE) as WindowManager)

        val display: Display
        // On API 30 and above the display comes from the context; older versions use the window
        // manager's default display.
        if (Build.VERSION.SDK_INT >= 30) {
            display = requireContext().display!!
        } else {
            @Suppress("DEPRECATION")
            display = windowManager.defaultDisplay
        }

        display.getRealMetrics(realMetrics)
        return realMetrics
    }

    private fun retryRecordAudioPermission() {
        requestPermissions(arrayOf(Manifest.permission.RECORD_AUDIO), 222)
    }

    private fun populateResolutionList(resolutionPref: ListPreference) {
        // Each value is parsed with toInt, so every entry in the values array must be a plain
        // integer string.
        val allResolutions = resources.getStringArray(R.array.resolution_values)
        val resolutionValues = mutableListOf<String>()
        allResolutions.forEach {
            // Keeps a resolution only if it is not wider than the display's real width in pixels,
            // measured in the current orientation.
            if (it.toInt() <= getScreenMetrics().widthPixels) {
                resolutionValues.add(it)
            }
        }

        // Takes the first N labels, one for each kept value, and pairs them by position; for
        // example, values 480, 720, 1080 and 1440 on a 1080-pixel-wide screen keep three values
        // and the first three labels.
        val resolutionEntries = resources.getStringArray(R.array.resolution_entries).slice(resolutionValues.indices)
        resolutionPref.apply {
            entryValues = resolutionValues.toTypedArray()
            entries = resolutionEntries.toTypedArray()
        }
    }

    private fun getStorageVolumeId(uri: Uri): String? {
        // Returns the part of the last path segment before the first colon; for example, a segment
        // "primary:Movies" gives "primary".
        return uri.lastPathSegment?.split(":")?.first()
    }
}
