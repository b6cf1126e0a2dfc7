/*
 * Shows a page's full-screen custom view, such as a playing video, by laying it over the
 * activity's decor view, and takes it down again. mCustomView doubles as the "currently shown"
 * flag that all three overrides read. onShowCustomView saves the window's system UI visibility and
 * requested orientation before changing them. onHideCustomView restores them, notifies the
 * WebView's callback and clears the fields. Both overrides cast the decor view to FrameLayout, so
 * they need a window whose decor view is one.
 */
package br.com.brabeza.university.utils

import android.app.Activity
import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.widget.FrameLayout

import br.com.brabeza.webmotorsrevendedor.production.R

class CustomClient(val context: Activity) : WebChromeClient() {
    var mCustomView: View? = null
    var mCustomViewCallback: WebChromeClient.CustomViewCallback? = null
    var mOriginalOrientation: Int = 0
    var mOriginalSystemUiVisibility: Int = 0

    override fun getDefaultVideoPoster(): Bitmap? {
        // No poster bitmap is supplied unless a custom view is currently attached.
        if (mCustomView == null) {
            return null
        }
        return BitmapFactory.decodeResource(
            context.applicationContext.resources,
            R.raw.webview_video_poster
        )
    }

    override fun onHideCustomView() {
        (context.window.decorView as FrameLayout).removeView(mCustomView)
        mCustomView = null
        context.window.decorView.systemUiVisibility = mOriginalSystemUiVisibility
        context.requestedOrientation = mOriginalOrientation
        mCustomViewCallback?.onCustomViewHidden()
        mCustomViewCallback = null
        // This runs after the restore above, so the activity always ends in portrait whatever
        // orientation was saved at show time.
        context.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }

    override fun onShowCustomView(
        view: View?, callback: CustomViewCallback?
    ) {
        // A show request while a view is attached hides that view and returns without attaching
        // the new view or keeping its callback.
        if (mCustomView != null) {
            onHideCustomView()
            return
        }
        mCustomView = view
        // These are captured before being overwritten below, so that hide can put them back.
        mOriginalSystemUiVisibility = context.window.decorView.systemUiVisibility
        mOriginalOrientation = context.requestedOrientation
        mCustomViewCallback = callback
        (context.window.decorView as FrameLayout).addView(
            mCustomView,
            ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
            )
        )
        // Immersive full-screen flags while the custom view is shown
        context.window.decorView.systemUiVisibility = 3846
        context.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR
    }
}
