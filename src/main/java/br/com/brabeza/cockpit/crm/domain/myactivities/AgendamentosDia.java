/*
 * Gson-mapped model for one day of a schedule list: the day's Agendamentos entries plus date text,
 * day number, weekday text, the id of the next entry and a count of negotiations without reply.
 * Gson fills the fields from the keys named in each SerializedName. Getters return the stored
 * references as they are, so the list is null when its key is absent, and changes made through it
 * affect this object.
 */
package br.com.brabeza.cockpit.crm.domain.myactivities;

import br.com.brabeza.cockpit.crm.legadojava.model.leads.v3.Agendamentos;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class AgendamentosDia implements Serializable {

    @SerializedName("Agendamentos")
    private ArrayList<Agendamentos> Agendamentos;
    @SerializedName("DataAgendamento")
    private String DataAgendamento;
    @SerializedName("Dia")
    private int Dia;
    @SerializedName("DiaSemana")
    private String DiaSemana;
    @SerializedName("IdProximoAgendamento")
    private int IdProximoAgendamento;
    /**
     * Int fields stay 0 when their key is missing from the JSON, so a missing count cannot be told
     * apart from a real zero.
     */
    @SerializedName("TotalNegociacoesSemResposta")
    private int TotalNegociacoesSemResposta;


    public ArrayList<Agendamentos> getAgendamentos() {
        return Agendamentos;
    }

    public String getDataAgendamento() {
        return DataAgendamento;
    }

    public int getDia() {
        return Dia;
    }

    public String getDiaSemana() {
        return DiaSemana;
    }

    public int getIdProximoAgendamento() {
        return IdProximoAgendamento;
    }

    public int getTotalNegociacoesSemResposta() {
        return TotalNegociacoesSemResposta;
    }

    public void setAgendamentos(ArrayList<Agendamentos> agendamentos) {
        // The bare name resolves to the field, not the imported Agendamentos type, because Java
        // looks it up as a variable first in this position.
        Agendamentos = agendamentos;
    }

    public void setDataAgendamento(String dataAgendamento) {
        DataAgendamento = dataAgendamento;
    }

    public void setDia(int dia) {
        Dia = dia;
    }

    public void setDiaSemana(String diaSemana) {
        DiaSemana = diaSemana;
    }

    public void setIdProximoAgendamento(int idProximoAgendamento) {
        IdProximoAgendamento = idProximoAgendamento;
    }

    public void setTotalNegociacoesSemResposta(int totalNegociacoesSemResposta) {
        TotalNegociacoesSemResposta = totalNegociacoesSemResposta;
    }
}
