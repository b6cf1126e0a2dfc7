/*
 * Binds a SummarySwitchItem's switch and label from source, keeps the switch in view1908 and sends
 * its clicks, debounced, to onSwitchClick. A missing id or a wrong view class throws
 * IllegalStateException. unbind leaves every field set.
 */
package br.com.brabeza.cockpit.core.legado.components;

import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

import br.com.brabeza.webmotorsrevendedor.production.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SummarySwitchItem_ViewBinding implements Unbinder {
  public final View view1908;

  public SummarySwitchItem_ViewBinding(final SummarySwitchItem target,View source){
    View view=Utils.findRequiredView(source,R.id.summary_switch,"field 'switchCompat' and method 'onSwitchClick'");
    target.switchCompat=Utils.castView(view,R.id.summary_switch,"field 'switchCompat'",SwitchCompat.class);
    view1908=view;
    // The listener is attached to the same object stored in switchCompat and view1908, so the p0
    // passed to onSwitchClick is the switch itself.
    view.setOnClickListener(new DebouncingOnClickListener(){
      @Override
      public void doClick(View p0){
        target.onSwitchClick(p0);
      }
    });
    target.summarySwitchTextView=Utils.castView(Utils.findRequiredView(source,R.id.summary_switch_text,"field 'summarySwitchTextView'"),R.id.summary_switch_text,"field 'summarySwitchTextView'",CustomTextView.class);

  }

  @Override
  public void unbind(){

  }
}
