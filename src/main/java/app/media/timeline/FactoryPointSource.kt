/*
 * Lazily supplies a keyframe point by asking the held factory to create one at the held time, with
 * no skeleton.
 */
package app.media.timeline

import app.camera.keyframe.track.KeyframePoint
import app.camera.keyframe.track.LazyPoint

/**
 * 工厂点源
 */
class FactoryPointSource(
    @JvmField val factory: StatePointInterpolator.StatePointFactory,
    @JvmField val time: Double
) : LazyPoint.PointSource {
    override fun createPoint(): KeyframePoint {
        return factory.create(time, null)
    }
}
