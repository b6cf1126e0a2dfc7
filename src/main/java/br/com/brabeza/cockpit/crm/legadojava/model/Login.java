/*
 * Holds an email, a password and a keep-connected flag for login. Gson maps the fields to the JSON
 * keys given in SerializedName, so renaming a Java field keeps the JSON the same, but editing an
 * annotation changes it. Serializable lets the object go through Java serialization.
 */
package br.com.brabeza.cockpit.crm.legadojava.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Login implements Serializable {

    @SerializedName("email")
    private String email;

    @SerializedName("senha")
    private String senha;

    /**
     * This key starts with a capital letter, unlike the other two, and must match the JSON
     * exactly.
     */
    @SerializedName("ManterConectado")
    private boolean manterConectado;

    public Login(String email, String senha, boolean manterConectado) {
        this.email = email;
        this.senha = senha;
        this.manterConectado = manterConectado;
    }

    public String getEmail() {
        return email;
    }

    public String getSenha() {
        return senha;
    }

    public boolean isManterConectado() {
        return manterConectado;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setManterConectado(boolean manterConectado) {
        this.manterConectado = manterConectado;
    }

    public void setSenha(String senha) {
        this.senha = senha;
    }
}
