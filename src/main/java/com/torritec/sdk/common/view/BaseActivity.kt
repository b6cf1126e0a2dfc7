package com.torritec.sdk.common.view

import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.OrientationEventListener
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.torritec.sdk.common.misc.BaseIdlingResource
import com.torritec.sdk.common.model.PromptInfo
import com.torritec.sdk.common.viewmodel.BaseViewModel

/**
 * Base for the SDK's screens that own one view model of type T, created in onCreate; viewModel
 * must not be read before super.onCreate returns. Results of launched activities are delivered to
 * the launcher registered for their request code in onRegisterActivityLaunchers.
 */
abstract class BaseActivity<T : BaseViewModel> : AppCompatActivity() {
    protected lateinit var viewModel: T
    private val activityLaunchers = HashMap<Int, ActivityResultLauncher<Intent>>()
    private var orientationEventListener: OrientationEventListener? = null

    abstract fun createViewModelInstance(): T

    /** True while a prompt of promptForAction waits for the user's answer. */
    var isWaitingForPromptAction = false
        private set

    fun getViewModelInstance(): T {
        return viewModel
    }

    // The same view model for the callers that read it as a property.
    @get:JvmName("viewModelInstance")
    val viewModelInstance: T
        get() = viewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Launchers must be registered before the activity is started.
        onRegisterActivityLaunchers()
        viewModel = createViewModelInstance()
        viewModel.getErrorLiveData().observe(this) { onError(it) }
    }

    override fun onDestroy() {
        disableOrientationEventListener()
        super.onDestroy()
    }

    /** Subclasses register here, through registerActivityLauncher, the results they handle. */
    open fun onRegisterActivityLaunchers() {}

    fun registerActivityLauncher(requestCode: Int, callback: ActivityResultCallback<ActivityResult>) {
        activityLaunchers[requestCode] =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult(), callback)
    }

    /** Starts the intent through the launcher of requestCode, or plainly when none is registered. */
    fun launchActivity(requestCode: Int, intent: Intent) {
        val launcher = activityLaunchers[requestCode]
        if (launcher != null) {
            launcher.launch(intent)
        } else {
            startActivity(intent)
        }
    }

    /** Reports the device orientation in degrees, or -1 when it lies flat, to handleOrientation. */
    fun setupOrientationHandler() {
        disableOrientationEventListener()
        orientationEventListener = object : OrientationEventListener(this) {
            override fun onOrientationChanged(orientation: Int) {
                handleOrientation(orientation)
            }
        }.also { it.enable() }
    }

    fun disableOrientationEventListener() {
        orientationEventListener?.disable()
        orientationEventListener = null
    }

    open fun handleOrientation(orientation: Int) {}

    // Title bar (R.id.title_bar of the content view), through TitleBarHelper; no bar, no effect.
    fun setTitle(text: String) = TitleBarHelper(this).setTitle(text)

    fun setRightTitleButtonText(text: String) = TitleBarHelper(this).setRightTitleButtonText(text)

    fun setRightTitleButtonEnabled(enabled: Boolean) = TitleBarHelper(this).setRightTitleButtonEnabled(enabled)

    fun setRightTitleButtonListener(listener: View.OnClickListener?) =
        TitleBarHelper(this).setRightTitleButtonListener(listener)

    fun setLeftTitleButton(image: Drawable?) = TitleBarHelper(this).setLeftTitleButton(image)

    fun setLeftTitleButtonListener(listener: View.OnClickListener?) =
        TitleBarHelper(this).setLeftTitleButtonListener(listener)

    open fun onError(errorMessage: String?) {}

    /**
     * Runs the action at once when it has no prompt; otherwise asks first, and runs it only on
     * confirmation.
     */
    fun promptForAction(action: PromptedAction?) {
        action ?: return
        if (action.prompt == null) {
            action.run()
            return
        }
        isWaitingForPromptAction = true
        AlertDialog.Builder(this)
            .setTitle(action.title)
            .setMessage(action.prompt)
            .setPositiveButton(android.R.string.ok) { _, _ -> action.run() }
            .setNegativeButton(android.R.string.cancel) { _, _ -> action.onCancelCallback?.onCancel() }
            .setOnDismissListener {
                isWaitingForPromptAction = false
                action.onDismissCallback?.onDimiss()
            }
            .show()
    }

    /** Shows the prompt as a dialog; its buttons run okAction and cancelAction. */
    fun showPromptAlert(promptInfo: PromptInfo) {
        AlertDialog.Builder(this)
            .setTitle(promptInfo.title)
            .setMessage(promptInfo.message)
            .setPositiveButton(promptInfo.ok ?: getString(android.R.string.ok)) { _, _ -> promptInfo.okAction?.run() }
            .apply { promptInfo.cancel?.let { setNegativeButton(it) { _, _ -> promptInfo.cancelAction?.run() } } }
            .show()
    }

    companion object {
        /** Set by UI tests to wait while a capture is in progress; null otherwise. */
        @JvmField
        var mIdlingResource: BaseIdlingResource? = null
    }
}
