/*
 * A framed button with one text label whose background and text colour follow its selected state.
 * Both constructors run init, which applies the unselected background, inflates the inner layout
 * into this view and keeps its TextView. setSelected then swaps the drawable and colour pair.
 */
package com.torritec.sdk.common.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.torritec.sdk.common.R

class WireframesModelButton : FrameLayout {

    private var textView: TextView? = null

    constructor(context: Context, text: String) : super(context) {
        init(context, text)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        // Views built from XML start with empty text.
        init(context, "")
    }

    private fun init(context: Context, text: String) {
        background = ContextCompat.getDrawable(context, R.drawable.wireframe_model_bg_cr)
        (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
            .inflate(R.layout.view_wireframes_model_button_cr, this, true)
        textView = findViewById(R.id.text_view)
        textView?.text = text
    }

    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        // Each call replaces both the background and the text colour, so the two always match the
        // selected flag.
        if (selected) {
            background = ContextCompat.getDrawable(context, R.drawable.wireframe_model_bg_cr_selected)
            textView?.setTextColor(ContextCompat.getColor(context, R.color.wireframeModelButtonSelectedText))
        } else {
            background = ContextCompat.getDrawable(context, R.drawable.wireframe_model_bg_cr)
            textView?.setTextColor(ContextCompat.getColor(context, R.color.wireframeModelButtonUnselectedText))
        }
    }
}
