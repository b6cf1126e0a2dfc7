/*
 * Wraps a RecyclerView of images in a ConstraintLayout and shows them through a
 * GalleryListAdapter. When the reorder flag is on, it attaches an ItemTouchHelper so rows can be
 * dragged. The adapter reports drag starts through onStartDrag and reports clicks and reorders
 * through callbacks, which are forwarded to the optional providers. Callers replace the list with
 * setImagesByUrl, setData, reorder or selectedItem, and each hands the list to the adapter and
 * then notifies it. Detaching the view clears a shared-preferences file.
 */
package br.com.brabeza.design.imageeditor.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import br.com.brabeza.design.imageeditor.R.styleable
import br.com.brabeza.design.imageeditor.model.ImageModel
import br.com.brabeza.design.imageeditor.tools.ItemMoveCallbackListener
import br.com.brabeza.design.imageeditor.tools.utils.OnStartDragListener
import br.com.brabeza.design.imageeditor.view.adapter.GalleryListAdapter
import br.com.brabeza.design.imageeditor.view.adapter.holder.GalleryPhotoViewHolder
import br.com.brabeza.webmotorsrevendedor.production.R

class ReorderView : ConstraintLayout, OnStartDragListener {

    /**
     * Property initializers run before the constructor body, so root and recyclerView already
     * exist when the adapter is built.
     */
    private var root: View = View.inflate(context, R.layout.image_reorder_layout, this)
    var images: ArrayList<Any> = arrayListOf()
    val recyclerView: RecyclerView = root.findViewById(R.id.rvImageReorder)
    private val galleryAdapter: GalleryListAdapter
    var touchHelper: ItemTouchHelper? = null

    /**
     * These flags are read from XML before the adapter is built, so they are fixed once the view
     * is constructed.
     */
    private var isReorder: Boolean = true
    private var showPosition: Boolean = true
    private var showPlaceholderIcons: Boolean = true

    private var clickProvider: CropperView.ClickProvider? = null
    private var reorderProvider: CropperView.ReorderProvider? = null

    constructor(context: Context, attributeSet: AttributeSet?) : super(
        context,
        attributeSet,
        0,
        R.style.WMBaseTheme
    ) {
        attributeSet?.let { attrs ->
            context.obtainStyledAttributes(attrs, styleable.GalleryEditor, 0, 0).apply {
                try {
                    getFloat(1, 1f)
                    // The fallbacks apply when an attribute is missing; showPosition then becomes
                    // false, although it stays true when there is no attribute set.
                    isReorder = getBoolean(0, true)
                    showPosition = getBoolean(3, false)
                    showPlaceholderIcons = getBoolean(
                        2,
                        true
                    )
                }
                finally {
                    // Done in finally so the TypedArray is released even if reading it throws.
                    recycle()
                }
            }
        }

        // Only Int items select a row, and only when reordering is on; every clicked item is still
        // forwarded to the click provider.
        galleryAdapter = GalleryListAdapter(
            listAll = images,
            startDragListener = this,
            context = context,
            showPosition = showPosition,
            showPlaceholderIcons = showPlaceholderIcons,
            onClickImage = { item ->
                (item as? Int)?.let { position ->
                    if (isReorder) selectedItem(position = position)
                }
                clickProvider?.provideClick(model = item)
            },
            onReorderImage = { item ->
                reorderProvider?.provideReorder(model = item)
            }
        )
        recyclerView.adapter = galleryAdapter

        // With reordering off no touch helper is created, so onStartDrag does nothing.
        if (touchHelper == null && isReorder) {
            galleryAdapter?.let {
                val callBack = ItemMoveCallbackListener(adapter = it)
                touchHelper = ItemTouchHelper(callBack)
                touchHelper?.attachToRecyclerView(recyclerView)
            }
        }
    }

    /**
     * The image_slider preferences are cleared every time this view leaves the window.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        context.getSharedPreferences("image_slider", Context.MODE_PRIVATE)
            .edit()
            .clear()
            .apply()
    }

    override fun onStartDrag(holder: GalleryPhotoViewHolder?) {
        // The holder must be non-null once a touch helper exists.
        touchHelper?.startDrag(holder!!)
    }

    /**
     * Replaces the whole list and rebinds every row.
     */
    fun setImagesByUrl(imgs: ArrayList<Any>) {
        images = imgs
        galleryAdapter.setData(images)
        galleryAdapter.notifyDataSetChanged()
    }

    /** Shows a list that lost or changed items from [position] on; every row is rebound. */
    fun setData(imgs: ArrayList<Any>, position: Int) {
        images = imgs
        galleryAdapter.setData(images)
        galleryAdapter.notifyDataSetChanged()
    }

    fun reorder(position: Int, imgs: ArrayList<Any>) {
        // Change animations are turned off so the rebound row updates without a cross-fade, and
        // only the row at position is notified.
        images = imgs
        (recyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        (recyclerView.adapter as GalleryListAdapter).let {
            it.setData(images)
            it.notifyItemChanged(position)
        }
    }

    fun selectedItem(position: Int) {
        // For example, with three ImageModels and position 1, only index 1 ends up selected;
        // position must lie within images.
        for (item in images) {
            (item as? ImageModel)?.isSelected = false
        }

        (images[position] as? ImageModel)?.isSelected = true

        (recyclerView.adapter as GalleryListAdapter).let {
            it.setData(images)
            it.notifyDataSetChanged()
        }
    }

    /**
     * Until a provider is set, clicks are handled only inside this view.
     */
    fun setClickListener(clickProvider: CropperView.ClickProvider) {
        this.clickProvider = clickProvider
    }

    fun setReorderListener(reorderProvider: CropperView.ReorderProvider) {
        this.reorderProvider = reorderProvider
    }
}
