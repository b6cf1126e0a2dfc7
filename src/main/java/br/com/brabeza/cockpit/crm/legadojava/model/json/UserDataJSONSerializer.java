/*
 * Reads a user record from a JSON object, turning the numeric client and user ids into strings and
 * returning the approval value, name and user type as read.
 */
package br.com.brabeza.cockpit.crm.legadojava.model.json;

import org.json.JSONObject;

public class UserDataJSONSerializer {
    private JSONObject data;

    public UserDataJSONSerializer(JSONObject data) {
        this.data = data;
    }

    public int getAprovaLead() {
        return data.optInt("AprovaLeads");
    }

    public String getClientId() {
        // A missing or non-numeric id becomes "0", because optInt defaults to 0 before the
        // conversion to text.
        return String.valueOf(data.optInt("IDCliente"));
    }

    public String getEmail() {
        return "";
    }

    public String getIdUsuario() {
        return String.valueOf(data.optInt("IDUsuario"));
    }

    public String getName() {
        return data.optString("Nome");
    }

    public int getRole() {
        return data.optInt("TipoUsuario");
    }
}
