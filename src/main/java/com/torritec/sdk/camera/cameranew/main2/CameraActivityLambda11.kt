/*
 * One listener object serving three callback interfaces, where the callback that fires decides how
 * the untyped target is cast: a refresh gesture reloads market reference data, an alpha change
 * goes to CameraActivity, and animation end restarts an Animator. Only the callbacks matching the
 * target's actual type run without a ClassCastException.
 */
package com.torritec.sdk.camera.cameranew.main2

import android.animation.Animator
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import br.com.brabeza.cockpit.vehiclemanager.view.ui.IncludeMarketReferenceVehicleFragment
import com.google.android.material.animation.AnimatableView
import com.torritec.sdk.camera.cameranew.controls.WireframeControlsFragment

class CameraActivityLambda11(target: Any?) : SwipeRefreshLayout.OnRefreshListener, AnimatableView.Listener, WireframeControlsFragment.Callback {
    val target: Any? = target

    override fun onRefresh() {
        val fragment = this.target as IncludeMarketReferenceVehicleFragment
        // Old loading observers are dropped before the reload, then loading is registered again
        // through observeWithRedirect with fragment.refresh, so earlier observers stop reacting.
        fragment.viewModel.loading.removeObservers(fragment.viewLifecycleOwner)
        fragment.viewModel.getMarketReferenceAndLimitedLead()
        val loading: MutableLiveData<Boolean> = fragment.viewModel.loading
        val viewLifecycleOwner: LifecycleOwner = fragment.viewLifecycleOwner
        fragment.observeWithRedirect(loading, viewLifecycleOwner, fragment.refresh)
    }

    override fun onAlphaChanged(f: Float) {
        CameraActivity.`onResume$lambda$3`(this.target as CameraActivity, f)
    }

    override fun onAnimationEnd() {
        (this.target as Animator).start()
    }
}
