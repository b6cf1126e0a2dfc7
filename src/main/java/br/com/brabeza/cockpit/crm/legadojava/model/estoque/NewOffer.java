/*
 * Mutable holder for an offer being built: the vehicle choices, plate, mileage, price, chosen
 * modality and integrators. The vehicle choices, color, characteristics, options and technical
 * data are transient, so serialization keeps only the plain values, the modalities and the
 * integrators. Characteristics are toggled in and out of a list, with a shortcut for the armored
 * one.
 */
package br.com.brabeza.cockpit.crm.legadojava.model.estoque;

import br.com.brabeza.cockpit.crm.legadojava.model.hardcoded.CharacteristicHardcoded;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class NewOffer implements Serializable {

    /**
     * Neither Java serialization nor Gson writes transient fields, so after a round trip these are
     * null and must be set again.
     */
    private transient Brand brand;
    private transient Model model;
    private transient ModelYear modelYear;
    private transient Version version;
    private String plate;
    private transient Color color;
    private int mileage;
    private String manufactureYear;
    private String description;

    /**
     * offerTypes holds the available modalities by string key, and offerType holds the chosen one.
     * Both are serialized, which works because ModalidadesItem is Serializable.
     */
    private HashMap<String, ModalidadesItem> offerTypes;
    private ModalidadesItem offerType;
    private String observations;

    /**
     * These start as empty lists so that toggling works on a new object. Being transient, they are
     * null after Java deserialization until the setters fill them again.
     */
    private transient List<Characteristic> characteristics = new ArrayList<>();
    private transient List<Option> selectedOptions = new ArrayList<>();
    private String priceSite;
    private transient TechnicalData technicalData;
    private double price;
    private List<OfferIntegrator> offerIntegrator;
    private int id_store;
    private int cilindrada;

    public Brand getBrand() {
        return brand;
    }

    public int getCilindrada() {
        return cilindrada;
    }

    public Color getColor() {
        return color;
    }

    public String getDescription() {
        return description;
    }

    public int getId_store() {
        return id_store;
    }

    public String getManufactureYear() {
        return manufactureYear;
    }

    public int getMileage() {
        return mileage;
    }

    public Model getModel() {
        return model;
    }

    public ModelYear getModelYear() {
        return modelYear;
    }

    public String getObservations() {
        return observations;
    }

    public List<OfferIntegrator> getOfferIntegrator() {
        return offerIntegrator;
    }

    public ModalidadesItem getOfferType() {
        return offerType;
    }

    public HashMap<String, ModalidadesItem> getOfferTypes() {
        return offerTypes;
    }

    public String getPlate() {
        return plate;
    }

    public double getPrice() {
        return price;
    }

    public String getPriceSite() {
        return priceSite;
    }

    /**
     * Returns the stored list itself, so changes the caller makes alter this offer's selection.
     */
    public List<Characteristic> getSelectedCharacteristics() {
        return characteristics;
    }

    public List<Option> getSelectedOptions() {
        return selectedOptions;
    }

    public TechnicalData getTechnicalData() {
        return technicalData;
    }

    public Version getVersion() {
        return version;
    }

    /**
     * contains uses the equals of the list elements, not Characteristic.isEqual, so the result
     * depends on how ARMORED_CHARACTERISTIC's type defines equals.
     */
    public boolean hasArmoredCharacteristic() {
        return this.getSelectedCharacteristics().contains(CharacteristicHardcoded.ARMORED_CHARACTERISTIC);
    }

    /**
     * Technical data counts as present as soon as any object is set, even an empty one.
     */
    public boolean hasTechnicalData() {
        return this.technicalData != null;
    }

    public void setBrand(Brand brand) {
        this.brand = brand;
    }

    public void setCilindrada(int cilindrada) {
        this.cilindrada = cilindrada;
    }

    public void setColor(Color color) {

        this.color = color;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setId_store(int id_store) {
        this.id_store = id_store;
    }

    public void setManufactureYear(String manufactureYear) {
        this.manufactureYear = manufactureYear;
    }

    public void setMileage(int mileage) {
        this.mileage = mileage;
    }

    public void setModel(Model model) {
        this.model = model;
    }

    public void setModelYear(ModelYear modelYear) {
        this.modelYear = modelYear;
    }

    public void setObservations(String observations) {
        this.observations = observations;
    }

    public void setOfferIntegrators(List<OfferIntegrator> offerIntegrator) {
        this.offerIntegrator = offerIntegrator;
    }

    public void setOfferType(ModalidadesItem offerType) {
        this.offerType = offerType;
    }

    public void setOfferTypes(HashMap<String, ModalidadesItem> offerTypes) {
        this.offerTypes = offerTypes;
    }

    public void setPlate(String plate) {
        this.plate = plate;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setPriceSite(String priceSite) {
        this.priceSite = priceSite;
    }

    /**
     * Keeps the caller's list, so later toggles modify that same list.
     */
    public void setSelectedCharacteristics(List<Characteristic> characteristics) {
        this.characteristics = characteristics;
    }

    public void setSelectedOptions(List<Option> options) {
        this.selectedOptions = options;
    }

    public void setTechnicalData(TechnicalData technicalData) {
        this.technicalData = technicalData;
    }

    public void setVersion(Version version) {
        this.version = version;
    }

    /**
     * Delegates to toggleCharacteristic, so calling it twice leaves the selection as it was.
     */
    public void toggleArmoredCharacteristic() {
        toggleCharacteristic(CharacteristicHardcoded.ARMORED_CHARACTERISTIC);
    }

    /**
     * Removes the first element equal to the argument if one exists, and otherwise appends it.
     * Starting from an empty list, one call gives [armored] and a second call gives an empty list
     * again. Order is not kept when an item is removed and added back.
     */
    public void toggleCharacteristic(Characteristic characteristic) {
        if (this.getSelectedCharacteristics().contains(characteristic)) {
            this.getSelectedCharacteristics().remove(characteristic);
        } else {
            this.getSelectedCharacteristics().add(characteristic);
        }
    }

}
