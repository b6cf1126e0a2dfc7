/*
 * Implements OfferVisualWrapper over one CarModel, mostly passing values straight through. Only
 * the price, full name, ad id, vehicle type and local image address are reshaped. The price gets
 * German grouping with an "R$ " prefix, and camera photos get a file scheme so the path can be
 * loaded as a local file.
 */
package br.com.brabeza.cockpit.crm.legadojava.model.wrapper;

import br.com.brabeza.cockpit.crm.legadojava.model.estoque.CarModel;
import br.com.brabeza.cockpit.crm.legadojava.model.estoque.OfferIntegrator;
import br.com.brabeza.cockpit.crm.legadojava.model.estoque.OfferStatus;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

public class OfferVisualWrapperImpl implements OfferVisualWrapper {

    private CarModel car;

    public OfferVisualWrapperImpl(CarModel car) {
        this.car = car;
    }

    @Override
    public String getAnuncioCanalBrabeza() {
        return car.getAnuncioCanal();
    }

    @Override
    public String getFullName() {
        return String.format("%s %s", car.getName(), car.getModel());
    }

    @Override
    public String getOfferType(){
        return car.getOfferTypeName();
    }

    @Override
    public String getKm(String defaultKmValue) {
        // The default is handed to CarModel.getKm unchanged, and that method decides when it is
        // used.
        return car.getKm(defaultKmValue);
    }

    @Override
    public String getPrice() {

        final String price = car.getPrice();
        // A null or empty price gives "", and unparsable text is returned as it is. After commas
        // become dots, "120000" becomes "R$ 120.000" and "1234,5" becomes "R$ 1.234,5".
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
                return "";
    }

    @Override
    public String getVersion() {
        return car.getVersion();
    }

    @Override
    public String getIdAd() {
        return String.valueOf(car.getOfferId());
    }

    @Override
    public String getLicensePlate() {
        return car.getLicensePlate();
    }

    @Override
    public String getTipoVeiculo() {
        return String.valueOf(car.getTipoVeiculo());
    }

    @Override
    public String getYear() {
        return car.getYear();
    }

    @Override
    public int getIdDataBase() {
        return car.getIdDataBase();
    }

    @Override
    public String getImageUrl() {
        return car.getImageUrl();
    }

    @Override
    public String getNumberOfPictures() {
        return car.getNumberOfPictures();
    }

    @Override
    public JSONObject getRawJSON() {
        return car.getRawJSON();
    }

    @Override
    public String getUrlLocal() {
        if (car.getOrigem_foto() != null){
            if(car.getOrigem_foto().equals("camera"))
            {
                return "file:///" + car.getImageUrl();
            }
            else{
                return car.getImageUrl();
            }
        }
        return car.getImageUrl();
    }

    @Override
    public String getNomeFantasia() {
        return car.getFantasyname();
    }

	@Override
	public List<OfferIntegrator> getOffersTypes() {
		return car.getOfferTypes();
	}

    @Override
    public OfferStatus getStatus() {
        return car.getStatus();
    }

    @Override
    public List<OfferStatus> getStatusList() {
        return car.getStatusList();
    }
}
