/*
 * Binds a StepBar's two buttons and its step label. It routes button clicks to the target's
 * onPreviousClick and onNextClick through ButterKnife's DebouncingOnClickListener, which ignores a
 * further click that arrives before the previous one has been handled. The two button views are
 * kept in final fields because unbind must clear those same listeners later.
 */
package br.com.brabeza.cockpit.core.legado.components;

import android.view.View;
import android.widget.Button;

import br.com.brabeza.webmotorsrevendedor.production.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class StepBar_ViewBinding implements Unbinder {
  public final View view18ed;
  public final View view18ec;

  public StepBar_ViewBinding(final StepBar target, View source) {
    View view;
    // The message names both a field and a method because this one view serves both; a missing id
    // throws here, before any listener is set.
    view = Utils.findRequiredView(source, R.id.step_bar_previous_button, "field 'previousButton' and method 'onPreviousClick'");
    target.previousButton = Utils.castView(view, R.id.step_bar_previous_button, "field 'previousButton'", Button.class);
    view18ed = view;
      // The anonymous listener captures target, so target stays reachable from the button until
      // unbind clears the listener.
      view18ed.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
              target.onPreviousClick();
          }
      });
    view = Utils.findRequiredView(source, R.id.step_bar_next_button, "field 'nextButton' and method 'onNextClick'");
    target.nextButton = Utils.castView(view, R.id.step_bar_next_button, "field 'nextButton'", Button.class);
    view18ec = view;
      view18ec.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
              target.onNextClick();
          }
      });
    // The label gets no listener, so it is not kept in a field.
    view = Utils.findRequiredView(source, R.id.step_bar_step_count, "field 'stepCountTextView'");
    target.stepCountTextView = Utils.castView(view, R.id.step_bar_step_count, "field 'stepCountTextView'", CustomTextView.class);
  }

  /**
   * Detaches the click listeners set in the constructor; the bound fields go with the target.
   */
  @Override
  public void unbind() {
    // Setting null drops both debouncing listeners along with their reference to target; a second
    // unbind call only sets null again.
    view18ed.setOnClickListener(null);
    view18ec.setOnClickListener(null);
  }
}
