package com.instabug.library.diagnostics.nonfatals.model;

import com.instabug.library.model.State;

import java.util.ArrayList;

public final class NonFatalModel {
    public String exceptionType;
    public String filePath;
    public int lineNumber;
    public String message;
    public State state;
    public String threadName;
    /**
     * rowId of -1 marks a model that has no stored row yet.
     */
    public String stackTrace = null;
    public final ArrayList breadcrumbs = new ArrayList();
    public String userComment = "";
    public int occurrenceCount = 0;
    public long rowId = -1;
}
