/*
 * Pins down, with fixed inputs and expected outputs, three kinds of rule: version comparison by
 * VersionChecker and by the export side's VersionComparator, the way KeyframeTiming derives
 * duration or speed, and the quartic and slip easing curves at their ends and midpoints.
 * Robolectric runs them as JVM tests.
 */
package app.camera.version

import app.camera.keyframe.KeyframeTiming
import interpolator.QuarticEaseInInterpolator
import interpolator.QuarticEaseInOutInterpolator
import interpolator.QuarticEaseOutInterpolator
import interpolator.SlipInSlipOutInterpolator
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The rules under the camera jobs: firmware version order, keyframe timing and easing curves. */
@RunWith(RobolectricTestRunner::class)
class VersionCheckerTest {

    @Test
    fun comparesVersionsPartByPart() {
        // Parts compare as numbers: 10 > 9 gives 1, though "1.10" sorts below "1.9" as text.
        assertEquals(1, VersionChecker.compareVersions("v1.10.0", "v1.9.0"))
        // The first two parts tie, and 3 < 4 in the last part decides.
        assertEquals(-1, VersionChecker.compareVersions("1.2.3", "1.2.4"))
        // The leading v is ignored, so both read as 2.4.1.
        assertEquals(0, VersionChecker.compareVersions("v2.4.1", "2.4.1"))
        // Empty versions rank lowest; a version that isn't three numbers counts as 0.0.0.
        assertEquals(-1, VersionChecker.compareVersions("", ""))
        // A null second version ranks below any real one.
        assertEquals(1, VersionChecker.compareVersions("1.0.0", null))
        // "1.2" has two parts and "abc" none, so both count as 0.0.0 and tie.
        assertEquals(0, VersionChecker.compareVersions("1.2", "abc"))
        // The export side's comparator also drops a "_" suffix and ignores parts past its count.
        val export = app.export.util.VersionComparator().apply { partCount = 3 }
        // _beta is dropped, leaving 1.2.3 against 1.2.2.
        assertEquals(1, export.compare("v1.2.3_beta", "1.2.2"))
        // With partCount 3 the fourth part, 9, is never read.
        assertEquals(0, export.compare("1.2.3.9", "1.2.3"))
        // Here a version shorter than partCount ranks below even 0.0.1.
        assertEquals(-1, export.compare("1.2", "0.0.1"))
    }

    @Test
    fun keyframeTimingDerivesDurationOrSpeed() {
        // Default type: updateSpeed derives duration from span and speed, (6 − 2) / 2 = 2.
        val timing = KeyframeTiming().apply { startTime = 2.0; endTime = 6.0; speed = 2.0 }
        timing.updateSpeed()
        assertEquals(2.0, timing.duration, 1e-9)
        // Type 1 reverses the derivation: speed comes from duration, (6 − 2) / 8 = 0.5.
        timing.type = 1
        timing.duration = 8.0
        timing.updateSpeed()
        assertEquals(0.5, timing.speed, 1e-9)
        // A zero duration leaves speed at its last value instead of dividing by zero.
        timing.duration = 0.0
        timing.updateSpeed()
        assertEquals(0.5, timing.speed, 1e-9)
    }

    @Test
    fun easingCurvesMeetTheirEndsAndHalves() {
        val out = QuarticEaseOutInterpolator()
        assertEquals(0f, out.getInterpolation(0f), 1e-6f)
        assertEquals(1f, out.getInterpolation(1f), 1e-6f)
        // Quartic ease-out is 1 − (1 − t)^4, so t = 0.5 gives 1 − 0.0625.
        assertEquals(1f - 0.0625f, out.getInterpolation(0.5f), 1e-6f)
        val inOut = QuarticEaseInOutInterpolator()
        assertEquals(0.5f, inOut.getInterpolation(0.5f), 1e-6f)
        // Point symmetry about the midpoint: f(0.75) = 1 − f(0.25).
        assertEquals(1f - inOut.getInterpolation(0.25f), inOut.getInterpolation(0.75f), 1e-6f)
        // The slip curve eases out over its first half and eases in over its second.
        val slip = SlipInSlipOutInterpolator().apply {
            firstHalf = QuarticEaseOutInterpolator()
            secondHalf = QuarticEaseInInterpolator()
        }
        assertEquals(0.5f, slip.getInterpolation(0.5f), 1e-6f)
        assertEquals(1f, slip.getInterpolation(1f), 1e-6f)
    }
}
