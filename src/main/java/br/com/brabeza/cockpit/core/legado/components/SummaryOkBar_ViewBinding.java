/*
 * Finds the OK button inside source and stores it in SummaryOkBar.okButton and in view18f4. It
 * then sends the button's clicks to the bar's onNextClick through a debouncing listener.
 */
package br.com.brabeza.cockpit.core.legado.components;

import android.view.View;
import android.widget.Button;

import br.com.brabeza.webmotorsrevendedor.production.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SummaryOkBar_ViewBinding implements Unbinder {
  public final View view18f4;

  public SummaryOkBar_ViewBinding(final SummaryOkBar target,View source){
    View view=Utils.findRequiredView(source,R.id.summary_bar_ok_button,"field 'okButton' and method 'onNextClick'");
    target.okButton=Utils.castView(view,R.id.summary_bar_ok_button,"field 'okButton'",Button.class);
    view18f4=view;
    // DebouncingOnClickListener ignores a click that arrives before its reset has run on the main
    // thread, so a fast double tap calls onNextClick once.
    view.setOnClickListener(new DebouncingOnClickListener(){
      @Override
      public void doClick(View p0){
        target.onNextClick();
      }
    });
  }

  @Override
  public void unbind(){

  }
}
