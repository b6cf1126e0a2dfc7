/*
 * Reports file deletion progress as three counters: failures, successes and the total.
 */
package com.melsatra.onecamera.cameranotification;

public class NotificationDeleteFilesProgress {
    /**
     * Nothing here checks that failed plus succeeded stays within total.
     */
    public int failed_count;
    public int success_count;
    public int total_count;

    private void setFailed_count(int failed_count) {
        this.failed_count = failed_count;
    }

    private void setSuccess_count(int success_count) {
        this.success_count = success_count;
    }

    private void setTotal_count(int total_count) {
        this.total_count = total_count;
    }

}
