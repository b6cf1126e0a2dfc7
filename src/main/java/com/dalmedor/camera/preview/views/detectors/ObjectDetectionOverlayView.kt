/*
 * Draws a dimmed overlay with a rounded window cut out in the middle and an outline around that
 * window, and animates both colors between error and idle states as detection status changes.
 * showSuccessDetection and showErrorDetection flip wasSuccessfullyDetected, cancel the running
 * color animation, post a delayed motion status callback on the main thread and start new color
 * animators. Those animators write into the shared paints and invalidate, so onDraw repaints the
 * two paths each frame. The paths are lazy and are rebuilt when the view size or area ratio
 * changes.
 */
package com.dalmedor.camera.preview.views.detectors

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.View
import com.dalmedor.camera.preview.views.detectors.models.DetectionOverlayViewProperties

class ObjectDetectionOverlayView
@JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = -1) :
        View(context, attrs, defStyleAttr), ObjectDetectionOverlay {

  /** Paints for the background and the detection area rect */
  private val overlayRectPaint: Paint by lazy {
    // Both paints start with the error colors, which matches wasSuccessfullyDetected starting as
    // false.
    Paint(Paint.ANTI_ALIAS_FLAG).apply {
      style = Paint.Style.STROKE
      strokeWidth = detectionOverlayViewProperties.detectionAreaRectStrokeWidth.toFloat()
      color = detectionOverlayViewProperties.strokeErrorColor
    }
  }
  private val overlayBgPaint: Paint by lazy {
    Paint(Paint.ANTI_ALIAS_FLAG).apply {
      style = Paint.Style.FILL
      color = detectionOverlayViewProperties.bgErrorColor
    }
  }
  private lateinit var detectionOverlayViewProperties: DetectionOverlayViewProperties

  /** Obj detection UI colors update listener */
  private var colorCallback: ((Int) -> Unit)? = null

  /** Currently running color animator set */
  private var currentAnimator: Animator? = null
  private var wasSuccessfullyDetected: Boolean = false

  /* Motion status signals logic */
  private val handler = Handler(Looper.getMainLooper())
  private var motionStatusListener: ((success: Boolean) -> Unit)? = null
  private var motionStatusListenerRunnable = Runnable { }

  // Built on first access and rebuilt by rebuildPaths when the size or area ratio changes.
  private val backgroundPath: Path by lazy {
    Path().apply {
      // The outer rect is clockwise and the inner one counter-clockwise, so under the default
      // winding fill the inner area cancels out and stays unpainted.
      addRect(RectF(0f, 0f, width.toFloat(), height.toFloat()), Path.Direction.CW)
      addRoundRect(
          createObjectDetectionAreaRect(),
          detectionOverlayViewProperties.detectionAreaCornerRadius,
          detectionOverlayViewProperties.detectionAreaCornerRadius,
          Path.Direction.CCW)
    }
  }

  private val overlayRectPath: Path by lazy {
    Path().apply {
      addRoundRect(
          createObjectDetectionAreaRect(),
          detectionOverlayViewProperties.detectionAreaCornerRadius,
          detectionOverlayViewProperties.detectionAreaCornerRadius,
          Path.Direction.CW)
    }
  }

  private fun rebuildPaths() {
    val areaRect = createObjectDetectionAreaRect()
    val radius = detectionOverlayViewProperties.detectionAreaCornerRadius
    backgroundPath.reset()
    backgroundPath.addRect(RectF(0f, 0f, width.toFloat(), height.toFloat()), Path.Direction.CW)
    backgroundPath.addRoundRect(areaRect, radius, radius, Path.Direction.CCW)
    overlayRectPath.reset()
    overlayRectPath.addRoundRect(areaRect, radius, radius, Path.Direction.CW)
  }

  override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
    super.onSizeChanged(w, h, oldw, oldh)
    rebuildPaths()
  }

  init {
    detectionOverlayViewProperties = DetectionOverlayViewProperties.create(context, attrs)
  }

  /** [doAfter] is invoked when all [animators] have ended */
  private fun createAnimSet(
      doAfter: () -> Unit,
      vararg animators: Animator
  ): AnimatorSet {
    return AnimatorSet().apply {
      // Reports the stroke color at creation, before the animators run, and again from
      // onAnimationEnd once the animators have finished.
      colorCallback?.invoke(overlayRectPaint.color)
      playTogether(*animators)
      addListener(
          object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) { }

            // Android also calls onAnimationEnd after a cancel, so doAfter and the color callback
            // still run when a later state change cancels this set.
            override fun onAnimationEnd(animation: Animator) {
              doAfter()
              colorCallback?.invoke(overlayRectPaint.color)
            }

            override fun onAnimationCancel(animation: Animator) { }

            override fun onAnimationStart(animation: Animator) { }
          })
    }
  }

  /**
   * Detection area is a rect centered in the view, its height is a percentage of the view height
   * and its width follows the detection area ratio.
   */
  private fun createObjectDetectionAreaRect(): RectF {
    // With a view 1000x2000, a height percent of 0.2 and a ratio of 1.7, the area is 400 high and
    // 680 wide at x 160, y 800.
    val detectionAreaH =
        height * detectionOverlayViewProperties.detectionAreaHeightPercent
    val detectionAreaW = detectionAreaH * detectionOverlayViewProperties.detectionAreaRatio
    val detectionAreaX = (width - detectionAreaW) / 2
    val detectionAreaY = (height - detectionAreaH) / 2

    return RectF(
        detectionAreaX,
        detectionAreaY,
        detectionAreaX + detectionAreaW,
        detectionAreaY + detectionAreaH)
  }

  /**
   * Creates Animator object for Paint settings with animation
   * @param paint object for applying changes
   * @param startColor Paint.setColor param
   * @param endColor Paint.setColor param
   * @param duration of Animator
   * @param delay of Animator
   */
  private fun createPaintColorAnim(
      paint: Paint,
      startColor: Int,
      endColor: Int,
      duration: Long = ANIM_DURATION,
      delay: Long = 0
  ): Animator {
    // ArgbEvaluator blends each color channel, and each frame writes the color into the shared
    // paint and invalidates so onDraw repaints.
    return ValueAnimator.ofObject(ArgbEvaluator(), startColor, endColor)
        .apply {
          this.duration = duration
          startDelay = delay
          addUpdateListener {
            paint.color = it.animatedValue as Int
            invalidate()
          }
        }
  }

  /** Returns the centered area in which the object has to be detected. */
  override val detectionAreaRect: RectF get() {
    // Recomputed from the current size and properties on every call, so it follows
    // updateAspectRatio even after the lazy paths are built.
    return createObjectDetectionAreaRect()
  }

  override fun onDraw(canvas: Canvas) {
    super.onDraw(canvas)
    // Draw the background on the canvas
    canvas.drawPath(backgroundPath, overlayBgPaint)
    canvas.drawPath(overlayRectPath, overlayRectPaint)
  }

  fun setColorListener(callback: (color: Int) -> Unit) {
    colorCallback = callback
    // Sends the current stroke color at once so the listener starts in sync.
    callback(overlayRectPaint.color)
  }

  fun setMotionStatusListener(callback: (status: Boolean) -> Unit) {
    motionStatusListener = callback
  }

  override fun showErrorDetection(doAfter: () -> Unit) {
    // Only a change from success runs the animation; if the view is already in error, doAfter runs
    // at once unless an animator is still running, in which case only that set's callback fires.
    if (!wasSuccessfullyDetected) {
      if (currentAnimator?.isRunning != true) {
        doAfter()
      }
      return
    } else {
      currentAnimator?.cancel()
    }

    // Drops any pending status post so only the latest state is reported, 150 ms later.
    handler.removeCallbacks(motionStatusListenerRunnable)
    motionStatusListenerRunnable = Runnable { motionStatusListener?.invoke(false) }
    handler.postDelayed(motionStatusListenerRunnable, STATUS_LISTENER_DURATION)

    // The error colors start after a 300 ms delay, so the fade to error ends about 600 ms after
    // the call.
    val rectStrokeAnimator =
        createPaintColorAnim(
            overlayRectPaint, overlayRectPaint.color, detectionOverlayViewProperties.strokeErrorColor, delay = ANIM_DURATION)
    val rectFillBgAnimator =
        createPaintColorAnim(
            overlayBgPaint, overlayBgPaint.color, detectionOverlayViewProperties.bgErrorColor, delay = ANIM_DURATION)
    val animSet =
        createAnimSet(doAfter, rectStrokeAnimator, rectFillBgAnimator).also {
          currentAnimator = it
        }
    animSet.start()

    wasSuccessfullyDetected = false
  }

  override fun showSuccessDetection(doAfter: () -> Unit) {
    // Repeated success calls do nothing but run doAfter at once.
    if (wasSuccessfullyDetected) {
      doAfter()
      return
    } else {
      currentAnimator?.cancel()
    }

    // Keeping the runnable in the field lets a later showErrorDetection remove this post before it
    // fires.
    handler.removeCallbacks(motionStatusListenerRunnable)
    motionStatusListenerRunnable = Runnable { motionStatusListener?.invoke(true) }
    handler.postDelayed(motionStatusListenerRunnable, STATUS_LISTENER_DURATION)

    // Success animators start with no delay, so the idle colors appear sooner than the error
    // colors do.
    val rectStrokeAnimator =
        createPaintColorAnim(
            overlayRectPaint, overlayRectPaint.color, detectionOverlayViewProperties.strokeIdleColor, delay = 0)
    val rectFillBgAnimator =
        createPaintColorAnim(
            overlayBgPaint, overlayBgPaint.color, detectionOverlayViewProperties.bgIdleColor, delay = 0)
    val animSet =
        createAnimSet(doAfter, rectStrokeAnimator, rectFillBgAnimator).also { currentAnimator = it }
    animSet.start()

    wasSuccessfullyDetected = true
  }

  fun updateAspectRatio(aspectRatio: Double) {
    // Exact double equality, so only the companion ratio constants match; for example 16.0 / 9.0
    // sets a width of 2.1 times the height, and any other value leaves the ratio unchanged.
    when (aspectRatio) {
      RATIO_16_9 -> {
        detectionOverlayViewProperties =
            detectionOverlayViewProperties.copy(detectionAreaRatio = DETECTION_AREA_RATIO_16_9)
      }
      RATIO_3_2 -> {
        detectionOverlayViewProperties =
          detectionOverlayViewProperties.copy(detectionAreaRatio = DETECTION_AREA_RATIO_3_2)
      }
      RATIO_4_3 -> {
        detectionOverlayViewProperties =
          detectionOverlayViewProperties.copy(detectionAreaRatio = DETECTION_AREA_RATIO_4_3)
      }
      else -> {}
    }
    rebuildPaths()
    invalidate()
  }

  companion object {
    /**
     * Both values are in milliseconds: the first delays the motion status callback, the second
     * sets each color animation's length and the error delay.
     */
    private const val STATUS_LISTENER_DURATION = 150L
    private const val ANIM_DURATION = 300L
    const val RATIO_16_9 = 16.0 / 9.0
    const val RATIO_3_2 = 3.0 / 2.0
    const val RATIO_4_3 = 4.0 / 3.0
    /**
     * Width-to-height ratios for the detection area, chosen by updateAspectRatio from the camera
     * aspect ratio.
     */
    private const val DETECTION_AREA_RATIO_16_9: Float = 2.1f
    private const val DETECTION_AREA_RATIO_3_2: Float = 1.9f
    private const val DETECTION_AREA_RATIO_4_3: Float = 1.7f
  }
}
