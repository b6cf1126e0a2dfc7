/*
 * Top-level Gson model whose Registros key maps to a list of ListaAgendamentos months; the field's
 * own name differs from that key, so only SerializedName ties them together.
 */
package br.com.brabeza.cockpit.crm.domain.myactivities;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class MyActivitiesCRMModel implements Serializable {

    @SerializedName("Registros")
    private ArrayList<ListaAgendamentos> agendamentos;

    public ArrayList<ListaAgendamentos> getAgendamentos() {
        return agendamentos;
    }

    public void setAgendamentos(ArrayList<ListaAgendamentos> agendamentos) {
        this.agendamentos = agendamentos;
    }
}
