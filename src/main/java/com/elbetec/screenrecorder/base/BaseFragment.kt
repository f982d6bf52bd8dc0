/*
 * Base for list screens over RecordingsViewModel. A subclass supplies the layout through layoutId,
 * and that layout must contain a RecyclerView with the id recordings. Every list update from the
 * view model and every selection change rebinds the whole adapter. Deletes and renames run through
 * mViewModel.load, so they happen off the main thread and are followed by a fresh read of the
 * folder.
 */
package com.elbetec.screenrecorder.base

import android.content.Intent
import android.os.Bundle
import android.provider.DocumentsContract
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.selection.SelectionTracker
import androidx.recyclerview.widget.RecyclerView
import com.FreeMusicPlayerAppsUK.screenrecorder.videorecorder.R
import com.elbetec.screenrecorder.data.Recording

/**
 * A screen with the recordings list: it shows the recordings, keeps their selection and changes
 * the documents behind them.
 */
abstract class BaseFragment : Fragment() {
    abstract val layoutId: Int
    protected lateinit var mViewModel: RecordingsViewModel
    protected lateinit var selectionTracker: SelectionTracker<Recording>

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(layoutId, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // ViewModelProvider(this) scopes the view model to this fragment, so it outlives the
        // fragment's view but is not shared with other fragments.
        mViewModel = ViewModelProvider(this).get(RecordingsViewModel::class.java)
        selectionTracker = SelectionTracker()

        val adapter = RecordingsAdapter()
        view.findViewById<RecyclerView>(R.id.recordings).adapter = adapter
        selectionTracker.addObserver(object : SelectionTracker.SelectionObserver<Recording>() {
            override fun onSelectionChanged() = adapter.notifyDataSetChanged()
        })
        // Tying the observer to viewLifecycleOwner removes it when the view is destroyed, so
        // observers from earlier views don't pile up.
        mViewModel.recordings.observe(viewLifecycleOwner, Observer {
            adapter.items = it
            adapter.notifyDataSetChanged()
        })
    }

    protected fun deleteRecording(recording: Recording) = deleteRecordings(listOf(recording))

    protected fun deleteRecordings(recordings: List<Recording>) {
        val resolver = requireContext().contentResolver
        // All deletes run inside one background task. If one of them throws, forEach stops there,
        // TaskCallbacks.onError only logs the failure, and the list is not reloaded.
        mViewModel.load { recordings.forEach { DocumentsContract.deleteDocument(resolver, it.uri) } }
    }

    protected fun renameRecording(recording: Recording, name: String) {
        val resolver = requireContext().contentResolver
        // The uri that renameDocument returns is not kept; the reload that follows reads the
        // renamed document again.
        mViewModel.load { DocumentsContract.renameDocument(resolver, recording.uri, name) }
    }

    private fun open(recording: Recording) {
        // The read grant lets the viewer open a document that this app reaches only through its
        // tree permission.
        startActivity(Intent(Intent.ACTION_VIEW)
            .setDataAndType(recording.uri, "video/*")
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION))
    }

    /**
     * A long press selects; while a selection exists a tap toggles, otherwise it opens the
     * recording.
     */
    private inner class RecordingsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        var items = emptyList<Recording>()

        override fun getItemCount() = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
            LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_activated_1, parent, false)) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val recording = items[position]
            (holder.itemView as TextView).text = recording.name
            // isActivated drives the activated background of simple_list_item_activated_1, which
            // is how selected rows are marked.
            holder.itemView.isActivated = selectionTracker.isSelected(recording)
            holder.itemView.setOnLongClickListener { selectionTracker.select(recording) }
            holder.itemView.setOnClickListener {
                when {
                    !selectionTracker.hasSelection() -> open(recording)
                    // deselect returns false when the recording was not selected, and the tap then
                    // selects it instead, so each tap toggles the row.
                    !selectionTracker.deselect(recording) -> selectionTracker.select(recording)
                }
            }
        }
    }
}
