/*
 * A compound button that inflates its layout into itself and shows a label beside a clickable
 * image. The text and visibility properties, the click listeners and the background setter all act
 * on the two child views that init finds. init must run before any of these are used, because both
 * child fields are lateinit.
 */
package com.torritec.sdk.common.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.torritec.sdk.common.R

class LabeledButton : ConstraintLayout {
    /**
     * Assigned only in init; reading text or buttonVisibility before init has run throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var textView: TextView
    private lateinit var imageView: ImageView

    var text: CharSequence
        get() = textView.text
        set(text) = textView.setText(text)

    /**
     * Shows or hides only the image; the label and the layout keep their own visibility.
     */
    var buttonVisibility: Int
        get() = imageView.visibility
        set(value) {
            imageView.visibility = value
        }

    constructor(context: Context) : super(context) {
        init(context, "")
    }

    fun init(context: Context, text: String) {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // With attachToRoot set to true, the returned view is this layout, so findViewById looks
        // through the children just inflated.
        val view = inflater.inflate(R.layout.view_labeled_button, this, true)
        textView = view.findViewById(R.id.labeled_button_textview)
        imageView = view.findViewById(R.id.labeled_button_imageview)
        textView.text = text
    }

    fun setBackground(resourceId: Int) {
        val backrounResource = ContextCompat.getDrawable(context, resourceId)
        background = backrounResource
    }

    /**
     * Clicks reach the listener only from the image, not from the label or the rest of the layout.
     */
    fun setOnButtonClickListener(l: (View) -> Unit) {
        imageView.setOnClickListener { l.invoke(it) }
    }

    fun setOnButtonClickListener(onClickListener: OnClickListener) {
        imageView.setOnClickListener(onClickListener)
    }
}
