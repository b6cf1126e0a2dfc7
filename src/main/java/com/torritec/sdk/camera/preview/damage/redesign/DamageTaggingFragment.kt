/*
 * Provides a shared base for damage-tagging screens: it keeps the inflated root view, binds step,
 * title, button and progress views by id, and routes their clicks to overridable no-op hooks. Call
 * initViews before setClickListeners, because the listeners read the lateinit fields that
 * initViews assigns.
 */
package com.torritec.sdk.camera.preview.damage.redesign

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.torritec.sdk.camera.R
import com.torritec.sdk.common.util.ViewUtil
import com.torritec.sdk.common.view.BaseFragment
import com.torritec.sdk.common.viewmodel.BaseViewModel

import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.context.GlobalContext

abstract class DamageTaggingFragment<T : BaseViewModel> : BaseFragment<T>(), KoinComponent {

  lateinit var rootView : View

  lateinit var tvSteps: TextView
  lateinit var tvTitle: TextView
  lateinit var btnSkip: Button
  lateinit var btnSelect: Button
  lateinit var btnCancel: Button
  lateinit var btnBack: ImageView
  lateinit var pbSteps: ProgressBar

  /**
   * Throws IllegalStateException when no global Koin application has been started.
   */
  override fun getKoin(): Koin = checkNotNull(GlobalContext.getOrNull()) { "KoinApplication has not been started" }

  /**
   * Builds text such as "<step label> 2 <of label> 5" from two string resources, so the fragment
   * must be attached.
   */
  fun textForStepNumber(stepNumber: Int, totalSteps: Int): String {
    return "${getString(R.string.damage_step)} $stepNumber ${getString(R.string.damage_of)} $totalSteps"
  }

  /**
   * Each of these ids must be present in the given layout before the fields are used.
   */
  open fun initViews(rootView: View){
    this.btnSelect = rootView.findViewById(R.id.btn_select)
    this.btnSkip = rootView.findViewById(R.id.btn_skip)
    this.btnCancel = rootView.findViewById(R.id.btn_cancel)
    this.btnBack = rootView.findViewById(R.id.btnBack)
    this.tvSteps = rootView.findViewById(R.id.tv_damage_step)
    this.tvTitle = rootView.findViewById(R.id.tv_damage_title)
    this.pbSteps = rootView.findViewById(R.id.pb_steps)
  }

  override fun onCreateView(
    inflater: LayoutInflater, container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    // Requires the superclass to return a view, since a null result throws NullPointerException
    // here.
    rootView = super.onCreateView(inflater, container, savedInstanceState)!!
    return rootView
  }

  open fun onBackPressed(): Boolean = false

  open fun setClickListeners() {
    btnBack.setOnClickListener { onBtnBackClick() }
    btnSkip.setOnClickListener { onBtnSkipClick() }
    btnCancel.setOnClickListener { onBtnCancelClick() }
    btnSelect.setOnClickListener { onBtnSelectClick() }
  }

  open fun onBtnSkipClick() {}
  open fun onBtnSelectClick() {}
  open fun onBtnCancelClick() {}
  open fun onBtnBackClick() {}

  /**
   * Host callbacks for skip, back and cancel; skip and back pass the fragment that raised them.
   */
  interface BaseDamageTaggingFragmentListener {
    fun onSkipPressed(fragment: Fragment)
    fun onDamageBackPressed(fragment: Fragment)
    fun onCancelPressed()
  }

  override fun hideKeyboard(view: View?) {
    super.hideKeyboard(view)
    // Restores full-screen mode after the keyboard is hidden, which needs an attached activity.
    ViewUtil.goFullScreen(requireActivity().window)
  }

  /**
   * Returns false unless a subclass overrides it.
   */
  open fun dispatchTouchEvent(ev: MotionEvent): Boolean {
    return false
  }
}
