/*
 * Uploads one audio file and reports the result through callbacks. execute sends the file at path
 * as a multipart part together with the negotiation id, and the response callback either calls
 * onSent or hands off to onFailure.
 */
package br.com.brabeza.cockpit.crm.legadojava.activities.leads.v3

import android.content.Context
import android.widget.Toast
import br.com.brabeza.cockpit.crm.legadojava.model.leads.v3.Registros
import br.com.brabeza.cockpit.crm.legadojava.provider.leads.LeadsCRMProvider
import br.com.brabeza.webmotorsrevendedor.production.R
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.asRequestBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.File
import java.net.URLConnection

/**
 * Sends the recorded audio file at [path] to the lead's negotiation (multipart, as
 * v3/crm/negociacao/{id}/audio) and runs [onSent] once the server took it; with [showError] a
 * failure shows a toast.
 */
class BrabezaPlayAudio(
    private val context: Context,
    private val path: String,
    private val showError: Boolean,
    private val lead: Registros,
    private val provider: LeadsCRMProvider?,
    private val onSent: () -> Unit
) {
    fun execute() {
        val file = File(path)
        // guessContentTypeFromName looks only at the file name's extension, and an unknown one
        // falls back to audio/mpeg.
        val type = URLConnection.guessContentTypeFromName(file.name) ?: "audio/mpeg"
        // With a null provider no request is made, and neither onSent nor the toast runs.
        provider?.uploadAudio(
            "v3/crm/negociacao/${lead.idNegociacao}/audio",
            mapOf("file\"; filename=\"" + file.name to file.asRequestBody(type.toMediaTypeOrNull())),
            mapOf("idNegociacao" to lead.idNegociacao)
        )?.enqueue(object : Callback<Any> {
            override fun onResponse(call: Call<Any>, response: Response<Any>) {
                // An HTTP error is turned into a call to onFailure carrying the response message.
                if (response.isSuccessful) onSent() else onFailure(call, Exception(response.message()))
            }

            override fun onFailure(call: Call<Any>, t: Throwable) {
                // Without showError, a failure is silent.
                if (showError) Toast.makeText(
                    context, context.getString(R.string.error_trying_to_send_audio), Toast.LENGTH_LONG
                ).show()
            }
        })
    }
}
