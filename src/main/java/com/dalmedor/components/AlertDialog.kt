/*
 * Renders a Material alert dialog entirely from a PromptInfo. The title, message and button labels
 * appear only when they are non-null, and each button runs its matching action. Dismissing from
 * outside the buttons also runs the cancel action, so both paths end the same way.
 */
package com.dalmedor.components

import androidx.compose.material.AlertDialog
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import com.torritec.sdk.common.model.PromptInfo

@Composable
fun AlertDialog(
    promptInfo: PromptInfo
){
    AlertDialog(
        onDismissRequest = {
            promptInfo.cancelAction?.run()
        },
        confirmButton = {
            TextButton(onClick = {
                promptInfo.okAction?.run()
            }) {
                // The confirm button is always present but has no label when ok is null.
                promptInfo.ok?.run {
                    Text(this)
                }
            }

        },
        dismissButton = {
            promptInfo.cancel?.let {
                // Without a cancel label there is no dismiss button, yet outside dismissal still
                // runs cancelAction.
                TextButton(onClick = {
                    promptInfo.cancelAction?.run()
                }) {
                    Text(it)
                }
            }

        },
        title = {
            promptInfo.title?.run {
                Text (
                    this
                )
            }

        },
        text = {
            promptInfo.message?.run {
                Text (
                    this
                )
            }

        },
    )
}
