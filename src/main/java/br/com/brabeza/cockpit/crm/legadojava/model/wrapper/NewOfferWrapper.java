package br.com.brabeza.cockpit.crm.legadojava.model.wrapper;

/**
 * Classe responsável por retornar os dados do NewOffer de acordo com o que seutilizará na UI.
 */

public interface NewOfferWrapper {

    /**
     * Getters return display-ready text for the new-offer summary screen.
     */
    String getBrand();

    String getCharacteristics();

    String getCid();

    String getColor();

    String getDoor();

    String getFuel();

    String getGear();

    String getMileage();

    String getModality();

    String getModel();

    String getObservations();

    String getOptionals();

    String getPlate();

    String getPrice();

    String getVersion();

    String getYear();

    boolean isArmored();
}
