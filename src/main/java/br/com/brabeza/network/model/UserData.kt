package br.com.brabeza.network.model

import br.com.brabeza.network.utils.BrabezaSharedPreferences
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

data class UserData(

    @SerializedName("cep")
    val cep: Int?,

    @SerializedName("cidade")
    val city: String?,

    @SerializedName("clientIdSuperLogical")
    val clientIdSuperLogical: Int?,

    @SerializedName("cliente")
    val client: String?,

    @SerializedName("cnpj")
    val cnpj: String?,

    @SerializedName("email")
    val email: String?,

    @SerializedName("endereco")
    val address: String?,

    @SerializedName("enderecoNumero")
    val numberAddress: String?,

    @SerializedName("grupo")
    val group: String?,

    @SerializedName("hasPhoneTrack")
    val hasPhoneTrack: Boolean?,

    @SerializedName("idCliente")
    val idClient: Int?,

    @SerializedName("idClienteBrabeZa")
    val idClientBrabeZa: Int?,

    @SerializedName("idGrupoCliente")
    val idClientGroup: Int?,

    @SerializedName("idLojaMatriz")
    val idStoreMatriz: Int?,

    @SerializedName("idUsuario")
    val idUser: Int?,

    @SerializedName("leadsFlTipo")
    val leadsFlTipo: Int?,

    @SerializedName("nome")
    val name: String?,

    @SerializedName("produtos")
    val products: List<Product>?,

    @SerializedName("tenant")
    val tenant: Tenant?,

    @SerializedName("uf")
    val uf: String?
) {
    /**
     * Gson fills these non-null Kotlin properties by reflection, so a missing JSON field can still
     * leave them null at runtime despite the declared types.
     */
    data class Product(
        @SerializedName("idProduto")
        val idProduct: Int,

        @SerializedName("nomeProduto")
        val nomeProduct: String,

        @SerializedName("planos")
        val plans: List<Plan>
    ) {
        /**
         * Both "funcioanlidade" and "funcionalidade" are mapped, each to its own list, so a
         * payload may fill either or both; the element types have identical fields.
         */
        data class Plan(
            @SerializedName("cdNumProduto")
            val cdNumProduct: Int,

            @SerializedName("funcioanlidade")
            val funcioanlidade: List<Funcioanlidade>,

            @SerializedName("funcionalidade")
            val functionalities: List<Functionality>,

            @SerializedName("idPlano")
            val idPlan: Int,

            @SerializedName("idProduto")
            val idProduct: Int,

            @SerializedName("nomePlano")
            val planName: String
        ) {
            data class Funcioanlidade(
                @SerializedName("funcionalidade")
                val functionality: String,

                @SerializedName("idFuncionalidade")
                val idFunctionality: Int
            )

            data class Functionality(
                @SerializedName("funcionalidade")
                val functionality: String,

                @SerializedName("idFuncionalidade")
                val idFunctionality: Int
            )
        }
    }

    data class Tenant(
        @SerializedName("codigo")
        val code: Int,

        @SerializedName("codigoISO2")
        val codeISO2: String,

        @SerializedName("codigoISO3")
        val codeISO3: String,

        @SerializedName("idioma")
        val idiom: String,

        @SerializedName("moeda")
        val currency: String,

        @SerializedName("pais")
        val country: String
    )

    internal fun saveUserDataModel(sharedPreferences: BrabezaSharedPreferences) {
        sharedPreferences.save("user-data", Gson().toJson(this))
    }

    companion object {
        /**
         * Returns null when nothing is stored under "user-data" or the stored value is empty; a
         * malformed stored string is not caught here, so a Gson parse exception reaches the
         * caller.
         */
        internal fun getUserDataModel(sharedPreferences: BrabezaSharedPreferences): UserData? {
            return if (sharedPreferences.getSharedPreferencesEditor().getString("user-data", "")
                    .isNullOrEmpty()
            ) {
                null
            } else {
                // The preference is read a second time here rather than reusing the value checked
                // above, so both reads must use the same "user-data" key that saveUserDataModel
                // writes.
                Gson().fromJson(
                    sharedPreferences.getSharedPreferencesEditor().getString("user-data", ""),
                    UserData::class.java
                )
            }
        }
    }
}
