/*
 * Horizontal image carousel built on a RecyclerView, configured from XML attributes read once in
 * init and from the URL list given to setImagesByUrl. That call chooses padding, the dot indicator
 * and the snap helper from the full flag, then installs an adapter whose tap handler opens
 * FullScreen with a shared-element transition and sets outView. When onStart runs later with
 * outView set, it scrolls to the position stored in preferences under this slider's id name and
 * replays the return transition onto the matching image.
 */
package br.com.brabeza.design.imageslider

import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityOptionsCompat
import androidx.core.view.doOnPreDraw
import androidx.core.view.setPadding
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import br.com.brabeza.design.imageslider.adapter.CarImagesAdapter
import br.com.brabeza.design.imageslider.adapter.holder.CarImagesViewHolder
import br.com.brabeza.design.imageslider.utils.ActivityLifecycle
import br.com.brabeza.design.imageslider.utils.CirclePagerIndicatorDecoration
import br.com.brabeza.design.imageslider.utils.ImageSharedElementCallback
import br.com.brabeza.design.imageslider.utils.StartLinearSnapHelper
import br.com.brabeza.design.imageslider.utils.StartPagerSnapHelper
import br.com.brabeza.design.imageslider.utils.ViewActionHandler
import br.com.brabeza.webmotorsrevendedor.production.R

class ImageSlider @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ConstraintLayout(context, attrs, R.style.BaseAppTheme), ViewActionHandler {

    private val root: View = inflate(context, R.layout.image_slider_layout, this)
    private val recyclerView: RecyclerView

    /**
     * A quarter of the physical screen width in pixels, taken from system display metrics rather
     * than this view's context; it is only used to centre a lone image in non-full mode.
     */
    private val widthDefault = Resources.getSystem().displayMetrics.widthPixels / 4
    private var isFull = true
    private var ratio = RATIO_DEFAULT
    private var itemsShow = ITEMS_DEFAULT
    /**
     * Set only when a tap launches FullScreen; onStart restores position and transition only while
     * it is true, and resets it every time.
     */
    private var outView = false
    private var images = listOf<String>()
    /**
     * Kept from setImagesByUrl so onStart can drive the shared-element return on the same
     * activity.
     */
    private var activity: FragmentActivity? = null
    /**
     * Without XML attributes this stays false, although the attribute itself defaults to true.
     */
    private var showIndicator = false
    private var paddingIndicator = 0F

    init {
        attrs?.let {
            // The typed array is recycled in the finally block even if one of the reads throws.
            val typedArray = context.obtainStyledAttributes(it, R.styleable.ImageSlider, 0, 0)
            try {
                isFull = typedArray.getBoolean(R.styleable.ImageSlider_full, true)
                ratio = typedArray.getString(R.styleable.ImageSlider_ratio) ?: RATIO_DEFAULT

                showIndicator = typedArray.getBoolean(R.styleable.ImageSlider_showIndicator, true)
                paddingIndicator = typedArray.getDimension(R.styleable.ImageSlider_paddingIndicator, 0F)

                itemsShow = typedArray.getFloat(R.styleable.ImageSlider_itemsShow, ITEMS_DEFAULT)
            } finally {
                typedArray.recycle()
            }
        }

        recyclerView = root.findViewById(R.id.wm_imageslider_recyclerView)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Empties the whole preference file named by PREF_SCROLL each time the view leaves its
        // window.
        context.getSharedPreferences(PREF_SCROLL, Context.MODE_PRIVATE)
            .edit()
            .clear()
            .apply()
    }

    fun setImagesByUrl(newImages: ArrayList<String>, newActivity: FragmentActivity) {
        activity = newActivity
        newActivity.lifecycle.addObserver(ActivityLifecycle)
        this.images = newImages

        root.requestLayout()

        if (!isFull) {
            // A single image in non-full mode gets an eighth of the screen width as padding on
            // each side, with clipToPadding off, so it sits centred; a 1080 px wide screen gives
            // widthDefault 270 and 135 px per side. Other counts keep the current padding.
            if (this.images.size == 1) {
                recyclerView.clipToPadding = false
                val paddings = widthDefault / 2
                recyclerView.setPadding(paddings, 0, paddings, 0)
            }
        } else {
            // Full mode drops all padding so each page spans the whole list width.
            recyclerView.setPadding(0)
            if (showIndicator) {
                recyclerView.addItemDecoration(CirclePagerIndicatorDecoration(context, paddingIndicator))
            }
        }
        // The slider id is passed as its resource entry name, so the view needs an id that maps to
        // a resource name.
        recyclerView.adapter = CarImagesAdapter(context, images, ratio, isFull, itemsShow, context.resources.getResourceEntryName(id)) { imageView, position ->
            ActivityLifecycle.actionHandler = this
            outView = true

            val intent = Intent(context, FullScreen::class.java).apply {
                // Copied into an ArrayList because putStringArrayListExtra only takes that type.
                val arrayImage = ArrayList<String>(images)
                putStringArrayListExtra("images", arrayImage)
                putExtra("position", position)
                putExtra("sliderId", context.resources.getResourceEntryName(id))
            }
            // The tapped view's transition name links it to the matching view in FullScreen.
            val options = ActivityOptionsCompat.makeSceneTransitionAnimation(newActivity, imageView, imageView.transitionName)
            newActivity.startActivity(intent, options.toBundle())
            newActivity.postponeEnterTransition()
        }
        // Full mode snaps one page at a time; otherwise a linear snap helper aligns items while
        // allowing free flings.
        if (isFull) {
            StartPagerSnapHelper().attachToRecyclerView(recyclerView)
        } else {
            StartLinearSnapHelper().attachToRecyclerView(recyclerView)
        }
        recyclerView.adapter?.notifyDataSetChanged()
    }

    override fun onStart() {
        if (outView) {
            val prefs = context.getSharedPreferences(PREF, Context.MODE_PRIVATE)
            // Key is "<entry name>_position" in the PREF file; a missing key falls back to
            // position 0.
            val keyName = "${context.resources.getResourceEntryName(id)}_position"
            val position = prefs.getInt(keyName, 0)
            recyclerView.scrollToPosition(position)
            val actSharedCallback = ImageSharedElementCallback()
            activity?.setExitSharedElementCallback(actSharedCallback)
            activity?.postponeEnterTransition()
            // Waits for the pass after scrollToPosition so the holder at that position exists; if
            // it is not a CarImagesViewHolder no shared view is set, but the postponed transition
            // is still started.
            recyclerView.doOnPreDraw {
                val selectedViewHolder = recyclerView.findViewHolderForAdapterPosition(position)
                if (selectedViewHolder is CarImagesViewHolder) {
                    val sharedView = selectedViewHolder.imageView
                    actSharedCallback.setSharedElementViews(sharedView)
                }
                activity?.startPostponedEnterTransition()
            }
            ActivityLifecycle.actionHandler = null
        }
        outView = false
    }

    override fun onStop() {}

    companion object {
        private const val PREF = "image_slide"
        private const val RATIO_DEFAULT = "4:3"
        private const val PREF_SCROLL = "image_slider"

        private const val ITEMS_DEFAULT = 1F
    }
}
