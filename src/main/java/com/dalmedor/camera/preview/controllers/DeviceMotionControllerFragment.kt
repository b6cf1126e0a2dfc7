/*
 * Shows a controller's message stream on screen. After the view is inflated, it reads an error
 * timeout from the fragment arguments, passes the controller's error texts to the error stack
 * view, and observes messages for as long as the view lives. Progress messages move the progress
 * bar and the timer, and error messages go to the error stack. A completion message fills the bar,
 * stops the controller and runs the completion callback half a second later. The controller must
 * be set before onViewCreated runs, or no error texts are passed and no messages are observed.
 */
package com.dalmedor.camera.preview.controllers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.dalmedor.camera.preview.databinding.FragmentDeviceMotionControllerBinding
import com.dalmedor.camera.preview.models.DeviceMotionMessage
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

internal class DeviceMotionControllerFragment : Fragment() {

    lateinit var binding: FragmentDeviceMotionControllerBinding

    var deviceMotionController: DeviceMotionController? = null

    var completionCallback: (() -> Unit)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentDeviceMotionControllerBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // requireArguments throws if the fragment was given no arguments bundle; if the bundle
        // lacks this key, getLong returns 0.
        val errorVisibilityTimeout = requireArguments().getLong("KEY_ERROR_VISIBILITY_TIMEOUT")

        binding.errorStackView.errorVisibilityTimeout = errorVisibilityTimeout
        // A null controller or a null mapping falls back to an empty map.
        binding.errorStackView.setErrorTextMapping(
            deviceMotionController?.errorTextMapping ?: emptyMap()
        )

        deviceMotionController?.messages?.observe(viewLifecycleOwner) { message ->
            when (message) {
                is DeviceMotionMessage.ProgressUpdateMessage -> {
                    binding.progressView.setProgress(message.data.first)
                    // The timer shows the second value as epoch milliseconds, formatted in UTC
                    // so the local zone offset does not shift the minutes.
                    binding.tvTimer.text = SimpleDateFormat("mm:ss", Locale.getDefault()).apply { timeZone = TimeZone.getTimeZone("UTC") }.format(Date(message.data.second))
                }
                is DeviceMotionMessage.ErrorMessage -> {
                    binding.errorStackView.postError(message.data)
                }
                is DeviceMotionMessage.CompletionMessage -> {
                    binding.progressView.setProgress(1f)
                    deviceMotionController?.stop()

                    // The callback runs 500 ms after the bar is filled and is read only then, so
                    // it may be set late; if it is still null at that point, nothing happens.
                    binding.progressView.postDelayed({
                        completionCallback?.invoke()
                    }, 500)
                }
            }
        }
    }
}
