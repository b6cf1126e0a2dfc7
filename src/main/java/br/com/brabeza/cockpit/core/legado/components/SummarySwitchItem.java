/*
 * A row with a switch and a text label. It inflates its own layout and binds itself in the
 * two-argument constructor, so it works when created from XML. The switch state is set through
 * setChecked or setValue. The binding routes clicks on the switch to onSwitchClick.
 */
package br.com.brabeza.cockpit.core.legado.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SwitchCompat;

import br.com.brabeza.webmotorsrevendedor.production.R;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

public class SummarySwitchItem extends LinearLayout{
  @BindView(R.id.summary_switch) protected SwitchCompat switchCompat;
  @BindView(R.id.summary_switch_text) protected CustomTextView summarySwitchTextView;

  public SummarySwitchItem(Context context,AttributeSet attrs){
    super(context,attrs);
    LayoutInflater inflater=(LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    inflater.inflate(R.layout.summary_switch_item,this,true);
    // Must come after inflate, because the ids are looked up among the children just added.
    // Binding also puts a click listener on the switch, which makes the switch clickable.
    ButterKnife.bind(this,this);
    SwitchCompat switchCompat=((SwitchCompat)findViewById(R.id.summary_switch));
    // Must stay after bind: setOnClickListener makes a view clickable again, so calling this
    // before bind would be undone.
    switchCompat.setClickable(false);
  }

  @OnClick
  public void onSwitchClick(View v){
  }

  public void setSwitchListener(SwitchListener listener){
  }

  public void setText(String text){
    summarySwitchTextView.setText(text);
  }

  public void setChecked(boolean checked){
    switchCompat.setChecked(checked);
  }

  /**
   * Writes the same text view as setText.
   */
  public void setLabel(String label){
    summarySwitchTextView.setText(label);
  }

  /**
   * Boolean.valueOf returns true only for "true" in any letter case. So "TRUE" checks the switch,
   * while "1", "yes" or null leave it unchecked.
   */
  public void setValue(String value){
    switchCompat.setChecked(Boolean.valueOf(value));
  }

  public void setVisible(String visible){
  }

  public interface SwitchListener{
  }
}
