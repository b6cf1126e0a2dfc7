/*
 * Gson-mapped model for one month of schedule data: year, month number, abbreviated month name, an
 * Offset string and the list of AgendamentosDia days. Instances are the elements of the Registros
 * list in MyActivitiesCRMModel.
 */
package br.com.brabeza.cockpit.crm.domain.myactivities;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class ListaAgendamentos implements Serializable {

    @SerializedName("AgendamentosDia")
    private ArrayList<AgendamentosDia> AgendamentosDia;
    @SerializedName("Ano")
    private int Ano;
    @SerializedName("Mes")
    private int Mes;
    @SerializedName("MesAbreviado")
    private String MesAbreviado;
    @SerializedName("Offset")
    private String Offset;


    /**
     * The accessors use the plural name AgendamentosDias while the field and key are
     * AgendamentosDia; Gson reads the field directly, so renaming accessors does not change
     * parsing.
     */
    public ArrayList<AgendamentosDia> getAgendamentosDias() {
        return AgendamentosDia;
    }

    public int getAno() {
        return Ano;
    }

    public int getMes() {
        return Mes;
    }

    public String getMesAbreviado() {
        return MesAbreviado;
    }

    public String getOffset() {
        return Offset;
    }

    public void setAgendamentosDias(ArrayList<AgendamentosDia> agendamentosDias) {
        this.AgendamentosDia = agendamentosDias;
    }

    public void setAno(int ano) {
        Ano = ano;
    }

    public void setMes(int mes) {
        Mes = mes;
    }

    public void setMesAbreviado(String mesAbreviado) {
        MesAbreviado = mesAbreviado;
    }

    public void setOffset(String offset) {
        Offset = offset;
    }
}
