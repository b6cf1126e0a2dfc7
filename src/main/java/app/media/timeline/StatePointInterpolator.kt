/*
 * Holds stateless static helpers that build and reshape camera keyframe data. Points are copied
 * out of existing tracks or filled from view-constraint defaults, joined into slerp segments, and
 * respaced evenly between two endpoints. Motion specs are mapped to concrete track types. The
 * logger is the only shared state.
 */
package app.media.timeline

import app.camera.keyframe.DefaultMotionProfile
import app.camera.keyframe.MotionSpec
import app.camera.keyframe.PlayRecord
import app.camera.keyframe.TrackHolder
import app.camera.keyframe.track.BoundedTrack
import app.camera.keyframe.track.KeyframePoint
import app.camera.keyframe.track.KeyframeTrack
import app.camera.keyframe.track.PathTrack
import app.camera.keyframe.track.SetZoomSelector
import app.camera.keyframe.track.SlerpTrack
import app.camera.keyframe.track.SmoothTrack
import com.melsatra.insta360.basemedia.log.MediaLogger
import com.melsatra.insta360.basemedia.model.viewconstraint.Constraint

/**
 * 状态点插值器
 */
object StatePointInterpolator {

    @JvmField
    val logger: MediaLogger = MediaLogger.getLogger(StatePointInterpolator::class.java)

    /**
     * Implementations receive a time and an optional skeleton point; FactoryPointSource and
     * OwnerCallback pass null.
     */
    interface StatePointFactory {
        fun create(t: Double, skeleton: KeyframePoint?): KeyframePoint
    }

    interface PointSpecSupplier {
        fun get(): PlayRecord
    }

    /**
     * Walks the list from the back, so the last track whose end time is at or before `time` wins.
     * Example: with ends at 1.0, 3.0 and 5.0 and time 4.0, it copies the 3.0 end. Every element
     * must be a KeyframeTrack or the cast throws. Returns null for an empty list or when no track
     * qualifies.
     */
    @JvmStatic
    fun findPoint(list: ArrayList<*>, time: Double, callNew: Boolean): KeyframePoint? {
        var size = list.size
        while (size-- > 0) {
            val track = list[size] as KeyframeTrack
            val fov = track.end
            if (time >= fov.time) {
                val point = KeyframePoint()
                point.fov = fov.fov
                point.distance = fov.distance
                // With callNew the requested time replaces the track's end time; the other fields
                // are copied as they are.
                point.time = if (callNew) time else fov.time
                point.pitch = fov.pitch
                point.roll = fov.roll
                point.yaw = fov.yaw
                point.zoom = fov.zoom
                return point
            }
        }
        return null
    }

    /**
     * Only the yaw comes from sphere. The `yaw` parameter becomes the time, roll, pitch and zoom
     * are zeroed, and fov and distance come from the constraint's defaults.
     */
    @JvmStatic
    fun createPoint(sphere: KeyframePoint, yaw: Double, mRect: Constraint): KeyframePoint {
        val point = KeyframePoint()
        point.roll = 0f
        point.yaw = sphere.yaw
        point.pitch = 0f
        point.zoom = 0f
        point.time = yaw
        point.fov = mRect.defaultFov
        point.distance = mRect.defaultDistance
        return point
    }

    /**
     * Adds a two-keyframe slerp track only when statePoint is strictly earlier than fov; equal or
     * reversed times add nothing.
     */
    @JvmStatic
    fun addSegment(list: ArrayList<KeyframeTrack>, statePoint: KeyframePoint, fov: KeyframePoint) {
        if (statePoint.time < fov.time) {
            val track = SlerpTrack()
            track.keyframes.add(statePoint.clone())
            track.keyframes.add(fov.clone())
            list.add(track)
        }
    }

    /**
     * Replaces points 1..n-1 with values interpolated linearly between the first and last point,
     * so the result drops the first point. Example: times 0, 0, 0, 6 give 2, 4, 6. An empty list
     * throws at list[0], and a single point yields an empty list.
     */
    @JvmStatic
    fun smoothPoints(list: ArrayList<KeyframePoint>): ArrayList<KeyframePoint> {
        val size = list.size
        val first = list[0]
        val last = list[size - 1]
        val arrayList = ArrayList<KeyframePoint>()
        for (i in 1 until size) {
            val denominator = i * 1.0f / (list.size - 1)
            val statePoint = KeyframePoint()
            statePoint.time = first.time + (last.time - first.time) * denominator
            statePoint.yaw = first.yaw + (last.yaw - first.yaw) * denominator
            statePoint.pitch = first.pitch + (last.pitch - first.pitch) * denominator
            statePoint.roll = first.roll + (last.roll - first.roll) * denominator
            statePoint.zoom = first.zoom + (last.zoom - first.zoom) * denominator
            statePoint.fov = first.fov + (last.fov - first.fov) * denominator
            statePoint.distance = first.distance + (last.distance - first.distance) * denominator
            arrayList.add(statePoint)
            if (list.size > 2) {
                logger.d("duplicated StatePoint is smoothed from ${list[i]} to $statePoint")
            }
        }
        return arrayList
    }

    /**
     * A DefaultMotionProfile becomes a BoundedTrack wrapping it with zero start and end times. A
     * PlayRecord maps by its mode's ordinal: 0 gives a SmoothTrack seeded with the first point, 1
     * a PathTrack and 2 a SetZoomSelector. Any other spec gives null.
     */
    @JvmStatic
    fun toFactory(statePoint: MotionSpec): KeyframeTrack? {
        return when (statePoint) {
            is DefaultMotionProfile -> {
                val boundedTrack = BoundedTrack()
                boundedTrack.bounds = TrackHolder(statePoint)
                boundedTrack.startTime = 0.0
                boundedTrack.endTime = 0.0
                boundedTrack
            }
            is PlayRecord -> {
                val mode = statePoint.mode
                when (mode.ordinal) {
                    0 -> {
                        val smoothTrack = SmoothTrack()
                        smoothTrack.addPoint(statePoint.points[0])
                        smoothTrack
                    }
                    1 -> {
                        val points = statePoint.points
                        val pathTrack = PathTrack()
                        pathTrack.keyframes.clear()
                        pathTrack.keyframes.addAll(points)
                        pathTrack.looping = statePoint.looping
                        pathTrack
                    }
                    2 -> {
                        val setZoomSelector = SetZoomSelector()
                        val points = statePoint.points
                        setZoomSelector.keyframes.clear()
                        setZoomSelector.keyframes.addAll(points)
                        setZoomSelector.looping = statePoint.looping
                        setZoomSelector
                    }
                    else -> null
                }.also { factory ->
                    factory!!.interpolator = statePoint.interpolator
                }
            }
            else -> null
        }
    }
}
