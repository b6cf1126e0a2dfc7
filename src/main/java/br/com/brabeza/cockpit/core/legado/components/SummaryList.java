/*
 * Holds the rows of a summary screen for fields such as brand, model, year and price: sixteen
 * SummaryItem rows, each followed by a LinearLayout divider, and one SummarySwitchItem for the
 * armored flag. SummaryList_ViewBinding fills in all of these fields. getTextItemList then
 * collects the seventeen rows into one list, so callers can go through them without naming each
 * field.
 */
package br.com.brabeza.cockpit.core.legado.components;

import br.com.brabeza.webmotorsrevendedor.production.R;

import android.widget.LinearLayout;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.List;

public class SummaryList extends LinearLayout{
  /**
   * These fields stay null until SummaryList_ViewBinding assigns them, so calling getTextItemList
   * before binding returns seventeen null entries.
   */
  @BindView(R.id.summary_item_modality) public SummaryItem modalityItem;
  @BindView(R.id.divisorModality) public LinearLayout divisorModality;
  @BindView(R.id.summary_item_brand) public SummaryItem brandItem;
  @BindView(R.id.divisorBrand) public LinearLayout divisorBrand;
  @BindView(R.id.summary_item_model) public SummaryItem modelItem;
  @BindView(R.id.divisorModel) public LinearLayout divisorModel;
  @BindView(R.id.summary_item_year) public SummaryItem yearItem;
  @BindView(R.id.divisorAno) public LinearLayout divisorAno;
  @BindView(R.id.summary_item_version) public SummaryItem versionItem;
  @BindView(R.id.divisorVersao) public LinearLayout divisorVersao;
  @BindView(R.id.summary_item_Fuel) public SummaryItem FuelItem;
  @BindView(R.id.divisorFuel) public LinearLayout divisorFuel;
  @BindView(R.id.summary_item_Gear) public SummaryItem GearItem;
  @BindView(R.id.divisorGear) public LinearLayout divisorGear;
  @BindView(R.id.summary_item_Door) public SummaryItem DoorItem;
  @BindView(R.id.divisorDoor) public LinearLayout divisorDoor;
  @BindView(R.id.summary_item_color) public SummaryItem colorItem;
  @BindView(R.id.divisorCor) public LinearLayout divisorCor;
  @BindView(R.id.summary_item_cid) public SummaryItem cidItem;
  @BindView(R.id.divisorCilindrada) public LinearLayout divisorCilindrada;
  @BindView(R.id.summary_item_mileage) public SummaryItem mileageItem;
  @BindView(R.id.divisorQuilometragem) public LinearLayout divisorQuilometragem;
  @BindView(R.id.summary_item_plate) public SummaryItem plateItem;
  @BindView(R.id.divisorPlaca) public LinearLayout divisorPlaca;
  @BindView(R.id.summary_item_price) public SummaryItem priceItem;
  @BindView(R.id.divisorPreco) public LinearLayout divisorPreco;
  @BindView(R.id.summary_item_optionals) public SummaryItem optionalsItem;
  @BindView(R.id.divisorOpcionais) public LinearLayout divisorOpcionais;
  @BindView(R.id.summary_item_characteristics) public SummaryItem characteristicsItem;
  @BindView(R.id.divisorCaracteristicas) public LinearLayout divisorCaracteristicas;
  @BindView(R.id.summary_item_observations) public SummaryItem observationsItem;
  @BindView(R.id.divisorObservacoes) public LinearLayout divisorObservacoes;
  /**
   * The armored row is the only SummarySwitchItem and the only row without a divider.
   */
  @BindView(R.id.summary_item_armored) public SummarySwitchItem armoredItem;

  protected SummaryList(){
    super(null);
  }

  public void setListener(SummaryListClickListener listener){
  }

  public SummaryListClickListener getListener(){
    return null;
  }

  /**
   * Builds a new ArrayList on each call, so changing the list does not affect the view, and no
   * divider is included. The order is not the field order: cid, color and mileage follow version,
   * and fuel, gear and door come after armored. Counting from zero, index 13 is the
   * SummarySwitchItem and indexes 14 to 16 are fuel, gear and door. The element type is Object
   * because the list mixes SummaryItem and SummarySwitchItem.
   */
  public List<Object> getTextItemList(){
    List<Object> items=new ArrayList<>();
    items.add(modalityItem);
    items.add(brandItem);
    items.add(modelItem);
    items.add(yearItem);
    items.add(versionItem);
    items.add(cidItem);
    items.add(colorItem);
    items.add(mileageItem);
    items.add(plateItem);
    items.add(priceItem);
    items.add(optionalsItem);
    items.add(characteristicsItem);
    items.add(observationsItem);
    items.add(armoredItem);
    items.add(FuelItem);
    items.add(GearItem);
    items.add(DoorItem);
    return items;
  }

  public interface SummaryListClickListener{
  }
}
