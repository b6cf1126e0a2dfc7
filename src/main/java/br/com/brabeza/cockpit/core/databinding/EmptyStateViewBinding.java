package br.com.brabeza.cockpit.core.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import br.com.brabeza.design.components.button.WMButton;

/**
 * Holds the empty-state views; the root is a scroll container so long text can scroll.
 */
public final class EmptyStateViewBinding implements ViewBinding {
    public final WMButton btnEmptyStateFirst;
    public final WMButton btnEmptyStateSecond;
    public final ImageView ivEmptyState;
    public final NestedScrollView rootView;
    public final TextView tvEmptyStateDescription;
    public final TextView tvEmptyStateTitle;

    /**
     * Parameters are stored as given; nothing here checks them for null.
     */
    public EmptyStateViewBinding(NestedScrollView nestedScrollView, WMButton btnFirst, WMButton btnSecond, ImageView imageView, TextView descriptionView, TextView titleView) {
        this.rootView = nestedScrollView;
        this.btnEmptyStateFirst = btnFirst;
        this.btnEmptyStateSecond = btnSecond;
        this.ivEmptyState = imageView;
        this.tvEmptyStateDescription = descriptionView;
        this.tvEmptyStateTitle = titleView;
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.rootView;
    }
}
