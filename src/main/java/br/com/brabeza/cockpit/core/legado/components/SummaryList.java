package br.com.brabeza.cockpit.core.legado.components;

import android.widget.LinearLayout;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.List;

/**
 * Groups the summary rows, each row followed by a LinearLayout used as a divider below it.
 */
public class SummaryList extends LinearLayout{
  @BindView public SummaryItem modalityItem;
  @BindView public LinearLayout divisorModality;
  @BindView public SummaryItem brandItem;
  @BindView public LinearLayout divisorBrand;
  @BindView public SummaryItem modelItem;
  @BindView public LinearLayout divisorModel;
  @BindView public SummaryItem yearItem;
  @BindView public LinearLayout divisorAno;
  @BindView public SummaryItem versionItem;
  @BindView public LinearLayout divisorVersao;
  @BindView public SummaryItem FuelItem;
  @BindView public LinearLayout divisorFuel;
  @BindView public SummaryItem GearItem;
  @BindView public LinearLayout divisorGear;
  @BindView public SummaryItem DoorItem;
  @BindView public LinearLayout divisorDoor;
  @BindView public SummaryItem colorItem;
  @BindView public LinearLayout divisorCor;
  @BindView public SummaryItem cidItem;
  @BindView public LinearLayout divisorCilindrada;
  @BindView public SummaryItem mileageItem;
  @BindView public LinearLayout divisorQuilometragem;
  @BindView public SummaryItem plateItem;
  @BindView public LinearLayout divisorPlaca;
  @BindView public SummaryItem priceItem;
  @BindView public LinearLayout divisorPreco;
  @BindView public SummaryItem optionalsItem;
  @BindView public LinearLayout divisorOpcionais;
  @BindView public SummaryItem characteristicsItem;
  @BindView public LinearLayout divisorCaracteristicas;
  @BindView public SummaryItem observationsItem;
  @BindView public LinearLayout divisorObservacoes;
  @BindView public SummarySwitchItem armoredItem;

  /**
   * Passes a null context, so this constructor cannot produce a usable view; the fields are filled
   * only by the binding class.
   */
  protected SummaryList(){
    super(null);
  }

  public void setListener(SummaryListClickListener listener){
  }

  /**
   * Always returns null, whatever was passed to setListener.
   */
  public SummaryListClickListener getListener(){
    return null;
  }

  /**
   * Order here is not layout order: cidItem comes before colorItem, and FuelItem, GearItem and
   * DoorItem come last, after armoredItem. Callers that index into this list depend on this order.
   * The list holds no dividers. It is typed Object because armoredItem is a SummarySwitchItem, not
   * a SummaryItem.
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
