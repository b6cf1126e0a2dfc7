// A plain stand-in for Salesforce Marketing Cloud's SDK initialization result, written for this build.
package com.salesforce.marketingcloud;

public class InitializationStatus {
    public enum Status { SUCCESS, COMPLETED_WITH_DEGRADED_FUNCTIONALITY, FAILED }

    private final Status status;

    public InitializationStatus(Status status) {
        this.status = status;
    }

    /** The status' ordinal, as the app compares it. */
    public int getStatus() {
        return status.ordinal();
    }
}
