/*
 * Shows the locally stored assets of one type for a vehicle in a ViewPager2, one zoomable page per
 * asset, and returns a result when the user accepts or asks to reshoot. The start intent carries
 * the vin stock, asset type and index; these become the view model's parameters, and each state it
 * publishes rebuilds the pager adapter. Page changes and the first render both ask the adapter to
 * draw the controls fragment for the selected page. Pages call back through the container
 * interfaces to block or unblock paging while zoom gestures run.
 */
package com.torritec.sdk.camera.preview.photo.pager

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import androidx.viewpager2.widget.ViewPager2
import com.torritec.sdk.camera.CameraSdkKoinContext
import com.torritec.sdk.camera.R
import com.torritec.sdk.camera.databinding.ActivityAssetsPagerBinding
import com.torritec.sdk.camera.preview.helper.MediaPreviewHelper
import com.torritec.sdk.camera.preview.photo.pager.adapter.AssetsAdapter
import com.torritec.sdk.camera.preview.photo.pager.preview.containers.AssetControlsContainer
import com.torritec.sdk.camera.preview.photo.pager.preview.containers.ZoomableContentContainer
import com.torritec.sdk.camera.preview.photo.pager.preview.di.ITEM_PREVIEW_MODULE
import com.torritec.sdk.camera.preview.photo.pager.state.AssetsPagerState
import com.torritec.sdk.camera.preview.touchview.ScrollContainer
import com.torritec.sdk.common.model.ResultInfo
import com.torritec.sdk.common.util.ViewUtil
import com.torritec.sdk.common.view.BaseActivity
import com.torritec.sdk.data.Asset
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf

internal class AssetsPagerActivity : BaseActivity<AssetsPagerViewModel>(), KoinComponent,
    AssetControlsContainer, ScrollContainer {

    /**
     * Injection resolves against the camera SDK's own Koin application rather than the global one.
     */
    override fun getKoin(): Koin = CameraSdkKoinContext.koinApp.koin

    private lateinit var binding: ActivityAssetsPagerBinding

    /**
     * Falls back to an empty string when the extra is absent.
     */
    private val vinStock: String
        get() = intent.getStringExtra(KEY_VIN_STOCK).orEmpty()

    /**
     * Throws if the intent has no asset type extra, so the activity must be started with the
     * intent from getStartIntent.
     */
    private val assetType: Asset.Type
        get() = (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getSerializableExtra(KEY_ASSET_TYPE, Asset.Type::class.java)
        } else {
            @Suppress("Deprecation")
            intent.getSerializableExtra(KEY_ASSET_TYPE) as Asset.Type
        })!!

    private val assetIndex: Int
        get() = intent.getIntExtra(KEY_INDEX, 0)

    /**
     * Null when no adapter is set yet or no fragment exists at the current position.
     */
    private val currentPageFragment: ZoomableContentContainer?
        get() = adapter?.getFragmentAt(binding.vpAssets.currentItem) as ZoomableContentContainer?

    private val currentFragmentIndexInType: Int
        get() = adapter?.getFragmentAt(binding.vpAssets.currentItem)
            ?.arguments?.getInt("extra_asset_index") ?: 0

    /**
     * Assigned only after the first state with assets is rendered, so the callbacks that read it
     * do nothing before then.
     */
    private var adapter: AssetsAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Passing null instead of savedInstanceState keeps the fragment manager from restoring old
        // pages; the adapter rebuilt from the next state creates them again.
        super.onCreate(null)
        // Loads the item preview module into the global Koin context before any page fragment
        // needs it.
        GlobalContext.loadKoinModules(ITEM_PREVIEW_MODULE)
        binding = ActivityAssetsPagerBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)
        // Redraws the controls for each page the user lands on.
        binding.vpAssets.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                adapter?.drawControlsFragmentForPosition(position)
            }
        })
        observeViewState()
    }

    override fun onResume() {
        super.onResume()
        ViewUtil.goFullScreen(window)
    }

    /**
     * The argument order must match the first three constructor parameters of
     * AssetsPagerViewModel.
     */
    override fun createViewModelInstance(): AssetsPagerViewModel =
        getViewModel { parametersOf(vinStock, assetType, assetIndex) }

    private fun observeViewState() {
        viewModelInstance.statesLiveData.observe(this) { state: AssetsPagerState -> renderState(state) }
    }

    private fun renderState(state: AssetsPagerState) {
        state.assets?.let { assets ->
            val adapter = AssetsAdapter(
                supportFragmentManager,
                lifecycle,
                R.id.camera_controls_container,
                assets,
                vinStock,
            )
            binding.vpAssets.adapter = adapter
            // Keeps every page alive; the floor of 1 avoids an invalid limit of 0 when the list is
            // empty.
            binding.vpAssets.offscreenPageLimit = assets.size.coerceAtLeast(1)
            // Jumps without animation, so the start page is not scrolled through the earlier ones.
            binding.vpAssets.setCurrentItem(state.currentAssetIndex, false)
            // Draw controls fragment for the initially selected page
            binding.vpAssets.post {
                this.adapter?.drawControlsFragmentForPosition(state.currentAssetIndex)
            }
            this.adapter = adapter
        }
    }

    override fun onAcceptClicked() {
        finish()
    }

    override fun onReshootClicked() {
        onResult(ResultInfo(MediaPreviewHelper.RESULT_RESHOOT, null))
    }

    fun onResult(resultInfo: ResultInfo) {
        val intent = Intent()
        resultInfo.extras?.let { bundle -> intent.putExtras(bundle) }
        // Reshoot result carries the index of the current asset within its type
        if (resultInfo.resultCode == MediaPreviewHelper.RESULT_RESHOOT) {
            // Read from the fragment's arguments before finish, defaulting to 0.
            val assetIndexInType = currentFragmentIndexInType
            intent.putExtra("extra_asset_index", assetIndexInType)
        }
        setResult(resultInfo.resultCode, intent)
        finish()
    }

    override fun blockSlider(forceStopped: Boolean) {
        // Zoom is turned off only when forced; paging is disabled in both cases.
        if (forceStopped) currentPageFragment?.setZoomable(false)
        binding.vpAssets.isUserInputEnabled = false
    }

    override fun unblockSlider() {
        currentPageFragment?.setZoomable(true)
        binding.vpAssets.isUserInputEnabled = true
    }

    override fun isScrollable(): Boolean = binding.vpAssets.isUserInputEnabled

    /**
     * Paging is allowed unless the current page is zoomed in; with no page it counts as not
     * zoomed.
     */
    override fun canScroll(): Boolean = !(currentPageFragment?.isZoomed ?: false)

    companion object {
        private const val KEY_VIN_STOCK = "KEY_VIN_STOCK"
        private const val KEY_ASSET_TYPE = "KEY_ASSET_TYPE"
        private const val KEY_INDEX = "KEY_INDEX"

        fun getStartIntent(
            context: Context,
            vinStock: String,
            assetType: Asset.Type,
            assetIndex: Int
        ): Intent {
            val intent = Intent(context, AssetsPagerActivity::class.java)
            intent.putExtra(KEY_VIN_STOCK, vinStock)
            intent.putExtra(KEY_ASSET_TYPE, assetType)
            intent.putExtra(KEY_INDEX, assetIndex)
            return intent
        }
    }
}
