package com.instabug.library.diagnostics.nonfatals.networking.manager;

import com.instabug.library.diagnostics.nonfatals.SyncCallback;

import java.util.List;

public interface NonFatalsSyncer {
    /**
     * Results, success or failure, are reported through syncCallback rather than returned.
     */
    void syncExceptions(List list, SyncCallback syncCallback);
}
