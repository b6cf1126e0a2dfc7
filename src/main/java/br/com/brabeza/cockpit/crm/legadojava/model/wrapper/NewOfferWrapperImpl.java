/*
 * Turns a NewOffer being drafted into the display strings a screen shows: brand, model, version,
 * color and modality names, numbers as text, and lists joined into one line. Each getter reads the
 * wrapped offer when it is called, so it reflects later changes to that object. The Context is
 * used only to load fallback texts and format patterns from resources. Empty lists and missing
 * technical data map to placeholder or default strings.
 */
package br.com.brabeza.cockpit.crm.legadojava.model.wrapper;

import android.content.Context;

import br.com.brabeza.cockpit.core.legado.components.formatter.LicensePlateFormatter;
import br.com.brabeza.cockpit.crm.legadojava.model.estoque.Characteristic;
import br.com.brabeza.cockpit.crm.legadojava.model.estoque.NewOffer;
import br.com.brabeza.cockpit.crm.legadojava.model.hardcoded.CharacteristicHardcoded;
import br.com.brabeza.webmotorsrevendedor.production.R;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Classe responsável por retornar os dados do newOffer de acordo com o que se utilizará na UI.
 */

public class NewOfferWrapperImpl implements NewOfferWrapper {

    private Context context;
    private NewOffer newOffer;

    public NewOfferWrapperImpl(Context context, NewOffer newOffer) {
        this.context = context;
        this.newOffer = newOffer;
    }

    /**
     * Works on a copy, so removing the armored entry does not change the offer's own selection;
     * armored is reported on its own through isArmored. Only the first matching entry is removed,
     * as List.remove(Object) does.
     */
    private List<Characteristic> getFilteredCharacteristics() {
        List<Characteristic> cloneCharacteristics = new ArrayList(newOffer.getSelectedCharacteristics());
        if (cloneCharacteristics.contains(CharacteristicHardcoded.ARMORED_CHARACTERISTIC))
            cloneCharacteristics.remove(CharacteristicHardcoded.ARMORED_CHARACTERISTIC);

        return cloneCharacteristics;
    }

    @Override
    public String getBrand() {
        return newOffer.getBrand().getName();
    }

    @Override
    public String getCharacteristics() {
        List<Characteristic> selectedCharacteristic = getFilteredCharacteristics();
        String strCharacteristics;
        // If nothing is left after filtering, for example when only the armored characteristic was
        // selected, the resource text for no characteristics is returned.
        if (selectedCharacteristic.size() == 0) {
            strCharacteristics = context.getString(R.string.new_offer_wrapper_empty_characteristics);
        } else {
            StringBuilder stringBuilderCharacteristics = new StringBuilder();

            for (int i = 0; i < selectedCharacteristic.size(); i++) {
                stringBuilderCharacteristics.append(selectedCharacteristic.get(i).getText());

                // Puts " - " only between items, so three items A, B, C give "A - B - C" with no
                // trailing separator.
                if (i + 1 != selectedCharacteristic.size()) {
                    stringBuilderCharacteristics.append(" - ");
                }
            }

            strCharacteristics = stringBuilderCharacteristics.toString();
        }

        return strCharacteristics;
    }

    @Override
    public String getCid() {
        return String.valueOf(newOffer.getCilindrada());
    }

    @Override
    public String getColor() {
        return newOffer.getColor().getName();
    }

    @Override
    public String getDoor() {
        // Without technical data the door count falls back to "0", while fuel and gear below fall
        // back to an empty string.
        if (newOffer.getTechnicalData() == null) return "0";

        return String.valueOf(newOffer.getTechnicalData().getNumberOfDoors());
    }

    @Override
    public String getFuel() {
        if (newOffer.getTechnicalData() == null) return "";

        return newOffer.getTechnicalData().getFuelName();
    }

    @Override
    public String getGear() {
        if (newOffer.getTechnicalData() == null) return "";

        return newOffer.getTechnicalData().getGearName();
    }

    @Override
    public String getMileage() {
        // String.valueOf never returns null, so the else branch below is reached only for an empty
        // text.
        String mileage = String.valueOf(newOffer.getMileage());

        if (mileage != null && !mileage.equals(""))
        {
            double value;
            try {
                // Commas become dots so a value like "1234,5" parses as 1234.5; text that still
                // fails to parse is returned unchanged.
                String originalString = mileage.replace(",", ".");
                value = Double.parseDouble(originalString);

            }
            catch(Exception ignored)
            {
                return mileage;
            }
            // German grouping uses dots and a decimal comma, so 35000.0 prints as "35.000" and
            // 1234.5 as "1.234,5", with at most three fraction digits by default.
            DecimalFormat formatter = (DecimalFormat)NumberFormat.getInstance(Locale.GERMAN);
            formatter.setMinimumFractionDigits(0);

            mileage = formatter.format(value);
        }
        else
            return mileage;

        return mileage;
    }

    @Override
    public String getModality() {
        return newOffer.getOfferType().getNomeModalidade();
    }

    @Override
    public String getModel() {
        return newOffer.getModel().getName();
    }

    @Override
    public String getObservations() {
        // The placeholder replaces only an empty text; a null observation is returned as null.
        if (newOffer.getObservations() != null && newOffer.getObservations().equals("")) {
            return context.getString(R.string.new_offer_wrapper_empty_observations);
        }
        return newOffer.getObservations();
    }

    @Override
    public String getOptionals() {
        String strOptionals;
        if (newOffer.getSelectedOptions().size() == 0) {
            strOptionals = context.getString(R.string.new_offer_wrapper_empty_optionals);
        } else {
            StringBuilder strOptionalBuilder = new StringBuilder();
            // Same joining rule as the characteristics: names separated by " - ", and the resource
            // text when nothing is selected.
            for (int i = 0; i < newOffer.getSelectedOptions().size(); i++) {
                strOptionalBuilder.append(newOffer.getSelectedOptions().get(i).getName());

                if (i + 1 != newOffer.getSelectedOptions().size()) strOptionalBuilder.append(" - ");
            }

            strOptionals = strOptionalBuilder.toString();
        }

        return strOptionals;
    }

    @Override
    public String getPlate() {
        return LicensePlateFormatter.perform(newOffer.getPlate());
    }

    @Override
    public String getPrice() {
        // The price is first put through the resource format. Only if that result parses as a
        // number, after commas become dots, is it regrouped German style and prefixed with "R$ ";
        // otherwise the formatted text is returned as it is.
        final String price = String.format(context.getString(R.string.new_offer_wrapper_price_format), newOffer.getPrice());
        if (price != null && !price.equals(""))
        {
            double value;
            try {
                String originalString = price.replace(",", ".");
                value = Double.parseDouble(originalString);
            }
            catch(Exception ignored)
            {
                return price;
            }
            DecimalFormat formatter = (DecimalFormat)NumberFormat.getInstance(Locale.GERMAN);
            formatter.setMinimumFractionDigits(0);

            return "R$ " + formatter.format(value);
        }
        else
            return price;
    }

    @Override
    public String getVersion() {
        return newOffer.getVersion().getName();
    }

    @Override
    public String getYear() {
        // The model year is reduced to its int value and passed as the first format argument, and
        // the manufacture year as the second.
        return String.format(context.getString(R.string.new_offer_wrapper_year_format),
                String.valueOf(newOffer.getModelYear().getYear().intValue()), newOffer.getManufactureYear());
    }

    @Override
    public boolean isArmored() {
        return newOffer.hasArmoredCharacteristic();
    }
}
