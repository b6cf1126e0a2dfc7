/*
 * Holds the claims of the decoded login token, filled by Gson, which maps each JSON claim name to
 * a field through @SerializedName. Claims missing from the token keep the defaults shown, so
 * numeric claims read 0 and utilizaCrmTerceiro reads "0". It is Serializable, like the other login
 * models.
 */
package br.com.brabeza.network.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class JwtModel : Serializable {


  @SerializedName("permissions")
  var permissions: Any? = null

  @SerializedName("role")
  var role: Any? = null

  @SerializedName("status")
  var status: String? = null

  @SerializedName("statusPolicy")
  var statusPolicy: String? = null

  @SerializedName("c_hash")
  var c_hash: String? = null

  @SerializedName("email")
  var email: String? = null

  @SerializedName("exp")
  var exp: Int = 0

  @SerializedName("iat")
  var iat: Int = 0

  @SerializedName("idGrupo")
  var groupId: String? = null

  @SerializedName("nameid")
  var nameid: String? = null

  @SerializedName("sid")
  var sid: Int = 0

  @SerializedName("tenant")
  var tenant: String? = null

  @SerializedName("unique_name")
  var uniqueName: Int = 0

  @SerializedName("utilizaCrmTerceiro")
  var utilizaCrmTerceiro: String = "0"

  @SerializedName("v2")
  var v2: String? = null

}
