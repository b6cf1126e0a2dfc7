package com.instabug.library.diagnostics.nonfatals.networking;

public final class NonFatalSyncException extends Exception {
    public NonFatalSyncException(String message) {
        // Every message carries this prefix so sync failures are recognizable in logs.
        super("NonFatal sync request error - " + message);
    }
}
