/*
 * Gson-mapped alert setting read from the JSON keys Ativo, Habilitado, Id and Nome, with plain
 * getters and setters.
 */
package br.com.brabeza.cockpit.crm.legadojava.model.configuration;

import com.google.gson.annotations.SerializedName;

public class ConfigurationAlertsModel {



    /**
     * Ativo and Habilitado are ints, not booleans, so callers compare numbers; a JSON object
     * without the key leaves the field at 0.
     */
    @SerializedName("Ativo")
    private int ativo;

    @SerializedName("Habilitado")
    private int habilitado;

    @SerializedName("Id")
    private int id;

    /**
     * The Java name differs from the JSON key Nome, so only the annotation ties the two together.
     */
    @SerializedName("Nome")
    private String name;


    public int getAtivo() {
        return ativo;
    }

    public int getHabilitado() {
        return habilitado;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setAtivo(int ativo) {
        this.ativo = ativo;
    }

    public void setHabilitado(int habilitado) {
        this.habilitado = habilitado;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }


}
