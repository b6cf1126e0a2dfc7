/*
 * A bar with a single button whose clicks are routed to onNextClick by SummaryOkBar_ViewBinding;
 * callers can show or hide that button.
 */
package br.com.brabeza.cockpit.core.legado.components;

import br.com.brabeza.webmotorsrevendedor.production.R;

import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

public class SummaryOkBar extends LinearLayout{
  @BindView(R.id.summary_bar_ok_button) protected Button okButton;

  protected SummaryOkBar(){
    super(null);
  }

  public void setOkBarClickListener(SummaryOkBarClickListener okBarClickListener){
  }

  /**
   * Takes a View visibility constant such as View.GONE. okButton is null until binding runs, so
   * calling this earlier throws NullPointerException.
   */
  public void setOkButtonVisibility(int visibility){
    okButton.setVisibility(visibility);
  }

  @OnClick
  public void onNextClick(){
  }

  public interface SummaryOkBarClickListener{
  }
}
