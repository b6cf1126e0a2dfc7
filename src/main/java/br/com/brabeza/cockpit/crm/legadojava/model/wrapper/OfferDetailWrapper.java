package br.com.brabeza.cockpit.crm.legadojava.model.wrapper;

import br.com.brabeza.cockpit.crm.legadojava.model.estoque.OfferIntegrator;
import br.com.brabeza.cockpit.crm.legadojava.model.estoque.OfferStatus;

import java.util.List;

/**
 * Read-only text view of a CarModel for the offer detail screen.
 */
public interface OfferDetailWrapper {

	String getMileage();
	String getArmoredValue();
	String getYear();
	String getNumberOfDoors();
	String getFuel();
	String getCid();
	String getPrice();
	String getColor();
	String getGearBox();
	String getOptionals();
	String getCharacteristics();
    String getModel();
    String getPlate();
    String getObservations();

    /**
     * Metodo que retorna as chaves das modalidades selecionadas, separadas por vírgula.
     *
     * @return uma string contendo as chaves das modalidades selecionadas, separadas por vírgula.
     */
    String getModalityNamesSelected();

    /**
     * Metodo que retorna os nomes das modalidades em que o carro foi anunciado, separadas por vírgula.
     *
     * @return uma string contendo os nomes das modalidades em que o carro foi anunciado, separadas por vírgula.
     * */
    String getModalityNames();

    /**
     * Returns a fixed placeholder when the car has no offer type name.
     */
    String getModalityName();
    /**
     * Path or URL of the offer's main image.
     */
    String getOfferImagePath();
    String getVersion();
    /**
     * Value of the car's ad channel field.
     */
    String getAnuncioCanalBrabeza();

    /**
     * Metodo que retorna somente as modalidades disponibilizadas para o usuário
     * para ser publicado.
     * @return List<OfferIntegrator> modalitiesName
     */
    List<OfferIntegrator> getOffersTypes();

    /**
     * Current status of the offer.
     */
    OfferStatus getStatus();
    /**
     * Every status that belongs to the offer.
     */
    List<OfferStatus> getStatusList();
}
