/*
 * Describes one filter as Gson maps it from JSON: a name, an error list, ComboItem options, a type
 * and a key, all nullable and null by default. The secondary constructor stores parameter in key
 * and typeList in type.
 */
package br.com.brabeza.cockpit.core.legado.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class FilterModel(

    @SerializedName("name")
    var name: String? = null,

    @SerializedName("Erros")
    val erros: List<Any>? = null,

    @SerializedName("combo")
    var combo: List<ComboItem>? = null,

    @SerializedName("type")
    var type: String? = null,

    @SerializedName("key")
    var key: String? = null

) : Serializable {
    /** The same filter under the argument names that other callers use. */
    constructor(name: String?, combo: List<ComboItem>?, parameter: String?, typeList: String?) :
        this(name = name, combo = combo, key = parameter, type = typeList)
}
