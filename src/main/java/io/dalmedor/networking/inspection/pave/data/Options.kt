/*
 * Request options carrying only a dealer id, sent as dealer_id, which may be null.
 */
package io.dalmedor.networking.inspection.pave.data

import com.google.gson.annotations.SerializedName

internal data class Options(
    @SerializedName("dealer_id")
    val dealerId: String?
)
