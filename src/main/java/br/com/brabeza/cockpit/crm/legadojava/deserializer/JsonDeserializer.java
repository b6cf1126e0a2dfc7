/*
 * Pulls a display message out of a failed Retrofit response's JSON error body, returning null when
 * it cannot be read.
 */
package br.com.brabeza.cockpit.crm.legadojava.deserializer;

import android.util.Log;

import org.json.JSONObject;

import retrofit2.Response;

public final class JsonDeserializer {

    public static String jsonMessageErrorDeserializer(Response response) {
        String messageError = null;
        try {
            JSONObject jObjError = new JSONObject(response.errorBody().string());
            messageError = jObjError.optString("Messages");
            if (messageError.isEmpty())
                messageError = jObjError.optString("Mensagens");

            // optString returns an array value such as ["x"] as its JSON text, so stripping the
            // brackets and quotes leaves x.
            messageError = messageError.replace("[\"", "").replace("\"]", "");

        } catch (Exception e) {
            Log.e(e.getLocalizedMessage(), e.getMessage(), e.getCause());
        }

        return messageError;
    }
}
