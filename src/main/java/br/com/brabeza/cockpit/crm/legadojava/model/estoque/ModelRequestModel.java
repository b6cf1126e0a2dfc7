/*
 * Builds request parameters for fetching the models of one brand. It starts from the parameters of
 * a new VehicleTypeRequestModel and adds the brand id and vehicle type, in JSON form through
 * getParam or as a map through getParamRetro. tipoVeiculo is a public field that callers may set
 * before either call.
 */
package br.com.brabeza.cockpit.crm.legadojava.model.estoque;

import br.com.brabeza.cockpit.crm.legadojava.model.BaseRequestModel;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ModelRequestModel implements BaseRequestModel {

    private Brand brand;
    /**
     * When null, getParam sends "1" and getParamRetro sends flagMoto false.
     */
    public String tipoVeiculo;

    public ModelRequestModel(Brand brand) {
        this.brand = brand;
    }

    @Override
    public Object getParam() {
        VehicleTypeRequestModel vehicleTypeRequestModel = new VehicleTypeRequestModel();
        JSONObject obj = (JSONObject) vehicleTypeRequestModel.getParam();
        try {

            // Integer.valueOf accepts only a plain integer id. A JSONException from put is only
            // printed, and obj is still returned.
            obj.put("id_marca",Integer.valueOf(brand.getId()));
            obj.put("id_tipo_veiculo",tipoVeiculo !=null ? tipoVeiculo : "1");
        }catch (JSONException e){
            e.printStackTrace();
        }
         return obj;
    }

    public Map<String, Object> getParamRetro(){
        VehicleTypeRequestModel vehicleTypeRequestModel = new VehicleTypeRequestModel();
        HashMap<String, Object> paramAux = (HashMap<String, Object>) vehicleTypeRequestModel.getParamRetro();
        // Parsing through double also accepts ids written as decimals: "15.0" becomes 15.0, then
        // 15, then "15". flagMoto is true only when tipoVeiculo equals "2".
        paramAux.put("idMarca", String.valueOf((int)Double.parseDouble(brand.getId())));
        paramAux.put("flagMoto",tipoVeiculo !=null && tipoVeiculo.equals("2"));
        return paramAux;
    }
}
