/*
 * Uploads the recorded audio file for the current negotiation as multipart on click. The send
 * button is disabled and the refresh spinner shown first, and RecordedAudioCallback receives the
 * response.
 */
package br.com.brabeza.cockpit.crm.legadojava.activities.leads.v3

import android.view.View

import java.io.File
import java.net.URLConnection

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody

class SendRecordedAudioClickListener(
    private val activity: LeadDetailsCRMActivity
): View.OnClickListener {

    override fun onClick(v: View?) {
        activity.binding?.sendRecordedAudio?.isClickable = false
        activity.binding?.sendRecordedAudio?.isEnabled = false
        activity.binding?.activitySwipeRefreshLayout?.isRefreshing = true
        val partMap: MutableMap<String, RequestBody> = HashMap()
        val partIdMap: MutableMap<String, Int> = HashMap()
        partIdMap["idNegociacao"] = activity.lead.idNegociacao
        activity.fileToSend = File(activity.filename)
        // The MIME type is guessed from the file name's extension alone, for example .mp3 giving
        // audio/mpeg.
        val typeFromName = URLConnection.guessContentTypeFromName(
            activity.fileToSend?.name
        )
        val requestFile = (activity.fileToSend ?: File("")).asRequestBody(typeFromName!!.toMediaTypeOrNull())
        // The map key carries quote-delimited filename text after the part name, so the file name
        // travels with the part.
        partMap.put("file\"; filename=\"" + activity.fileToSend?.name, requestFile)
        // The negotiation id fills the path placeholder here and is also sent in partIdMap.
        activity.leadsCRMProvider?.uploadAudio(
            "v3/crm/negociacao/{idNegociacao}/audio".replace(
                "{idNegociacao}",
                activity.lead.idNegociacao.toString(),
                false
            ),
            partMap,
            partIdMap
        )?.enqueue(RecordedAudioCallback(activity))
    }
}
