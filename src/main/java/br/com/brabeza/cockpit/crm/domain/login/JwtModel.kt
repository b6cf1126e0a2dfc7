/*
 * Serializable Gson mapping of token-claim keys such as "iat", "exp", "email" and "role". Numeric
 * claims are held as Int and stay 0 when absent, and most text claims stay null.
 */
package br.com.brabeza.cockpit.crm.domain.login

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class JwtModel : Serializable {
    @SerializedName("c_hash")
    var c_hash: String? = null
    @SerializedName("nameid")
    var nameid: String? = null
    @SerializedName("sid")
    var sid: Int = 0
    /**
     * Typed Any? so that Gson accepts whatever JSON shape arrives here, such as a string or an
     * array.
     */
    @SerializedName("role")
    var role: Any? = null
    @SerializedName("statusPolicy")
    var statusPolicy: String? = null
    @SerializedName("v2")
    var v2: String? = null
    @SerializedName("email")
    var email: String? = null
    @SerializedName("status")
    var status: String? = null
    @SerializedName("idGrupo")
    var idGrupo: String? = null
    @SerializedName("iat")
    var iat: Int = 0
    @SerializedName("permissions")
    var permissions: Any? = null
    /**
     * A string flag rather than a Boolean, left as "0" when the key is missing.
     */
    @SerializedName("utilizaCrmTerceiro")
    var utilizaCrmTerceiro: String = "0"
    @SerializedName("unique_name")
    var unique_name: Int = 0
    @SerializedName("exp")
    var exp: Int = 0
}
