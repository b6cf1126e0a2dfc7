package br.com.brabeza.cockpit.core.legado.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Gson maps the capitalised "Value" and "Key" JSON names.
 */
data class ComboItem(

    @SerializedName("Value")
    var value: String? = null,

    @SerializedName("Key")
    var key: Int? = null

) : Serializable {
    companion object {
        /** The same item under the argument names that other callers use. */
        operator fun invoke(name: String?, id: Int?) = ComboItem(value = name, key = id)
    }
}
