package com.torritec.sdk.common.view

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.widget.ProgressBar
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity

/**
 * A spinner over the screen that the user can't dismiss; show/hide keep at most one in an
 * activity, found again by its tag. Subclasses (PureProgressDialog) come in through a creator.
 */
open class ProgressDialog : DialogFragment() {

    fun interface DialogCreator {
        fun createDialog(): Any
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        Dialog(requireContext()).apply {
            setContentView(ProgressBar(context))
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }

    companion object {
        private const val TAG = "com.torritec.sdk.progress_dialog"

        fun show(activity: FragmentActivity): ProgressDialog? = showInternal(activity, true) { ProgressDialog() }

        fun hide(activity: FragmentActivity): ProgressDialog? = showInternal(activity, false) { ProgressDialog() }

        /** Shows the creator's dialog unless one is already up, or dismisses the one that is; returns it. */
        @JvmStatic
        fun showInternal(activity: FragmentActivity, show: Boolean, creator: DialogCreator): ProgressDialog? {
            val fragmentManager = activity.supportFragmentManager
            val current = fragmentManager.findFragmentByTag(TAG) as ProgressDialog?
            if (!show) {
                current?.dismissAllowingStateLoss()
                return current
            }
            if (current != null || fragmentManager.isStateSaved) return current
            return (creator.createDialog() as ProgressDialog).also {
                it.isCancelable = false
                it.show(fragmentManager, TAG)
            }
        }
    }
}
