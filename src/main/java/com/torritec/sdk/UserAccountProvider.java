/*
 * Supplies the signed-in user account and per-customer vehicle data; one getCustomerVehicles
 * overload takes a cache duration and the other does not.
 */
package com.torritec.sdk;

import com.torritec.sdk.data.CustomerVehicles;
import com.torritec.sdk.data.SdkResult;
import com.torritec.sdk.data.UserAccount;

public interface UserAccountProvider {

    UserAccount getAccount();

    CustomerVehicles getCustomerVehicles(String customerNo, String vin);

    CustomerVehicles getCustomerVehicles(String customerNo, String vin, long cacheDuration);

    SdkResult clearAccount();
}
