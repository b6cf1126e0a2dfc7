/*
 * Closes the soft keyboard on any touch of the view it is attached to, using the window token of
 * the fragment's root view, and lets the touch go on to normal handling.
 */
package br.com.brabeza.cockpit.crm.legadojava.fragment.leads

import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager

import androidx.appcompat.app.AppCompatActivity

/**
 * Hide Keyboard touch event
 */
class HideKeyboardOnTouchListener(private val fragment: LeadNegotiationCRMFragment) : View.OnTouchListener {

    override fun onTouch(view: View, ev: MotionEvent) : Boolean {
        (fragment.activityContext.getSystemService(AppCompatActivity.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(fragment.view?.windowToken, 0)
        // Returning false leaves the event unconsumed, so the view still receives its scrolls and
        // clicks.
        return false
    }
}
