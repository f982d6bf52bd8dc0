/*
 * Runs the home screen of a screen recorder: the record button, a bottom bar whose menu switches
 * between normal and selection modes, and native and interstitial ads. Starting a recording goes
 * from the button to a folder picker (request 22) when no storage location is stored, then to the
 * screen capture consent screen (request 1003); onActivityResult moves each step on and hands the
 * capture grant to RecorderService. The recorder state LiveData from mViewModel sets the button
 * icon, and the selection observer reshapes the bar. onViewCreated must set preferences,
 * recorderState and bottomBar before any listener or result callback uses them.
 */
package com.elbetec.screenrecorder.home

import android.Manifest
import android.app.Activity.RESULT_OK
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.media.projection.MediaProjectionManager
import android.net.Uri
import android.os.Bundle
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.Toast

import androidx.annotation.DrawableRes
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.navigation.findNavController
import androidx.navigation.ui.onNavDestinationSelected
import androidx.recyclerview.selection.SelectionTracker

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.InterstitialAd
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.formats.NativeAdOptions
import com.google.android.gms.ads.formats.UnifiedNativeAd
import com.google.android.gms.ads.formats.UnifiedNativeAdView
import com.google.android.material.bottomappbar.BottomAppBar
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.elbetec.screenrecorder.AppUtils
import com.elbetec.screenrecorder.base.BaseFragment
import com.elbetec.screenrecorder.data.Recording
import com.elbetec.screenrecorder.services.RecorderService
import com.elbetec.screenrecorder.services.RecorderStatus
import com.elbetec.screenrecorder.services.StorageMode
import com.elbetec.screenrecorder.settings.PreferenceHelper
import com.FreeMusicPlayerAppsUK.screenrecorder.videorecorder.R

class HomeFragment : BaseFragment() {
    /**
     * Set in onViewCreated only after the menu listener is registered; that listener reads it on
     * click, by which time it is set.
     */
    private lateinit var bottomBar: BottomAppBar
    private lateinit var fab: FloatingActionButton
    override val layoutId: Int = R.layout.fragment_home
    private lateinit var preferences: PreferenceHelper
    /**
     * Filled from mViewModel.getState() in onViewCreated; isRecording and showNormalMode read its
     * current value.
     */
    private lateinit var recorderState: LiveData<RecorderStatus.State>
    /**
     * A null value, before any state has been emitted, counts as not recording, and PAUSED counts
     * as recording just like RECORDING.
     */
    private fun isRecording(): Boolean {
        return recorderState.value != null && recorderState.value != RecorderStatus.State.STOPPED
    }

    /**
     * Keeps the ad now on screen so it can be destroyed when a newer one replaces it.
     */
    var nativeAd: UnifiedNativeAd? = null
    private fun loadNativeAd() {
        val builder = AdLoader.Builder(activity, getString(R.string.native_id))
        // The callback arrives asynchronously, so the activity check skips the view work once the
        // fragment has no activity, where requireActivity would throw.
        builder.forUnifiedNativeAd { ad: UnifiedNativeAd ->
            if (activity != null) {
                nativeAd?.destroy()
                nativeAd = ad
                val adView = requireActivity().layoutInflater.inflate(R.layout.native_mini, null) as UnifiedNativeAdView
                AppUtils.populateNativeAdView(ad, adView)
                val adFrame = requireActivity().findViewById<FrameLayout>(R.id.native_ad_layout)
                // Clearing the frame first keeps at most one ad view in it when ads reload.
                adFrame.removeAllViews()
                adFrame.addView(adView)
                adFrame.visibility = View.VISIBLE
            }
        }

        // Video content in the native ad starts muted.
        val videoOptions = VideoOptions.Builder().setStartMuted(true).build()
        val adOptions = NativeAdOptions.Builder().setVideoOptions(videoOptions).build()
        builder.withNativeAdOptions(adOptions)
        builder.withAdListener(NativeAdLoadListener())

        val adLoader = builder.build()
        adLoader.loadAd(AdRequest.Builder().build())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        loadNativeAd()
        loadInterstitialAd()

        val context = requireContext()

        val preferences = PreferenceHelper(context)

        // If audio is enabled but RECORD_AUDIO is not granted, the stored setting is switched off
        // so it matches the granted permissions.
        if (ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED &&
            preferences.isAudioEnabled
        ) {
            preferences.isAudioEnabled = false
        }

        val location = preferences.storageLocation

        if (location != null) {
            // For a picker-chosen folder the persistable grant is taken again; if no persisted
            // grant matches its URI the location is cleared, so the next button tap shows the
            // location dialog instead of capturing.
            if (location.mode == StorageMode.SAF) {
                try {
                    requireContext().contentResolver.takePersistableUriPermission(
                        location.uri,
                        Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
                } catch (e: SecurityException) {
                    // A revoked grant can't be taken again; the check below then clears it.
                }

                val persistedUris = requireContext().contentResolver.persistedUriPermissions

                if (persistedUris.filter { it.uri == location.uri }.isEmpty()) {
                    preferences.clearStorageLocation()
                }
            }
        }

        // The field is assigned only here, after the checks above have used the local copy;
        // onActivityResult and the listeners read the field.
        this.preferences = preferences
        this.recorderState = mViewModel.getState()

        // When launched with the toggle action and not recording, capture consent is requested and
        // the 1003 result branch finishes the activity; when already recording, startRecording is
        // called and the activity finishes at once.
        when (requireActivity().intent.action) {
            "com.elbetec.screenrecorder.TOGGLE_RECORDING" -> if (!isRecording()) {
                requestScreenCapture()
            } else {
                startRecording()
                requireActivity().finish()
            }
        }

        view.findViewById<Toolbar>(R.id.toolbar)?.title = getString(R.string.home_recordings_title)

        fab = view.findViewById(R.id.fab)

        // Checks run in priority order: an active selection is cleared first, an active recording
        // goes to startRecording, a missing location opens the picker dialog, otherwise capture
        // consent is requested.
        fab.setOnClickListener {
            if (selectionTracker.hasSelection()) {
                selectionTracker.clearSelection()
            } else if (isRecording()) {
                startRecording()
            } else if (preferences.storageLocation == null) {
                showLocationDialog()
            } else {
                requestScreenCapture()
            }
        }

        fab.setOnLongClickListener {
            Toast.makeText(requireContext(), R.string.home_fab_record_hint, Toast.LENGTH_SHORT).show()
            return@setOnLongClickListener true
        }

        val bar = view.findViewById<BottomAppBar>(R.id.bar)
        bar.hideOnScroll = true

        bar.setNavigationOnClickListener {
            if (selectionTracker.hasSelection()) {
                selectionTracker.clearSelection()
            } else {
                val tag = "bottom_fragment"
                // An already-shown sheet is found by its tag and shown again rather than creating
                // a second instance.
                var navigationSheet = requireActivity().supportFragmentManager.findFragmentByTag(tag) as BottomSheetDialogFragment?
                if (navigationSheet == null) {
                    navigationSheet = BottomNavigationDialog()
                }
                navigationSheet.show(requireActivity().supportFragmentManager, tag)
            }
        }

        bar.inflateMenu(R.menu.home)

        bar.setOnMenuItemClickListener { item ->
            if (item.onNavDestinationSelected(bottomBar.findNavController())) {
                return@setOnMenuItemClickListener true
            }
            when (item.itemId) {
                R.id.share -> {
                    // One selected item is shared with ACTION_SEND; two or more go as a list with
                    // ACTION_SEND_MULTIPLE.
                    val selected = selectionTracker.selection.first()

                    if (selectionTracker.selection.size() == 1) {
                        shareRecording(selected)
                    } else {
                        shareRecordings(selectionTracker.selection.toList())
                    }
                }
                R.id.rename -> {
                    // Rename is only reachable with one selection, since the observer hides it
                    // once two items are selected.
                    val selected = selectionTracker.selection.first()
                    showRenameDialog(requireContext(), selected)
                }
                R.id.delete -> {
                    val selected = selectionTracker.selection.first()

                    if (selectionTracker.selection.size() == 1) {
                        showDeleteDialog(selected)
                    } else {
                        showDeleteAllDialog(selectionTracker.selection.toList())
                    }
                }
                // The interstitial is shown only if loaded and allowed by AppUtils; otherwise
                // settings open directly. pendingView makes onAdClosed do the navigation after the
                // ad.
                R.id.more_settings -> {
                    AppUtils.recordInterstitialRequest()
                    val ad = interstitialAd
                    if (ad != null && ad.isLoaded && AppUtils.canShowInterstitial()) {
                        ad.show()
                        // navigation to settings starts from this view once the ad is closed
                        pendingView = view
                        AppUtils.recordInterstitialShown()
                    } else {
                        bar.findNavController().navigate(HomeFragmentDirections.actionHomeFragmentToMoreFragment())
                    }
                }
                else -> return@setOnMenuItemClickListener super.onOptionsItemSelected(item)
            }
            true
        }

        bottomBar = bar

        // Selection size 0 restores normal mode, 1 switches to selection mode and 2 hides rename.
        // Going from 2 back to 1 calls showSelectionMode again, which replaces the menu and so
        // brings rename back; sizes above 2 leave the menu unchanged.
        selectionTracker.addObserver(object : SelectionTracker.SelectionObserver<Recording>() {
            override fun onSelectionChanged() {
                if (!selectionTracker.hasSelection()) {
                    showNormalMode()
                } else if (selectionTracker.selection.size() == 1) {
                    showSelectionMode()
                } else if (selectionTracker.selection.size() == 2) {
                    hideRenameItem()
                }
            }
        })

        // Tied to the view lifecycle, so updates stop when the view is destroyed; RECORDING and
        // PAUSED show the stop icon, every other state the record icon.
        recorderState.observe(viewLifecycleOwner, Observer { state ->
            when (state) {
                RecorderStatus.State.RECORDING -> showRecordingFab()
                RecorderStatus.State.PAUSED -> showPausedFab()
                else -> showStoppedFab()
            }
        })
    }

    private fun showRecordingFab() {
        setFabState(true)
    }

    private fun showPausedFab() {

        setFabState(true)
    }

    private fun showStoppedFab() {

        setFabState(false)
    }

    /**
     * On success the picker is expected to return a tree URI in its data. The location is saved
     * only if the grant really appears among the persisted permissions afterwards.
     */
    private fun handleSafResult(resultCode: Int, intent: Intent?) {
        if (resultCode == RESULT_OK) {
            val root = intent!!.data!!

            requireContext().contentResolver.takePersistableUriPermission(
                root,
                Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION
            )

            val persisted = requireContext().contentResolver.persistedUriPermissions.filter { it.uri == root }.isNotEmpty()

            if (persisted) {
                PreferenceHelper(requireContext()).setStorageLocation(
                    root,
                    StorageMode.SAF
                )
            }
        }
    }

    private fun setFabIcon(fab: FloatingActionButton, @DrawableRes icon: Int) {
        fab.setImageDrawable(requireContext().getDrawable(icon))
    }

    private fun setFabState(recording: Boolean) {
        setFabIcon(fab, if (recording) R.drawable.ic_stop else R.drawable.ic_record)
    }

    /**
     * Request codes match the ones passed to startActivityForResult in showLocationDialog and
     * requestScreenCapture.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {

        when (requestCode) {
            // storage location picker
            22 -> {
                if (resultCode == RESULT_OK) {
                    handleSafResult(resultCode, intent)
                }

                // Even after a cancelled picker, an already stored location lets the flow continue
                // to capture consent.
                if (preferences.storageLocation != null) {
                    requestScreenCapture() // go to the next step
                }
            }
            // screen capture permission
            1003 -> {
                if (resultCode == RESULT_OK) {
                    RecorderService.handleScreenCaptureResult(requireContext(), resultCode, intent)
                }

                // A toggle launch finishes the activity whatever the consent result was, so the
                // screen does not stay open.
                if (requireActivity().intent.action == "com.elbetec.screenrecorder.TOGGLE_RECORDING") {
                    requireActivity().finish()
                }
            }
        }
    }

    /**
     * The read grant flag lets the receiving app open the content URI.
     */
    private fun createShareIntent(uri: Uri): Intent {
        return Intent()
            .setAction(Intent.ACTION_SEND)
            .setType("video/*")
            .setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            .putExtra(Intent.EXTRA_STREAM, uri)
    }

    private fun shareRecordings(recordings: List<Recording>) {
        // mapTo builds an ArrayList because putParcelableArrayListExtra takes that type.
        val uris = recordings.mapTo(ArrayList<Uri>()) { it.uri }

        val intent = Intent()
            .setAction(Intent.ACTION_SEND_MULTIPLE)
            .setType("video/*")
            .setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            .putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris)

        startActivity(Intent.createChooser(intent, getString(R.string.notification_finish_title)))
    }

    private fun shareRecording(recording: Recording) {
        startActivity(Intent.createChooser(createShareIntent(recording.uri), getString(R.string.notification_finish_title)))
    }

    private fun showLocationDialog() {
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.choose_location_dialog_title)
            .setPositiveButton(R.string.choose_location_action) { _, _ ->
                val intent = Intent(Intent.ACTION_OPEN_DOCUMENT_TREE)
                // Suggests the video collection as the folder the picker opens first.
                intent.putExtra(DocumentsContract.EXTRA_INITIAL_URI, MediaStore.Video.Media.EXTERNAL_CONTENT_URI)
                startActivityForResult(intent, 22)
            }
            .create()
            .show()
    }

    private fun showDeleteDialog(recording: Recording) {
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.dialog_delete_file_msg)
            .setPositiveButton(android.R.string.ok) { dialog, _ ->
                deleteRecording(recording)
                // Clearing the selection makes the observer return the bar to normal mode.
                selectionTracker.clearSelection()
                dialog.cancel()
            }
            .setNegativeButton(android.R.string.no, DeleteCancelListener)
            .show()
    }

    private fun showDeleteAllDialog(recordings: List<Recording>) {
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.dialog_delete_all_msg)
            .setPositiveButton(android.R.string.ok) { dialog, _ ->
                deleteRecordings(recordings)
                selectionTracker.clearSelection()
                dialog.cancel()
            }
            .setNegativeButton(android.R.string.no, DeleteAllCancelListener)
            .show()
    }

    /**
     * "clip.mp4" gives ".mp4", "a.b.mp4" gives ".mp4", and "clip" with no dot gives an empty
     * string.
     */
    private fun extensionOf(name: String): String {
        val ext = name.substringAfterLast(".", "")

        return if (ext.isEmpty()) {
            ""
        } else {
            ".$ext"
        }
    }

    /**
     * "clip.mp4" gives "clip"; a name without a dot comes back whole.
     */
    private fun getBaseName(name: String): String {
        return name.substringBeforeLast(".")
    }

    private fun showRenameDialog(context: Context, recording: Recording) {
        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(R.layout.dialog_rename_file, null)

        val input = view.findViewById<EditText>(R.id.input)
        input.setText(getBaseName(recording.name))
        input.selectAll()

        view.findViewById<TextView>(R.id.extension).text = extensionOf(recording.name)

        MaterialAlertDialogBuilder(context)
            .setTitle(R.string.dialog_title_rename)
            .setPositiveButton(android.R.string.ok) { dialog, _ ->
                val newName = "${input.text.toString().trim { it <= ' ' }}${extensionOf(recording.name)}"
                renameRecording(recording, newName)
                selectionTracker.clearSelection()
                dialog.cancel()
            }
            .setNegativeButton(android.R.string.cancel, RenameCancelListener)
            .setView(view)
            .show()
    }

    private fun requestScreenCapture() {
        // Opens the system screen capture consent screen; the answer comes back to
        // onActivityResult under 1003.
        val manager = requireContext().getSystemService(Context.MEDIA_PROJECTION_SERVICE) as MediaProjectionManager
        startActivityForResult(manager.createScreenCaptureIntent(), 1003)
    }

    private fun startRecording() {
        RecorderService.start(requireContext())
    }

    private fun showSelectionMode() {
        // Selection mode moves the button to the end, shows a cancel icon for clearing the
        // selection and loads the item actions menu.
        bottomBar.fabAlignmentMode = BottomAppBar.FAB_ALIGNMENT_MODE_END
        bottomBar.navigationIcon = requireContext().getDrawable(R.drawable.ic_cancel)
        bottomBar.replaceMenu(R.menu.item_selected)
    }

    private fun hideRenameItem() {
        bottomBar.menu.findItem(R.id.rename)?.isVisible = false
    }

    private fun showNormalMode() {
        // The icon is set again from the current recorder state when leaving selection mode.
        setFabState(isRecording())
        bottomBar.navigationIcon = requireContext().getDrawable(R.drawable.ic_menu)
        bottomBar.replaceMenu(R.menu.home)
        bottomBar.fabAlignmentMode = BottomAppBar.FAB_ALIGNMENT_MODE_CENTER
    }

    private fun loadInterstitialAd() {
        // A new ad object is created on each call and replaces the field; the listener is attached
        // after loadAd is called.
        val ad = InterstitialAd(activity)
        interstitialAd = ad
        ad.adUnitId = getString(R.string.inter_id)
        val request = AdRequest.Builder().build()
        ad.loadAd(request)
        ad.adListener = object : AdListener() {
            override fun onAdClosed() {
                super.onAdClosed()
                // Only a close that follows the settings-menu show navigates; that path also tells
                // AppUtils and loads a fresh ad for the next time.
                if (pendingView != null) {
                    pendingView!!.findNavController().navigate(HomeFragmentDirections.actionHomeFragmentToMoreFragment())
                    pendingView = null
                    AppUtils.onInterstitialClosed()
                    loadInterstitialAd()
                }
            }
        }
    }


    /**
     * A load failure takes no action, so the ad frame keeps its previous state.
     */
    private class NativeAdLoadListener : AdListener() {
        override fun onAdFailedToLoad(errorCode: Int) {
        }
    }

    /**
     * Each cancel listener only dismisses its dialog and leaves the selection as it is.
     */
    private object DeleteCancelListener : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface, which: Int) {
            dialog.cancel()
        }
    }

    private object DeleteAllCancelListener : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface, which: Int) {
            dialog.cancel()
        }
    }

    private object RenameCancelListener : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface, which: Int) {
            dialog.cancel()
        }
    }


    /**
     * pendingView is non-null only between showing the interstitial and its onAdClosed callback.
     */
    private var interstitialAd: InterstitialAd? = null
    private var pendingView: View? = null

}
