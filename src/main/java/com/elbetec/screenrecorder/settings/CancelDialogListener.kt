/*
 * Cancels whichever dialog it is attached to, whichever button was pressed.
 */
package com.elbetec.screenrecorder.settings

import android.content.DialogInterface

internal object CancelDialogListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.cancel()
    }
}
