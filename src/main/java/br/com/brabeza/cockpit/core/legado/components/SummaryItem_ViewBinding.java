/*
 * Finds four child views of a SummaryItem by id inside source and stores them, cast to their
 * declared types, in the item's fields. unbind does nothing, so the fields keep their views after
 * it is called.
 */
package br.com.brabeza.cockpit.core.legado.components;

import android.view.View;
import android.widget.ImageView;

import br.com.brabeza.webmotorsrevendedor.production.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SummaryItem_ViewBinding implements Unbinder {
  public SummaryItem_ViewBinding(SummaryItem target,View source){
    // findRequiredView throws IllegalStateException naming the field when the id is missing.
    // castView throws IllegalStateException when the view is not the expected class, so both text
    // rows must be CustomTextView.
    target.summaryKeyTextView=Utils.castView(Utils.findRequiredView(source,R.id.summary_item_key,"field 'summaryKeyTextView'"),R.id.summary_item_key,"field 'summaryKeyTextView'",CustomTextView.class);
    target.imageBrabeza=Utils.castView(Utils.findRequiredView(source,R.id.imgBrabeza,"field 'imageBrabeza'"),R.id.imgBrabeza,"field 'imageBrabeza'",ImageView.class);
    target.imageBuscaCarros=Utils.castView(Utils.findRequiredView(source,R.id.imgBuscaCarros,"field 'imageBuscaCarros'"),R.id.imgBuscaCarros,"field 'imageBuscaCarros'",ImageView.class);
    target.summaryValueTextView=Utils.castView(Utils.findRequiredView(source,R.id.summary_item_value,"field 'summaryValueTextView'"),R.id.summary_item_value,"field 'summaryValueTextView'",CustomTextView.class);

  }

  @Override
  public void unbind(){

  }
}
