/*
 * Declares the values a stock list item reads from one offer: names, price, year, plate, image
 * address, ids, raw JSON and publishing status. getKm takes a default value from the caller, and
 * getOffersTypes and the status getters return model objects rather than text.
 */
package br.com.brabeza.cockpit.crm.legadojava.model.wrapper;

import br.com.brabeza.cockpit.crm.legadojava.model.estoque.OfferIntegrator;
import br.com.brabeza.cockpit.crm.legadojava.model.estoque.OfferStatus;

import java.util.List;

import org.json.JSONObject;

public interface OfferVisualWrapper {
	
	String getAnuncioCanalBrabeza();
	
	String getFullName();
	
	String getKm(String defaultKmValue);

	String getPrice();
	
	String getOfferType();
	
	String getVersion();
	
	String getIdAd();
	
	String getLicensePlate();

	String getTipoVeiculo();
	
	String getYear();
	
	int getIdDataBase();
	
	String getImageUrl();
	
	String getNumberOfPictures();
	
	JSONObject getRawJSON();
	
	String getUrlLocal();
	
	String getNomeFantasia();

	/**
	 * Metodo que retorna somente as modalidades disponibilizadas para o usuário
	 * para ser publicado.
	 * @return List<OfferIntegrator> modalitiesName
	 */
	List<OfferIntegrator> getOffersTypes();

	OfferStatus getStatus();
	List<OfferStatus> getStatusList();
}
