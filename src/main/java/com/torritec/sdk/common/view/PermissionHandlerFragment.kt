package com.torritec.sdk.common.view

import android.content.pm.PackageManager
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/**
 * A fragment without a view that asks for runtime permissions on behalf of its host and hands the
 * outcome of every requested permission to a callback. Permissions already granted are not asked
 * again; when all are granted the callback runs at once.
 */
class PermissionHandlerFragment : Fragment() {

    fun interface RequestPermissionsCallback {
        fun onRequestPermissionsResult(permissions: Array<String>, grantResults: IntArray, numPermissionsRequired: Int)
    }

    private var callback: RequestPermissionsCallback? = null
    private var requested: Array<String> = emptyArray()

    private val launcher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { answers ->
        report(requested.map { answers[it] ?: isGranted(it) }.toBooleanArray())
    }

    /**
     * Asks for [permissions]; with [askAgain] a permission that the user denied before is asked
     * for once more, otherwise it is reported denied.
     */
    fun requestPermissions(callback: RequestPermissionsCallback, askAgain: Boolean, vararg permissions: String) {
        this.callback = callback
        requested = arrayOf(*permissions)
        val missing = permissions.filterNot { isGranted(it) }
            .filter { askAgain || !shouldShowRequestPermissionRationale(it) }
        if (missing.isEmpty()) {
            report(requested.map { isGranted(it) }.toBooleanArray())
        } else {
            launcher.launch(missing.toTypedArray())
        }
    }

    private fun isGranted(permission: String) =
        ContextCompat.checkSelfPermission(requireContext(), permission) == PackageManager.PERMISSION_GRANTED

    private fun report(granted: BooleanArray) {
        val results = granted.map { if (it) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED }.toIntArray()
        callback?.onRequestPermissionsResult(requested, results, requested.size)
    }

    companion object {
        private const val TAG = "PermissionHandlerFragment"

        /** The handler of [fragmentManager], added to it when it has none yet. */
        @JvmStatic
        fun attach(fragmentManager: FragmentManager): PermissionHandlerFragment =
            fragmentManager.findFragmentByTag(TAG) as? PermissionHandlerFragment
                ?: PermissionHandlerFragment().also {
                    fragmentManager.beginTransaction().add(it, TAG).commitNow()
                }
    }
}
