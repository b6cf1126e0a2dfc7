/*
 * Serializable Gson payload with string Token, UniqueId and UserId keys and an int CodPlataforma
 * key, filled by its setters or by Gson.
 */
package br.com.brabeza.cockpit.core.legado.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Push implements Serializable {

    @SerializedName("Token")
    private String token;
    @SerializedName("UniqueId")
    private String uniqueId;
    /**
     * Left at 0 when the key is absent or the setter is never called.
     */
    @SerializedName("CodPlataforma")
    private int codPlataforma;
    @SerializedName("UserId")
    private String userId;

    /**
     * The empty constructor leaves every string null until its setter runs.
     */
    public Push(){

    }

    public int getCodPlataforma() {
        return codPlataforma;
    }

    public String getToken() {
        return token;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    public String getUserId() {
        return userId;
    }

    public void setCodPlataforma(int codPlataforma) {
        this.codPlataforma = codPlataforma;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

}
