/*
 * Reports a storage card's location and state as two raw integers, whose codes are not interpreted
 * here.
 */
package com.melsatra.onecamera.cameranotification;

public class NotificationCardUpdate {
    public int card_location;
    public int card_state;

    private void setCard_location(int card_location) {
        this.card_location = card_location;
    }

    private void setCard_state(int card_state) {
        this.card_state = card_state;
    }

}
