/*
 * Dismisses the dialog it is attached to, whichever button was pressed.
 */
package com.elbetec.screenrecorder.settings

import android.content.DialogInterface

internal object SettingsDismissListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
