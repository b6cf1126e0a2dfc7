/*
 * Shows a percentage seek bar and reports its progress divided by 100 as an alpha to a registered
 * callback. The bar starts at 50, and the whole panel is hidden as soon as its view exists;
 * showAlphaSeekbar and hideAlphaSeekbar toggle it after that. The initial alpha is sent only if
 * setCallback was called before the view was created, and after that only progress changes produce
 * reports.
 */
package com.torritec.sdk.camera.cameranew.controls

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.torritec.sdk.camera.R
import java.util.Locale

/**
 * A simple [Fragment] subclass.
 * Use the [WireframeControlsFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
internal class WireframeControlsFragment : Fragment() {
    interface Callback {
        fun onAlphaChanged(alpha: Float)
    }

    /**
     * This may be null, and every report uses a safe call, so alphas produced with no callback
     * registered are dropped.
     */
    private var callback: Callback? = null

    private var seekBar: SeekBar? = null
    private var textView: TextView? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        val rootView = inflater.inflate(R.layout.fragment_camera_controls_wireframes, container, false)

        textView = rootView.findViewById(R.id.alpha_textview)
        seekBar = rootView.findViewById(R.id.seekbar)
        seekBar?.let {
            // Progress is set before the listener is attached, so this assignment fires no
            // listener. Instead, the initial alpha (50 / 100 = 0.5f) is reported directly, and the
            // text view keeps its layout text until the first change.
            it.progress = INITIAL_SEEKBAR_PROGRESS
            callback?.onAlphaChanged(it.progress / 100.0f)
            it.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {

                override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                    textView?.let {
                        // For example, progress 75 shows "75%" in the default locale and reports
                        // 0.75f.
                        it.text = String.format(Locale.getDefault(), "%d%%", progress)
                    }
                    callback?.onAlphaChanged(progress / 100.0f)
                }

                override fun onStartTrackingTouch(seekBar: SeekBar) {
                }

                override fun onStopTrackingTouch(seekBar: SeekBar) {
                }
            })
        }

        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The panel starts hidden until showAlphaSeekbar is called.
        hideAlphaSeekbar()
    }

    fun hideAlphaSeekbar() {
        // requireView throws IllegalStateException if it is called before onCreateView or after
        // onDestroyView, and the same holds for showAlphaSeekbar.
        requireView().visibility = View.GONE
    }

    fun setCallback(callback: Callback?) {
        this.callback = callback
    }

    fun showAlphaSeekbar() {
        requireView().visibility = View.VISIBLE
    }

    companion object {
        private const val INITIAL_SEEKBAR_PROGRESS = 50

        /**
         * Use this factory method to create a new instance of
         * this fragment.
         *
         * @return A new instance of fragment WireframeControlsFragment.
         */
        fun newInstance(): WireframeControlsFragment {
            // The arguments bundle is empty because the fragment takes no parameters.
            return WireframeControlsFragment().apply {
                arguments = Bundle()
            }
        }
    }
}
