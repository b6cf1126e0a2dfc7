package com.torritec.sdk.repository;

import com.torritec.sdk.data.CustomerVehicles;
import com.torritec.sdk.data.HotspotInfo;
import com.torritec.sdk.data.UserAccount;

import java.util.List;
import java.util.Map;

/**
 * User Repository interface specification.
 */
public interface AccountRepository {

    /**
     * Loads Account object.
     *
     * @return Saved user account.
     */
    UserAccount loadAccount();

    /**
     * Loads Vehicles for a customer.
     *
     * @param fleetId      Fleet ID.
     * @param customerHash Customer hash key.
     * @return Map of vehicle by VIN.
     */
    Map<String, List<CustomerVehicles>> loadCustomerVehicles(
        Long fleetId, String customerHash);

    /**
     * Loads a specific vehicle for a fleet and customer.
     *
     * @param fleetId      Fleet ID.
     * @param customerHash Customer hash key.
     * @param vehicleId    Vehicle ID.
     * @return Map of vehicle by VIN.
     */
    Map<String, List<CustomerVehicles>> loadCustomerVehicles(
        Long fleetId, String customerHash, Long vehicleId);

    /**
     * Removes Account from storage.
     *
     * @return True on success.
     */
    boolean removeAccount();

    /**
     * Saves account, overwriting any existing account.
     *
     * @param account Account to save.
     */
    void saveAccount(UserAccount account);

    /**
     * Updates the token for the current account.
     *
     * @param account Account with new token.
     */
    void updateToken(UserAccount account);

    /**
     * Gets the User Account ID.
     *
     * @return Long value.
     */
    Long getUserAccountId();

    /**
     * Saves features flags to the existing account.
     *
     * @param account Account with updated flags.
     */
    void saveFeatureFlags(UserAccount account);

    /**
     * Saves shot lists for vehicle models to the existing account.
     *
     * @param account Account with shot lists.
     */
    void saveShotlists(UserAccount account);

    /**
     * Saves wireframes to the existing account.
     *
     * @param account Account with wireframes.
     */
    void saveWireframes(UserAccount account);

    /**
     * Saves additional videos to the existing account.
     *
     * @param account Account with additional videos.
     */
    void saveAdditionalVideos(UserAccount account);

    /**
     * Saves customer vehicles.
     *
     * @param fleetId            Fleet ID.
     * @param customerVehicleMap Map by VIN.
     */
    void saveCustomerVehicles(Long fleetId, Map<String, CustomerVehicles> customerVehicleMap);

    /** Loads the capture order saved on this device: its closeups by shot list id. */
    Map<String, List<HotspotInfo>> loadHotspotInfoLocal();

    /** Saves the capture order of one shot list, replacing the one saved before. */
    void updateHotspotInfoLocal(String shotlistId, List<HotspotInfo> closeups);
}
