/*
 * Serves two unrelated roles. As a ProgressDialog.DialogCreator it builds a PureProgressDialog. As
 * a Crashlytics JSON ObjectParser it reads one object holding a filename and base64 contents into
 * a FilesPayload file. Parsing walks every key of the current object, keeps the two known ones and
 * skips the rest, then checks that both were present before building the result.
 */
package com.torritec.sdk.common.view;

import android.util.Base64;
import android.util.JsonReader;

import com.google.firebase.crashlytics.internal.model.AutoValue_CrashlyticsReport_FilesPayload_File;
import com.google.firebase.crashlytics.internal.model.serialization.CrashlyticsReportJsonTransform;

import java.io.IOException;

public final class PureProgressDialogCreator implements CrashlyticsReportJsonTransform.ObjectParser, ProgressDialog.DialogCreator {
    @Override // com.torritec.sdk.common.view.ProgressDialog.DialogCreator
    public Object createDialog() {
        return new PureProgressDialog();
    }

    @Override // com.google.firebase.crashlytics.internal.model.serialization.CrashlyticsReportJsonTransform.ObjectParser
    public Object parse(JsonReader jsonReader) throws IOException {
        String filename = null;
        byte[] contents = null;
        jsonReader.beginObject();
        // A key that appears twice keeps its last value, since each match simply overwrites the
        // local.
        while (jsonReader.hasNext()) {
            String name = jsonReader.nextName();
            char c = '\uffff';
            switch (name.hashCode()) {
                case -734768633:
                    if (name.equals("filename")) {
                        c = 0;
                        break;
                    }
                    break;
                case -567321830:
                    if (name.equals("contents")) {
                        c = 1;
                        break;
                    }
                    break;
            }
            switch (c) {
                case 0:
                    filename = jsonReader.nextString();
                    if (filename == null) {
                        throw new NullPointerException("Null filename");
                    }
                    break;
                case 1:
                    contents = Base64.decode(jsonReader.nextString(), 2);
                    if (contents == null) {
                        throw new NullPointerException("Null contents");
                    }
                    break;
                default:
                    jsonReader.skipValue();
                    break;
            }
        }
        jsonReader.endObject();
        // Missing names are collected so the message lists all of them. For example, an object
        // with neither key throws "Missing required properties: filename contents".
        String missing = "";
        if (filename == null) {
            missing = " filename";
        }
        if (contents == null) {
            missing = missing + " contents";
        }
        if (missing.isEmpty()) {
            return new AutoValue_CrashlyticsReport_FilesPayload_File(filename, contents);
        }
        throw new IllegalStateException("Missing required properties:".concat(missing));
    }
}
