/*
 * Binds one card in a list of chosen vehicles: a name, a preview image and a delete button. The
 * delete button hands control back to IndicateVehiclesAdapterCRM. Images go through getFullUrl
 * before Glide loads them with rounded corners.
 */
package br.com.brabeza.cockpit.crm.legadojava.holder.leads

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import br.com.brabeza.cockpit.crm.databinding.IndicateVehicleCardCrmBinding
import br.com.brabeza.cockpit.crm.legadojava.adapter.leads.v3.IndicateVehiclesAdapterCRM
import br.com.brabeza.cockpit.crm.legadojava.model.leads.v3.AssociateVehicleModel
import br.com.brabeza.webmotorsrevendedor.production.R
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import jp.wasabeef.glide.transformations.RoundedCornersTransformation

class IndicateVehicleHolderCRM(
    private val binding: IndicateVehicleCardCrmBinding,
    private val context: Context
): RecyclerView.ViewHolder(binding.root) {

    /**
     * The position is captured at bind time, so removeItems receives the index this holder had
     * when it was last bound.
     */
    fun listenerExclude(
        position: Int,
        indicateAdapterCRM: IndicateVehiclesAdapterCRM,
        vehicleModel: AssociateVehicleModel
    ) {
        binding.run {
            excludeArchive.setOnClickListener{
                indicateAdapterCRM.removeItems(position, vehicleModel)
            }
        }
    }


    fun setItemName(name: String?) {
        binding.run {
           cellIndicateVehicleName.text = name
        }
    }
    fun setPreviews(url: String) {
        binding.run {
            Glide
                .with(context)
                .load(getFullUrl(url))
                .centerCrop()
                .centerCrop()
                .placeholder(R.drawable.ic_sem_foto_carro)
                .centerCrop()
                .error(R.drawable.ic_sem_foto_carro)
                .centerCrop()
                .transform(
                    CenterCrop(),
                    RoundedCornersTransformation(4, 0)
                )
                .into(cellIndicateVehicleImage)
        }
    }

    /**
     * Paths not starting with "http" are prefixed with the image host. Every result then has
     * backslashes turned into slashes and http replaced by https, e.g. "\\fotos\\a.jpg" becomes
     * the host followed by "/fotos/a.jpg" over https.
     */
    private fun getFullUrl(url: String): String {
        return (if (!url.startsWith("http")) {
            "http://img.vehicles.example/listing-images" + url
        } else {
            url
        })
            .replace("\\", "/")
            .replace("http://","https://")
    }
}
