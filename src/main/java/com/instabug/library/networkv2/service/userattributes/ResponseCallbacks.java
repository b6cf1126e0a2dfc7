/*
 * Handles the reply to a user-attributes fetch. Any response below 400 records the sync time, and
 * only a 200 also stores the hash, parses the body and hands the attributes to the wrapped
 * callbacks as a list of entities. Network failures are forwarded unchanged, and a null or
 * 400-plus response triggers no callback at all.
 */
package com.instabug.library.networkv2.service.userattributes;

import com.instabug.library.model.UserAttributes;
import com.instabug.library.model.UserAttributeEntity;
import com.instabug.library.networkv2.RequestResponse;
import com.instabug.library.networkv2.request.Request;
import com.instabug.library.util.TimeUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;

public final class ResponseCallbacks implements Request.Callbacks<RequestResponse, Throwable> {

    public final UserAttributesSyncManager manager;

    public final Request.Callbacks callbacks;

    public ResponseCallbacks(
            UserAttributesSyncManager manager,
            Request.Callbacks callbacks) {
        this.manager = manager;
        this.callbacks = callbacks;
    }

    @Override
    public void onFailed(Throwable throwable) {
        callbacks.onFailed(throwable);
    }

    @Override
    public void onSucceeded(RequestResponse requestResponse) {
        if (requestResponse == null || requestResponse.getResponseCode() >= 400) {
            // nothing to do for missing or failed responses
        } else {
            // store the time of last sync
            long currentTime = TimeUtils.currentTimeMillis();
            // Saved for every response below 400, including ones that carry no new data, so
            // FetchTask waits a full TTL before the next request.
            manager.preferencesUtils.saveOrUpdateLong("key_user_attrs_last_sync", currentTime);

            // If the response is anything but 200, then no changes are made.
            // Any other status code should be ignored.
            if (requestResponse.getResponseCode() == 200) {
                // store the hash
                String hash = requestResponse.getHeaders().get("If-Match");
                // Saved before the body is parsed, so a body that fails to parse still leaves the
                // new hash and sync time in place.
                manager.preferencesUtils.saveOrUpdateString("key_user_attrs_hash", hash);

                // A missing body is parsed as an empty JSON object rather than passed on as null.
                String response = requestResponse.getResponseBody() == null
                        ? "{}"
                        : (String) requestResponse.getResponseBody();

                UserAttributes userAttributes = null;
                try {
                    userAttributes = new UserAttributes();
                    userAttributes.fromJson(response);
                } catch (JSONException e) {
                    // A parse failure is reported through onFailed, and clearing the result skips
                    // both the TTL update and onSucceeded.
                    callbacks.onFailed(e);
                    userAttributes = null;
                }

                if (userAttributes != null) {
                    // The TTL arrives in seconds and is stored in milliseconds to match
                    // FetchTask's time check, so a TTL of 30 is stored as 30,000.
                    manager.preferencesUtils.saveOrUpdateLong(
                            "key_user_attrs_ttl",
                            TimeUnit.SECONDS.toMillis(userAttributes.getTtl())
                    );

                    // map to db model
                    Map<String, String> map = userAttributes.getMap();
                    if (map != null) {
                        List<UserAttributeEntity> dbList = new ArrayList<>();
                        for (Map.Entry<String, String> entry : map.entrySet()) {
                            String key = entry.getKey();
                            String value = entry.getValue();

                            dbList.add(new UserAttributeEntity(key, value, null, false, 0));
                        }

                        callbacks.onSucceeded(dbList);
                    } else {
                        // A response without a map still reports success, with an empty list.
                        callbacks.onSucceeded(new ArrayList<>());
                    }
                }
            }
        }
    }
}
