/*
 * Supplies a ViewPager2 with one preview page per asset and, on request, places a controls
 * fragment for a page into a separate container. createFragment picks a damage preview or an item
 * preview from the asset's damage flag. drawControlsFragmentForPosition then finds the page
 * fragment the pager already attached, by tag, and builds controls that get that page's arguments
 * and view model. Controls can only be drawn after the pager has created the page at that
 * position.
 */
package com.torritec.sdk.camera.preview.photo.pager.adapter

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.torritec.sdk.camera.preview.damage.DamagePreviewControlsFragment
import com.torritec.sdk.camera.preview.damage.DamagePreviewFragment
import com.torritec.sdk.camera.preview.photo.pager.preview.ItemPreviewEditorFragment
import com.torritec.sdk.camera.preview.photo.pager.preview.ItemPreviewFragment
import com.torritec.sdk.camera.preview.photo.pager.preview.data.ItemPreviewModel
import com.torritec.sdk.data.Asset

internal class AssetsAdapter(
    private val fragmentManager: FragmentManager,
    lifecycle: Lifecycle,
    private val controlsFragmentContainerId: Int,
    private val assets: List<Asset>,
    val vinStock: String
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    companion object {
        /**
         * Matches the tag FragmentStateAdapter gives its pages ("f" plus the item id, which is the
         * position unless getItemId is overridden), so getFragmentAt can find a page by position.
         */
        private const val KEY_TAG_PREFIX = "f"
        /**
         * A separate prefix keeps controls tags from clashing with page tags in the same fragment
         * manager.
         */
        private const val KEY_CONTROLS_TAG_PREFIX = "asset_controls_f"
    }

    override fun createFragment(position: Int): Fragment {
        val asset = assets[position]

        // The asset type is passed as its enum ordinal, and isDamage later chooses the fragment
        // class.
        return createPreviewFragment(
            ItemPreviewModel(
                path = asset.localPath,
                asset.type.ordinal,
                asset.indexInType,
                vinStock,
                isDamage = asset.isDamage
            )
        )
    }

    private fun createPreviewFragment(model: ItemPreviewModel): Fragment {
        return if (model.isDamage) {
            createDamagePreviewFragment(model)
        } else {
            ItemPreviewFragment.newInstance(model)
        }
    }

    private fun createDamagePreviewFragment(model: ItemPreviewModel): DamagePreviewFragment {
        // The preview@ label lets the inner apply read the preview's arguments, so the preview and
        // its controls get the same bundle.
        return DamagePreviewFragment().apply preview@{
            arguments = bundleOf(
                Pair("extra_vin_stock", model.vinStock),
                Pair("extra_asset_index", model.assetIndex),
                Pair("extra_path", model.path)
            )
            setControlsFragment(DamagePreviewControlsFragment().apply {
                arguments = this@preview.arguments
            })
        }
    }

    override fun getItemCount() = assets.size

    /**
     * Does nothing when the page is not attached yet or is of another type; otherwise replace
     * swaps out whatever controls the container held.
     */
    fun drawControlsFragmentForPosition(position: Int) {
        val controlsFragment: Fragment = createControlsFragment(position) ?: return
        val tag = KEY_CONTROLS_TAG_PREFIX + position
        // commitAllowingStateLoss does not throw if this runs after state is saved, but the change
        // can then be lost on restore.
        fragmentManager.beginTransaction().replace(controlsFragmentContainerId, controlsFragment, tag)
            .commitAllowingStateLoss()
    }

    private fun createControlsFragment(position: Int): Fragment? {
        val fragment = getFragmentAt(position)

        return when (fragment) {
            is ItemPreviewFragment -> createAssetControlsFragment(fragment)
            is DamagePreviewFragment -> createDamageControlsFragment(fragment)
            else -> null
        }
    }

    private fun createAssetControlsFragment(fragment: ItemPreviewFragment): ItemPreviewEditorFragment {
        return ItemPreviewEditorFragment.newInstance(fragment.viewModel, fragment.arguments)
    }

    private fun createDamageControlsFragment(fragment: DamagePreviewFragment): DamagePreviewControlsFragment {
        return DamagePreviewControlsFragment().apply {
            arguments = fragment.arguments
            viewModel = fragment.viewModel
        }
    }

    /**
     * Returns null until the pager has attached the page at this position, or after it has removed
     * that page.
     */
    fun getFragmentAt(position: Int): Fragment? {
        val tag = KEY_TAG_PREFIX + position
        return fragmentManager.findFragmentByTag(tag)
    }
}
