/*
 * Carries the fields of one tracking record and can turn itself into an org.json object. Gson
 * reads the private fields directly and uses each @SerializedName as the JSON key, so the getters
 * and setters only matter to Java callers. getParam does a Gson round trip from this object to a
 * JSON string and then into a JSONObject.
 */
package br.com.brabeza.cockpit.core.legado.utils;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/** Modelo com a estrutura da request utilizada para realizar o monitoramento de ações do usuário */
@SuppressWarnings({"PMD.LongVariable", "PMD.UnusedPrivateField", "PMD.ShortVariable"})
public class TrackingRequestModel implements Serializable {

    // Every key matches its field name exactly, so renaming the Java field keeps the same JSON key
    // as long as the annotation stays unchanged.
    @SerializedName("entidade_chave")
    private Integer entidade_chave;

    // Boxed Integer, unlike id_tipo_acao: when it is left null, Gson with default settings omits
    // the key instead of writing 0.
    @SerializedName("log_acao_num")
    private Integer log_acao_num;

    @SerializedName("log_acao_str")
    private String log_acao_str;

    // Primitive int, so Gson always writes it; an instance whose setter was never called sends 0.
    @SerializedName("id_tipo_acao")
    private int id_tipo_acao;

    @SerializedName("id_aparelho")
    private String id_aparelho;

    @SerializedName("hash_usuario")
    private String hash_usuario;

    @SerializedName("marca_aparelho")
    private String marca_aparelho;

    @SerializedName("modelo_aparelho")
    private String modelo_aparelho;

    @SerializedName("sistema_operacional")
    private String sistema_operacional;

    @SerializedName("versao_sistema_operacional")
    private String versao_sistema_operacional;

    @SerializedName("versao_aplicativo")
    private String versao_aplicativo;

    @SerializedName("versao_api")
    private String versao_api;

    public Integer getEntidade_chave() {
        return entidade_chave;
    }

    public String getHash_usuario() {
        return hash_usuario;
    }

    public String getId_aparelho() {
        return id_aparelho;
    }

    public int getId_tipo_acao() {
        return id_tipo_acao;
    }

    public Integer getLog_acao_num() {
        return log_acao_num;
    }

    public String getLog_acao_str() {
        return log_acao_str;
    }

    public String getMarca_aparelho() {
        return marca_aparelho;
    }

    public String getModelo_aparelho() {
        return modelo_aparelho;
    }

    // Returns a JSONObject typed as Object. For example, with only id_tipo_acao = 3 and
    // hash_usuario = "x" set, the result holds just those two keys,
    // {"id_tipo_acao":3,"hash_usuario":"x"}, because default Gson skips null fields.
    public Object getParam() {
        Gson gson = new Gson();
        // Gson serializes fields, not getters, so getParam itself adds no key to the string.
        String strParam = gson.toJson(this);

        try {
            return new JSONObject(strParam);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Reached only after a parse failure; since every return path yields an object, callers
        // get an empty JSONObject rather than null.
        return new JSONObject();
    }

    public String getSistema_operacional() {
        return sistema_operacional;
    }

    public String getVersao_api() {
        return versao_api;
    }

    public String getVersao_aplicativo() {
        return versao_aplicativo;
    }

    public String getVersao_sistema_operacional() {
        return versao_sistema_operacional;
    }

    public void setEntidade_chave(Integer entidade_chave) {
        this.entidade_chave = entidade_chave;
    }

    public void setHash_usuario(String hash_usuario) {
        this.hash_usuario = hash_usuario;
    }

    public void setId_aparelho(String id_aparelho) {
        this.id_aparelho = id_aparelho;
    }

    public void setId_tipo_acao(int id_tipo_acao) {
        this.id_tipo_acao = id_tipo_acao;
    }

    public void setLog_acao_num(Integer log_acao_num) {
        this.log_acao_num = log_acao_num;
    }

    public void setLog_acao_str(String log_acao_str) {
        this.log_acao_str = log_acao_str;
    }

    public void setMarca_aparelho(String marca_aparelho) {
        this.marca_aparelho = marca_aparelho;
    }

    public void setModelo_aparelho(String modelo_aparelho) {
        this.modelo_aparelho = modelo_aparelho;
    }

    public void setSistema_operacional(String sistema_operacional) {
        this.sistema_operacional = sistema_operacional;
    }

    public void setVersao_api(String versao_api) {
        this.versao_api = versao_api;
    }

    public void setVersao_aplicativo(String versao_aplicativo) {
        this.versao_aplicativo = versao_aplicativo;
    }

    public void setVersao_sistema_operacional(String versao_sistema_operacional) {
        this.versao_sistema_operacional = versao_sistema_operacional;
    }
}
