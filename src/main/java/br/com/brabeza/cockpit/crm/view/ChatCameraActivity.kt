/*
 * Shows a full-screen in-app camera that previews, takes one photo, lets the user review it, and
 * hands the saved file path back to the caller. The legacy Camera API is driven from three places:
 * loadScreen opens, sizes, orients and starts the camera; the SurfaceHolder callbacks reopen it
 * and restart the preview as the surface comes and goes; and the button listeners act on it. The
 * camera field, the previewing flag and the attach button's visibility are shared state, and
 * previewVision switches the screen between live camera and picture review. Each path that leaves
 * the screen stops and releases the camera and sets the field to null, so surfaceCreated or
 * loadScreen opens it again later.
 */
package br.com.brabeza.cockpit.crm.view

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.graphics.PixelFormat
import android.hardware.Camera
import android.media.AudioManager
import android.media.MediaPlayer
import android.media.ThumbnailUtils
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.util.Log
import android.view.Surface
import android.view.SurfaceHolder
import android.view.View
import android.view.WindowManager
import android.view.animation.AccelerateInterpolator
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.DecelerateInterpolator
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import br.com.brabeza.cockpit.core.base.BaseActivity
import br.com.brabeza.cockpit.crm.databinding.ActivityChatCameraBinding
import br.com.brabeza.webmotorsrevendedor.production.R
import java.io.File
import java.io.FileOutputStream
import java.util.Date
import kotlin.math.max

class ChatCameraActivity : BaseActivity(), SurfaceHolder.Callback {

    /**
     * Stays null until getContentViewFromBinding inflates it, so every view access goes through
     * safe calls.
     */
    private var binding: ActivityChatCameraBinding? = null

    private lateinit var holder: SurfaceHolder
    /**
     * Null whenever the camera has been released; surfaceCreated and loadScreen test for null
     * before opening it again.
     */
    private var camera: Camera? = null
    /**
     * Set to true only while a captured picture is under review, through previewVision or the
     * check at the end of loadScreen, and read by onStop and saved with the instance state.
     */
    private var previewing: Boolean = false
    /**
     * Position in the flash cycle that changeFlashMode reads and then advances; starting at 2
     * makes the first call return FLASH_MODE_OFF.
     */
    private var flashModeId: Int = 2
    /**
     * Absolute path of the last saved capture; it stays empty until a shot is written, and
     * previewVision loads an image only when it is set.
     */
    private var picturePath: String = ""

    /**
     * Inflates the binding on the first call and returns the same root view on later calls, so the
     * layout is inflated only once.
     */
    override fun getContentViewFromBinding() = if (binding == null) {
        binding = ActivityChatCameraBinding.inflate(this.layoutInflater)
        binding?.rootView
    } else binding?.rootView

    /**
     * Sets up the surface callbacks, then opens and configures the camera unless a picture is
     * under review. Any exception, including a failed open, is logged by the outer catch and the
     * rest of the setup is skipped.
     */
    private fun loadScreen() {
        try {
            //Initializes camera preview screen
            this.binding?.svChatCameraScreen?.let { sv ->
                this.holder = sv.holder
                this.holder.setFixedSize(sv.width, sv.height)
                this.holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS)
                // Registers this activity so surfaceCreated, surfaceChanged and surfaceDestroyed
                // drive the preview from here on.
                this.holder.addCallback(this)
            }

            // request permission to access camera
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                // Request code 0 is the one onRequestPermissionsResult matches. Camera.open below
                // still runs right away; if it throws, the outer catch logs it, and a later grant
                // calls loadScreen again.
                ActivityCompat.requestPermissions(this, arrayOf<String>(Manifest.permission.CAMERA), 0)
            }

            // While a captured picture is shown, the camera is not reopened, so the review screen
            // stays as it is.
            if(!previewing) {
                this.camera = Camera.open()
                this.camera?.enableShutterSound(true)

                //camera preview settings
                var optimalSize: Camera.Size? = null
                var params = this.camera?.parameters
                val sizes = params?.supportedPreviewSizes

                // Before layout the surface reports 0, so the display size stands in for it.
                val w = binding?.svChatCameraScreen?.width?.let { if (it > 0) it else resources.displayMetrics.widthPixels }
                val h = binding?.svChatCameraScreen?.height?.let { if (it > 0) it else resources.displayMetrics.heightPixels }
                // Width over height of the surface, for example 1080 / 1920 = 0.5625 in portrait.
                val ratio = if (h != null && w != null) w / h.toFloat() else null

                if (sizes != null) {
                    var minDiff = Float.MAX_VALUE
                    for (size in sizes) {
                        val currentRatio = size.width.toFloat() / size.height
                        if (ratio == null) continue
                        // minDiff holds the ratio of the best size so far, so this keeps the size
                        // whose ratio is nearest the surface's. Example with target 0.5625:
                        // 1920x1080 (1.78, distance 1.21) loses to 640x480 (1.33, distance 0.77).
                        // On a tie the earlier size stays.
                        if (optimalSize == null || Math.abs(ratio - currentRatio) < Math.abs(ratio - minDiff)) {
                            optimalSize = size
                            minDiff = currentRatio
                        }
                    }
                }

                // If no size was chosen, because the list was empty or no ratio was known, the !!
                // throws and the outer catch ends the setup.
                if (params != null) params.setPreviewSize(optimalSize!!.width, optimalSize.height)

                // Sets preview vision orientation
                deviceOrientation = this.windowManager.defaultDisplay.rotation
                // Each branch sets an orientation hint and the display rotation, then writes the
                // parameters back to the camera.
                when (this.windowManager.defaultDisplay.rotation) {
                    Surface.ROTATION_0 -> {
                        params?.set("orientation", "portrait")
                        this.camera?.setDisplayOrientation(90)
                        this.camera?.parameters = params
                    }
                    Surface.ROTATION_90 -> {
                        params?.set("orientation", "landscape")
                        this.camera?.setDisplayOrientation(0)
                        this.camera?.parameters = params
                    }
                    Surface.ROTATION_180 -> {
                        params?.set("orientation", "portrait")
                        this.camera?.setDisplayOrientation(90)
                        this.camera?.parameters = params
                        params?.set("orientation", "landscape")
                        this.camera?.setDisplayOrientation(180)
                        this.camera?.parameters = params
                    }
                    Surface.ROTATION_270 -> {
                        params?.set("orientation", "landscape")
                        this.camera?.setDisplayOrientation(180)
                        this.camera?.parameters = params
                    }
                }

                // Advances the flash cycle and updates the flash button icon as well as returning
                // the mode string.
                params?.flashMode = changeFlashMode(flashModeId)

                this.camera?.let {
                    try {
                        // The preview needs a surface holder, so this is set before startPreview;
                        // failures are only logged.
                        it.setPreviewDisplay(this.holder)
                        it.startPreview()
                    } catch (e: Exception) {
                        Log.e("Camera", e.message.toString())
                    }
                }
            }

            // Keeps the flag in line with the review screen, for example after a restore has
            // already shown the attach button.
            if(binding?.btnChatCameraAttachPicture?.visibility == View.VISIBLE) previewing = true
        } catch (e: Exception) {
            Log.e("error", e.message.toString())
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        try {
            // Runs before loadScreen so the surface is sized for the full-screen window; if a call
            // here fails, the catch lets onCreate go on without those window changes.
            window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN)
            window.setFormat(PixelFormat.RGBA_8888)
            supportActionBar?.hide()

            loadScreen()
        } catch (e: Exception) { /* Se não conseguir alterar a viewport segue fluxo normal do app */
        }

        // close button, when on preview vision returns to camera, when on camera vision closes
        binding?.ivChatCameraCloseButton?.setOnClickListener {
            // A visible attach button means a picture is under review, so this returns to the live
            // camera instead of closing.
            if(binding?.btnChatCameraAttachPicture?.visibility == View.VISIBLE) {
                previewVision(false)
                camera?.startPreview()
            } else {
                // Releases the camera before finishing so no other app is left blocked by it.
                if (camera != null) {
                    camera?.stopPreview()
                    camera?.release()
                    camera = null
                    previewing = false
                }
                finish()
            }
        }

        // changes camera flash mode
        binding?.ivChatCameraFlashButton?.setOnClickListener {
            try {
                // Parameters are changed with the preview stopped and the preview is restarted
                // afterwards.
                this.camera?.stopPreview()
                val params = this.camera?.parameters
                if (params?.supportedFocusModes?.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE) == true)
                    params?.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)
                // Each tap moves one step along OFF, ON, AUTO and back to OFF; for example, with
                // flashModeId at 0 this returns FLASH_MODE_ON and stores 1.
                params?.flashMode = changeFlashMode(flashModeId)
                this.camera?.parameters = params
                this.camera?.startPreview()
            } catch (e: Exception) {
                // Se ocorreu uma excepcao fecha a câmera
                if (camera != null) {
                    this.camera?.stopPreview()
                    this.camera?.setPreviewCallback(null)
                    this.camera?.release()
                    previewing = false
                }
                // After any failure the camera field is left null, so surfaceCreated or loadScreen
                // opens a new one.
                camera = null
            }
        }

        binding?.ivChatCameraShotButton?.setOnClickListener {
            // effect to replicate flash on picture taking
            val fadeInAnimation = AlphaAnimation(0.0f, 1.0f).apply {
                interpolator = DecelerateInterpolator()

                val fadeTime: Long = 100
                duration = fadeTime
            }

            // Fades in over 100 ms, holds until 200 ms, then fades out over 100 ms, for about 300
            // ms per pass.
            val fadeOutAnimation = AlphaAnimation(1.0f, 0.0f).apply {
                interpolator = AccelerateInterpolator()

                val fadeTime: Long = 100
                startOffset = (fadeTime + fadeTime)
                duration = fadeTime
            }

            val animation = AnimationSet(false).apply {
                addAnimation(fadeInAnimation)
                addAnimation(fadeOutAnimation)
                repeatCount = 1
            }

            binding?.ivChatCameraPictureEffect?.startAnimation(animation)
            animation.setAnimationListener( object: Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {
                    val am = getSystemService(Context.AUDIO_SERVICE) as AudioManager
                    // The click sound plays only when the notification stream is not muted, and
                    // the player frees itself when playback ends.
                    if (am.getStreamVolume(AudioManager.STREAM_NOTIFICATION) != 0) {
                        val sound = Uri.parse("file:///system/media/audio/ui/camera_click.ogg")
                        MediaPlayer.create(this@ChatCameraActivity, sound)?.apply {
                            setOnCompletionListener { it.release() }
                            start()
                        }
                    }
                    binding?.ivChatCameraPictureEffect?.visibility = View.VISIBLE
                }

                override fun onAnimationEnd(animation: Animation) {
                    binding?.ivChatCameraPictureEffect?.visibility = View.GONE
                }
                override fun onAnimationRepeat(animation: Animation) {}
            })

            try {
                // Only the JPEG callback is given, so the handler gets compressed bytes, not raw
                // frames.
                camera?.takePicture(null, null) { data, camera ->
                    val filename: String = Date().time
                        .toString() + ".jpg"
                    val path = getExternalFilesDir(Environment.DIRECTORY_PICTURES)
                    var fos: FileOutputStream? = null
                    try {
                        val file = File(path, filename)
                        fos = FileOutputStream(file)
                        val options = BitmapFactory.Options()
                        options.inSampleSize = 1
                        val bitmap = BitmapFactory.decodeByteArray(data, 0, data.size, options)
                        val matrix = Matrix()

                        // The rotation applied to the decoded image follows the display rotation,
                        // in step with the display orientation set in loadScreen.
                        when {
                            windowManager.defaultDisplay.rotation == Surface.ROTATION_0 -> {
                                matrix.postRotate(90.0f)
                            }
                            windowManager.defaultDisplay.rotation == Surface.ROTATION_180 -> {
                                matrix.postRotate(90.0f)
                            }
                            windowManager.defaultDisplay.rotation == Surface.ROTATION_270 -> {
                                matrix.postRotate(180.0f)
                            }
                            windowManager.defaultDisplay.rotation == Surface.ROTATION_90 -> {
                                matrix.postRotate(0.0f)
                            }
                        }

                        // takePicture stops the preview, so it is restarted here;
                        // previewVision(true) then stops it again while the picture is shown.
                        camera.startPreview()
                        val rotatedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
                        val dimension: Int = max(rotatedBitmap.width, rotatedBitmap.height)
                        // Scales and center-crops to a 4:3 frame set by the longer side. For
                        // example, 1080x1920 gives dimension 1920 and an output of 1920x1440.
                        ThumbnailUtils.extractThumbnail(rotatedBitmap, dimension, dimension * 3 / 4)
                            .compress(Bitmap.CompressFormat.JPEG, 100, fos)
                        fos.flush()
                        fos.close()
                        // The path is stored only after the file has been written and closed, so
                        // the review screen and the result always point at a complete file.
                        picturePath = file.absolutePath
                        previewVision(true)
                    } catch (e: Exception) {
                        Log.e("Camera", e.message.toString())
                        // Closes a half-written stream without letting a second exception escape.
                        runCatching { fos?.close() }
                        toast(getString(R.string.error_trying_to_send_picture))
                    }
                }
            } catch (e: Exception) {
                Log.e("Camera", e.message.orEmpty())
            }
        }

        // returns to chat passing picture path
        binding?.btnChatCameraAttachPicture?.setOnClickListener {
            try {
                // if camera is opened, it closes camera opened
                if (camera != null) {
                    this.camera?.stopPreview()
                    this.camera?.release()
                    camera = null
                    previewing = false
                }

                // The path is returned under both MediaStore.EXTRA_OUTPUT and "photopath", with
                // RESULT_OK, so the caller can read it under either key.
                val returnIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE).apply {
                    putExtra(MediaStore.EXTRA_OUTPUT, picturePath)
                    putExtra("photopath", picturePath)
                }
                setResult(Activity.RESULT_OK, returnIntent)
                finish()
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Display rotation recorded by loadScreen; onStop compares it with the current rotation.
     */
    private var deviceOrientation = 0

    override fun onStop() {
        super.onStop()
        // A change in rotation counts as a configuration change, and the camera is left as it is.
        // Otherwise, a stop while previewing releases the camera and sets camera to null.
        if (deviceOrientation != this.windowManager.defaultDisplay.rotation) {
            deviceOrientation = this.windowManager.defaultDisplay.rotation
        } else {
            if (previewing) {
                this.camera?.stopPreview()
                this.camera?.release()
                this.camera = null
                previewing = false
            }
        }
    }

    override fun sendAnalyticsOnStart() {}

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Once camera access is granted, open and configure the camera that could not be opened.
        if (requestCode == 0 && grantResults.firstOrNull() == PackageManager.PERMISSION_GRANTED && this.camera == null) {
            loadScreen()
        }
    }

    override fun surfaceChanged(surfaceHolder: SurfaceHolder, format: Int, width: Int, height: Int) {
        // If the surface is missing, the preview is left untouched.
        if (this.holder.surface == null) return

        // stops preview before make changes
        try {
            // With a null camera the !! throws; that is swallowed here, and in the block below it
            // shows up as the toast.
            this.camera!!.stopPreview()
        } catch (e: Exception) {
            // outputs nothing, exception here means preview is already stopped
        }

        // start preview with new settings
        try {
            this.camera!!.setPreviewDisplay(this.holder)
            this.camera!!.startPreview()
        } catch (e: Exception) {
            toast("Error starting camera preview: " + e.message)
        }
    }

    override fun surfaceCreated(surfaceHolder: SurfaceHolder) {
        // The Surface has been created, acquire the camera and tell it where to draw.
        try {
            // Opens a camera only if none is held, for example after surfaceDestroyed released it.
            if (this.camera == null) this.camera = Camera.open()

            val params = this.camera?.parameters
            // Sets the picture size to the current preview size, so the photo has the same
            // proportions as what the user sees.
            params?.setPictureSize(
                this.camera?.getParameters()!!.getPreviewSize().width, this.camera?.getParameters()!!.getPreviewSize().height
            )

            val supportedFocusModes = params?.getSupportedFocusModes()
            // Continuous video focus is used when the device lists it; otherwise the focus mode is
            // left as it is.
            if (supportedFocusModes!!.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO))
                params?.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)

            this.camera?.parameters = params
            this.camera?.setPreviewDisplay(this.holder)
            this.camera?.startPreview()
        } catch (e: Exception) {
            Log.d("Camera", e.message.orEmpty())
        }
    }

    /**
     * Maps the stored cycle position to a flash mode and stores the next one: 0 gives ON and
     * stores 1, 1 gives AUTO and stores 2, and any other value gives OFF and stores 0. The flash
     * button icon is updated to match.
     */
    private fun changeFlashMode(flashMode: Int): String {
        return when(flashMode) {
            0 -> {
                flashModeId = 1
                binding?.ivChatCameraFlashButton?.setImageResource(R.drawable.ic_flash_on_black_24dp)
                Camera.Parameters.FLASH_MODE_ON
            }
            1 -> {
                flashModeId = 2
                binding?.ivChatCameraFlashButton?.setImageResource(R.drawable.ic_flash_auto_black_24dp)
                Camera.Parameters.FLASH_MODE_AUTO
            }
            else -> {
                flashModeId = 0
                binding?.ivChatCameraFlashButton?.setImageResource(R.drawable.ic_flash_off_black_24dp)
                Camera.Parameters.FLASH_MODE_OFF
            }
        }
    }

    /**
     * true shows the saved picture with the attach button, and false shows the live camera with
     * the shot and flash buttons; the attach button's visibility set here is what other methods
     * read to tell the mode.
     */
    private fun previewVision(state: Boolean) {
        previewing = state
        binding?.btnChatCameraAttachPicture?.visibility = if(state) View.VISIBLE else View.GONE
        binding?.ivChatCameraShotButton?.visibility = if(state) View.GONE else View.VISIBLE
        binding?.ivChatCameraFlashButton?.visibility = if(state) View.GONE else View.VISIBLE
        binding?.svChatCameraPicPreview?.visibility = if(state) View.VISIBLE else View.GONE

        if(state) {
            camera?.stopPreview()

            // sets close button image (returns to camera vision from picture vision)
            binding?.ivChatCameraCloseButton?.setImageResource(R.drawable.ic_arrow_back_black_24dp)

            // Decodes the whole saved file into the review image view.
            if(picturePath.isNotEmpty()) {
                val imgFile = File(picturePath).absolutePath
                val bitmap: Bitmap = BitmapFactory.decodeFile(imgFile)
                binding?.svChatCameraPicPreview?.setImageBitmap(bitmap)
            }
        } else {
            // Also sets the close icon back to the plain close symbol used on the camera screen.
            camera?.startPreview()
            binding?.ivChatCameraCloseButton?.setImageResource(R.drawable.ic_close)
        }
    }

    override fun surfaceDestroyed(surfaceHolder: SurfaceHolder) {
        // Surface will be destroyed when we return, so stop the preview.
        this.camera?.stopPreview()
        // camera is set to null after release, so surfaceCreated opens it again.
        this.camera?.release()
        this.camera = null
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)

        // Restores the saved path and review state, then reapplies the matching views, so a
        // picture under review is still shown after recreation.
        picturePath = savedInstanceState.getString("picturePath") ?: ""
        previewing = savedInstanceState.getBoolean("previewing")

        previewVision(previewing)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Save UI state changes to the savedInstanceState.
        outState.putString("picturePath", picturePath)
        outState.putBoolean("previewing", previewing)

        // Call superclass to save any view hierarchy
        super.onSaveInstanceState(outState)
    }

    override fun onBackPressed() {
        // Same behaviour as the close button: go back from review to the camera, or release the
        // camera and leave.
        if(binding?.btnChatCameraAttachPicture?.visibility == View.VISIBLE) {
            previewVision(false)
            camera?.startPreview()
        } else {
            if (camera != null) {
                camera?.stopPreview()
                camera?.release()
                camera = null
                previewing = false
            }
            super.onBackPressed()
        }
    }
}
