/*
 * Runs a full-screen photo capture screen on the legacy android.hardware.Camera API. The user
 * shoots up to 20 photos, each saved as a cropped JPEG in the app's external pictures folder, and
 * the screen returns their paths. The camera is opened from onCreate through loadScreen, from the
 * permission result, or from surfaceCreated; the first two are guarded by the prevendo flag and
 * the last by a null check. It is released on back, Voltar, OK and surface destruction. The shared
 * nomesArquivos list collects saved paths, drives the counter and thumbnail, survives recreation
 * through the saved-instance bundle, and is handed back in the result Intent.
 */
package br.com.brabeza.cockpit.core.legado.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.hardware.Camera;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import br.com.brabeza.cockpit.core.databinding.ActivityNewCameraBinding;
import br.com.brabeza.webmotorsrevendedor.production.R;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Atividade de camera nativa
 */

public class CameraActivity extends BaseActivity implements SurfaceHolder.Callback {

    /**
     * Opened in loadScreen, onRequestPermissionsResult or surfaceCreated. It is released and set
     * to null on back, Voltar and OK, when the surface is destroyed, and after a failed flash toggle.
     */
    public Camera camera = null;

    /**
     * Saved to and restored from the instance-state bundle alongside nomesArquivos; nothing else
     * in this class reads or changes it.
     */
    public int contador;

    @BindView(R.id.surface)
    protected SurfaceView surface;
    /**
     * Shows the number of saved photos; it stays INVISIBLE until a photo exists and is brought to
     * front so the thumbnail does not cover it.
     */
    @BindView(R.id.tvCounter)
    protected TextView tvCounter;
    @BindView(R.id.ivOK)
    protected TextView ivOK;
    @BindView(R.id.ivVoltar)
    protected ImageView ivVoltar;
    @BindView(R.id.ivFlash)
    protected ImageView ivFlash;
    /**
     * Overlay made visible when the capture animation starts and set to GONE when it ends, giving
     * the shutter flash effect.
     */
    @BindView(R.id.take_picture_effect)
    protected ImageView take_picture_effect;
    @BindView(R.id.ivCamera)
    protected ImageView ivCamera;
    /**
     * Shows the newest saved photo, loaded by Glide in onResume and after each capture; onCreate
     * may set a car or motorcycle image first.
     */
    @BindView(R.id.ivFoto)
    protected ImageView ivFoto;

    @BindView(R.id.layoutControls)
    protected RelativeLayout layoutControls;

    /**
     * True once startPreview has succeeded, and cleared whenever back, Voltar, OK or
     * surfaceDestroyed releases the camera. loadScreen and onRequestPermissionsResult skip opening
     * the camera while it is true.
     */
    public boolean prevendo;
    /**
     * The user's flash toggle, flipped in flashClick; FLASH_MODE_ON is only requested when
     * hasFlash() also reports support.
     */
    public boolean comFlash;

    /**
     * Absolute paths of saved photos in capture order. The last entry is the thumbnail, the size
     * is the counter, and the cap of 20 is checked against it.
     */
    public ArrayList<String> nomesArquivos = new ArrayList<>();
    public SurfaceHolder holder;
    /**
     * Set to this in onCreate so anonymous callbacks can reach the activity for Glide, dialogs,
     * strings and system services.
     */
    public CameraActivity context;

    public ActivityNewCameraBinding binding;

    @Override
    public void sendAnalyticsOnStart() {

    }

    @Override
    public View getContentViewFromBinding() {
        // Inflates lazily, so repeated calls return the same root view instead of a new layout.
        if (binding == null) {
            binding = ActivityNewCameraBinding.inflate(getLayoutInflater());
        }
        return binding.getRoot();
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Runs after onCreate, so the restored list replaces the empty one loadScreen created, and
        // onResume then shows the restored thumbnail and count. Any failure is swallowed.
        try {
            nomesArquivos = savedInstanceState.getStringArrayList("nomesArquivos");
            contador = savedInstanceState.getInt("contador");
        } catch (Exception e) {
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        try {
            // Stores the paths and contador so a recreation, such as a rotation, keeps the photos
            // already taken.
            outState.putStringArrayList("nomesArquivos", nomesArquivos);
            outState.putInt("contador", contador);
        } catch (Exception e) {
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // Only when at least one photo exists: loads the newest file into ivFoto and shows the
            // count. For example, three saved paths make the counter read 3.
            if (nomesArquivos.size() > 0) {
                String nomeArquivo = nomesArquivos.get(nomesArquivos.size() - 1);
                File algo = new File(nomeArquivo);

                Glide.with(context)
                        .load(algo)
                        .centerCrop()
                        .placeholder(R.drawable.ic_sem_foto_carro)
                        .error(R.drawable.ic_sem_foto_carro)
                        .listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(final GlideException e, final Object model, final Target<Drawable> target, final boolean isFirstResource) {
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(final Drawable resource, final Object model, final Target<Drawable> target, DataSource dataSource, final boolean isFirstResource) {
                                // Raises the counter above the thumbnail once the image is ready;
                                // returning false lets Glide still put the drawable into ivFoto.
                                tvCounter.bringToFront();
                                return false;
                            }
                        }).into(ivFoto);

                tvCounter.setText(String.valueOf(nomesArquivos.size()));
                tvCounter.setVisibility(View.VISIBLE);
                tvCounter.bringToFront();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Creates a fresh photo list and registers this activity as the surface callback. Unless a
     * preview is running, it then opens the camera, picks a preview size and orientation, and
     * starts the preview. It is called once from onCreate, before the surface is laid out. A
     * missing camera permission is requested with request code 0. If opening or configuring
     * throws, the outer catch logs it and prevendo stays false, so onRequestPermissionsResult or
     * surfaceCreated can open the camera later.
     */
    public void loadScreen() {
        try {
            nomesArquivos = new ArrayList<>();

            holder = surface.getHolder();
            // Sizes the surface buffers to the view's current dimensions, which are 0 before the
            // first layout.
            holder.setFixedSize(surface.getWidth(), surface.getHeight());
            holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
            holder.addCallback(this);

            int permission = ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA);
            if (permission != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 0);
            }

            if (!prevendo) {
                camera = Camera.open();
                camera.enableShutterSound(true);

                Camera.Parameters parameters = camera.getParameters();
                List<Camera.Size> sizes = parameters.getSupportedPreviewSizes();

                // picks the preview size whose aspect ratio is closest to the surface's
                Camera.Size optimalSize = null;
                // Before layout the surface size is still 0, so the display size stands in for it.
                float previewRatio = surface.getWidth() > 0 && surface.getHeight() > 0
                        ? (float) surface.getWidth() / (float) surface.getHeight()
                        : (float) getResources().getDisplayMetrics().widthPixels / (float) getResources().getDisplayMetrics().heightPixels;
                float minRatioDifference = Float.MAX_VALUE;
                for (Camera.Size size : sizes) {
                    float ratio = (float) size.width / size.height;
                    // minRatioDifference holds the ratio of the size picked so far, not a
                    // difference. A size replaces the pick when its ratio is nearer previewRatio
                    // than the picked ratio is. Example: previewRatio 0.5 with sizes 1920x1080
                    // (1.78) then 1280x960 (1.33). The first is taken because nothing is picked
                    // yet; the second because |0.5-1.33| = 0.83 is below |0.5-1.78| = 1.28.
                    if (optimalSize == null || Math.abs(previewRatio - ratio) < Math.abs(previewRatio - minRatioDifference)) {
                        optimalSize = size;
                        minRatioDifference = ratio;
                    }
                }
                // If the camera lists no sizes, optimalSize is still null here and the outer catch
                // logs the resulting exception.
                parameters.setPreviewSize(optimalSize.width, optimalSize.height);

                // Maps display rotation to camera display orientation: ROTATION_0 gives portrait
                // at 90 degrees, ROTATION_90 landscape at 0, and ROTATION_270 landscape at 180.
                // For ROTATION_180 the parameters are applied twice and the second pass leaves
                // landscape at 180.
                switch (getWindowManager().getDefaultDisplay().getRotation()) {
                    case Surface.ROTATION_0:
                        parameters.set("orientation", "portrait");
                        camera.setDisplayOrientation(90);
                        camera.setParameters(parameters);
                        break;
                    case Surface.ROTATION_90:
                        parameters.set("orientation", "landscape");
                        camera.setDisplayOrientation(0);
                        camera.setParameters(parameters);
                        break;
                    case Surface.ROTATION_180:
                        parameters.set("orientation", "portrait");
                        camera.setDisplayOrientation(90);
                        camera.setParameters(parameters);
                        parameters.set("orientation", "landscape");
                        camera.setDisplayOrientation(180);
                        camera.setParameters(parameters);
                        break;
                    case Surface.ROTATION_270:
                        parameters.set("orientation", "landscape");
                        camera.setDisplayOrientation(180);
                        camera.setParameters(parameters);
                        break;
                }

                if (hasFlash() && comFlash) {
                    parameters.setFlashMode(Camera.Parameters.FLASH_MODE_ON);
                }

                if (camera != null) {
                    try {
                        camera.setPreviewDisplay(holder);
                        camera.startPreview();
                        // prevendo is set only after startPreview returns without throwing.
                        prevendo = true;
                    } catch (Exception ignored) {
                        Log.e("Camera", ignored.getMessage());
                    }
                }
            }
        } catch (Exception ignored) {
            Log.e("error", ignored.getMessage().toString());
        }
    }

    @Override
    public void onBackPressed() {
        try {
            // Disables the shutter first so no capture starts against a camera being released. The
            // camera is freed only while previewing, then the superclass back handling runs.
            ivCamera.setEnabled(false);
            if (camera != null && prevendo) {
                camera.stopPreview();
                camera.release();
                camera = null;
                prevendo = false;
            }
        } catch (Exception ignored) {
            Log.e("Camera", ignored.getMessage() == null ? "" : ignored.getMessage());
        }

        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            // Goes fullscreen with an RGBA_8888 window format and hides the action bar before
            // loadScreen opens the camera.
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().setFormat(PixelFormat.RGBA_8888);

            if (getSupportActionBar() != null) {
                getSupportActionBar().hide();
            }

            context = this;

            // loadScreen must run after context is assigned, because it passes context to the
            // permission check.
            loadScreen();

            tvCounter.setText("0");
            tvCounter.setVisibility(View.INVISIBLE);
            // hasFlash returns false while camera is null, so the flash button is also hidden when
            // loadScreen could not open the camera.
            if (!hasFlash()) {
                ivFlash.setVisibility(View.INVISIBLE);
            }

            layoutControls.bringToFront();

            // hasExtra is checked first, so the default of true never applies; without the extra,
            // ivFoto keeps whatever image it already has.
            if (getIntent().hasExtra("isCarro")) {
                if (getIntent().getBooleanExtra("isCarro", true)) {
                    ivFoto.setImageResource(R.drawable.ic_sem_foto_carro);
                } else {
                    ivFoto.setImageResource(R.drawable.ic_sem_foto_moto);
                }
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permission, int[] grantedResult) {
        // Handles the answer to loadScreen's camera request without checking requestCode. Only
        // when the first result is granted and no preview runs does it open and configure the
        // camera. Orientation comes from the configuration (portrait 90, landscape 0) rather than
        // the display rotation. Continuous-video focus is turned on when supported.
        super.onRequestPermissionsResult(requestCode, permission, grantedResult);

        try {
            if (grantedResult.length > 0 && grantedResult[0] == PackageManager.PERMISSION_GRANTED) {
                if (!prevendo) {
                    camera = Camera.open();
                    camera.enableShutterSound(true);

                    Camera.Parameters parameters = camera.getParameters();

                    // Uses the supported preview size whose aspect ratio is closest to the
                    // surface's.
                    Camera.Size previewSize = closestPreviewSize(parameters, (float) surface.getWidth() / (float) surface.getHeight());
                    parameters.setPreviewSize(previewSize.width, previewSize.height);

                    if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
                        parameters.set("orientation", "portrait");
                        camera.setDisplayOrientation(90);
                        camera.setParameters(parameters);
                    } else {
                        parameters.set("orientation", "landscape");
                        camera.setDisplayOrientation(0);
                        camera.setParameters(parameters);
                    }

                    if (hasFlash() && comFlash) {
                        parameters.setFlashMode(Camera.Parameters.FLASH_MODE_ON);
                    }

                    if (camera != null) {
                        try {
                            // Fresh parameters are read so the focus change is layered on the
                            // settings already applied above.
                            Camera.Parameters params = camera.getParameters();

                            List<String> FocusModes = params.getSupportedFocusModes();
                            if (FocusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
                                params.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
                            }

                            camera.setParameters(params);
                            camera.setPreviewDisplay(holder);
                            camera.startPreview();

                            prevendo = true;
                        } catch (Exception ignored) {
                            Log.e("Camera", ignored.getMessage());
                        }
                    }
                }
            }
        } catch (Exception ignored) {
        }
    }

    @OnClick
    public void voltarClick() {
        try {
            ivCamera.setEnabled(false);
            if (camera != null) {
                if (prevendo) {
                    camera.stopPreview();
                    camera.release();
                    camera = null;
                    prevendo = false;
                }
            }

            finish();
        } catch (Exception ignored) {
            Log.e("Camera", ignored.getMessage() == null ? "" : ignored.getMessage());
        }
    }

    /**
     * Starts the flash-and-sound animation, disables the shutter and asks the camera for a JPEG.
     * All saving happens later in the picture callback.
     */
    @OnClick
    public void cameraClick() {
        final AlphaAnimation fadeInAnimation = new AlphaAnimation(0f, 1f);
        fadeInAnimation.setInterpolator(new DecelerateInterpolator());
        fadeInAnimation.setDuration(100);

        final AlphaAnimation fadeOutAnimation = new AlphaAnimation(1f, 0f);
        fadeOutAnimation.setInterpolator(new AccelerateInterpolator());
        // Fade-in runs 0 to 100 ms and fade-out runs 200 to 300 ms, so the overlay stays fully
        // opaque for about 100 ms between them.
        fadeOutAnimation.setStartOffset(200);
        fadeOutAnimation.setDuration(100);

        // false makes each child keep its own interpolator instead of sharing the set's.
        final AnimationSet animation = new AnimationSet(false);
        animation.addAnimation(fadeInAnimation);
        animation.addAnimation(fadeOutAnimation);
        animation.setRepeatCount(1);

        take_picture_effect.setAnimation(animation);

        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                AudioManager mgr = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
                // The click sound plays only when the notification stream is not muted. The player
                // releases itself on completion, so no MediaPlayer outlives its shot.
                if (mgr.getStreamVolume(AudioManager.STREAM_NOTIFICATION) != 0) {
                    final MediaPlayer shootMP = MediaPlayer.create(context, Uri.parse("file:///system/media/audio/ui/camera_click.ogg"));
                    // MediaPlayer.create returns null when the file cannot be prepared; no sound
                    // plays then.
                    if (shootMP != null) {
                        shootMP.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                            @Override
                            public void onCompletion(MediaPlayer mp) {
                                mp.release();
                            }
                        });
                        shootMP.start();
                    }
                }

                take_picture_effect.setVisibility(View.VISIBLE);
            }

            public void onAnimationRepeat(Animation animation) {

            }

            public void onAnimationEnd(Animation animation) {
                take_picture_effect.setVisibility(View.GONE);
            }


        });

        // Blocks a second takePicture before the callback runs. It is re-enabled once a save
        // attempt ends, but not when the photo limit is reached.
        ivCamera.setEnabled(false);

        try {
            // If camera is null or takePicture throws, the catch below only logs it and ivCamera
            // stays disabled.
            camera.takePicture(null, null, new Camera.PictureCallback() {

                @Override
                public void onPictureTaken(byte[] data, Camera camera) {
                    // Up to 20 photos are saved; once 20 are stored, a further shot shows the
                    // limit dialog and saves nothing.
                    if (nomesArquivos.size() < 20) {
                        String nome = String.valueOf(new Date().getTime()) + ".jpg";

                        // App-specific external Pictures folder; the file name is the current time
                        // in milliseconds plus .jpg.
                        File myPath = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);

                        FileOutputStream fos = null;
                        try {
                            File file = new File(myPath, nome);
                            fos = new FileOutputStream(file);

                            BitmapFactory.Options options = new BitmapFactory.Options();
                            // A sample size of 1 decodes at full resolution.
                            options.inSampleSize = 1;
                            Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, options);
                            Matrix matrix = new Matrix();
                            // Rotates the decoded JPEG by display rotation: 90 degrees for
                            // ROTATION_0 and ROTATION_180, none for ROTATION_90, and 180 for
                            // ROTATION_270.
                            switch (getWindowManager().getDefaultDisplay().getRotation()) {
                                case Surface.ROTATION_0:
                                    matrix.postRotate(90F);
                                    break;
                                case Surface.ROTATION_90:
                                    matrix.postRotate(0F);
                                    break;
                                case Surface.ROTATION_180:
                                    matrix.postRotate(90F);
                                    break;
                                case Surface.ROTATION_270:
                                    matrix.postRotate(180F);
                                    break;
                            }

                            // The camera stops its preview after taking a picture, so the preview
                            // is restarted before the slower bitmap work.
                            camera.startPreview();
                            Bitmap b = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                            // Crops to a 4:3 landscape shape at the larger side's length, then
                            // writes at JPEG quality 100. Example: a rotated 3024x4032 bitmap
                            // gives dimension 4032, so extractThumbnail scales and center-crops it
                            // to 4032x3024.
                            int dimension = Math.max(b.getWidth(), b.getHeight());
                            ThumbnailUtils.extractThumbnail(b, dimension, (dimension * 3) / 4).compress(Bitmap.CompressFormat.JPEG, 100, fos);
                            fos.flush();
                            // The path is recorded only after the bytes are flushed, so the catch
                            // below can tell a partial file from a saved one.
                            nomesArquivos.add(file.getAbsolutePath());

                            // Lifts the thumbnail above sibling views; tvCounter is raised again
                            // once Glide has the image.
                            ivFoto.setElevation(400);
                            ivFoto.bringToFront();

                            Glide.with(context)
                                    .load(file)
                                    .centerCrop()
                                    .placeholder(R.drawable.ic_sem_foto_carro)
                                    .error(R.drawable.ic_sem_foto_carro)
                                    .listener(new RequestListener<Drawable>() {
                                        @Override
                                        public boolean onLoadFailed(final GlideException e, final Object model, final Target<Drawable> target, final boolean isFirstResource) {
                                            return false;
                                        }

                                        @Override
                                        public boolean onResourceReady(final Drawable resource, final Object model, final Target<Drawable> target, DataSource dataSource, final boolean isFirstResource) {
                                            tvCounter.bringToFront();
                                            return false;
                                        }
                                    }).into(ivFoto);

                            tvCounter.setText(String.valueOf(nomesArquivos.size()));
                            tvCounter.setVisibility(View.VISIBLE);
                            tvCounter.bringToFront();

                            // Re-enables the shutter after a successful save.
                            ivCamera.setEnabled(true);
                        } catch (Exception exception) {
                            // Deletes the half-written file unless its path is already listed. It
                            // then restarts the preview, ignoring failures, and re-enables the
                            // shutter so the user can retry.
                            File partial = new File(myPath, nome);
                            if (!nomesArquivos.contains(partial.getAbsolutePath())) {
                                partial.delete();
                            }
                            try {
                                camera.startPreview();
                            } catch (Exception ignored) {
                            }
                            ivCamera.setEnabled(true);
                            Log.e("Camera", exception.getMessage());
                        } finally {
                            try {
                                // Runs on both success and failure, closing the stream whenever it
                                // was opened.
                                if (fos != null) {
                                    fos.close();
                                }
                            } catch (IOException e) {
                                Log.e(e.getLocalizedMessage(), e.getMessage(), e.getCause());
                            }
                        }

                        tvCounter.bringToFront();
                    } else {
                        // Limit reached: builds a non-cancelable dialog whose OK button restarts
                        // the preview on holder, since takePicture left it stopped. The dialog is
                        // not shown while the activity is finishing.
                        String ok = context.getString(R.string.alert_dialog_default_positive_message);
                        String cancel = context.getString(R.string.alert_dialog_default_negative_message);
                        String message = getString(R.string.limit_images_camera);
                        String title = getString(R.string.title_limit_images);
                        String okMessage = getString(R.string.stepbar_ok);

                        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                                // Returns early when the holder has no surface; errors in the stop
                                // and restart steps are ignored.
                                if (holder.getSurface() == null) {
                                    // preview surface does not exist
                                    return;
                                }

                                // stop preview before making changes
                                try {
                                    camera.stopPreview();
                                } catch (Exception e) {
                                    // ignore: tried to stop a non-existent preview
                                }

                                // start preview with new settings
                                try {
                                    camera.setPreviewDisplay(holder);
                                    camera.startPreview();

                                } catch (Exception e) {
                                }
                            }
                        };

                        if (!context.isFinishing()) {
                            new AlertDialog.Builder(context, R.style.BrabezaDialogStyle).setTitle(title).
                                    setMessage(message).setPositiveButton(okMessage, listener).
                                    setCancelable(false).show();
                        }
                    }

                }
            });
        } catch (Exception ex) {
            Log.e("Camera", ex.getMessage() == null ? "" : ex.getMessage());
        }
    }

    /**
     * Returns the supported preview size whose width/height ratio is nearest targetRatio, keeping
     * the earlier size on ties. A null list returns the current preview size. Example: targetRatio
     * 1.5 with 1920x1080 (difference 0.28) and 1280x960 (0.17) picks 1280x960. A 0x0 surface makes
     * the target 0f/0f, which is NaN; every comparison is then false and the current size is
     * returned.
     */
    private Camera.Size closestPreviewSize(Camera.Parameters parameters, float targetRatio) {
        Camera.Size best = parameters.getPreviewSize();
        float bestDifference = Float.MAX_VALUE;
        List<Camera.Size> sizes = parameters.getSupportedPreviewSizes();
        if (sizes != null) {
            for (Camera.Size size : sizes) {
                float difference = Math.abs((float) size.width / size.height - targetRatio);
                if (difference < bestDifference) {
                    best = size;
                    bestDifference = difference;
                }
            }
        }
        return best;
    }

    /**
     * Gives degrees for setDisplayOrientation: 0 for ROTATION_90, 180 for ROTATION_180 and
     * ROTATION_270, and 90 otherwise. surfaceCreated uses it when it opens the camera.
     */
    private int displayOrientation() {
        switch (getWindowManager().getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_90:
                return 0;
            case Surface.ROTATION_180:
            case Surface.ROTATION_270:
                return 180;
            default:
                return 90;
        }
    }

    /**
     * Reports flash support from a fresh parameters read. It returns false without a camera, when
     * the current flash mode is null, when no modes are listed, or when the only mode is off.
     * Example: [off] gives false, [off, on] gives true.
     */
    public boolean hasFlash() {
        if (camera == null) {
            return false;
        }

        Camera.Parameters parameters = camera.getParameters();

        parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);

        if (parameters.getFlashMode() == null) {
            return false;
        }

        List<String> supportedFlashModes = parameters.getSupportedFlashModes();
        return supportedFlashModes != null && !supportedFlashModes.isEmpty() &&
                (supportedFlashModes.size() != 1 || !supportedFlashModes.get(0).equals(Camera.Parameters.FLASH_MODE_OFF));
    }

    /**
     * Flips comFlash first, then stops the preview, applies continuous-picture focus and the
     * matching flash mode, restarts the preview and swaps the icon. On any failure, including a
     * null camera, the camera is released and nulled while comFlash keeps its new value.
     */
    @OnClick
    public void flashClick() {
        comFlash = !comFlash;
        try {
            if (comFlash) {
                camera.stopPreview();
                Camera.Parameters parameters = camera.getParameters();
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
                parameters.setFlashMode(Camera.Parameters.FLASH_MODE_ON);
                camera.setParameters(parameters);
                camera.startPreview();
                ivFlash.setImageResource(R.drawable.ic_flash_ativado);
            } else {
                camera.stopPreview();
                Camera.Parameters parameters = camera.getParameters();
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);

                parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                camera.setParameters(parameters);
                camera.startPreview();
                ivFlash.setImageResource(R.drawable.ic_flash_desativado);
            }
        } catch (Exception ex) {
            if (camera != null) {
                camera.stopPreview();
                camera.setPreviewCallback(null);
                camera.release();
            }

            camera = null;
        }
    }

    /**
     * Releases the camera like Voltar, then returns RESULT_OK with an ACTION_IMAGE_CAPTURE intent.
     * The intent carries the path list under both MediaStore.EXTRA_OUTPUT and "fotos".
     */
    @OnClick
    public void okClick() {
        try {
            ivCamera.setEnabled(false);

            if (camera != null) {
                if (prevendo) {
                    camera.stopPreview();
                    camera.release();
                    camera = null;
                    prevendo = false;
                }
            }

            Intent data = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            data.putExtra(MediaStore.EXTRA_OUTPUT, nomesArquivos);
            data.putExtra("fotos", nomesArquivos);

            setResult(RESULT_OK, data);
            finish();
        } catch (Exception ignored) {
        }
    }

    /**
     * Restarts the preview on the activity's stored holder after any size or format change. Stop
     * and restart errors, including those from a null camera, are swallowed.
     */
    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        if (this.holder.getSurface() == null) {
            // preview surface does not exist
            return;
        }

        // stop preview before making changes
        try {
            camera.stopPreview();
        } catch (Exception e) {
            // ignore: tried to stop a non-existent preview
        }

        // start preview with new settings
        try {
            camera.setPreviewDisplay(this.holder);
            camera.startPreview();

        } catch (Exception e) {
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // The Surface has been created, acquire the camera and tell it where to draw.
        try {
            // Opens the camera here if it is not held, such as after the surface was destroyed
            // and the camera released.
            if (camera == null) {
                camera = Camera.open();
                camera.setDisplayOrientation(displayOrientation());
            }

            Camera.Parameters params = camera.getParameters();
            // Makes the picture size equal to the current preview size, so captured JPEGs have the
            // preview's dimensions. If setParameters throws, the catch logs it and the preview is
            // not started.
            params.setPictureSize(camera.getParameters().getPreviewSize().width, camera.getParameters().getPreviewSize().height);

            List<String> FocusModes = params.getSupportedFocusModes();
            if (FocusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
                params.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
            }
            // comFlash is tested first, so camera parameters are read only when flash was asked
            // for.
            if (comFlash && hasFlash()) {
                params.setFlashMode(Camera.Parameters.FLASH_MODE_ON);
            }

            camera.setParameters(params);
            camera.setPreviewDisplay(holder);
            camera.startPreview();
            prevendo = true;
        } catch (Exception ex) {
            Log.d("Camera", ex.getMessage() == null ? "" : ex.getMessage());
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Releases the camera when the screen is left or recreated. surfaceCreated opens it again
        // when the surface returns.
        try {
            if (camera != null) {
                camera.stopPreview();
                camera.release();
                camera = null;
                prevendo = false;
            }
        } catch (Exception ignored) {
            Log.e("Camera", ignored.getMessage() == null ? "" : ignored.getMessage());
        }
    }
}
