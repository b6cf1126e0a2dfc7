/*
 * Keyboard show and hide helpers with default bodies, built on whatever context the implementer
 * returns; BaseFragment gets getContext from Fragment and overrides all three helpers.
 */
package com.torritec.sdk.common.view

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

interface BaseView {
    fun getContext(): Context?

    fun getInputMethodManager(): InputMethodManager {
        return (getContext()?.getSystemService(Context.INPUT_METHOD_SERVICE)) as InputMethodManager
    }

    fun hideKeyboard(clearedView: View?) {
        // A null view has no window token, so nothing is hidden.
        clearedView ?: return
        val imm = getInputMethodManager()
        imm?.hideSoftInputFromWindow(clearedView?.windowToken, 0)
    }

    fun showKeyboard(input: View?) {
        val imm = getInputMethodManager()
        imm?.showSoftInput(input, 0)
    }
}
