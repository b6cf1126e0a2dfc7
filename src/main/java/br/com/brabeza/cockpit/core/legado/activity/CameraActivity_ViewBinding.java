/*
 * Wires a CameraActivity's view fields and click handlers from a given root view. The constructor
 * looks up each required view by ID, casts it to its expected type and assigns it to the activity.
 * For four of those views it also installs a debouncing click listener that calls the matching
 * activity method. The views that got listeners are kept in fields so unbind can later clear
 * exactly those listeners. Build it after the layout containing these IDs is in place, and call
 * unbind to detach the handlers.
 */
package br.com.brabeza.cockpit.core.legado.activity;

import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import br.com.brabeza.webmotorsrevendedor.production.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class CameraActivity_ViewBinding implements Unbinder {

    /**
     * These four fields keep the clickable views only so unbind can reach them; nothing else in
     * this class reads them.
     */
    public final View view171e;

    public final View view1721;

    public final View view1727;

    public final View view172a;

    /**
     * A missing view, or one of the wrong type, makes the Utils lookup throw, so binding fails as
     * a whole instead of leaving an activity field null. The description string passed with each
     * lookup is what such an error reports.
     */
    public CameraActivity_ViewBinding(final CameraActivity cameraActivity, View view) {
        cameraActivity.surface = Utils.castView(Utils.findRequiredView(view, R.id.surface, "field 'surface'"), R.id.surface, "field 'surface'", SurfaceView.class);
        // The description names both the field and the method because this view is both an
        // injected field and a click target, so an error covers both uses.
        View findRequiredView = Utils.findRequiredView(view, R.id.ivVoltar, "field 'ivVoltar' and method 'voltarClick'");
        cameraActivity.ivVoltar = Utils.castView(findRequiredView, R.id.ivVoltar, "field 'ivVoltar'", ImageView.class);
        this.view172a = findRequiredView;
        // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a rapid
        // double tap calls voltarClick only once.
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public final void doClick(View view2) {
                cameraActivity.voltarClick();
            }
        });
        View findRequiredView2 = Utils.findRequiredView(view, R.id.ivFlash, "field 'ivFlash' and method 'flashClick'");
        cameraActivity.ivFlash = Utils.castView(findRequiredView2, R.id.ivFlash, "field 'ivFlash'", ImageView.class);
        this.view1721 = findRequiredView2;
        findRequiredView2.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public final void doClick(View view2) {
                cameraActivity.flashClick();
            }
        });
        View findRequiredView3 = Utils.findRequiredView(view, R.id.ivCamera, "field 'ivCamera' and method 'cameraClick'");
        cameraActivity.ivCamera = Utils.castView(findRequiredView3, R.id.ivCamera, "field 'ivCamera'", ImageView.class);
        this.view171e = findRequiredView3;
        findRequiredView3.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public final void doClick(View view2) {
                cameraActivity.cameraClick();
            }
        });
        View findRequiredView4 = Utils.findRequiredView(view, R.id.ivOK, "field 'ivOK' and method 'okClick'");
        // ivOK is cast to TextView despite its prefix, so the layout must declare a TextView or a
        // subclass of it under this ID.
        cameraActivity.ivOK = Utils.castView(findRequiredView4, R.id.ivOK, "field 'ivOK'", TextView.class);
        this.view1727 = findRequiredView4;
        findRequiredView4.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public final void doClick(View view2) {
                cameraActivity.okClick();
            }
        });
        // The remaining four views are only looked up and cast, with no listener, so no field is
        // kept for them and unbind does not touch them.
        cameraActivity.ivFoto = Utils.castView(Utils.findRequiredView(view, R.id.ivFoto, "field 'ivFoto'"), R.id.ivFoto, "field 'ivFoto'", ImageView.class);
        cameraActivity.tvCounter = Utils.castView(Utils.findRequiredView(view, R.id.tvCounter, "field 'tvCounter'"), R.id.tvCounter, "field 'tvCounter'", TextView.class);
        cameraActivity.layoutControls = Utils.castView(Utils.findRequiredView(view, R.id.layoutControls, "field 'layoutControls'"), R.id.layoutControls, "field 'layoutControls'", RelativeLayout.class);
        cameraActivity.take_picture_effect = Utils.castView(Utils.findRequiredView(view, R.id.take_picture_effect, "field 'take_picture_effect'"), R.id.take_picture_effect, "field 'take_picture_effect'", ImageView.class);
    }

    @Override // butterknife.Unbinder
    @CallSuper
    public void unbind() {
        this.view172a.setOnClickListener(null);
        this.view1721.setOnClickListener(null);
        this.view171e.setOnClickListener(null);
        this.view1727.setOnClickListener(null);
    }
}
