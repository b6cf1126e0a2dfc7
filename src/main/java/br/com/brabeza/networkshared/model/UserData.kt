/*
 * Holds a user's account data decoded from JSON whose Portuguese keys are mapped to English
 * property names by SerialName, with nested products, plans and a tenant. The model can write
 * itself back as JSON into WMStorage.
 */
package br.com.brabeza.networkshared.model

import br.com.brabeza.networkshared.utils.WMStorage
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

/**
 * Every top-level property is nullable, so a JSON null in any of them decodes. The nested types
 * below use non-null properties, so a null inside them fails decoding.
 */
@Serializable
data class UserData(
    val cep: Int?,
    @SerialName("cidade") val city: String?,
    val clientIdSuperLogical: Int?,
    @SerialName("cliente") val client: String?,
    val cnpj: String?,
    val email: String?,
    @SerialName("endereco") val address: String?,
    @SerialName("enderecoNumero") val numberAddress: String?,
    @SerialName("grupo") val group: String?,
    val hasPhoneTrack: Boolean?,
    @SerialName("idCliente") val idClient: Int?,
    @SerialName("idClienteBrabeZa") val idClientBrabeZa: Int?,
    @SerialName("idGrupoCliente") val idClientGroup: Int?,
    @SerialName("idLojaMatriz") val idStoreMatriz: Int?,
    @SerialName("idUsuario") val idUser: Int?,
    val leadsFlTipo: Int?,
    @SerialName("nome") val name: String?,
    @SerialName("produtos") val products: List<Product>?,
    val tenant: Tenant?,
    val uf: String?,
) {
    /**
     * A product lists its plans. Each plan repeats the product id in its own idProduct property.
     */
    @Serializable
    data class Product(
        @SerialName("idProduto") val idProduct: Int,
        @SerialName("nomeProduto") val nomeProduct: String,
        @SerialName("planos") val plans: List<Plan>,
    ) {
        /**
         * Two JSON keys, "funcioanlidade" and "funcionalidade", are read into separate lists of
         * the same shape. Both keys must be present for a plan to decode.
         */
        @Serializable
        data class Plan(
            @SerialName("cdNumProduto") val cdNumProduct: Int,
            @SerialName("funcioanlidade") val funcioanlidade: List<Funcioanlidade>,
            @SerialName("funcionalidade") val functionalities: List<Functionality>,
            @SerialName("idPlano") val idPlan: Int,
            @SerialName("idProduto") val idProduct: Int,
            @SerialName("nomePlano") val planName: String,
        ) {
            @Serializable
            data class Funcioanlidade(
                @SerialName("funcionalidade") val functionality: String,
                @SerialName("idFuncionalidade") val idFunctionality: Int,
            )

            @Serializable
            data class Functionality(
                @SerialName("funcionalidade") val functionality: String,
                @SerialName("idFuncionalidade") val idFunctionality: Int,
            )
        }
    }

    /**
     * The ISO country codes and the language and currency strings are kept exactly as received,
     * with no checks on them.
     */
    @Serializable
    data class Tenant(
        @SerialName("codigo") val code: Int,
        @SerialName("codigoISO2") val codeISO2: String,
        @SerialName("codigoISO3") val codeISO3: String,
        @SerialName("idioma") val idiom: String,
        @SerialName("moeda") val currency: String,
        @SerialName("pais") val country: String,
    )

    // Stores this model as JSON under the "user-data" key.
    internal fun saveUserDataModel(
        sharedPreferences: WMStorage,
    ) {
        /**
         * The default Json instance writes the SerialName keys, so the stored string has the same
         * shape as the JSON this class decodes from.
         */
        sharedPreferences.save(
            "user-data",
            Json.encodeToString(serializer(), this),
        )
    }
}
