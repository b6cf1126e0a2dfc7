/*
 * Replaces the shared elements the transition framework maps with views set beforehand. When views
 * are set, every incoming name not starting with "android" is removed, along with its map entry.
 * Then each set view is added under its own transition name. With no views set, the framework's
 * mapping is left unchanged.
 */
package br.com.brabeza.design.imageslider.utils

import android.view.View

import androidx.core.app.SharedElementCallback
import androidx.core.view.ViewCompat

class ImageSharedElementCallback : SharedElementCallback() {
    private val mSharedElementViews = mutableListOf<View>()

    override fun onMapSharedElements(names: MutableList<String>?, sharedElements: MutableMap<String, View>?) {
        // An empty list means setSharedElementViews was not called or was given nothing.
        if (mSharedElementViews.isNotEmpty()) {
            // Only names starting with "android" survive.
            var sharedElementsToRemove = (names ?: listOf()).filterNot { it.startsWith("android") }
            if (sharedElementsToRemove.isNotEmpty()) {
                // These removals act on the lists passed in.
                names?.removeAll(sharedElementsToRemove)
                sharedElementsToRemove.forEach { sharedElements?.remove(it) }
            }

            // You can apply multiple shared elements
            mSharedElementViews.forEach {
                val sharedName = ViewCompat.getTransitionName(it)
                // Each stored view must have a transition name, and both arguments must be
                // non-null here.
                names!!.add(sharedName!!)
                sharedElements!!.put(sharedName, it)
            }
        }
    }

    /**
     * Each call replaces the previous set of views instead of adding to it.
     */
    fun setSharedElementViews(vararg shareElementView: View) {
        with(mSharedElementViews) {
            clear()
            addAll(shareElementView.asList())
        }
    }
}
