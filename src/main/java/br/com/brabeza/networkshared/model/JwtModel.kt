/*
 * Maps decoded token claims through kotlinx.serialization and persists two of them: the exp claim
 * as a Long in a private preferences file, and role as a user-type label saved through WMStorage.
 */
package br.com.brabeza.networkshared.model

import android.content.Context
import android.content.SharedPreferences
import br.com.brabeza.networkshared.utils.WMStorage
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only unique_name and idGrupo are renamed; other JSON keys must match property names exactly.
 */
@Serializable
class JwtModel(
    @SerialName("unique_name")
    var uniqueName: Int = 0,
    var nameid: String? = null,
    var email: String? = null,
    var status: String? = null,
    var c_hash: String? = null,
    var sid: Int = 0,
    var exp: Int = 0,
    var iat: Int = 0,
    var v2: String? = null,
    @SerialName("idGrupo")
    var groupId: String? = null,
    var role: Int? = null,
    val utilizaCrmTerceiro: String = "0",
    var tenant: String? = null,
    var permissions: List<Int>? = null,
    var statusPolicy: String? = null,
    var nomeFantasia:String? = null
) {
    fun saveJWTInfo(sharedPreferences: WMStorage) {
        val expirationDate: Long = exp.toLong()
        val prefs: SharedPreferences = sharedPreferences.context.getSharedPreferences(
            "br.com.brabeza.network.NetworkPrefsFile",
            Context.MODE_PRIVATE
        )
        // apply() writes asynchronously, and a missing exp claim stores its default of 0.
        prefs.edit().putLong("expirationDate", expirationDate).apply()
        // A null or unlisted role falls back to adm, so role 5 and role 2 both save adm.
        val userType = when (role) {
            1 -> "group"
            2 -> "adm"
            3 -> "manager"
            4 -> "vendor"
            11 -> "managerCRM"
            else -> "adm"
        }
        sharedPreferences.save("userType", userType)
    }
}
