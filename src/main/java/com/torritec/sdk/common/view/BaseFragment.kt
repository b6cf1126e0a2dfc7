/*
 * Abstract fragment base that inflates the layout named by getLayoutResource and, once the
 * activity is created, builds its view model through createViewModelInstance and routes that view
 * model's error LiveData to onError. The view model exists only from onActivityCreated on, so
 * getViewModelInstance must not be called earlier. Keyboard helpers from BaseView are overridden
 * to fetch the input method manager from the fragment's own context.
 */
package com.torritec.sdk.common.view

import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.torritec.sdk.common.viewmodel.BaseViewModel

abstract class BaseFragment<T : BaseViewModel> : Fragment(), BaseView {
    lateinit var viewModel: T
    /**
     * Scratch rect and location buffers reused by isViewInBounds, so a call allocates nothing.
     */
    private val viewDrawingRect: Rect = Rect()
    private val viewLocation = IntArray(2)

    /**
     * Subclasses may override this, but viewModel must be assigned by the time it returns, because
     * onActivityCreated reads it straight after.
     */
    open fun createViewModel() {
        viewModel = createViewModelInstance()
    }

    @LayoutRes
    abstract fun getLayoutResource(): Int

    abstract fun createViewModelInstance(): T

    override fun getInputMethodManager(): InputMethodManager {
        // Requires an attached fragment, since context!! throws otherwise.
        return context!!.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    }

    fun getViewModelInstance(): T {
        return viewModel
    }

    // The same view model for the callers that read it as a property; null until onActivityCreated creates it, as
    // the callers that take another fragment's view model if it has one yet read it (the photo editor's two fragments).
    @get:JvmName("viewModelInstance")
    val viewModelInstance: T
        get() = if (::viewModel.isInitialized) viewModel else notCreatedYet()

    @Suppress("UNCHECKED_CAST")
    private fun <V> notCreatedYet(): V = null as V

    override fun hideKeyboard(clearedView: View?) {
        clearedView ?: return
        val imm = getInputMethodManager()
        imm.hideSoftInputFromWindow(clearedView.windowToken, 0)
    }

    /**
     * Shifts the view's local drawing rect by its position on screen, so x and y must be screen
     * coordinates: a 100x50 view with no scroll at (10, 20) accepts x 10..109 and y 20..69.
     */
    open fun isViewInBounds(view: View, x: Int?, y: Int?): Boolean {
        view.getDrawingRect(viewDrawingRect)
        view.getLocationOnScreen(viewLocation)
        viewDrawingRect.offset(viewLocation[0], viewLocation[1])

        return viewDrawingRect.contains(x!!, y!!)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        createViewModel()
        // Observing with viewLifecycleOwner drops the observer when the view is destroyed, so a
        // recreated view does not stack duplicate observers.
        getViewModelInstance().getErrorLiveData().observe(viewLifecycleOwner, Observer {
            onError(it)
        })

    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(getLayoutResource(), container, false)
    }

    open fun onError(errorMessage: String?) {}

    override fun showKeyboard(input: View?) {
        val imm = getInputMethodManager()
        imm.showSoftInput(input, 0)
    }
}
