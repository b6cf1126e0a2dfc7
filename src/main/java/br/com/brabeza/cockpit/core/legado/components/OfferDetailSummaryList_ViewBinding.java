/*
 * Binds every view field of an OfferDetailSummaryList in a single constructor pass. For each field
 * it looks up the view with the given id under source with Utils.findRequiredView, then checks and
 * casts it with Utils.castView to the field's declared class. The quoted text names the field, so
 * ButterKnife's exception for a missing id or a wrong view class says which field failed. Each row
 * is bound just before its matching divider, in the same row order as getItemsList, with the
 * external link last. No listeners are registered here, so unbind has nothing to release.
 */
package br.com.brabeza.cockpit.core.legado.components;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import br.com.brabeza.webmotorsrevendedor.production.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class OfferDetailSummaryList_ViewBinding implements Unbinder {
  /**
   * source is the view searched for every id. Every field is required, so if any id is absent the
   * constructor throws at that statement and the fields after it stay unassigned on target.
   */
  public OfferDetailSummaryList_ViewBinding(OfferDetailSummaryList target, View source) {
    // Each statement is one find-then-cast pair: findRequiredView fails when source has no view
    // with the id, and castView fails when the found view is not an instance of the class passed
    // last, here SummaryItem.
    target.statusItem = Utils.castView(Utils.findRequiredView(source, R.id.offer_detail_list_status, "field 'statusItem'"), R.id.offer_detail_list_status, "field 'statusItem'", SummaryItem.class);
    // Dividers are cast only to LinearLayout, so any LinearLayout subclass at these ids is
    // accepted.
    target.divisorStatus = Utils.castView(Utils.findRequiredView(source, R.id.divisorStatus, "field 'divisorStatus'"), R.id.divisorStatus, "field 'divisorStatus'", LinearLayout.class);
    target.modalityItem = Utils.castView(Utils.findRequiredView(source, R.id.offer_detail_list_modality, "field 'modalityItem'"), R.id.offer_detail_list_modality, "field 'modalityItem'", SummaryItem.class);
    target.divisorModalidade = Utils.castView(Utils.findRequiredView(source, R.id.divisorModalidade, "field 'divisorModalidade'"), R.id.divisorModalidade, "field 'divisorModalidade'", LinearLayout.class);
    target.priceItem = Utils.castView(Utils.findRequiredView(source, R.id.offer_detail_list_price, "field 'priceItem'"), R.id.offer_detail_list_price, "field 'priceItem'", SummaryItem.class);
    target.divisorPreco = Utils.castView(Utils.findRequiredView(source, R.id.divisorPreco, "field 'divisorPreco'"), R.id.divisorPreco, "field 'divisorPreco'", LinearLayout.class);
    target.mileageItem = Utils.castView(Utils.findRequiredView(source, R.id.offer_detail_list_mileage, "field 'mileageItem'"), R.id.offer_detail_list_mileage, "field 'mileageItem'", SummaryItem.class);
    target.divisorQuilometragem = Utils.castView(Utils.findRequiredView(source, R.id.divisorQuilometragem, "field 'divisorQuilometragem'"), R.id.divisorQuilometragem, "field 'divisorQuilometragem'", LinearLayout.class);
    target.optionalsItem = Utils.castView(Utils.findRequiredView(source, R.id.offer_detail_list_optionals, "field 'optionalsItem'"), R.id.offer_detail_list_optionals, "field 'optionalsItem'", SummaryItem.class);
    target.divisorOpcionais = Utils.castView(Utils.findRequiredView(source, R.id.divisorOpcionais, "field 'divisorOpcionais'"), R.id.divisorOpcionais, "field 'divisorOpcionais'", LinearLayout.class);
    target.observationsItem = Utils.castView(Utils.findRequiredView(source, R.id.offer_detail_list_observations, "field 'observationsItem'"), R.id.offer_detail_list_observations, "field 'observationsItem'", SummaryItem.class);
    target.divisorObservacoes = Utils.castView(Utils.findRequiredView(source, R.id.divisorObservacoes, "field 'divisorObservacoes'"), R.id.divisorObservacoes, "field 'divisorObservacoes'", LinearLayout.class);
    // Binding follows the row-then-divider pairs, not the field declaration order in the target
    // class; the order only decides which fields are already set when a lookup fails.
    target.characteristicsItem = Utils.castView(Utils.findRequiredView(source, R.id.offer_detail_list_characteristics, "field 'characteristicsItem'"), R.id.offer_detail_list_characteristics, "field 'characteristicsItem'", SummaryItem.class);
    target.divisorCaracteristicas = Utils.castView(Utils.findRequiredView(source, R.id.divisorCaracteristicas, "field 'divisorCaracteristicas'"), R.id.divisorCaracteristicas, "field 'divisorCaracteristicas'", LinearLayout.class);
    target.plateItem = Utils.castView(Utils.findRequiredView(source, R.id.offer_detail_list_plate, "field 'plateItem'"), R.id.offer_detail_list_plate, "field 'plateItem'", SummaryItem.class);
    target.divisorPlaca = Utils.castView(Utils.findRequiredView(source, R.id.divisorPlaca, "field 'divisorPlaca'"), R.id.divisorPlaca, "field 'divisorPlaca'", LinearLayout.class);
    target.colorItem = Utils.castView(Utils.findRequiredView(source, R.id.offer_detail_list_color, "field 'colorItem'"), R.id.offer_detail_list_color, "field 'colorItem'", SummaryItem.class);
    target.divisorCor = Utils.castView(Utils.findRequiredView(source, R.id.divisorCor, "field 'divisorCor'"), R.id.divisorCor, "field 'divisorCor'", LinearLayout.class);
    target.fuelItem = Utils.castView(Utils.findRequiredView(source, R.id.offer_detail_list_fuel, "field 'fuelItem'"), R.id.offer_detail_list_fuel, "field 'fuelItem'", SummaryItem.class);
    target.divisorCombustivel = Utils.castView(Utils.findRequiredView(source, R.id.divisorCombustivel, "field 'divisorCombustivel'"), R.id.divisorCombustivel, "field 'divisorCombustivel'", LinearLayout.class);
    target.gearBoxItem = Utils.castView(Utils.findRequiredView(source, R.id.offer_detail_list_gearbox, "field 'gearBoxItem'"), R.id.offer_detail_list_gearbox, "field 'gearBoxItem'", SummaryItem.class);
    target.divisorCambio = Utils.castView(Utils.findRequiredView(source, R.id.divisorCambio, "field 'divisorCambio'"), R.id.divisorCambio, "field 'divisorCambio'", LinearLayout.class);
    target.numberOfDoorsItem = Utils.castView(Utils.findRequiredView(source, R.id.offer_detail_list_number_of_doors, "field 'numberOfDoorsItem'"), R.id.offer_detail_list_number_of_doors, "field 'numberOfDoorsItem'", SummaryItem.class);
    target.divisorPortas = Utils.castView(Utils.findRequiredView(source, R.id.divisorPortas, "field 'divisorPortas'"), R.id.divisorPortas, "field 'divisorPortas'", LinearLayout.class);
    // The armored row is the one field cast to SummarySwitchItem; a view at this id that is not a
    // SummarySwitchItem makes castView throw.
    target.armoredSwitchItem = Utils.castView(Utils.findRequiredView(source, R.id.offer_detail_list_armored_switch, "field 'armoredSwitchItem'"), R.id.offer_detail_list_armored_switch, "field 'armoredSwitchItem'", SummarySwitchItem.class);
    target.divisorBlindagem = Utils.castView(Utils.findRequiredView(source, R.id.divisorBlindagem, "field 'divisorBlindagem'"), R.id.divisorBlindagem, "field 'divisorBlindagem'", LinearLayout.class);
    target.cidItem = Utils.castView(Utils.findRequiredView(source, R.id.offer_detail_list_cid, "field 'cidItem'"), R.id.offer_detail_list_cid, "field 'cidItem'", SummaryItem.class);
    target.divisorCid = Utils.castView(Utils.findRequiredView(source, R.id.divisorCid, "field 'divisorCid'"), R.id.divisorCid, "field 'divisorCid'", LinearLayout.class);
    // The external link is a plain TextView and is bound last, so a failure anywhere above always
    // leaves it unset.
    target.offer_external_link= Utils.castView(Utils.findRequiredView(source, R.id.offer_external_link, "field 'offer_external_link'"), R.id.offer_external_link, "field 'offer_external_link'", TextView.class);
  }

  /**
   * Detaches the click listeners set in the constructor; the bound fields go with the target.
   */
  @Override
  public void unbind() {
  }
}
