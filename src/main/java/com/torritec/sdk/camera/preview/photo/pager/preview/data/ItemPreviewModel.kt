/*
 * Immutable record of one captured asset, sent between Android components as a Parcelable;
 * writeToParcel and createFromParcel must handle the same fields in the same order.
 */
package com.torritec.sdk.camera.preview.photo.pager.preview.data

import android.os.Parcel
import android.os.Parcelable

data class ItemPreviewModel(val path: String, val assetType: Int, val assetIndex: Int?, val vinStock: String?, val isDamage: Boolean) :
    Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(path)
        out.writeInt(assetType)
        // Parcel has no nullable int, so a flag goes first: 0 for null, or 1 followed by the
        // value.
        if (assetIndex == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(assetIndex)
        }
        out.writeString(vinStock)
        out.writeInt(if (isDamage) 1 else 0)
    }

    class Creator : Parcelable.Creator<ItemPreviewModel> {
        override fun createFromParcel(parcel: Parcel): ItemPreviewModel {
            return ItemPreviewModel(
                parcel.readString()!!,
                parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<ItemPreviewModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ItemPreviewModel> = Creator()
    }
}
