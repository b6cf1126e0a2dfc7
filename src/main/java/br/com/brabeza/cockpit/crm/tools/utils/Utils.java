package br.com.brabeza.cockpit.crm.tools.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.util.TypedValue;
import android.webkit.MimeTypeMap;

import br.com.brabeza.cockpit.core.legado.db.IconsModalityModel;
import br.com.brabeza.cockpit.core.utils.ArraysUtilJVM;
import br.com.brabeza.cockpit.crm.tools.utils.asynctasks.IconsUrlFromBase64AsyncTask;
import com.google.gson.Gson;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Helpers of the CRM screens: request parameters as maps, dp sizes, the API's dates, the network
 * state and opening a downloaded attachment.
 */
public final class Utils {

    public Utils() {
    }

    /**
     * The answer of the channels' icons (CarProvider.iconsForModality): its "Retorno" list
     * replaces the stored icons (IconsModalityDAO) in the background; a failure keeps them.
     */
    public Callback<Object> getAvaliableInbox(Context context, Activity activity) {
        return new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                JSONObject body = response.isSuccessful() ? ArraysUtilJVM.jsonFullObjectDeserializer(response) : null;
                JSONArray icons = body == null ? null : body.optJSONArray("Retorno");
                if (icons == null) return;
                IconsUrlFromBase64AsyncTask task = new IconsUrlFromBase64AsyncTask();
                task.setContext(context.getApplicationContext());
                task.setIconsModalityModels(Arrays.asList(new Gson().fromJson(icons.toString(), IconsModalityModel[].class)));
                task.execute();
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
            }
        };
    }

    /** Flattens a JSON object into a map (nested objects and arrays become maps and lists); null gives an empty map. */
    public static Map<String, Object> toMap(JSONObject json) {
        Map<String, Object> map = new HashMap<>();
        if (json == null) {
            return map;
        }
        Iterator<String> keys = json.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            map.put(key, toValue(json.opt(key)));
        }
        return map;
    }

    private static Object toValue(Object value) {
        if (value instanceof JSONObject) {
            return toMap((JSONObject) value);
        }
        if (value instanceof JSONArray) {
            JSONArray array = (JSONArray) value;
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                list.add(toValue(array.opt(i)));
            }
            return list;
        }
        return value == JSONObject.NULL ? null : value;
    }

    public static int returnInDp(int value, Context context) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                context.getResources().getDisplayMetrics());
    }

    /** "yyyy-MM-dd'T'HH:mm:ss" (or a bare date) from the API to "dd/MM/yyyy"; empty for null or unreadable text. */
    public static String formatDate(String date) {
        if (date == null || date.trim().isEmpty()) {
            return "";
        }
        String day = date.length() >= 10 ? date.substring(0, 10) : date;
        try {
            Date parsed = new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(day);
            return parsed == null ? "" : new SimpleDateFormat("dd/MM/yyyy", Locale.US).format(parsed);
        } catch (ParseException e) {
            return "";
        }
    }

    /** "dd/MM/yyyy" as typed to the API's "yyyy-MM-dd"; empty for unreadable text. */
    public static String formatDateAmerican(String date) {
        if (date == null) {
            return "";
        }
        try {
            SimpleDateFormat in = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
            in.setLenient(false);
            Date parsed = in.parse(date);
            return parsed == null ? "" : new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(parsed);
        } catch (ParseException e) {
            return "";
        }
    }

    public static boolean isOnline(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** Opens a file saved under the app's "Cockpit" folder (where attachments are downloaded) with a viewer app. */
    public static void openFile(Context context, String fileName) {
        File file = new File(context.getExternalFilesDir("Cockpit"), fileName);
        String extension = MimeTypeMap.getFileExtensionFromUrl(fileName);
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(file), type == null ? "*/*" : type);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}
