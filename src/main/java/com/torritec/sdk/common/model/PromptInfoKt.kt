/*
 * Builds and shows a dialog from a PromptInfo with its title, message and button labels; the
 * dialog cannot be dismissed without a button, and each button runs its optional action.
 */
package com.torritec.sdk.common.model

import android.content.Context
import androidx.appcompat.app.AlertDialog
import com.torritec.sdk.common.util.ViewUtil

fun PromptInfo.showDialog(context: Context) {
    val customDialog = AlertDialog.Builder(ViewUtil.getThemeWrapper(context))
        .setTitle(title)
        .setMessage(message)
        .setPositiveButton(ok) { _, _ -> okAction?.run() }
        .setNegativeButton(cancel) { _, _ -> cancelAction?.run() }
        .setCancelable(false)
        .create()

    customDialog.show()
}
