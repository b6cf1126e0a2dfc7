package br.com.brabeza.design.components.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for the market-reference price chart: min, average and max rows, each with a line, a
 * progress bar and two texts.
 */
public final class LayoutMarketReferenceBinding implements ViewBinding {
  public final View rootView;

  public final View averagePriceLine;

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

  /**
   * tvPercentageValue and tvSuggestLabel are accepted but not stored, so no field exposes them.
   */
  public LayoutMarketReferenceBinding(final View rootView, final View averagePriceLine,
      final Guideline glPercentageValue, final TextView tvPercentageValue, final View maxPriceLine,
      final View minPriceLine, final ProgressBar pbAverageProgress,
      final ProgressBar pbMaxProgress, final ProgressBar pbMinProgress,
      final TextView tvAveragePrice, final TextView tvAverageValue, final TextView tvMaxPrice,
      final TextView tvMaxValue, final TextView tvMinPrice, final TextView tvMinValue,
      final TextView tvSuggestPrice, final TextView tvSuggestLabel) {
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
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
