/*
 * Holds one stock vehicle offer, built from a server JSON record alone or from a VehicleModel plus
 * that record. Both constructors keep the raw JSON first, because the parse helpers and
 * getAnuncioCanal read the "Integradores" array from it. The static builders turn a response array
 * into CarModel objects. For offers with no pictures that still show the default image, they take
 * the photo from a locally stored upload entry with the same vehicle code. Display status comes
 * from each integrator's "StatusModalidade" combined with its "AnuncioCanal" value, giving a
 * single status for the first integrator and a list for all of them.
 */
package br.com.brabeza.cockpit.crm.legadojava.model.estoque;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import br.com.brabeza.cockpit.core.infra.sharedpreferences.SharedPreferencesUtil;
import br.com.brabeza.cockpit.crm.legadojava.model.deserializer.OfferIntegratorJSONDeserializer;
import br.com.brabeza.cockpit.crm.legadojava.model.hardcoded.CharacteristicHardcoded;
import br.com.brabeza.cockpit.crm.repositories.dao.WifiUploadDAO.WifiUploadDAO;

import com.google.gson.Gson;

import java.io.Serializable;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CarModel implements Serializable {

    /**
     * These codes match the integer part of each integrator's "StatusModalidade" value, as read by
     * parseStatusId and parseStatusIds.
     */
    public static final int STATUS_ID_NOT_PUBLISHED = 0;
    public static final int STATUS_ID_UPDATING = 1;
    public static final int STATUS_ID_PUBLISHED = 2;
    public static final int STATUS_ID_ERROR = 3;

    /**
     * Stays 0 unless the offer was matched to a local upload entry, and getImageUrl decides
     * whether to rebuild the URL based on it.
     */
    private int idDataBase;
    private int tipoVeiculo;
    private int offerId;
    private int statusId;
    private List<Characteristic> characteristics = new ArrayList<>();
    private List<Integer> statusIds;
    private String name;
    private String fantasyname;
    private String model;
    private String version;
    private String numberOfPictures;
    private String price;
    private String year;
    private String km;
    private String licensePlate;
    private String origem_foto;
    private String imageUrl;
    private String fuelType;
    private String optionals;
    private String observations;
    private String color;
    private String gearBox;
    private String mileage;
    private String cilindrada;
    private int numberOfDoors;
    private boolean armored;
    private String anuncioCanal;
    /**
     * Starts empty and is filled only by getAnuncioCanal, when an integrator whose IdIntegrador
     * reads "15.0" has a channel that is neither "" nor "0". So it is either "" or such a value.
     */
    private String anuncioCanalBuscaCarros = "";
    private OfferIntegrator offerType;
    private List<OfferIntegrator> offerTypes;
    private PaginationModel pagination;
    /**
     * Transient, so it is absent after Java deserialization or with the no-arg constructor, and
     * every method that reads it needs one of the JSON constructors.
     */
    private transient JSONObject rawJSON;
    private HashMap<String, OfferType> offerTypesMap;

    public CarModel() {
        super();
    }

    /**
     * The key reads use getString/getInt, so a missing key throws JSONException out of the
     * constructor. "TipoVeiculo" and "Cilindrada" use opt calls and fall back to 0 and "".
     */
    public CarModel(JSONObject json) throws JSONException {
        // Must come first: parseStatusId, parseOfferType, parseArmored, getAnuncioCanal and
        // addCharacteristics all read rawJSON.
        rawJSON = json;
        name = json.getString("Marca");
        model = json.getString("Modelo");
        version = json.getString("Versao");
        fantasyname = json.getString("NomeFantasia");
        numberOfPictures = Integer.toString(json.getInt("QtdFotos"));
        price = json.getString("PrecoClassificados");
        // Combines manufacture and model years, for example 2019 and 2020 give "2019/2020".
        year = json.getInt("AnoFabricacao") + "/" + json.getInt("AnoModelo");
        km = json.getString("Quilometragem");
        statusId = parseStatusId();
        statusIds = parseStatusIds();
        offerType = parseOfferType();
        offerTypes = parseOfferTypeArray();
        licensePlate = json.getString("Placa");
        imageUrl = json.getString("Foto");
        JSONObject paginationJSON = json.getJSONObject("Paginacao");
        pagination = new PaginationModel(paginationJSON);
        offerId = json.getInt("IDEstoque");
        fuelType = json.getString("Combustivel");
        optionals = json.getString("Opcionais");
        observations = json.getString("Observacoes");
        color = json.getString("Cor");
        gearBox = json.getString("Cambio");
        numberOfDoors = json.getInt("QuantidadePorta");
        mileage = json.getString("Quilometragem");
        armored = parseArmored();
        // Besides returning the channel, this call also fills anuncioCanalBuscaCarros, which
        // getStatusList relies on.
        anuncioCanal = getAnuncioCanal();
        tipoVeiculo = json.optInt("TipoVeiculo");
        cilindrada = json.optString("Cilindrada");
        addCharacteristics();
    }

    /**
     * Brand, model, version, price, years, mileage, plate, fuel, optionals, color, gearbox, doors
     * and armor come from the vehicle, and each stays null or default when the vehicle part is
     * null. Photos, pagination, offer id, integrators and vehicle type still come from the JSON.
     */
    public CarModel(VehicleModel vehicle, JSONObject json) throws JSONException {
        rawJSON = json;
        if(vehicle.getBrand() != null)
            name = vehicle.getBrand().getDescription();
        if(vehicle.getModel() != null)
            model = vehicle.getModel().getDescription();
        if(vehicle.getVersion() != null)
            version = vehicle.getVersion().getDescription();
        fantasyname = json.getString("NomeFantasia");
        numberOfPictures = Integer.toString(json.getInt("QtdFotos"));
        price = vehicle.getPrice();
        year = vehicle.getManufactureYear() + "/" + vehicle.getModelYear();
        if(vehicle.getMileage() != null){
            km = vehicle.getMileage().toString();
            mileage = vehicle.getMileage().toString();
        }
        statusId = parseStatusId();
        statusIds = parseStatusIds();
        offerType = parseOfferType();
        offerTypes = parseOfferTypeArray();
        licensePlate = vehicle.getPlate();
        imageUrl = json.getString("Foto");
        JSONObject paginationJSON = json.getJSONObject("Paginacao");
        pagination = new PaginationModel(paginationJSON);
        offerId = json.getInt("IDEstoque");

        if(vehicle.getFuel() != null && vehicle.getFuel().getDescription() != null)
            fuelType = vehicle.getFuel().getDescription();
        // Each optional description is followed by a comma, so ["A","B"] gives "A,B," and no
        // optionals give "".
        StringBuilder sbOptionals = new StringBuilder();
        if(vehicle.getOptional() != null){
            for(VehicleModel.GenericId generic : vehicle.getOptional()){
                sbOptionals.append(generic.getDescription());
                sbOptionals.append(",");
            }
        }
        optionals = sbOptionals.toString();
        observations = vehicle.getObservation();
        if(vehicle.getColor() != null && vehicle.getColor().getDescription() != null)
            color = vehicle.getColor().getDescription();
        if(vehicle.getTransmission() != null && vehicle.getTransmission().getDescription() != null)
            gearBox = vehicle.getTransmission().getDescription();
        if(vehicle.getDoors() != null && vehicle.getDoors().getDescription() != null) {
            try {
                // A description that is not an integer is logged and numberOfDoors stays 0.
                numberOfDoors = Integer.parseInt(vehicle.getDoors().getDescription());
            } catch (Exception ex) {
                Log.e(ex.getLocalizedMessage(), ex.getMessage(), ex.getCause());
            }
        }
        // A null armour flag is read as not armored.
        armored = vehicle.getArmoured() != null? vehicle.getArmoured() : false;
        anuncioCanal = getAnuncioCanal();
        tipoVeiculo = json.optInt("TipoVeiculo");
        cilindrada = json.optString("Cilindrada");
        // tipoVeiculo is passed as the characteristic type, so type 1 picks the car set and any
        // other value picks the motorcycle set.
        if(vehicle.getCharacteristics() != null)
            addCharacteristicsNew(vehicle, tipoVeiculo);
    }

    /**
     * Expects a JSONObject whose "Retorno" array holds one offer per element. The cast throws
     * ClassCastException for any other object type.
     */
    public static ArrayList<CarModel> buildList(Object jsonString, Context context) throws JSONException {
        ArrayList<CarModel> list = new ArrayList<>();
        // Loads the locally stored image uploads once, then checks each offer against them.
        WifiUploadDAO upload = new WifiUploadDAO(context).getInstanceDAO();
        List<OfferImageRequestModel> ListUpload = new ArrayList();
        List<OfferImageRequestModel> uploadList = upload.loadData();
        JSONArray array = ((JSONObject) jsonString).getJSONArray("Retorno");
        for (int i = 0; i < array.length(); i++) {
            JSONObject json = array.getJSONObject(i);
            CarModel car = new CarModel(json);
            // Offers without pictures and with the placeholder image take the locally stored upload photo
            if(car.getNumberOfPictures().equals("0") && uploadList.size() > 0) {
                // The loop runs only while getImageUrl still returns the default image URL. An
                // empty "Foto" with idDataBase 0 produces exactly that string. Once a match sets a
                // non-zero idDataBase, getImageUrl returns the upload URL, the condition fails,
                // and the search stops at that first match.
                for (int j=0; j < uploadList.size() && car.getImageUrl().equals("http://img.photos.example/vehicle-images?s=fill&w=480&h=360");j++) {
                    // Both sides are compared as strings, so the vehicle code and the offer id
                    // match when their text forms are equal.
                    if(String.valueOf(uploadList.get(j).getCodVeiculo()).equals(String.valueOf(car.getOfferId()))){
                        car.setImageUrl(uploadList.get(j).getUrlFoto());
                        car.setIdDataBase(uploadList.get(j).getIdDataBase());
                        car.setOrigem_foto(uploadList.get(j).getOrigem());
                    }
                }
            }
            list.add(car);
        }
        uploadList.clear();
        return list;
    }

    /**
     * Same photo substitution as buildList, but it takes the offer array directly instead of
     * reading "Retorno" from a wrapping object.
     */
    public static ArrayList<CarModel> buildListRetrofit(JSONArray jsonArray, Context context) throws JSONException {
        ArrayList<CarModel> list = new ArrayList<>();
        WifiUploadDAO upload = new WifiUploadDAO(context).getInstanceDAO();
        List<OfferImageRequestModel> ListUpload = new ArrayList();
        List<OfferImageRequestModel> uploadList = upload.loadData();
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject json = jsonArray.getJSONObject(i);
            CarModel car = new CarModel(json);
            if(car.getNumberOfPictures().equals("0") && uploadList.size() > 0) {
                for (int j=0; j < uploadList.size() && car.getImageUrl().equals("http://img.photos.example/vehicle-images?s=fill&w=480&h=360");j++) {
                    if(String.valueOf(uploadList.get(j).getCodVeiculo()).equals(String.valueOf(car.getOfferId()))){
                        car.setImageUrl(uploadList.get(j).getUrlFoto());
                        car.setIdDataBase(uploadList.get(j).getIdDataBase());
                        car.setOrigem_foto(uploadList.get(j).getOrigem());
                    }
                }
            }
            list.add(car);
        }
        uploadList.clear();
        return list;
    }


    /**
     * Returns the first integrator entry, or an empty JSONObject when the array or its first
     * element is missing.
     */
    private JSONObject getRawModality() {
        try {
            return rawJSON.getJSONArray("Integradores").getJSONObject(0);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return new JSONObject();
    }

    /**
     * Any value other than exactly "N" counts as armored, including "" and lowercase "n".
     */
    private boolean parseArmored() throws JSONException {
        return !rawJSON.getString("Blindado").equals("N");
    }

    /**
     * Deserializes only the first integrator. Any failure is logged and gives null, which
     * getOfferTypeName and the getModality getters then dereference.
     */
    private OfferIntegrator parseOfferType() {
        try {
            JSONObject json = rawJSON.getJSONArray("Integradores").getJSONObject(0);
            return new OfferIntegratorJSONDeserializer().deserialize(json);
        } catch (Exception ex) {
            Log.e(ex.getLocalizedMessage(), ex.getMessage(), ex.getCause());
            return null;
        }
    }
    /**
     * Maps every integrator with Gson, in array order. Failure gives null, and geNamesModality and
     * geNamesModalitySelected iterate that list directly.
     */
    private List<OfferIntegrator> parseOfferTypeArray()  {
        try {
            Gson gson = new Gson();
            return Arrays.asList(gson.fromJson(rawJSON.getJSONArray("Integradores").toString(), OfferIntegrator[].class));
        } catch (Exception ex) {
            Log.e(ex.getLocalizedMessage(), ex.getMessage(), ex.getCause());
            return null;
        }
    }
    /**
     * Reads the status as text and truncates through Double, so "2.0" gives 2. A missing array or
     * key is caught and leaves 0, which is STATUS_ID_NOT_PUBLISHED. Non-numeric text throws
     * NumberFormatException, which is not caught.
     */
    private int parseStatusId() {
        Double value = 0d;
        try {
            JSONObject json = rawJSON.getJSONArray("Integradores").getJSONObject(0);
            value = Double.valueOf(json.getString("StatusModalidade"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return value.intValue();
    }
    /**
     * Collects one truncated status per integrator, in order. A JSONException partway through
     * keeps the entries read so far.
     */
    private List<Integer> parseStatusIds() {
        List<Integer> statusIds = new ArrayList<>();
        JSONArray jsonArray;

        try {
            jsonArray = rawJSON.getJSONArray("Integradores");
            for(int i =0; i < jsonArray.length(); i++){
                JSONObject jsonObj = jsonArray.getJSONObject(i);
                Double value = Double.valueOf(jsonObj.getString("StatusModalidade"));
                statusIds.add(value.intValue());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return statusIds;
    }

    /**
     * Joins the integrator ids of entries with a non-empty modality name and integrator 4 or 15.
     * For example, entries (4,"A"), (15,"B") and (7,"C") give "4,15".
     */
    public String geNamesModality(){
        List<String> listModelity = new ArrayList<>();
        for(int i = 0; i < getOfferTypes().size();i++){
            if(!getOfferTypes().get(i).getNomeModalidade().equals("")){
                if(getOfferTypes().get(i).getIdIntegrador() == 4 || getOfferTypes().get(i).getIdIntegrador() == 15)
                    listModelity.add(String.valueOf(getOfferTypes().get(i).getIdIntegrador()));
            }
        }
        return TextUtils.join(",", listModelity);

    }
    /**
     * Same filter as geNamesModality, but it joins the modality names, so the example above gives
     * "A,B".
     */
    public String geNamesModalitySelected(){
        List<String> listModelity = new ArrayList<>();
        for(int i = 0; i < getOfferTypes().size();i++){
            if(!getOfferTypes().get(i).getNomeModalidade().equals("")){
                if(getOfferTypes().get(i).getIdIntegrador() == 4 || getOfferTypes().get(i).getIdIntegrador() == 15)
                    listModelity.add(String.valueOf(getOfferTypes().get(i).getNomeModalidade()));
            }
        }
        return TextUtils.join(",", listModelity);

    }

    /**
     * Starts from the first integrator's channel. Then, for each entry whose IdIntegrador reads
     * "15.0" with a channel other than "" and "0", it replaces the result and copies the value
     * into anuncioCanalBuscaCarros, so the last such entry wins. A JSON error keeps whatever was
     * found so far, or "".
     */
    public String getAnuncioCanal(){

        String str = "";
        try {
            str = rawJSON.getJSONArray("Integradores").getJSONObject(0).getString("AnuncioCanal");
            for(int i = 0; i < rawJSON.getJSONArray("Integradores").length();i++){
                if(rawJSON.getJSONArray("Integradores").getJSONObject(i).getString("IdIntegrador").equals("15.0")){
                    if(!rawJSON.getJSONArray("Integradores").getJSONObject(i).getString("AnuncioCanal").equals("") &&
                            !rawJSON.getJSONArray("Integradores").getJSONObject(i).getString("AnuncioCanal").equals("0")) {
                        str = rawJSON.getJSONArray("Integradores").getJSONObject(i).getString("AnuncioCanal");
                        anuncioCanalBuscaCarros = str;
                    }
                }

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return str;
    }

    public List<Characteristic> getCharacteristics() {
        return characteristics;
    }

    public String getCilindrada() {
        return cilindrada;
    }

    public void setCilindrada(String cilindrada) {
        this.cilindrada = cilindrada;
    }

    public String getColor() {
        return color;
    }

    public String getFantasyname() {
        return fantasyname;
    }

    public String getFuelType() {
        return fuelType;
    }

    public String getGearBox() {
        return gearBox;
    }

    public int getIdDataBase() {
        return idDataBase;
    }

    /**
     * With no local upload (idDataBase 0), a URL on the image host gets only the size suffix, and
     * anything else is treated as a path and placed after the default image base. Uploaded images
     * are returned unchanged.
     */
    public String getImageUrl() {
        if(idDataBase == 0) {
            if (imageUrl.contains("image.photos.example")) {
                return imageUrl + "?s=fill&w=480&h=360";
            } else {
                return "http://img.photos.example/vehicle-images" + imageUrl + "?s=fill&w=480&h=360";
            }
        } else {
            return imageUrl;
        }
    }
    /**
     * Strips every non-digit before formatting with the default locale, so "12.500" becomes 12500
     * and prints with that locale's grouping, for example "12,500 km". Empty gives "0 km" and null
     * gives defaultKm. A value with no digits leaves "", which Double.valueOf rejects with
     * NumberFormatException.
     */
    public String getKm(String defaultKm) {
        if (km != null) {
            if (km.equals(""))
                return "0 km";
            String strKm = String.valueOf(km).replaceAll("[^\\d]", "");
            return NumberFormat.getNumberInstance().format(Double.valueOf(strKm)) + " km";
        } else {
            return defaultKm;
        }
    }

    public String getLicensePlate() {
        return licensePlate;
    }

    public String getMileage() {
        return mileage;
    }

    /**
     * Wraps offerType in the OfferType interface with a fixed media id 0, empty media name and id
     * "0". The inner getters read offerType at call time, so they follow later setOfferType calls.
     */
    public OfferType getModality() {
        return new OfferType() {
            @Override
            public Integer getMidiaId() {
                return 0;
            }

            @Override
            public String NomeMidia() {
                return "";
            }

            @Override
            public OfferTypeModality getModality() {
                return new OfferTypeModality() {
                    @Override
                    public String getId() {
                        return String.valueOf(offerType.getId());
                    }

                    @Override
                    public int getIdIntegrator() {
                        return offerType.getIdIntegrador();
                    }

                    @Override
                    public String getIdModality() {
                        return offerType.getIdModalidade();
                    }

                    @Override
                    public String getName() {
                        return offerType.getNomeModalidade();
                    }

                    @Override
                    public Integer getQuantity() {
                        return offerType.getModalidadeQuantidadeDisponivel();
                    }

                    @Override
                    public int getStatus() {
                        return offerType.getStatusModalidade();
                    }
                };
            }

            @Override
            public String getId() {
                return "0";
            }
        };
    }

    public String getModel() {
        return model;
    }

    public String getName() {
        return name;
    }

    public Integer getNumberOfDoors() {
        return numberOfDoors;
    }

    public String getNumberOfPictures() {
        return numberOfPictures;
    }

    public String getObservations() {
        return observations;
    }

    public int getOfferId() {
        return offerId;
    }

    public String getOfferTypeName() {
        return offerType.getNomeModalidade();
    }

    /**
     * getBoolean throws JSONException when the key is missing or not a boolean, and that exception
     * propagates out of the constructor.
     */
    private void addCharacteristicIfHasKey(Characteristic characteristic, String key) throws JSONException {
        if (rawJSON.getBoolean(key)) {
            characteristics.add(characteristic);
        }
    }

    public List<OfferIntegrator> getOfferTypes() {
        return offerTypes;
    }
    public String getOptionals() {
        return optionals;
    }

    public String getOrigem_foto() {
        return origem_foto;
    }

    public PaginationModel getPagination() {
        return pagination;
    }

    /**
     * Builds the request parameters from the stored user hash (default ""), the offer id and the
     * vehicle type, for example id_anuncio "123" and tipo_veiculo "1".
     */
    public Map<String, String> getParams(Context context) {


        SharedPreferencesUtil preferences = new SharedPreferencesUtil(context);
        Map<String, String> params = new HashMap<>();
        params.put("hash_usuario", preferences.get("br.com.brabeza.revendedor.user-hash", ""));
        params.put("id_anuncio", String.valueOf(offerId));
        params.put("tipo_veiculo", String.valueOf(tipoVeiculo));

        return params;
    }

    public String getPrice() {
        return price;
    }

    public JSONObject getRawJSON() {
        return rawJSON;
    }

    /**
     * Uses statusId, which comes from the first integrator or from the last setOfferType.
     * Published and error codes are split by whether anuncioCanal is non-empty and not "0". For
     * example, status 2 with channel "0" reports NOT_PUBLISHED, and status 3 with channel "5"
     * reports PUBLISHED_ERROR. Unknown codes report ERROR.
     */
    public OfferStatus getStatus() {
        switch (statusId) {
            case STATUS_ID_NOT_PUBLISHED:
                return OfferStatus.NOT_PUBLISHED;
            case STATUS_ID_UPDATING:
                return OfferStatus.UPDATING;
            case STATUS_ID_PUBLISHED:
            if (this.anuncioCanal.isEmpty() || this.anuncioCanal.equals("0")){
                return OfferStatus.NOT_PUBLISHED;
            }else if (!this.anuncioCanal.isEmpty() && !this.anuncioCanal.equals("0")) {
                return OfferStatus.PUBLISHED;
            }
             case STATUS_ID_ERROR:
                 if ((!this.anuncioCanal.isEmpty() && !this.anuncioCanal.equals("0"))) {
                     if(!this.anuncioCanal.isEmpty() && !this.anuncioCanal.equals("0")){
                         return OfferStatus.PUBLISHED_ERROR;
                     }else {
                         return OfferStatus.ERROR;
                     }
                 } else
                     return OfferStatus.ERROR;
            default:
                return OfferStatus.ERROR;
        }
    }
   /**
    * Re-parses every integrator status from rawJSON instead of using statusIds or statusId, so a
    * status set through setOfferType does not show up here. A channel from either anuncioCanal or
    * anuncioCanalBuscaCarros is enough to count an entry as published, or as published with error.
    */
   public List<OfferStatus> getStatusList() {
       List<OfferStatus> retorno = new ArrayList<>();
       List<Integer> status = parseStatusIds();
       for (int i =0; i< status.size();i++){
           switch (status.get(i)) {
               case STATUS_ID_NOT_PUBLISHED:
                 retorno.add(OfferStatus.NOT_PUBLISHED);
                   break;
               case STATUS_ID_UPDATING:
                   retorno.add(OfferStatus.UPDATING);
                   break;
               case STATUS_ID_PUBLISHED:
                     if ((this.anuncioCanal.isEmpty() || this.anuncioCanal.equals("0")) && (anuncioCanalBuscaCarros.isEmpty() || anuncioCanalBuscaCarros.equals(""))){
                         retorno.add(OfferStatus.NOT_PUBLISHED);
                     }else if ((!this.anuncioCanal.isEmpty() && !this.anuncioCanal.equals("0")) || (!this.anuncioCanalBuscaCarros.isEmpty() && !this.anuncioCanalBuscaCarros.equals("0"))) {
                         retorno.add(OfferStatus.PUBLISHED);
                     }
                 break;
               case STATUS_ID_ERROR:
                   if ((!this.anuncioCanal.isEmpty() && !this.anuncioCanal.equals("0")) || (!anuncioCanalBuscaCarros.isEmpty() && !anuncioCanalBuscaCarros.equals(""))) {
                       if ((!this.anuncioCanal.isEmpty() && !this.anuncioCanal.equals("0")) || (!anuncioCanalBuscaCarros.isEmpty() && !anuncioCanalBuscaCarros.equals("0"))) {
                           retorno.add(OfferStatus.PUBLISHED_ERROR);
                       }else {
                           retorno.add(OfferStatus.ERROR);
                       }
                   } else
                       retorno.add(OfferStatus.ERROR);
                   break;
               default:
                   retorno.add(OfferStatus.ERROR);
                   break;
           }

       }
       return  retorno;
    }

    public int getTipoVeiculo() {
        return tipoVeiculo;
    }

    public String getVersion() {
        return version;
    }

    public String getYear() {
        return year;
    }

    public boolean hasCharacteristics() {
        return characteristics.size() > 0;
    }

    /**
     * Checks seven fixed boolean keys in a fixed order, so characteristics keep that order. Each
     * key must be present in the JSON.
     */
    private void addCharacteristics() throws JSONException {
        addCharacteristicIfHasKey(CharacteristicHardcoded.ALIENATED_CHARACTERISTIC, "Caracteristica_VeiculoAlienado");
        addCharacteristicIfHasKey(CharacteristicHardcoded.UNIQUE_OWNER_CHARACTERISTIC, "Caracteristica_UnicoDono");
        addCharacteristicIfHasKey(CharacteristicHardcoded.REVIEWED_CHARACTERISTIC, "Caracteristica_RevisadoConcessionaria");
        addCharacteristicIfHasKey(CharacteristicHardcoded.DISABLED_PEOPLE_SUPPORT_CHARACTERISTIC, "Caracteristica_AdaptadoDeficiente");
        addCharacteristicIfHasKey(CharacteristicHardcoded.MANUFACTURE_WARRANTY_CHARACTERISTIC, "Caracteristica_GarantiaFabrica");
        addCharacteristicIfHasKey(CharacteristicHardcoded.IPVA_PAYED_CHARACTERISTIC, "Caracteristica_VeiculoIPVAPago");
        addCharacteristicIfHasKey(CharacteristicHardcoded.LICENSED_CHARACTERISTIC, "Caracteristica_Licenciado");
    }

    /**
     * Adds the matching hardcoded characteristic for each known id, in the vehicle's order. Null
     * and unknown ids are skipped, and repeated ids add repeated entries. The motorcycle set
     * checked here has no disabled-people entry.
     */
    private void addCharacteristicsNew(VehicleModel vehicle, int tipoCaracteristica) {
        if(tipoCaracteristica == 1){
            for (VehicleModel.GenericId generic : vehicle.getCharacteristics()) {
                final Long id = generic.getId();
                if (id != null) {
                    if (id.equals(CharacteristicHardcoded.ALIENATED_CHARACTERISTIC.getId())) {
                        characteristics.add(CharacteristicHardcoded.ALIENATED_CHARACTERISTIC);
                    } else if (id.equals(CharacteristicHardcoded.UNIQUE_OWNER_CHARACTERISTIC.getId())) {
                        characteristics.add(CharacteristicHardcoded.UNIQUE_OWNER_CHARACTERISTIC);
                    } else if (id.equals(CharacteristicHardcoded.REVIEWED_CHARACTERISTIC.getId())) {
                        characteristics.add(CharacteristicHardcoded.REVIEWED_CHARACTERISTIC);
                    } else if (id.equals(CharacteristicHardcoded.DISABLED_PEOPLE_SUPPORT_CHARACTERISTIC.getId())) {
                        characteristics.add(CharacteristicHardcoded.DISABLED_PEOPLE_SUPPORT_CHARACTERISTIC);
                    } else if (id.equals(CharacteristicHardcoded.MANUFACTURE_WARRANTY_CHARACTERISTIC.getId())) {
                        characteristics.add(CharacteristicHardcoded.MANUFACTURE_WARRANTY_CHARACTERISTIC);
                    } else if (id.equals(CharacteristicHardcoded.IPVA_PAYED_CHARACTERISTIC.getId())) {
                        characteristics.add(CharacteristicHardcoded.IPVA_PAYED_CHARACTERISTIC);
                    } else if (id.equals(CharacteristicHardcoded.LICENSED_CHARACTERISTIC.getId())) {
                        characteristics.add(CharacteristicHardcoded.LICENSED_CHARACTERISTIC);
                    }
                }
            }
        } else {
            for (VehicleModel.GenericId generic : vehicle.getCharacteristics()) {
                final Long id = generic.getId();
                if (id != null) {
                    if (id.equals(CharacteristicHardcoded.ALIENATED_CHARACTERISTIC_MOTO.getId())) {
                        characteristics.add(CharacteristicHardcoded.ALIENATED_CHARACTERISTIC_MOTO);
                    } else if (id.equals(CharacteristicHardcoded.UNIQUE_OWNER_CHARACTERISTIC_MOTO.getId())) {
                        characteristics.add(CharacteristicHardcoded.UNIQUE_OWNER_CHARACTERISTIC_MOTO);
                    } else if (id.equals(CharacteristicHardcoded.REVIEWED_CHARACTERISTIC_MOTO.getId())) {
                        characteristics.add(CharacteristicHardcoded.REVIEWED_CHARACTERISTIC_MOTO);
                    } else if (id.equals(CharacteristicHardcoded.MANUFACTURE_WARRANTY_CHARACTERISTIC_MOTO.getId())) {
                        characteristics.add(CharacteristicHardcoded.MANUFACTURE_WARRANTY_CHARACTERISTIC_MOTO);
                    }  else if (id.equals(CharacteristicHardcoded.IPVA_PAYED_CHARACTERISTIC_MOTO.getId())) {
                        characteristics.add(CharacteristicHardcoded.IPVA_PAYED_CHARACTERISTIC_MOTO);
                    }  else if (id.equals(CharacteristicHardcoded.LICENSED_CHARACTERISTIC_MOTO.getId())) {
                        characteristics.add(CharacteristicHardcoded.LICENSED_CHARACTERISTIC_MOTO);
                    }
                }
            }
        }
    }

    public boolean isArmored() {
        return armored;
    }

    public void setArmored(boolean armored) {
        this.armored = armored;
    }

    public void setCharacteristics(List<Characteristic> characteristics) {
        this.characteristics = characteristics;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setFuelType(String fuelType) {
        this.fuelType = fuelType;
    }

    public void setGearBox(String gearBox) {
        this.gearBox = gearBox;
    }

    public void setIdDataBase(int idDataBase) {
        this.idDataBase = idDataBase;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setLicensePlate(String licensePlate) {
        this.licensePlate = licensePlate;
    }

    public void setMileage(String mileage) {
        this.mileage = mileage;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNumberOfDoors(Integer numberOfDoors) {
        this.numberOfDoors = numberOfDoors;
    }

    public void setObservations(String observations) {
        this.observations = observations;
    }

    public void setOfferId(int offerId) {
        this.offerId = offerId;
    }

    /**
     * Creates the integrator if parsing left none, copies the modality fields, then syncs statusId
     * so getStatus reflects the new modality status.
     */
    public void setOfferType(ModalidadesItem modalidadesItem) {
        if(offerType == null){
            offerType = new OfferIntegrator();
        }
        offerType.setId(modalidadesItem.getId());
        offerType.setNomeModalidade(modalidadesItem.getNomeModalidade());
        offerType.setIdIntegrador(modalidadesItem.getIdIntegrador());
        offerType.setStatusModalidade(modalidadesItem.getStatusModalidade());
        offerType.setIdModalidade(modalidadesItem.getIdModalidade());
        statusId = offerType.getStatusModalidade();
    }
    /**
     * Replaces the list read by getOfferTypes and the modality-name methods.
     */
    public void setOfferTypes(List<OfferIntegrator> modalidadesItem) {
        offerTypes = modalidadesItem;
    }

    /**
     * Fills offerTypesMap, a separate field from the list, so getOfferTypes is not affected.
     */
    public void setOfferTypes(HashMap<String, OfferType> offerTypes) {
        offerTypesMap = offerTypes;
    }

    public void setOptionals(String optionals) {
        this.optionals = optionals;
    }

    public void setOrigem_foto(String origem_foto) {
        this.origem_foto = origem_foto;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setTipoVeiculo(int tipoVeiculo) {
        this.tipoVeiculo = tipoVeiculo;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setYear(String year) {
        this.year = year;
    }
}
