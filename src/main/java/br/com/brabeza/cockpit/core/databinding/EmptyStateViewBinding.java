/*
 * Binds the empty_state_view layout: a NestedScrollView root holding two WMButton views, an
 * ImageView, and title and description TextViews, each exposed as a final field. inflate builds
 * the tree unattached and calls bind. bind looks up each required child by ID in a fixed order and
 * returns a binding only when all five are found. Otherwise it throws, naming the first missing
 * view.
 */
package br.com.brabeza.cockpit.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import br.com.brabeza.design.components.button.WMButton;
import br.com.brabeza.webmotorsrevendedor.production.R;

public final class EmptyStateViewBinding implements ViewBinding {
    public final WMButton btnEmptyStateFirst;
    public final WMButton btnEmptyStateSecond;
    public final ImageView ivEmptyState;
    public final NestedScrollView rootView;
    public final TextView tvEmptyStateDescription;
    public final TextView tvEmptyStateTitle;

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

    /**
     * parent may be null only when attachToParent is false, since addView is called on it
     * otherwise. Because the layout is always inflated unattached, bind receives the layout root
     * itself.
     */
    public static EmptyStateViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.empty_state_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static EmptyStateViewBinding bind(View rootView) {
        // id holds the ID currently being looked up, so after a break it names the first missing
        // view. For example, if ivEmptyState is absent, both buttons are found, id ends as
        // R.id.ivEmptyState, and the exception names that resource.
        int id;
        // The labeled block lets any failed lookup jump straight to the error path below, skipping
        // the remaining lookups and the constructor.
        missingId: {
            id = R.id.btnEmptyStateFirst;
            WMButton btnFirst = ViewBindings.findChildViewById(rootView, id);
            if (btnFirst == null) {
                break missingId;
            }
            id = R.id.btnEmptyStateSecond;
            WMButton btnSecond = ViewBindings.findChildViewById(rootView, id);
            if (btnSecond == null) {
                break missingId;
            }
            id = R.id.ivEmptyState;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }
            id = R.id.tvEmptyStateDescription;
            TextView descriptionView = ViewBindings.findChildViewById(rootView, id);
            if (descriptionView == null) {
                break missingId;
            }
            id = R.id.tvEmptyStateTitle;
            TextView titleView = ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }
            // This line is reached only when all five lookups succeed. The root is cast without a
            // check, so a root that is not a NestedScrollView throws ClassCastException.
            return new EmptyStateViewBinding((NestedScrollView) rootView, btnFirst, btnSecond, imageView, descriptionView, titleView);
        }
        // getResourceName turns the numeric ID into its resource name, so the message names the
        // view instead of a number. The label and this local share a name but live in separate
        // Java namespaces.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
