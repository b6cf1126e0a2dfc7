/*
 * Adapts a CarModel from the stock list into the text a detail screen shows. Most getters hand the
 * model's values straight through. Mileage and price are regrouped German style, characteristics
 * are joined into one string without the armored entry, and a missing modality name is replaced by
 * a fixed label. Null or empty mileage and price come back as an empty string.
 */
package br.com.brabeza.cockpit.crm.legadojava.model.wrapper;

import android.text.TextUtils;

import br.com.brabeza.cockpit.crm.legadojava.model.estoque.CarModel;
import br.com.brabeza.cockpit.crm.legadojava.model.estoque.Characteristic;
import br.com.brabeza.cockpit.crm.legadojava.model.estoque.OfferIntegrator;
import br.com.brabeza.cockpit.crm.legadojava.model.estoque.OfferStatus;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class OfferDetailWrapperImpl implements OfferDetailWrapper {

    /**
     * Joins characteristic texts, so "A" and "B" give "A;B".
     */
    private static final String CHARACTERISTIC_SEPARATOR = ";";

	private CarModel carModel;

	public OfferDetailWrapperImpl(CarModel carModel) {
		this.carModel = carModel;
	}
    @Override
    public String getMileage() {
    	String mileage = carModel.getMileage();
        // Null or empty mileage yields "". Text that does not parse after commas become dots is
        // returned unchanged, and a number like 87000 becomes "87.000".
        if (mileage != null && !mileage.equals(""))
        {
            double value;
            try {
                String originalString = mileage.replace(",", ".");
                value = Double.parseDouble(originalString);

            }
            catch(Exception ignored)
            {
                return mileage;
            }
            DecimalFormat formatter = (DecimalFormat)NumberFormat.getInstance(Locale.GERMAN);
            formatter.setMinimumFractionDigits(0);

            mileage = formatter.format(value);
        }
        else
            return "";
        return mileage;
    }

    @Override
    public String getArmoredValue() {
    	return String.valueOf(carModel.isArmored());
    }

    @Override
    public String getYear() {
        return carModel.getYear();
    }

    @Override
    public String getNumberOfDoors() {
        // Needs a non-null door count from the model, since intValue is called on it.
        return String.valueOf(carModel.getNumberOfDoors().intValue());
    }

    @Override
    public String getFuel() {
        return carModel.getFuelType();
    }

    @Override
    public String getCid() {
        return carModel.getCilindrada();
    }

    @Override
    public String getPrice() {
        String price = carModel.getPrice();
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

            // For example, a price of "45000,50" parses as 45000.5 and is shown as "R$ 45.000,5".
            return "R$ " + formatter.format(value);
        }
        else
            return "";
    }

    @Override
    public String getColor() {
        return carModel.getColor();
    }

    @Override
    public String getGearBox() {
        return carModel.getGearBox();
    }

    @Override
    public String getOptionals() {
        return carModel.getOptionals();
    }

    @Override
    public String getCharacteristics() {
        // Returns an empty string when the model reports no characteristics, so the join below is
        // skipped.
        return carModel.hasCharacteristics()
                ? getCharacteristicFormatted() : "";
    }

    private String getCharacteristicFormatted() {
        return TextUtils.join(CHARACTERISTIC_SEPARATOR,
                getCharacteristicValues());
    }

    private List<String> getCharacteristicValues() {
        List<String> values = new ArrayList<>();
        for (Characteristic characteristic : carModel.getCharacteristics()) {
            // The armored characteristic is matched by its value "Blindado" and left out. Each
            // value must be non-null here, because equals is called on it.
            if (!characteristic.getValue().equals("Blindado")){
                values.add(characteristic.getText());
            }
        }

        return values;
    }


    @Override
    public String getModel() {
        // Joins car name and model with one space, so name "X" and model "Y" give "X Y".
        return String.format("%s %s", carModel.getName(),
        		carModel.getModel());
    }

    @Override
    public String getPlate() {
        return carModel.getLicensePlate();
    }

    @Override
    public String getObservations() {
        return carModel.getObservations();
    }

    @Override
    public String getModalityName() {
        String offerTypeName = carModel.getOfferTypeName();
        // Both a null and an empty name show the fixed "Não publicado" label.
        if (offerTypeName == null || offerTypeName.isEmpty()) {
            offerTypeName = "Não publicado";
        }
        return offerTypeName;
    }

    @Override
    public String getModalityNames() {
        return carModel.geNamesModality();
    }

    @Override
    public String getModalityNamesSelected() {
        return carModel.geNamesModalitySelected();
    }

    @Override
    public String getOfferImagePath() {
        return carModel.getImageUrl();
    }

    @Override
    public String getVersion() {
        return carModel.getVersion();
    }

    @Override
    public String getAnuncioCanalBrabeza() {
        return carModel.getAnuncioCanal();
    }

    @Override
    public List<OfferIntegrator> getOffersTypes() {
        return carModel.getOfferTypes();
    }

    @Override
    public OfferStatus getStatus() {
        return carModel.getStatus();
    }

    @Override
    public List<OfferStatus> getStatusList() {
        return carModel.getStatusList();
    }
}
