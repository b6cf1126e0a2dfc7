/*
 * Uploader for session batch DTOs with a Void result type; it creates its own NetworkManager when
 * constructed and exposes a public static instance slot.
 */
package com.instabug.library.session;

import com.instabug.library.internal.data.DataUploader;
import com.instabug.library.model.session.SessionsBatchDTO;
import com.instabug.library.networkv2.NetworkManager;

public final class SessionsBatchUploader extends DataUploader<SessionsBatchDTO, Void> {
    public static SessionsBatchUploader instance;
    public final NetworkManager networkManager;

    public SessionsBatchUploader() {
        networkManager = new NetworkManager();
    }
}
