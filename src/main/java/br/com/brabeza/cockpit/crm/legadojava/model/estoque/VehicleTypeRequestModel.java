/*
 * Builds request parameters in two shapes, a JSON object and a map, from the vehicle type code
 * held in the public TipoVeiculo field.
 */
package br.com.brabeza.cockpit.crm.legadojava.model.estoque;

import br.com.brabeza.cockpit.crm.legadojava.model.BaseRequestModel;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class VehicleTypeRequestModel  implements BaseRequestModel {
    public String TipoVeiculo;

    private static final String VEHICLE_TIPE_CAR = "1";

    @Override
    public Object getParam()
    {
        JSONObject jsonObject = new JSONObject();
        try {
            // A null type falls back to "1", so the request always carries an id.
            jsonObject.put("id_tipo_veiculo", TipoVeiculo != null ? TipoVeiculo : VEHICLE_TIPE_CAR);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    public Map<String, Object> getParamRetro()
    {
        Map<String, Object> params = new HashMap<>();

        // True only for the exact text "2"; null or any other value gives false.
        params.put("flagMoto", TipoVeiculo != null && TipoVeiculo.equals("2"));

        return params;
    }
}
