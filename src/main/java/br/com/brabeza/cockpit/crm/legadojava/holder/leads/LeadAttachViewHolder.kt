/*
 * Binds one attachment row in a lead's message list: it shows up to three previews of the attached
 * files, a "+N" counter for the rest, a time and a title, and opens a full attachments screen on
 * tap. setContext must run before any method that loads images, reads drawables or starts the
 * activity, because context is lateinit and reading it unset throws. setAttachments passes each of
 * the first three Anexos to setPreviews, which shows either an icon chosen by file extension or a
 * Glide load of the thumbnail or file. The click listener hands the whole list to
 * LeadDetailsAllAttachmentsActivity as an intent extra.
 */
package br.com.brabeza.cockpit.crm.legadojava.holder.leads

import android.content.Context
import android.content.Intent
import android.text.Html
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import br.com.brabeza.cockpit.core.legado.components.CustomTextView
import br.com.brabeza.cockpit.crm.legadojava.activities.leads.v3.LeadDetailsAllAttachmentsActivity
import br.com.brabeza.cockpit.crm.legadojava.holder.BaseViewHolder
import br.com.brabeza.cockpit.crm.legadojava.model.leads.v3.Anexos
import br.com.brabeza.cockpit.crm.tools.utils.Utils
import br.com.brabeza.webmotorsrevendedor.production.R

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop

import java.io.Serializable

import jp.wasabeef.glide.transformations.RoundedCornersTransformation

class LeadAttachViewHolder(view: View) : BaseViewHolder(view) {

    /**
     * Set only by setContext; read by Glide, ContextCompat, Utils.returnInDp and startActivity.
     */
    private lateinit var context: Context

    private fun defineSampling(anexos: Anexos): String {
        // Prefers the thumbnail and falls back to arquivo when the thumbnail is null or empty, so
        // a photo with no thumbnail loads the full file.
        return if (anexos.thumbnail.isNullOrEmpty()) anexos.arquivo else anexos.thumbnail
    }

    private fun openAllAttachments(attachList: List<Anexos>, idNegociacao: Int, isIndicationVehicle: Int) {
        val intent = Intent(context, LeadDetailsAllAttachmentsActivity::class.java)
        // The cast is checked at runtime and throws ClassCastException if the list's actual class
        // is not Serializable.
        intent.putExtra("attachments", attachList as Serializable)
        // These key strings must match the ones the receiving activity reads.
        intent.putExtra("idNegociacao", idNegociacao)
        intent.putExtra("isIndicationVehicle", isIndicationVehicle)
        context.startActivity(intent)
    }

    private fun setCount(attachList: List<Anexos>) {
        // This subtracts 3, one for each preview drawn. Callers in this file
        // reach it only when the size is above 3, so the result is at least 1.
        val counter = attachList.size - 3
        itemView.findViewById<TextView>(R.id.txtcounter).visibility = View.VISIBLE
        itemView.findViewById<TextView>(R.id.txtcounter).text = "+$counter"
    }

    private fun setIcon(image: ImageView, drawable: Int) {
        // Pads 30dp left and right and 10dp top and bottom so the icon sits small inside the slot;
        // setImage resets this to 0, because a recycled slot would otherwise keep the icon padding
        // around a photo.
        image.setPadding(Utils.returnInDp(30, context), Utils.returnInDp(10, context), Utils.returnInDp(30, context), Utils.returnInDp(10, context))
        image.visibility = View.VISIBLE
        // The same drawable is used as source, placeholder and error, so the slot shows the icon
        // whatever the load outcome.
        Glide.with(context)
                .load(drawable).centerCrop()
                .placeholder(drawable).centerCrop()
                .error(drawable).centerCrop()
                .into(image)
    }

    private fun setImage(anexos: Anexos, image: ImageView) {
        // Clears any padding left by an earlier setIcon on this reused view.
        image.setPadding(Utils.returnInDp(0, context), Utils.returnInDp(0, context), Utils.returnInDp(0, context), Utils.returnInDp(0, context))
        image.visibility = View.VISIBLE
        Glide.with(context)
                .load(defineSampling(anexos)).centerCrop()
                .placeholder(R.drawable.ic_sem_foto_carro).centerCrop()
                .error(R.drawable.ic_sem_foto_carro).centerCrop()
                .transform(CenterCrop(), RoundedCornersTransformation(6, 0))
                .into(image)
    }


    private fun setPreviews(anexos: Anexos, image: ImageView) {
        // Every dot is removed, so ".pdf" and "pdf" both match. Matching is case-sensitive, and an
        // extension outside these lists leaves the ImageView with whatever content and visibility
        // it already had.
        when (anexos.extensao.replace(".", "")) {
            "pdf" -> setIcon(image, R.drawable.ic_icon_pdf)
            "xlsx", "xls", "csv" -> setIcon(image, R.drawable.ic_icon_excel)
            "jpg", "png", "gif", "bmp", "jpeg", "mpg" -> setImage(anexos, image)
            "txt", "pps", "rtf", "rtfd", "ppt", "odt", "docx" -> setIcon(image, R.drawable.ic_icon_anexos_all)
            "avi", "m4v", "mid", "mov", "mpeg-4", "mp3", "mp4", "wav", "wmv" -> setIcon(image, R.drawable.ic_icon_video)
        }
    }

    /**
     * Writes the same ImageView as setIconIndicateVehicle, so whichever of the two runs last
     * decides the icon.
     */
    fun setIconAttach() {
        itemView.findViewById<ImageView>(R.id.icon_to_be_set_on_attach).setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_icon_attach))
    }

    fun setIconIndicateVehicle() {
        itemView.findViewById<ImageView>(R.id.icon_to_be_set_on_attach).setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_icon_indicacao))
    }

    fun setAttachments(attachList: List<Anexos>) {
        // An empty list changes no view, so the row keeps what its previous binding set.
        if (!attachList.isNullOrEmpty())
            when {
                // With one attachment only slot 1 shows; the other slots and the counter are
                // INVISIBLE rather than GONE, so the row keeps its layout width.
                attachList.size == 1 -> {
                    setPreviews(attachList[0], itemView.findViewById(R.id.attach_image_1))
                    itemView.findViewById<ImageView>(R.id.attach_image_1).visibility = View.VISIBLE
                    itemView.findViewById<ImageView>(R.id.attach_image_2).visibility = View.INVISIBLE
                    itemView.findViewById<ImageView>(R.id.attach_image_3).visibility = View.INVISIBLE
                    itemView.findViewById<TextView>(R.id.txtcounter).visibility = View.INVISIBLE
                }
                attachList.size == 2 -> {
                    setPreviews(attachList[0], itemView.findViewById(R.id.attach_image_1))
                    setPreviews(attachList[1], itemView.findViewById(R.id.attach_image_2))
                    itemView.findViewById<ImageView>(R.id.attach_image_1).visibility = View.VISIBLE
                    itemView.findViewById<ImageView>(R.id.attach_image_2).visibility = View.VISIBLE
                    itemView.findViewById<ImageView>(R.id.attach_image_3).visibility = View.INVISIBLE
                    itemView.findViewById<TextView>(R.id.txtcounter).visibility = View.INVISIBLE
                }
                attachList.size == 3 -> {
                    setPreviews(attachList[0], itemView.findViewById(R.id.attach_image_1))
                    setPreviews(attachList[1], itemView.findViewById(R.id.attach_image_2))
                    setPreviews(attachList[2], itemView.findViewById(R.id.attach_image_3))
                    itemView.findViewById<ImageView>(R.id.attach_image_1).visibility = View.VISIBLE
                    itemView.findViewById<ImageView>(R.id.attach_image_2).visibility = View.VISIBLE
                    itemView.findViewById<ImageView>(R.id.attach_image_3).visibility = View.VISIBLE
                    itemView.findViewById<TextView>(R.id.txtcounter).visibility = View.INVISIBLE
                }
                // With five attachments, for example, the first three are previewed and setCount
                // shows "+2".
                attachList.size > 3 -> {
                    setPreviews(attachList[0], itemView.findViewById(R.id.attach_image_1))
                    setPreviews(attachList[1], itemView.findViewById(R.id.attach_image_2))
                    setPreviews(attachList[2], itemView.findViewById(R.id.attach_image_3))
                    itemView.findViewById<ImageView>(R.id.attach_image_1).visibility = View.VISIBLE
                    itemView.findViewById<ImageView>(R.id.attach_image_2).visibility = View.VISIBLE
                    itemView.findViewById<ImageView>(R.id.attach_image_3).visibility = View.VISIBLE
                    itemView.findViewById<TextView>(R.id.txtcounter).visibility = View.VISIBLE
                    setCount(attachList)
                }
            }
    }

    fun setAttachClickListener(attachList: List<Anexos>, idNegociacao: Int, isIndicationVehicle: Int) {
        // Setting a listener replaces the earlier one, so a recycled row opens the list and ids
        // from its latest binding.
        itemView.findViewById<LinearLayout>(R.id.message_box_attach).setOnClickListener {
            openAllAttachments(attachList, idNegociacao, isIndicationVehicle)
        }
    }

    fun setContext(context: Context) {
        this.context = context
    }

    fun setTime(time: String) {
        // Parsed as HTML, so markup in the text is rendered instead of being shown literally.
        itemView.findViewById<CustomTextView>(R.id.cell_attach_time).text = Html.fromHtml(time)
    }

    fun setTitleText(text: String) {
        itemView.findViewById<TextView>(R.id.cell_attach_name).text = Html.fromHtml(text)
    }


}
