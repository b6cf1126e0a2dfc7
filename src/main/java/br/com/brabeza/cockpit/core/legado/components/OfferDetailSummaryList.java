package br.com.brabeza.cockpit.core.legado.components;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the rows of an offer summary. Each field is filled by OfferDetailSummaryList_ViewBinding,
 * which binds every row just before the divider that follows it.
 */
public class OfferDetailSummaryList extends LinearLayout {

    @BindView public SummarySwitchItem armoredSwitchItem;
    @BindView public LinearLayout divisorBlindagem;

    @BindView public LinearLayout divisorCambio;

    @BindView public LinearLayout divisorCaracteristicas;

    @BindView public SummaryItem characteristicsItem;

    @BindView public LinearLayout divisorCid;

    @BindView
    public LinearLayout divisorCombustivel;

    @BindView public LinearLayout divisorCor;

    @BindView public LinearLayout divisorModalidade;

    @BindView public LinearLayout divisorObservacoes;

    @BindView public LinearLayout divisorOpcionais;

    @BindView
    public LinearLayout divisorPlaca;

    @BindView public LinearLayout divisorPortas;

    @BindView public LinearLayout divisorPreco;

    @BindView
    public LinearLayout divisorQuilometragem;

    @BindView public LinearLayout divisorStatus;
    @BindView public SummaryItem cidItem;
    @BindView public SummaryItem colorItem;
    @BindView public SummaryItem fuelItem;
    @BindView public SummaryItem gearBoxItem;
    @BindView public TextView offer_external_link;
    @BindView public SummaryItem mileageItem;
    @BindView public SummaryItem modalityItem;
    @BindView public SummaryItem numberOfDoorsItem;

    @BindView public SummaryItem observationsItem;
    @BindView public SummaryItem optionalsItem;

    @BindView public SummaryItem plateItem;
    @BindView public SummaryItem priceItem;
    @BindView public SummaryItem statusItem;

    /**
     * Returns the summary rows in screen order: status, modality, price, mileage, optionals,
     * observations, characteristics, plate, color, fuel, gearbox, doors, armored, cid. Divisors
     * and the external link are left out. A new list is built on each call, so editing it does not
     * change the view. Callers that index into it rely on this order.
     */
    public List<Object> getItemsList() {
        List<Object> items = new ArrayList<>();
        items.add(statusItem);
        items.add(modalityItem);
        items.add(priceItem);
        items.add(mileageItem);
        items.add(optionalsItem);
        items.add(observationsItem);
        items.add(characteristicsItem);
        items.add(plateItem);
        items.add(colorItem);
        items.add(fuelItem);
        items.add(gearBoxItem);
        items.add(numberOfDoorsItem);
        items.add(armoredSwitchItem);
        items.add(cidItem);
        return items;
    }

    protected OfferDetailSummaryList() {
        super(null);
    }

    public OfferDetailSummaryClickListener getListener() {
        return null;
    }


    public void setListener(OfferDetailSummaryClickListener listener) {
    }

    public interface OfferDetailSummaryClickListener {
    }
}
