package br.com.brabeza.cockpit.vehiclemanager.databinding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import br.com.brabeza.cockpit.vehiclemanager.util.BrabezaStep;
import br.com.brabeza.design.components.button.WMButton;
import br.com.brabeza.design.imageeditor.view.ReorderView;

/**
 * Four WMButton fields share one type, so a swapped constructor argument would compile and still
 * wire the wrong button.
 */
public final class FragmentIncludeGalleryBinding implements ViewBinding {
    public final CoordinatorLayout rootView;
    public final WMButton btnAddPhotos;
    public final WMButton btnEditAddPhotos;
    public final WMButton btnNext;
    public final WMButton btnSkip;
    public final ReorderView rvGallery;
    public final BrabezaStep steps;
    public final Toolbar toolbar;

    /**
     * The arguments are stored in the order given, so btnAddPhotos and btnEditAddPhotos in
     * particular must not be swapped by callers.
     */
    public FragmentIncludeGalleryBinding(CoordinatorLayout rootView, WMButton btnAddPhotos, WMButton btnEditAddPhotos,
            WMButton btnNext, WMButton btnSkip, ReorderView rvGallery, BrabezaStep steps, Toolbar toolbar) {
        this.rootView = rootView;
        this.btnAddPhotos = btnAddPhotos;
        this.btnEditAddPhotos = btnEditAddPhotos;
        this.btnNext = btnNext;
        this.btnSkip = btnSkip;
        this.rvGallery = rvGallery;
        this.steps = steps;
        this.toolbar = toolbar;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
