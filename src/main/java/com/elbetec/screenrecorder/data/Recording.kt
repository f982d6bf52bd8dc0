package com.elbetec.screenrecorder.data

import android.net.Uri

/**
 * One video document in the chosen folder.
 */
data class Recording(val uri: Uri, val name: String)
