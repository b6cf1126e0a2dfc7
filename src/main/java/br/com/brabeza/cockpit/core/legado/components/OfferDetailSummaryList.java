/*
 * Groups the rows of an offer's detail summary: fourteen attribute rows and fourteen divider
 * LinearLayouts. Thirteen rows are SummaryItem, and the armored row is a SummarySwitchItem. The
 * fields are public and are filled by OfferDetailSummaryList_ViewBinding from the resource ids in
 * their @BindView annotations, so they stay null until that binding has run. getItemsList exposes
 * the rows, without dividers, as one ordered list.
 */
package br.com.brabeza.cockpit.core.legado.components;

import br.com.brabeza.webmotorsrevendedor.production.R;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.List;

public class OfferDetailSummaryList extends LinearLayout {

    /**
     * Declared as SummarySwitchItem rather than SummaryItem; it is the only entry of that type
     * that getItemsList returns.
     */
    @BindView(R.id.offer_detail_list_armored_switch) public SummarySwitchItem armoredSwitchItem;
    @BindView(R.id.divisorBlindagem) public LinearLayout divisorBlindagem;

    @BindView(R.id.divisorCambio) public LinearLayout divisorCambio;

    @BindView(R.id.divisorCaracteristicas) public LinearLayout divisorCaracteristicas;

    @BindView(R.id.offer_detail_list_characteristics) public SummaryItem characteristicsItem;

    @BindView(R.id.divisorCid) public LinearLayout divisorCid;

    @BindView(R.id.divisorCombustivel)
    public LinearLayout divisorCombustivel;

    @BindView(R.id.divisorCor) public LinearLayout divisorCor;

    @BindView(R.id.divisorModalidade) public LinearLayout divisorModalidade;

    @BindView(R.id.divisorObservacoes) public LinearLayout divisorObservacoes;

    @BindView(R.id.divisorOpcionais) public LinearLayout divisorOpcionais;

    @BindView(R.id.divisorPlaca)
    public LinearLayout divisorPlaca;

    @BindView(R.id.divisorPortas) public LinearLayout divisorPortas;

    @BindView(R.id.divisorPreco) public LinearLayout divisorPreco;

    @BindView(R.id.divisorQuilometragem)
    public LinearLayout divisorQuilometragem;

    @BindView(R.id.divisorStatus) public LinearLayout divisorStatus;
    @BindView(R.id.offer_detail_list_cid) public SummaryItem cidItem;
    @BindView(R.id.offer_detail_list_color) public SummaryItem colorItem;
    @BindView(R.id.offer_detail_list_fuel) public SummaryItem fuelItem;
    @BindView(R.id.offer_detail_list_gearbox) public SummaryItem gearBoxItem;
    /**
     * Bound like the rows but left out of getItemsList, as are all the divider layouts.
     */
    @BindView(R.id.offer_external_link) public TextView offer_external_link;
    @BindView(R.id.offer_detail_list_mileage) public SummaryItem mileageItem;
    @BindView(R.id.offer_detail_list_modality) public SummaryItem modalityItem;
    @BindView(R.id.offer_detail_list_number_of_doors) public SummaryItem numberOfDoorsItem;

    @BindView(R.id.offer_detail_list_observations) public SummaryItem observationsItem;
    @BindView(R.id.offer_detail_list_optionals) public SummaryItem optionalsItem;

    @BindView(R.id.offer_detail_list_plate) public SummaryItem plateItem;
    @BindView(R.id.offer_detail_list_price) public SummaryItem priceItem;
    @BindView(R.id.offer_detail_list_status) public SummaryItem statusItem;

    /**
     * Builds a new list on each call with the fourteen rows in a fixed order: status, modality,
     * price, mileage, optionals, observations, characteristics, plate, color, fuel, gearbox,
     * doors, armored, cid. Elements are typed Object, and the armored entry is a SummarySwitchItem
     * while the rest are SummaryItem, so callers must check each element's type before casting.
     * The entries are the current field values, so before binding every entry is null.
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
