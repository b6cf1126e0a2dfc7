/*
 * Helpers that turn Retrofit responses into org.json values, split query strings into maps, test
 * collections and maps for null-or-empty, and check device connectivity. The body readers write
 * the response body back to JSON text with Gson and then parse that text as a JSONObject. A parse
 * failure is printed and gives null instead of throwing. The methods share no state and need no
 * call order.
 */
package br.com.brabeza.cockpit.core.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.adobe.marketing.mobile.util.StringUtils;
import com.google.gson.Gson;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

public final class ArraysUtilJVM {
    public static JSONObject jsonObjectDeserializer(Response<Object> response) {
        Gson gson = new Gson();
        // Writing the body back to text lets org.json read an already-converted body. A body that
        // is not written as a JSON object fails parsing below.
        String json = gson.toJson(response.body());

        JSONObject jsonRetorno = null;
        try {
            JSONObject jsonObject = new JSONObject(json);
            // This gives null when "Retorno" is missing or is not an object.
            jsonRetorno = jsonObject.optJSONObject("Retorno");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return jsonRetorno;
    }

    public static JSONObject jsonFullObjectDeserializer(Response<Object> response) {
        Gson gson = new Gson();
        String json = gson.toJson(response.body());

        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(json);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return jsonObject;
    }

    public static JSONArray jsonArrayDeserializer(Response<Object> response) {
        Gson gson = new Gson();
        String json = gson.toJson(response.body());

        JSONArray jsonRetorno = null;
        try {
            JSONObject jsonObject = new JSONObject(json);
            // This gives null when "Retorno" is missing or is not an array.
            jsonRetorno = jsonObject.optJSONArray("Retorno");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return jsonRetorno;
    }

    public static String jsonMessageErrorDeserializer(Response<Object> response) {
        String msgReturn = null;
        try {
            // Before creating JSONObject. Load response error in string.
            String responseBody = response.errorBody().string();
            JSONObject jObjError = new JSONObject(responseBody);
            // optString gives an empty string for a missing key, so this falls back to
            // "Mensagens".
            msgReturn = jObjError.optString("Messages");
            if (msgReturn.isEmpty()) {
                msgReturn = jObjError.optString("Mensagens");
            }
            // This strips a one-element array wrapper, so ["Erro"] becomes Erro.
            msgReturn = msgReturn.replace("[\"", "").replace("\"]", "");
        } catch (Exception e) {
            // Any failure, including an unreadable or non-JSON error body, leaves the result null.
            Log.e(e.getLocalizedMessage(), e.getMessage(), e.getCause());
        }

        return msgReturn;
    }

    public static HashMap extractQueryParameters(String message) {
        if (StringUtils.isNullOrEmpty(message)) {
            // Callers get null here, not an empty map.
            return null;
        }

        HashMap<String, String> parameters = new HashMap<>();
        String[] paramArr = message.split("&");

        for (String param : paramArr) {
            if (StringUtils.isNullOrEmpty(param)) {
                continue;
            }
            // With the limit of 2, only the first '=' splits the pair, so "c=x=y" maps c to "x=y".
            String[] keyVal = param.split("=", 2);

            // Pairs with no '=' or an empty key or value are skipped, so "b=" is dropped.
            if (keyVal.length != 2 || keyVal[0].isEmpty() || keyVal[1].isEmpty()) {
                continue;
            }

            // A repeated key keeps its last value.
            parameters.put(keyVal[0], keyVal[1]);
        }

        return parameters;
    }

    public static boolean isNullOrEmpty(Collection<?> collection) {
        return (collection == null || collection.isEmpty());
    }

    public static boolean isNullOrEmpty(Map<?, ?> map) {
        return (map == null || map.isEmpty());
    }

    /*
     * Testa se o dispositivo ta conectado na rede.
     * */
    public static boolean isConnected(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnected();
    }

    public static boolean isConnectedMobile(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mobileNetwork = connectivityManager.getActiveNetworkInfo();
        // This is true only when the active network is connected and cellular; Wi-Fi gives false.
        return mobileNetwork != null && mobileNetwork.isConnected() && mobileNetwork.getType() == ConnectivityManager.TYPE_MOBILE;
    }
}
