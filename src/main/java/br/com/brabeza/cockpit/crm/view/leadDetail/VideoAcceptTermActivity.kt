/*
 * Shows a front-camera preview and a consent switch before joining an online meeting. onCreate
 * checks camera and audio permissions. If both are held, it registers the activity as the preview
 * surface's callback and opens the camera. If not, it requests them, and
 * onRequestPermissionsResult repeats that setup once they are granted. Intent extras replace the
 * default client name, vehicle and schedule. The switch enables the join button, whose click asks
 * VideoCallViewModel to join and observes connectToRoom. The one camera field is shared by
 * startCamera and the surface callbacks, which reopen, re-attach or release it.
 */
package br.com.brabeza.cockpit.crm.view.leadDetail

import android.content.Intent
import android.content.pm.PackageManager
import android.hardware.Camera
import android.os.Bundle
import android.view.MenuItem
import android.view.SurfaceHolder
import android.view.View
import android.widget.Toast

import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider

import br.com.brabeza.cockpit.core.base.BaseActivity
import br.com.brabeza.cockpit.crm.databinding.ActivityPermissionVideoCallBinding
import br.com.brabeza.cockpit.crm.legadojava.model.leads.v3.OnlineVisit
import br.com.brabeza.cockpit.crm.legadojava.model.leads.v3.VeiculoInteresse
import br.com.brabeza.cockpit.crm.viewmodel.leadDetailsCRM.VideoCallViewModel
import br.com.brabeza.webmotorsrevendedor.production.R
import com.torritec.sdk.camera.preview.photo.VideoCallObserver

class VideoAcceptTermActivity : BaseActivity(), SurfaceHolder.Callback {
    var binding: ActivityPermissionVideoCallBinding? = null
    var camera: Camera? = null
    var surfaceHolder: SurfaceHolder? = null

    /**
     * Every entry must be granted before checkPermission returns true.
     */
    val neededPermissions = arrayOf(
        "android.permission.CAMERA",
        "android.permission.RECORD_AUDIO"
    )
    var clientName = "comprador"
    var vehicleData = VeiculoInteresse()
    var onlineSchedule = OnlineVisit()

    override fun sendAnalyticsOnStart() {

    }

    /**
     * Inflates only on the first call, so later calls return the same root view.
     */
    override fun getContentViewFromBinding(): View? {
        if(binding == null) {
            binding =
                ActivityPermissionVideoCallBinding.inflate(this.layoutInflater, null, false)
        }
        return binding?.rootView
    }

    /**
     * Returns true only when every entry of neededPermissions is granted. Otherwise it starts a
     * request with code 100 and returns false, so callers skip the camera setup and leave it to
     * onRequestPermissionsResult.
     */
    fun checkPermission(): Boolean {
        val listPermissionsNeeded: MutableList<String> = ArrayList()
        for (perm in neededPermissions) {
            val permissionState = ContextCompat.checkSelfPermission(this, perm)
            if (permissionState != PackageManager.PERMISSION_GRANTED) {
                listPermissionsNeeded.add(perm)
            }
        }

        if (listPermissionsNeeded.isNotEmpty()) {
            var isNecessaryPermission = false
            // Each pass overwrites the flag, so whether the dialog appears follows the last
            // missing permission in the list.
            for (perm in listPermissionsNeeded) {
                isNecessaryPermission = ActivityCompat.shouldShowRequestPermissionRationale(this, perm)
            }
            val permissions = listPermissionsNeeded.toTypedArray()
            // With the dialog, the request waits for the positive button; dismissing the
            // cancelable dialog sends no request.
            if (isNecessaryPermission) {
                val builder = AlertDialog.Builder(this, R.style.BrabezaDialogStyle)
                    .setCancelable(true)
                    .setTitle(R.string.permission_required)
                    .setMessage(R.string.permission_message)
                    .setPositiveButton(
                        android.R.string.yes
                    ) { _, _ ->
                        ActivityCompat.requestPermissions(this, permissions, 100)
                    }
                val dialog = builder.create()
                dialog.show()
            } else {
                ActivityCompat.requestPermissions(this, permissions, 100)
            }
            return false
        }

        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The camera opens here only when both permissions are already held; surfaceCreated also
        // calls startCamera, which releases any camera already open first.
        if (checkPermission()) {
            surfaceHolder = binding?.sfSelfiePreview?.holder
            surfaceHolder?.addCallback(this)
            startCamera()
        }
        // Each extra replaces its default only when present; the casts throw if an extra holds
        // another type.
        intent?.let { routeIntent ->
            if (routeIntent.hasExtra("clientName")) {
                clientName = routeIntent.getStringExtra("clientName").toString()
            }
            if (routeIntent.hasExtra("vehicle")) {
                vehicleData = routeIntent.getSerializableExtra("vehicle") as VeiculoInteresse
            }
            if (routeIntent.hasExtra("onlineSchedule")) {
                onlineSchedule = routeIntent.getSerializableExtra("onlineSchedule") as OnlineVisit
            }
        }

        setSupportActionBar(binding?.toolbar2)
        val actionBarDrawerToggle: ActionBar? = supportActionBar
        actionBarDrawerToggle?.setHomeAsUpIndicator(R.drawable.ic_close)
        actionBarDrawerToggle?.setDisplayHomeAsUpEnabled(true)
        actionBarDrawerToggle?.setHomeButtonEnabled(true)

        title = getString(R.string.title_activity_enter_online_conference)

        // Background and enabled state change together, so the button looks disabled exactly when
        // it cannot be pressed.
        binding?.switchCompat?.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                binding?.btEnterVideoConference?.setBackgroundResource(R.drawable.shape_rounded_button_color_filled)
                binding?.btEnterVideoConference?.isEnabled = true
            } else {

                binding?.btEnterVideoConference?.setBackgroundResource(R.drawable.shape_rounded_button_disabled)
                binding?.btEnterVideoConference?.isEnabled = false
            }
        }
        binding?.btEnterVideoConference?.setOnClickListener {
            startLoadingSpinner()
            //request to start video call
            val viewModel = ViewModelProvider(this).get(VideoCallViewModel::class.java)
            val onlineSchedule =  onlineSchedule
            val buildConstants = buildConstants
            viewModel.joinMeeting(this, onlineSchedule, buildConstants)

            // The answer opens the meeting (VideoActivity) or shows the server's message.
            if (!viewModel.connectToRoom.hasObservers()) {
                viewModel.connectToRoom.observe(this, VideoCallObserver(this))
            }
        }
    }

    /**
     * Any menu item, including the close icon set as the home indicator, finishes the activity.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        finish()
        return true
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // A single denied result shows the warning and returns before the camera setup; an empty
        // grantResults array passes the loop and sets up the camera.
        if (requestCode == 100) {
            for (permission in grantResults) {
                if (permission == PackageManager.PERMISSION_DENIED) {
                    Toast.makeText(this, R.string.permission_warning, Toast.LENGTH_LONG).show()
                    return
                }
            }
            surfaceHolder = binding?.sfSelfiePreview?.holder
            surfaceHolder?.addCallback(this)
            startCamera()
        }

        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    /**
     * Exceptions are printed and swallowed, so a failed open or preview leaves the screen without
     * a preview and no error shown.
     */
    fun startCamera() {
        try {
            // The old camera is stopped and released before opening again, since startCamera can
            // run twice in a row (after the permission check and again from surfaceCreated).
            if (camera != null) {
                camera?.stopPreview()
                camera?.release()
                camera = null
            }

            camera = Camera.open(Camera.CameraInfo.CAMERA_FACING_FRONT)
            camera?.setDisplayOrientation(90)
            camera?.setPreviewDisplay(surfaceHolder)

            val parameters = camera?.parameters
            val previewSizes = parameters?.supportedPreviewSizes
            val metrics = resources.displayMetrics
            // The screen's pixel size picks the preview size; if no size is found, the camera
            // keeps its default preview size.
            val previewSize = getOptimalPreviewSize(metrics.widthPixels, metrics.heightPixels, previewSizes)
            if (previewSize != null) {
                parameters?.setPreviewSize(previewSize.width, previewSize.height)
                parameters?.let { camera?.parameters = it }
            }

            camera?.startPreview()

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
        // This checks the stored surfaceHolder, not the holder passed in; both come from the same
        // preview view.
        if (surfaceHolder?.surface == null) {
            return
        }

        // The preview is stopped, re-bound to the surface and restarted, so it follows the
        // surface's new size or format.
        try {
            camera?.stopPreview()
            camera?.setPreviewDisplay(surfaceHolder)
            camera?.startPreview()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun surfaceCreated(holder: SurfaceHolder) {
        if (checkPermission()) {
            startCamera()
        }
    }

    /**
     * Releasing here and setting the field to null lets a later surfaceCreated open a fresh camera
     * through startCamera.
     */
    override fun surfaceDestroyed(holder: SurfaceHolder) {
        if (camera != null) {
            camera?.stopPreview()
            camera?.release()
            camera = null
        }
    }

    companion object {
        @JvmStatic
        fun getOptimalPreviewSize(w: Int, h: Int, sizes: List<Camera.Size>?): Camera.Size? {
            val aspectTolerance = 0.1
            val targetRatio = h.toDouble() / w
            if (sizes == null) {
                return null
            }

            var optimalSize: Camera.Size? = null
            var minDiff = java.lang.Double.MAX_VALUE
            for (size in sizes) {
                val ratio = size.width.toDouble() / size.height
                // Sizes whose ratio is more than 0.1 from the target are skipped.
                if (Math.abs(ratio - targetRatio) > aspectTolerance) continue
                // The strict comparison keeps the earlier size on a tie.
                if (Math.abs(size.height - w) < minDiff) {
                    optimalSize = size
                    minDiff = Math.abs(size.height - w).toDouble()
                }
            }

            // No size matches the aspect ratio: fall back to the closest height
            if (optimalSize == null) {
                // The fallback measures height against h instead of w. Example: with only 640x480
                // and 352x288 for a 1080x1920 screen, neither ratio is within 0.1. The diffs are
                // 1440 and 1632, so 640x480 wins.
                minDiff = java.lang.Double.MAX_VALUE
                for (size in sizes) {
                    if (Math.abs(size.height - h) < minDiff) {
                        optimalSize = size
                        minDiff = Math.abs(size.height - h).toDouble()
                    }
                }
            }

            return optimalSize
        }
    }
}
