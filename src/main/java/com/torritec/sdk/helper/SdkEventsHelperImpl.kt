/*
 * Turns each operation outcome into a JSONObject of properties and hands it, with an SdkEvent
 * constant, to the listener. Every method starts from createJsonProperties seeded with the VIN or
 * email. It then adds its own keys, such as "Asset", "newVIN", "keepMedia" and "error", and
 * finally calls onEvent. The listener is read at send time, so reassigning it affects only later
 * events. Gson is used only to serialize the spin and its assets in the upload-spin error event.
 */
package com.torritec.sdk.helper

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.torritec.sdk.SdkEventListener
import com.torritec.sdk.data.Asset
import com.torritec.sdk.data.SdkEvent
import com.torritec.sdk.data.Spin

import org.json.JSONObject

/**
 * The Gson instance can be injected; by default a plain GsonBuilder instance is created.
 */
internal open class SdkEventsHelperImpl(
    override var sdkEventListener: SdkEventListener?,
    private val gson: Gson = GsonBuilder().create(),
) : SdkEventsHelper {
    /**
     * Null or empty values are skipped, so the key is absent rather than blank. For example, vin =
     * "" yields {}, and email = "a" with vin = null yields {"email":"a"}.
     */
    private fun createJsonProperties(email: String? = null, vin: String? = null): JSONObject {
        val properties = JSONObject()

        if (!email.isNullOrEmpty()) {
            properties.put("email", email)
        }

        if (!vin.isNullOrEmpty()) {
            properties.put("VIN", vin)
        }

        return properties
    }

    override fun sendAddOrReplaceAssetErrorEvent(
        vinStock: String,
        asset: Asset,
        errorMessage: String
    ) {
        // The properties object is built even when no listener is set; only the onEvent call is
        // guarded.
        createJsonProperties(vin = vinStock).also {
            // The asset is stored as its toString() text, so the payload format follows
            // Asset.toString.
            it.put("Asset", asset.toString())
            it.put("error", errorMessage)
            sdkEventListener?.onEvent(SdkEvent.EVENT_ADD_OR_REPLACE_ASSET_ERROR, it)
        }
    }

    override fun sendAddOrReplaceAssetEvent(vinStock: String, asset: Asset) {
        createJsonProperties(vin = vinStock).also {
            it.put("Asset", asset.toString())
            sdkEventListener?.onEvent(SdkEvent.EVENT_ADD_OR_REPLACE_ASSET, it)
        }
    }

    override fun sendCopySpinErrorEvent(vinStock: String, newVinStock: String, errorMessage: String) {
        createJsonProperties(vin = vinStock).also {
            // The source VIN stays under "VIN" and the target goes under "newVIN"; rename uses the
            // same layout.
            it.put("newVIN", newVinStock)
            it.put("error", errorMessage)
            sdkEventListener?.onEvent(SdkEvent.EVENT_COPY_SPIN_ERROR, it)
        }
    }

    override fun sendCopySpinEvent(vinStock: String, newVinStock: String) {
        createJsonProperties(vin = vinStock).also {
            it.put("newVIN", newVinStock)
            sdkEventListener?.onEvent(SdkEvent.EVENT_COPY_SPIN, it)
        }
    }

    override fun sendCreateSpinErrorEvent(vinStock: String, errorMessage: String) {
        createJsonProperties(vin = vinStock).also {
            it.put("error", errorMessage)
            sdkEventListener?.onEvent(SdkEvent.EVENT_CREATE_SPIN_ERROR, it)
        }
    }

    override fun sendCreateSpinEvent(vinStock: String) {
        // The success event carries only the VIN key, or nothing if vinStock is empty.
        sdkEventListener?.onEvent(SdkEvent.EVENT_CREATE_SPIN, createJsonProperties(vin = vinStock))
    }

    override fun sendLoginErrorEvent(email: String, errorMessage: String) {
        createJsonProperties(email = email).also {
            it.put("error", errorMessage)
            sdkEventListener?.onEvent(SdkEvent.EVENT_LOGIN_ERROR, it)
        }
    }

    override fun sendLoginEvent(email: String) {
        sdkEventListener?.onEvent(SdkEvent.EVENT_LOGIN, createJsonProperties(email = email))
    }

    /**
     * Unlike the other error events, this payload has no "error" key, only the email.
     */
    override fun sendLogoutErrorEvent(email: String) {
        sdkEventListener?.onEvent(SdkEvent.EVENT_LOGOUT_ERROR, createJsonProperties(email = email))
    }

    override fun sendLogoutEvent(email: String) {
        sdkEventListener?.onEvent(SdkEvent.EVENT_LOGOUT, createJsonProperties(email = email))
    }

    override fun sendRemoveAssetErrorEvent(
        vinStock: String, asset: Asset?, keepMedia: Boolean, errorMessage: String
    ) {
        // With a null asset the payload holds just the VIN, keepMedia and error.
        createJsonProperties(vin = vinStock).also { properties ->
            if (asset != null) {
                properties.put("Asset", asset.toString())
                // Type uses the enum-style name here, while the upload-spin error keys use the
                // type's string form.
                properties.put("assetType", asset.type.name)
                properties.put("assetIndex", asset.indexInType)
                properties.put("Group", asset.group)
            }

            // Stored as a JSON boolean, not a string.
            properties.put("keepMedia", keepMedia)
            properties.put("error", errorMessage)
            sdkEventListener?.onEvent(SdkEvent.EVENT_REMOVE_ASSET_ERROR, properties)
        }
    }

    override fun sendRemoveAssetEvent(vinStock: String, asset: Asset, keepMedia: Boolean) {
        createJsonProperties(vin = vinStock).also {
            it.put("Asset", asset.toString())
            it.put("assetType", asset.type.name)
            it.put("assetIndex", asset.indexInType)
            it.put("Group", asset.group)
            it.put("keepMedia", keepMedia)
            sdkEventListener?.onEvent(SdkEvent.EVENT_REMOVE_ASSET, it)
        }
    }

    override fun sendRemoveSpinErrorEvent(vinStock: String, errorMessage: String) {
        createJsonProperties(vin = vinStock).also {
            it.put("error", errorMessage)
            sdkEventListener?.onEvent(SdkEvent.EVENT_REMOVE_SPIN_ERROR, it)
        }
    }

    override fun sendRemoveSpinEvent(vinStock: String) {
        sdkEventListener?.onEvent(SdkEvent.EVENT_REMOVE_SPIN, createJsonProperties(vin = vinStock))
    }

    override fun sendRenameSpinErrorEvent(vinStock: String, newVinStock: String, errorMessage: String) {
        createJsonProperties(vin = vinStock).also {
            it.put("newVIN", newVinStock)
            it.put("error", errorMessage)
            sdkEventListener?.onEvent(SdkEvent.EVENT_RENAME_SPIN_ERROR, it)
        }
    }

    override fun sendRenameSpinEvent(vinStock: String, newVinStock: String) {
        createJsonProperties(vin = vinStock).also {
            it.put("newVIN", newVinStock)
            sdkEventListener?.onEvent(SdkEvent.EVENT_RENAME_SPIN, it)
        }
    }

    override fun sendUploadAssetErrorEvent(vinStock: String, asset: Asset, errorMessage: String) {
        createJsonProperties(vin = vinStock).also {
            it.put("Asset", asset.toString())
            it.put("error", errorMessage)
            sdkEventListener?.onEvent(SdkEvent.EVENT_UPLOAD_ASSET_ERROR, it)
        }
    }

    override fun sendUploadAssetEvent(vinStock: String, asset: Asset) {
        createJsonProperties(vin = vinStock).also {
            it.put("Asset", asset.toString())
            sdkEventListener?.onEvent(SdkEvent.EVENT_UPLOAD_ASSET, it)
        }
    }

    override fun sendUploadSpinErrorEvent(vinStock: String, spin: Spin?, errorMessage: String) {
        createJsonProperties(vin = vinStock).also { properties ->
            properties.put("error", errorMessage)

            if (spin != null) {
                // Add the Spin JSON representation as property
                val spinJson = gson.toJsonTree(spin, Spin::class.java).asJsonObject
                // Assets are added as separate properties below
                spinJson.remove("assets")
                // Put as a string, so listeners receive serialized JSON text, not a nested object.
                properties.put("spin", spinJson.toString())

                // Also add all Asset JSON representations as separate property
                for (asset in spin.allAssets) {
                    // The key joins the type's string form and the index. For example, a type
                    // printing as T with index 3 gives "T3". Two assets with the same type and
                    // index share a key, so the later one overwrites the earlier.
                    properties.put("${asset.type}${asset.indexInType}", gson.toJson(asset))
                }
            }

            sdkEventListener?.onEvent(SdkEvent.EVENT_UPLOAD_SPIN_ERROR, properties)
        }
    }

    override fun sendUploadSpinEvent(spin: Spin, uploadedCount: Int) {
        // Prepare properties
        createJsonProperties(vin = spin.vinStock).also {
            // The count is stored as a JSON number under a key containing spaces.
            it.put("Number of Files Uploaded", uploadedCount)
            sdkEventListener?.onEvent(SdkEvent.EVENT_UPLOADED_SPIN, it)
        }
    }
}
