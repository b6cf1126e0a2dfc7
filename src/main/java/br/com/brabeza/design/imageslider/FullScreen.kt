/*
 * Reads the image list, start page and slider id from the intent and shows the images in a paging
 * RecyclerView. Each time scrolling settles on a page, it updates the counter and stores that page
 * for the slider.
 */
package br.com.brabeza.design.imageslider

import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView

import br.com.brabeza.design.imageslider.adapter.FullScreenAdapter
import br.com.brabeza.design.imageslider.databinding.ActivityFullScreenBinding
import br.com.brabeza.design.imageslider.utils.PreviewLayoutManager
import br.com.brabeza.design.imageslider.utils.StartPagerSnapHelper

/**
 * The full-screen gallery that [ImageSlider] opens: one zoomable page per image, starting at the
 * tapped one. The page shown is kept in the "image_slide" preferences under
 * "<sliderId>_position", where the slider reads it to scroll back when the user returns.
 */
class FullScreen : AppCompatActivity() {

    private lateinit var binding: ActivityFullScreenBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFullScreenBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Missing extras give an empty list, page 0 and an empty slider id, whose key is then just
        // "_position".
        val images = intent.getStringArrayListExtra("images") ?: arrayListOf()
        val start = intent.getIntExtra("position", 0)
        val sliderId = intent.getStringExtra("sliderId").orEmpty()

        binding.toolbar.setNavigationOnClickListener { supportFinishAfterTransition() }
        binding.viewPager.layoutManager = PreviewLayoutManager(this)
        binding.viewPager.adapter = FullScreenAdapter(images, sliderId)
        StartPagerSnapHelper().attachToRecyclerView(binding.viewPager)
        // The counter and stored page are set here for the start page; the listener below only
        // acts when a scroll settles.
        binding.viewPager.scrollToPosition(start)
        showPosition(start, images.size, sliderId)

        binding.viewPager.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Acting only when idle writes the page once per settled swipe, not on each frame
                // of it.
                if (newState != RecyclerView.SCROLL_STATE_IDLE) return
                val position = (recyclerView.layoutManager as PreviewLayoutManager)
                    .findFirstCompletelyVisibleItemPosition()
                // NO_POSITION comes back when no page is fully on screen, and the last shown page
                // is then kept.
                if (position != RecyclerView.NO_POSITION) showPosition(position, images.size, sliderId)
            }
        })
    }

    private fun showPosition(position: Int, total: Int, sliderId: String) {
        // Position 0 of 5 images reads "1/5".
        binding.tvToolbar.text = "${position + 1}/$total"
        getSharedPreferences(PREF, Context.MODE_PRIVATE).edit()
            .putInt("${sliderId}_position", position)
            .apply()
    }

    private companion object {
        const val PREF = "image_slide"
    }
}
