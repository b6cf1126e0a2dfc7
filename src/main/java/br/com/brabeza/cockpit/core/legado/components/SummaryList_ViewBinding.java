/*
 * Connects a SummaryList to its layout by finding thirty-three child views by id inside source and
 * writing them into the list's fields: sixteen SummaryItem rows, sixteen LinearLayout dividers and
 * one SummarySwitchItem. All the work happens in the constructor, which needs a source view that
 * already contains every one of these ids.
 */
package br.com.brabeza.cockpit.core.legado.components;

import android.view.View;
import android.widget.LinearLayout;

import br.com.brabeza.webmotorsrevendedor.production.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SummaryList_ViewBinding implements Unbinder {
  /**
   * target receives the views, and the ids are searched for under source. Lookups run top to
   * bottom, so when one throws IllegalStateException, the fields assigned above it keep their
   * views and the fields below it stay null.
   */
  public SummaryList_ViewBinding(SummaryList target,View source){
    // Each line makes two checks. findRequiredView throws IllegalStateException when the id is
    // absent from source, and its message contains the quoted field description. castView throws
    // IllegalStateException when the found view is not the given class. For example, a plain
    // LinearLayout under summary_item_modality passes the first check and fails the second.
    target.modalityItem=Utils.castView(Utils.findRequiredView(source,R.id.summary_item_modality,"field 'modalityItem'"),R.id.summary_item_modality,"field 'modalityItem'",SummaryItem.class);
    // castView accepts the class itself or any subclass, so a divider can be LinearLayout or any
    // view that extends it.
    target.divisorModality=Utils.castView(Utils.findRequiredView(source,R.id.divisorModality,"field 'divisorModality'"),R.id.divisorModality,"field 'divisorModality'",LinearLayout.class);
    target.brandItem=Utils.castView(Utils.findRequiredView(source,R.id.summary_item_brand,"field 'brandItem'"),R.id.summary_item_brand,"field 'brandItem'",SummaryItem.class);
    target.divisorBrand=Utils.castView(Utils.findRequiredView(source,R.id.divisorBrand,"field 'divisorBrand'"),R.id.divisorBrand,"field 'divisorBrand'",LinearLayout.class);
    target.modelItem=Utils.castView(Utils.findRequiredView(source,R.id.summary_item_model,"field 'modelItem'"),R.id.summary_item_model,"field 'modelItem'",SummaryItem.class);
    target.divisorModel=Utils.castView(Utils.findRequiredView(source,R.id.divisorModel,"field 'divisorModel'"),R.id.divisorModel,"field 'divisorModel'",LinearLayout.class);
    target.yearItem=Utils.castView(Utils.findRequiredView(source,R.id.summary_item_year,"field 'yearItem'"),R.id.summary_item_year,"field 'yearItem'",SummaryItem.class);
    target.divisorAno=Utils.castView(Utils.findRequiredView(source,R.id.divisorAno,"field 'divisorAno'"),R.id.divisorAno,"field 'divisorAno'",LinearLayout.class);
    target.versionItem=Utils.castView(Utils.findRequiredView(source,R.id.summary_item_version,"field 'versionItem'"),R.id.summary_item_version,"field 'versionItem'",SummaryItem.class);
    target.divisorVersao=Utils.castView(Utils.findRequiredView(source,R.id.divisorVersao,"field 'divisorVersao'"),R.id.divisorVersao,"field 'divisorVersao'",LinearLayout.class);
    // Fuel, gear and door are assigned here, between version and color, in SummaryList's field
    // order. This order does not affect getTextItemList, which lists the rows in its own fixed
    // order.
    target.FuelItem=Utils.castView(Utils.findRequiredView(source,R.id.summary_item_Fuel,"field 'FuelItem'"),R.id.summary_item_Fuel,"field 'FuelItem'",SummaryItem.class);
    target.divisorFuel=Utils.castView(Utils.findRequiredView(source,R.id.divisorFuel,"field 'divisorFuel'"),R.id.divisorFuel,"field 'divisorFuel'",LinearLayout.class);
    target.GearItem=Utils.castView(Utils.findRequiredView(source,R.id.summary_item_Gear,"field 'GearItem'"),R.id.summary_item_Gear,"field 'GearItem'",SummaryItem.class);
    target.divisorGear=Utils.castView(Utils.findRequiredView(source,R.id.divisorGear,"field 'divisorGear'"),R.id.divisorGear,"field 'divisorGear'",LinearLayout.class);
    target.DoorItem=Utils.castView(Utils.findRequiredView(source,R.id.summary_item_Door,"field 'DoorItem'"),R.id.summary_item_Door,"field 'DoorItem'",SummaryItem.class);
    target.divisorDoor=Utils.castView(Utils.findRequiredView(source,R.id.divisorDoor,"field 'divisorDoor'"),R.id.divisorDoor,"field 'divisorDoor'",LinearLayout.class);
    target.colorItem=Utils.castView(Utils.findRequiredView(source,R.id.summary_item_color,"field 'colorItem'"),R.id.summary_item_color,"field 'colorItem'",SummaryItem.class);
    target.divisorCor=Utils.castView(Utils.findRequiredView(source,R.id.divisorCor,"field 'divisorCor'"),R.id.divisorCor,"field 'divisorCor'",LinearLayout.class);
    target.cidItem=Utils.castView(Utils.findRequiredView(source,R.id.summary_item_cid,"field 'cidItem'"),R.id.summary_item_cid,"field 'cidItem'",SummaryItem.class);
    target.divisorCilindrada=Utils.castView(Utils.findRequiredView(source,R.id.divisorCilindrada,"field 'divisorCilindrada'"),R.id.divisorCilindrada,"field 'divisorCilindrada'",LinearLayout.class);
    target.mileageItem=Utils.castView(Utils.findRequiredView(source,R.id.summary_item_mileage,"field 'mileageItem'"),R.id.summary_item_mileage,"field 'mileageItem'",SummaryItem.class);
    target.divisorQuilometragem=Utils.castView(Utils.findRequiredView(source,R.id.divisorQuilometragem,"field 'divisorQuilometragem'"),R.id.divisorQuilometragem,"field 'divisorQuilometragem'",LinearLayout.class);
    target.plateItem=Utils.castView(Utils.findRequiredView(source,R.id.summary_item_plate,"field 'plateItem'"),R.id.summary_item_plate,"field 'plateItem'",SummaryItem.class);
    target.divisorPlaca=Utils.castView(Utils.findRequiredView(source,R.id.divisorPlaca,"field 'divisorPlaca'"),R.id.divisorPlaca,"field 'divisorPlaca'",LinearLayout.class);
    target.priceItem=Utils.castView(Utils.findRequiredView(source,R.id.summary_item_price,"field 'priceItem'"),R.id.summary_item_price,"field 'priceItem'",SummaryItem.class);
    target.divisorPreco=Utils.castView(Utils.findRequiredView(source,R.id.divisorPreco,"field 'divisorPreco'"),R.id.divisorPreco,"field 'divisorPreco'",LinearLayout.class);
    target.optionalsItem=Utils.castView(Utils.findRequiredView(source,R.id.summary_item_optionals,"field 'optionalsItem'"),R.id.summary_item_optionals,"field 'optionalsItem'",SummaryItem.class);
    target.divisorOpcionais=Utils.castView(Utils.findRequiredView(source,R.id.divisorOpcionais,"field 'divisorOpcionais'"),R.id.divisorOpcionais,"field 'divisorOpcionais'",LinearLayout.class);
    target.characteristicsItem=Utils.castView(Utils.findRequiredView(source,R.id.summary_item_characteristics,"field 'characteristicsItem'"),R.id.summary_item_characteristics,"field 'characteristicsItem'",SummaryItem.class);
    target.divisorCaracteristicas=Utils.castView(Utils.findRequiredView(source,R.id.divisorCaracteristicas,"field 'divisorCaracteristicas'"),R.id.divisorCaracteristicas,"field 'divisorCaracteristicas'",LinearLayout.class);
    target.observationsItem=Utils.castView(Utils.findRequiredView(source,R.id.summary_item_observations,"field 'observationsItem'"),R.id.summary_item_observations,"field 'observationsItem'",SummaryItem.class);
    target.divisorObservacoes=Utils.castView(Utils.findRequiredView(source,R.id.divisorObservacoes,"field 'divisorObservacoes'"),R.id.divisorObservacoes,"field 'divisorObservacoes'",LinearLayout.class);
    // armoredItem must be a SummarySwitchItem, so a SummaryItem placed under this id fails the
    // cast. When the switch row is inflated from XML, its own constructor has already bound its
    // switch and label before this lookup.
    target.armoredItem=Utils.castView(Utils.findRequiredView(source,R.id.summary_item_armored,"field 'armoredItem'"),R.id.summary_item_armored,"field 'armoredItem'",SummarySwitchItem.class);

  }

  /**
   * Clears no field and removes nothing, so the target still references all thirty-three views
   * after this call.
   */
  @Override
  public void unbind(){

  }
}
