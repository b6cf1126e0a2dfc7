/*
 * Binds layout_market_reference into a parent the caller supplies, which becomes rootView. It then
 * resolves the price widgets: min, average and max lines, progress bars, price labels and values,
 * plus a guideline, a suggested-price text and titles. bind requires eighteen children, looks them
 * up in a fixed order, and throws a NullPointerException naming the first one missing. No detached
 * inflate exists, so every binding is rooted at an existing parent.
 */
package br.com.brabeza.design.components.databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;
import br.com.brabeza.webmotorsrevendedor.production.R;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

public final class LayoutMarketReferenceBinding implements ViewBinding {
  /**
   * This is the parent passed to inflate, so its type is whatever the caller provides rather than
   * anything fixed by this layout.
   */
  public final View rootView;

  public final View averagePriceLine;

  /**
   * A ConstraintLayout positioning helper that draws nothing; it is still required, and bind fails
   * if it is missing like any other view.
   */
  public final Guideline glPercentageValue;

  public final View maxPriceLine;

  public final View minPriceLine;

  public final ProgressBar pbAverageProgress;

  public final ProgressBar pbMaxProgress;

  public final ProgressBar pbMinProgress;

  public final TextView tvAveragePrice;

  public final TextView tvAverageValue;

  public final TextView tvMaxPrice;

  public final TextView tvMaxValue;

  public final TextView tvMinPrice;

  public final TextView tvMinValue;

  public final TextView tvSuggestPrice;

  public final TextView labelRevend;

  public final TextView tvTitleMarketReference;

  public LayoutMarketReferenceBinding(final View rootView, final View averagePriceLine,
      final Guideline glPercentageValue, final TextView tvPercentageValue, final View maxPriceLine,
      final View minPriceLine, final ProgressBar pbAverageProgress,
      final ProgressBar pbMaxProgress, final ProgressBar pbMinProgress,
      final TextView tvAveragePrice, final TextView tvAverageValue, final TextView tvMaxPrice,
      final TextView tvMaxValue, final TextView tvMinPrice, final TextView tvMinValue,
      final TextView tvSuggestPrice, final TextView tvSuggestLabel, final TextView labelRevend,
      final TextView tvTitleMarketReference) {
    this.rootView = rootView;
    this.averagePriceLine = averagePriceLine;
    this.glPercentageValue = glPercentageValue;
    this.maxPriceLine = maxPriceLine;
    this.minPriceLine = minPriceLine;
    this.pbAverageProgress = pbAverageProgress;
    this.pbMaxProgress = pbMaxProgress;
    this.pbMinProgress = pbMinProgress;
    this.tvAveragePrice = tvAveragePrice;
    this.tvAverageValue = tvAverageValue;
    this.tvMaxPrice = tvMaxPrice;
    this.tvMaxValue = tvMaxValue;
    this.tvMinPrice = tvMinPrice;
    this.tvMinValue = tvMinValue;
    this.tvSuggestPrice = tvSuggestPrice;
    this.labelRevend = labelRevend;
    this.tvTitleMarketReference = tvTitleMarketReference;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMarketReferenceBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // A null parent fails here, before inflation, with a message naming the argument.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the inflated content to parent, so the children are found by searching parent.
    inflater.inflate(R.layout.layout_market_reference, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutMarketReferenceBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is updated before each of the eighteen lookups, so the exception names exactly the view
      // that is absent.
      id = R.id.averagePriceLine;
      View averagePriceLine = ViewBindings.findChildViewById(rootView, id);
      if (averagePriceLine == null) {
        break missingId;
      }
      id = R.id.glPercentageValue;
      Guideline glPercentageValue = ViewBindings.findChildViewById(rootView, id);
      if (glPercentageValue == null) {
        break missingId;
      }
      id = R.id.maxPriceLine;
      View maxPriceLine = ViewBindings.findChildViewById(rootView, id);
      if (maxPriceLine == null) {
        break missingId;
      }
      id = R.id.minPriceLine;
      View minPriceLine = ViewBindings.findChildViewById(rootView, id);
      if (minPriceLine == null) {
        break missingId;
      }
      id = R.id.pbAverageProgress;
      ProgressBar pbAverageProgress = ViewBindings.findChildViewById(rootView, id);
      if (pbAverageProgress == null) {
        break missingId;
      }
      id = R.id.pbMaxProgress;
      ProgressBar pbMaxProgress = ViewBindings.findChildViewById(rootView, id);
      if (pbMaxProgress == null) {
        break missingId;
      }
      id = R.id.pbMinProgress;
      ProgressBar pbMinProgress = ViewBindings.findChildViewById(rootView, id);
      if (pbMinProgress == null) {
        break missingId;
      }
      id = R.id.tvAveragePrice;
      TextView tvAveragePrice = ViewBindings.findChildViewById(rootView, id);
      if (tvAveragePrice == null) {
        break missingId;
      }
      id = R.id.tvAverageValue;
      TextView tvAverageValue = ViewBindings.findChildViewById(rootView, id);
      if (tvAverageValue == null) {
        break missingId;
      }
      id = R.id.tvMaxPrice;
      TextView tvMaxPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvMaxPrice == null) {
        break missingId;
      }
      id = R.id.tvMaxValue;
      TextView tvMaxValue = ViewBindings.findChildViewById(rootView, id);
      if (tvMaxValue == null) {
        break missingId;
      }
      id = R.id.tvMinPrice;
      TextView tvMinPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvMinPrice == null) {
        break missingId;
      }
      id = R.id.tvMinValue;
      TextView tvMinValue = ViewBindings.findChildViewById(rootView, id);
      if (tvMinValue == null) {
        break missingId;
      }
      id = R.id.tvSuggestPrice;
      TextView tvSuggestPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvSuggestPrice == null) {
        break missingId;
      }
      // Looked up after tvSuggestPrice although it is the fourth constructor argument, so the
      // missing-id report follows this lookup order, not the argument order.
      id = R.id.tvPercentageValue;
      TextView tvPercentageValue = ViewBindings.findChildViewById(rootView, id);
      if (tvPercentageValue == null) {
        break missingId;
      }
      id = R.id.tvSuggestLabel;
      TextView tvSuggestLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvSuggestLabel == null) {
        break missingId;
      }
      id = R.id.labelRevend;
      TextView labelRevend = ViewBindings.findChildViewById(rootView, id);
      if (labelRevend == null) {
        break missingId;
      }
      id = R.id.tvTitleMarketReference;
      TextView tvTitleMarketReference = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleMarketReference == null) {
        break missingId;
      }
      // Long positional call: two TextView arguments swapped here would still compile but would
      // wire the wrong views.
      return new LayoutMarketReferenceBinding(rootView, averagePriceLine, glPercentageValue, tvPercentageValue, maxPriceLine, minPriceLine, pbAverageProgress, pbMaxProgress, pbMinProgress, tvAveragePrice, tvAverageValue, tvMaxPrice, tvMaxValue, tvMinPrice, tvMinValue, tvSuggestPrice, tvSuggestLabel, labelRevend, tvTitleMarketReference);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
