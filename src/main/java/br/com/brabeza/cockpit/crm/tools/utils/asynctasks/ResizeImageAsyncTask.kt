/*
 * Prepares a message's attachments off the main thread and then sends a CRM lead message.
 * doInBackground puts each file into filesResized. A file whose extension maps to an image type is
 * downsampled, re-encoded as JPEG with falling quality until it reaches 5,000,000 bytes or less,
 * and written under the external files directory; any other file goes in unchanged. onPostExecute
 * casts context to SendMessageActivityCRM and builds vehicle cards from its shared listVehicles
 * and attachments from filesResized. It empties either list when that list's section is hidden,
 * picks a WhatsApp provider and hands the payload to LeadMessageSender.
 */
package br.com.brabeza.cockpit.crm.tools.utils.asynctasks

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.AsyncTask
import android.text.Editable
import android.util.Log
import android.view.View
import android.webkit.MimeTypeMap
import br.com.brabeza.cockpit.core.infra.sharedpreferences.SharedPreferencesUtil
import br.com.brabeza.cockpit.crm.legadojava.activities.leads.components.LeadMessageSender
import br.com.brabeza.cockpit.crm.legadojava.activities.leads.v3.SendMessageActivityCRM
import br.com.brabeza.cockpit.crm.legadojava.model.leads.v3.Integradores
import br.com.brabeza.cockpit.crm.legadojava.model.leads.v3.SendMessageAttachmentModel
import br.com.brabeza.cockpit.crm.legadojava.model.leads.v3.SendMessagePOSTRequestModel
import br.com.brabeza.cockpit.crm.legadojava.model.leads.v3.SendMessageVehicleRecommendationModel
import br.com.brabeza.webmotorsrevendedor.production.R
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.net.URLConnection

/**
 * Only the secondary constructor sets context and files; with the no-argument one they stay
 * uninitialized until they are assigned directly.
 */
class ResizeImageAsyncTask() : AsyncTask<Void, Any?, Any?>() {
    lateinit var files: List<File>
    var filesResized: ArrayList<File> = ArrayList() // filled by doInBackground, read by onPostExecute
    lateinit var context: Context
    /**
     * Pixel bounds that decide inSampleSize; an image already within both bounds is decoded at
     * full size.
     */
    var width: Int = 0
    var height: Int = 0
    var bitmap: Bitmap? = null

    constructor(bitmap: Bitmap?, context: Context, files: List<File>, width: Int, height: Int) : this() {
        this.bitmap = bitmap
        this.context = context
        this.files = files
        this.width = width
        this.height = height
    }

    protected override fun onPreExecute() {
        super.onPreExecute()
        SharedPreferencesUtil.getInstance(context).get("br.com.brabeza.revendedor.user-hash", "")
    }

    override fun doInBackground(vararg voids: Void?): Any? {
        try {
            for (file in files) {
                // The MIME type comes from the path's extension, not from the content. An unknown
                // or missing extension gives null, and the file is then sent as is.
                val extension = MimeTypeMap.getFileExtensionFromUrl(file.path)
                val contentType = if (extension != null)
                    MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)
                else
                    null

                if ((contentType ?: "").startsWith("image")) {
                    val uri = Uri.fromFile(File(file.path))

                    var inputStream: InputStream? = null

                    val options = BitmapFactory.Options()
                    // Reads only outWidth and outHeight, without allocating pixels. The stream is
                    // consumed, so a second one is opened for the real decode.
                    options.inJustDecodeBounds = true

                    inputStream = context.contentResolver.openInputStream(uri)
                    BitmapFactory.decodeStream(inputStream, null, options)
                    inputStream !!.close()

                    val imageWidth = options.outWidth
                    val imageHeight = options.outHeight
                    // Stays 1 when the image already fits width and height.
                    var inSampleSize = 1

                    // Each ratio is rounded and the smaller one wins, so one side may stay above
                    // its bound. For example, 4000x3000 into 1000x1000 gives ratios 4 and 3 and an
                    // inSampleSize of 3, which the decoder rounds down to 2, giving 2000x1500.
                    if (imageHeight > height || imageWidth > width) {
                        val halfHeight = Math.round(imageHeight.toFloat() / height)
                        val halfWidth = Math.round(imageWidth.toFloat() / width)
                        inSampleSize = if (halfHeight < halfWidth) halfHeight else halfWidth
                    }

                    val resizedUri = Uri.fromFile(File(file.path))

                    val resizedOptions = BitmapFactory.Options()
                    resizedOptions.inJustDecodeBounds = false
                    resizedOptions.inSampleSize = inSampleSize

                    inputStream = context.contentResolver.openInputStream(resizedUri)
                    bitmap = BitmapFactory.decodeStream(inputStream, null, resizedOptions)
                    inputStream !!.close()

                    var outputStream: ByteArrayOutputStream
                    var quality = 100

                    // Re-encodes the whole bitmap once per quality step, starting from 100. It
                    // stops at the first encoding of 5,000,000 bytes or less, or after the
                    // encoding at quality 1.
                    do {
                        outputStream = ByteArrayOutputStream()
                        bitmap !!.compress(Bitmap.CompressFormat.JPEG, quality, outputStream)
                        quality --
                    } while (quality > 0 && outputStream.size() > 5000000)

                    outputStream.flush()
                    outputStream.close()

                    // The output keeps the source file's name, so an earlier file there, or
                    // another input with the same name, is overwritten. Its bytes are JPEG
                    // whatever the source format.
                    val resizedFile =
                        File(context.getExternalFilesDir(null).toString() + File.separator + file.name)
                    resizedFile.createNewFile()
                    // Added only after the bytes are written, so a write failure leaves the file
                    // out of the list.
                    val fos = FileOutputStream(resizedFile)
                    fos.use { it.write(outputStream.toByteArray()) }
                    filesResized.add(resizedFile)

                    fos.close()
                    System.gc()
                } else {
                    // Non-images go in unchanged, so filesResized keeps the order of files.
                    filesResized.add(file)
                }
            }

            // Any exception is logged and the result is false, so nothing is sent.
            return true
        } catch (e: Exception) {
            Log.e("Erro", e.message ?: "Erro")
        }

        return false
    }

    override fun onPostExecute(result: Any?) {
        result as Boolean?

        val context = context
        // Throws ClassCastException unless context is a SendMessageActivityCRM; the cast also
        // gives the code below access to that activity's members.
        context as SendMessageActivityCRM

        if (result != true) {
            context.toast(context.getString(R.string.lead_details_activity_failed_send_message))
            context.stopLoading()
            return
        }

        val files = filesResized
        val listVehicles = ArrayList<SendMessageVehicleRecommendationModel>()

        SendMessageActivityCRM.listVehicles.forEach {
            // A relative image path is appended to the fixed image host; a value that already
            // starts with http is used as is.
            val pathImage = if (it.caminhoImagem?.startsWith("http") == true) {
                it.caminhoImagem
            } else {
                "http://img.carlisting.example/vehicle-images${it.caminhoImagem}"
            }

            val vehicle = when {
                // The title joins modelo and the plate, with a blank plate shown as 0km, as in
                // "modelo | 0km". The subtitle joins make, model, version, both years and the
                // channel URL.
                pathImage != null -> SendMessageVehicleRecommendationModel(
                    "${it.modelo} | ${it.placa?.isBlank()?.let { isBlank -> if (isBlank) "0km" else null } ?: it.placa}",
                    "${it.marca}  ${it.modelo} ${it.versao} ${it.anoFabricacao}/${it.anoModelo} ${it.urlBrabezaChannel}",
                    pathImage
                )
                else -> null
            }

            vehicle?.let { listVehicles.add(it) }
        }

        val filesList = ArrayList<SendMessageAttachmentModel>()
        files.forEach {
            it.let { file ->
                val type = URLConnection.guessContentTypeFromName(file.getName())
                filesList.add(
                    SendMessageAttachmentModel(
                        file.name, file.length(), file
                    )
                )
            }
        }

        val message: Editable?
        message = context.binding?.textToSend?.text
        val textMessage = message.toString()

        // Attachments alone do not allow a send. This check reads the shared list before the
        // hidden-section clearing below, so a send can go out with an empty vehicle list.
        if (textMessage.isNotEmpty() || SendMessageActivityCRM.listVehicles.isNotEmpty()) {
            context.binding?.let {
                // A hidden vehicle section drops the recommendations and empties the shared list
                // as well, so they are also gone for later sends.
                if (it.recyclerIndicateVehicles?.visibility == View.GONE) {
                    SendMessageActivityCRM.listVehicles.clear()
                    listVehicles.clear()
                }
            }
            context.binding?.let {
                if (it.recyclerSendMessage?.visibility == View.GONE) {
                    // Clears the shared list and the filesList built above.
                    SendMessageActivityCRM.filesList.clear()
                    filesList.clear()
                }
            }

            val enableMercadoLivre = context.intent.getBooleanExtra("enableMercadoLivre", false)
            val idNegociacao = context.lead?.idNegociacao ?: 0

            val payload = SendMessagePOSTRequestModel(
                idNegociacao,
                textMessage,
                context.sendType,
                enableMercadoLivre,
                filesList,
                context.method,
                listVehicles
            )

            // Verificando provider
            context.internationalModel?.internationalIds?.media?.let { media ->
                when (context.sendType) {
                    // Only a WhatsApp send gets a provider: the first lead integrator whose id is
                    // in the WhatsApp provider list, or null if there is none. Any other send
                    // type, or missing media ids, leaves provider unset.
                    media.whatsapp -> payload.provider = context.lead?.integradores
                        ?.firstOrNull { it.provedorIntegracao in Integradores.WhatsAppProviders.listOfIds }?.provedorIntegracao
                }
            }

            val messageSender = LeadMessageSender(payload)
            messageSender.sendMessageCRM(context, context.buildConstants)
        } else {
            context.toast(context.getString(R.string.type_a_message))
            context.stopLoading()
        }
    }

}
