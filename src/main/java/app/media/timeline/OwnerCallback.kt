/*
 * One adapter serves three callback interfaces. Each callback casts the untyped owner to the type
 * it needs, so a callback that does not match the owner's real type throws ClassCastException.
 */
package app.media.timeline

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.camera.keyframe.track.KeyframePoint
import app.camera.keyframe.track.LazyPoint
import br.com.brabeza.cockpit.vehiclemanager.view.ui.IncludeCharacteristicsVehicleFragment
import com.melsatra.insta360.basecamera.camera.BaseCameraController

/**
 * 拥有者回调
 */
class OwnerCallback(@JvmField val owner: Any) : LazyPoint.PointSource, SwipeRefreshLayout.OnRefreshListener,
    BaseCameraController.OooOoOO {

    override fun createPoint(): KeyframePoint {
        // Always builds the point at time 0.0 with no skeleton.
        return (owner as StatePointInterpolator.StatePointFactory).create(0.0, null)
    }

    override fun OooO00o() {
        BaseCameraController.`$r8$lambda$ObM_nkaDMj5g8PH0oukoRmOP9Qk`(owner as BaseCameraController)
    }

    override fun onRefresh() {
        val fragment = owner as IncludeCharacteristicsVehicleFragment
        // Removing observers first means only the observer re-added below stays attached to the
        // loading LiveData.
        fragment.viewModel.loading.removeObservers(fragment.viewLifecycleOwner)
        fragment.viewModel.getCharacteristics()
        val loading: MutableLiveData<Boolean> = fragment.viewModel.loading
        val viewLifecycleOwner: LifecycleOwner = fragment.viewLifecycleOwner
        fragment.observeWithRedirect(loading, viewLifecycleOwner, fragment.refresh)
    }
}
