/*
 * Binds one lead attachment row. It shows a preview chosen by the file extension, and it either
 * opens a copy already saved on the device or shows a download button. setContent must run first:
 * it stores the attachment that setIcon and onClick read later, connects the download button to
 * onClick, and picks the preview through setPreviews. Saved copies are looked up in the app's
 * external "Cockpit" directory, under the name that createFile builds. onClick passes the
 * attachment and the row's views to saveImageLocallyAsyncTask and sends a tracking event.
 */
package br.com.brabeza.cockpit.crm.legadojava.holder.leads

import android.content.Context
import android.graphics.drawable.Drawable
import android.net.Uri
import android.util.Log
import android.view.View

import androidx.viewbinding.ViewBinding

import br.com.brabeza.cockpit.core.base.BuildConstants
import br.com.brabeza.cockpit.core.legado.utils.SendCustomTracking
import br.com.brabeza.cockpit.crm.databinding.CellLeadAttachmentBinding
import br.com.brabeza.cockpit.crm.legadojava.activities.leads.v3.LeadDetailsAllAttachmentsActivity
import br.com.brabeza.cockpit.crm.legadojava.holder.BaseViewHolder
import br.com.brabeza.cockpit.crm.legadojava.model.leads.v3.Anexos
import br.com.brabeza.cockpit.crm.tools.utils.Utils
import br.com.brabeza.cockpit.crm.tools.utils.asynctasks.saveImageLocallyAsyncTask
import br.com.brabeza.webmotorsrevendedor.production.R

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

import java.io.File

import jp.wasabeef.glide.transformations.RoundedCornersTransformation

class AllAttachHolder(
    private val binding: ViewBinding,
    private val context: Context,
    private val leadDetailsAllAttachmentsActivity: LeadDetailsAllAttachmentsActivity,
    private val negotiationId: Int,
    val buildConstants: BuildConstants
) : BaseViewHolder(binding.root), View.OnClickListener {

    /**
     * Stays null until setContent assigns it, and both setIcon and onClick read it.
     */
    private var attachment: Anexos? = null

    /**
     * This is null when the binding is not a CellLeadAttachmentBinding; every view update below
     * then does nothing because of the safe calls.
     */
    val holderBinding = binding as? CellLeadAttachmentBinding
    /**
     * When titulo is non-empty it is used as the name unchanged, with no extension added. Example:
     * an empty titulo with arquivo "x/y/foto.png" gives "fotopng".
     */
    private fun createFile(anexos: Anexos): File {

        // Without a title, the file name is taken from the last path segment of the URL, dots removed
        val nameFormatted =
            anexos.titulo.ifEmpty { anexos.arquivo.substring(anexos.arquivo.lastIndexOf('/') + 1).replace(".", "") }
        return File("${context.getExternalFilesDir("Cockpit")}/${nameFormatted}")
    }

    /**
     * Uses the thumbnail when there is one and otherwise the full file URL; a null thumbnail and
     * an empty one both count as missing.
     */
    private fun defineSampling(anexos: Anexos): String =
        (if (anexos.thumbnail.isNullOrEmpty()) anexos.arquivo else anexos.thumbnail)

    private fun setIcon(idDrawable: Int) {
        // The path comes from createFile, so an attachment with an empty title falls back to the
        // name taken from its URL.
        val file = this.attachment?.let { createFile(it) } ?: File("${context.getExternalFilesDir("Cockpit")}/${this.attachment?.titulo}")
        // Utils.returnInDp converts the padding to pixels: 60 on the left and right, 30 on the top
        // and bottom. This keeps the icon small inside the image view.
        holderBinding?.cellAttachImage?.setPadding(
            Utils.returnInDp(60, context),
            Utils.returnInDp(30, context),
            Utils.returnInDp(60, context),
            Utils.returnInDp(30, context)
        )
        holderBinding?.cellAttachImage?.let {
            // The same drawable is used as the image, the placeholder and the error image, so the
            // icon appears even if the load fails. The corners are rounded with radius 6 and
            // margin 0.
            Glide
                .with(context)
                .load(idDrawable).centerCrop()
                .placeholder(idDrawable).centerCrop()
                .error(idDrawable).centerCrop()
                .transform(CenterCrop(), RoundedCornersTransformation(6, 0))
                .into(it)
        }

        // A saved copy exists, so the download button is hidden and tapping the preview opens the
        // file.
        if (file.exists()) {
            holderBinding?.downloadAttach?.visibility = View.GONE
            holderBinding?.cellAttachImage?.setOnClickListener {
                val titulo = attachment?.titulo
                // Builds the same name that createFile builds from the URL, so Utils.openFile is
                // given the saved copy's name.
                Utils.openFile(
                    context, if (titulo.isNullOrBlank())
                        attachment?.arquivo?.let { arquivo -> arquivo.substring(arquivo.lastIndexOf('/') + 1).replace(".", "") } ?: ""
                    else titulo
                )
                // Sends tracking action 107 for this negotiation when the saved file is opened.
                SendCustomTracking(context, buildConstants)
                    .sendCustomtracking(
                        107,
                        negotiationId
                    )
            }
        } else {
            holderBinding?.downloadAttach?.visibility = View.VISIBLE
            // The click listener is cleared so that tapping a file that has not been downloaded
            // does nothing.
            holderBinding?.cellAttachImage?.setOnClickListener(null)
        }
    }

    private fun setImage(anexos: Anexos) {
        val file = createFile(anexos)
        if (file.exists()) {
            holderBinding?.cellAttachImage?.let {
                Glide.with(context)
                    .load(if (anexos.thumbnail.isNullOrEmpty()) Uri.fromFile(file) else anexos.thumbnail).centerCrop()
                    .placeholder(R.drawable.ic_sem_foto_carro).centerCrop()
                    .error(R.drawable.ic_sem_foto_carro).centerCrop()
                    .transform(CenterCrop(), RoundedCornersTransformation(6, 0))
                    .into(it)
            }

            holderBinding?.cellAttachImage?.setOnClickListener {
                Utils.openFile(context, anexos.titulo.ifBlank { anexos.arquivo.substring(anexos.arquivo.lastIndexOf('/') + 1).replace(".", "") })
                // Records the CLICAR_VER_ANEXO action for this negotiation each time the saved
                // image is opened.
                br.com.brabeza.cockpit.core.legado.utils.SendCustomTracking(
                    context,
                    buildConstants
                ).sendCustomtracking(br.com.brabeza.cockpit.core.legado.utils.CustomTrackingKeys.CLICAR_VER_ANEXO.idTipoAcao, negotiationId)
            }
        } else {
            // There is no saved copy, so the preview does nothing on tap until a download exists.
            holderBinding?.cellAttachImage?.setOnClickListener(null)
            holderBinding?.cellAttachImage?.let {
                Glide.with(context)
                    .load(defineSampling(anexos)).centerCrop()
                    .placeholder(R.drawable.ic_sem_foto_carro).centerCrop()
                    .error(R.drawable.ic_sem_foto_carro).centerCrop()
                    .listener(object : RequestListener<Drawable> {
                        override fun onLoadFailed(
                            e: GlideException?,
                            model: Any?,
                            target: Target<Drawable>,
                            isFirstResource: Boolean
                        ): Boolean {
                            holderBinding?.downloadAttach?.visibility = View.GONE
                            return false
                        }

                        override fun onResourceReady(
                            resource: Drawable,
                            model: Any,
                            target: Target<Drawable>,
                            dataSource: DataSource,
                            isFirstResource: Boolean
                        ): Boolean {
                            holderBinding?.downloadAttach?.visibility = View.VISIBLE
                            return false
                        }

                    })
                    .transform(CenterCrop(), RoundedCornersTransformation(6, 0))
                    .into(it)
            }
        }
    }

    private fun setPreviews(anexos: Anexos) {
        // Dots are removed first, so ".pdf" and "pdf" both match. The match is case-sensitive, and
        // an extension that is not listed leaves the image and the download button untouched.
        when (anexos.extensao.replace(".", "")) {
            "pdf" -> setIcon(R.drawable.ic_icon_pdf)

            "jpg", "jpeg", "bmp", "gif", "png", "mpg" -> setImage(
                anexos,
            )

            "odt", "rtf", "pps", "ppt", "txt", "docx", "rtfd" -> setIcon(R.drawable.ic_icon_anexos_all)

            "csv", "xls", "xlsx" -> setIcon(R.drawable.ic_icon_excel)

            "m4v", "mov", "wmv", "avi", "mpeg-4", "mp4", "wav", "mid", "mp3" -> setIcon(R.drawable.ic_icon_video)
        }
    }

    /**
     * Only the download button registers this listener, in setContent.
     */
    override fun onClick(v: View) {
        try {
            holderBinding?.circularProgressbar?.visibility = View.VISIBLE
            val applicationContext: Context = context.getApplicationContext()

            // The task is given the row's image, progress bar and download button so it can update
            // them itself.
            saveImageLocallyAsyncTask().apply {
                context = applicationContext
                image = this@AllAttachHolder.attachment

                cell_attach_image = this@AllAttachHolder.holderBinding?.cellAttachImage
                circularProgressBar = this@AllAttachHolder.holderBinding?.circularProgressbar
                download_attach = this@AllAttachHolder.holderBinding?.downloadAttach

                execute()
            }
            // The button is hidden as soon as the task is started, and tracking action 106 is then
            // sent for the download.
            holderBinding?.downloadAttach?.visibility = View.GONE

            br.com.brabeza.cockpit.core.legado.utils.SendCustomTracking(context, buildConstants)
                .sendCustomtracking(106, negotiationId)
        } catch (e: Exception) {
            // Any exception is only logged, and the progress bar made visible above stays visible.
            Log.e("Erro", e.message.toString())
        }
    }

    /**
     * Must be called each time the row is bound, before any click, so that attachment is set.
     */
    fun setContent(attachment: Anexos) {
        this.attachment = attachment

        holderBinding?.cellAttachName?.text = attachment.titulo
        holderBinding?.downloadAttach?.setOnClickListener(this)

        setPreviews(attachment)
    }
}
