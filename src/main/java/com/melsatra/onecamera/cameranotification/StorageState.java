/*
 * Describes a storage card: integer location and state codes, plus free and total space as longs.
 */
package com.melsatra.onecamera.cameranotification;

public class StorageState {
    public int card_location;
    public int card_state;
    /**
     * Long fields can hold sizes past the int limit; nothing here checks free_space against
     * total_space.
     */
    public long free_space;
    public long total_space;

    private void setCard_location(int card_location) {
        this.card_location = card_location;
    }

    private void setCard_state(int card_state) {
        this.card_state = card_state;
    }

    private void setFree_space(long free_space) {
        this.free_space = free_space;
    }

    private void setTotal_space(long total_space) {
        this.total_space = total_space;
    }

}
