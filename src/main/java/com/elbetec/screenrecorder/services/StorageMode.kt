/*
 * Lists the ways a save location is reached; PreferenceHelper stores them by name.
 */
package com.elbetec.screenrecorder.services

/**
 * How the save location is reached; SAF is a document tree picked through the Storage Access
 * Framework.
 */
enum class StorageMode {
    SAF
}
