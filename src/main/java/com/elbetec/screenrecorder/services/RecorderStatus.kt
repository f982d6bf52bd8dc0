/*
 * Holds one process-wide state shared by the service and the UI; writes go through mutableState,
 * which only this module can see.
 */
package com.elbetec.screenrecorder.services

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/**
 * The recorder's state, set by RecorderService on the main thread.
 */
object RecorderStatus {
    enum class State { RECORDING, PAUSED, STOPPED }

    internal val mutableState = MutableLiveData(State.STOPPED)
    val state: LiveData<State> = mutableState
}
