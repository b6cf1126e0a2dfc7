package com.torritec.sdk.data;

import com.google.gson.annotations.SerializedName;

/**
 * A customer served by a multi-user account: its id and display name, as the account's customers
 * map and the service_customer table hold them.
 */
public class ServiceCustomer {
    @SerializedName("id")
    public String id;
    @SerializedName("name")
    public String name;

    public ServiceCustomer setId(String id) {
        this.id = id;
        return this;
    }

    public ServiceCustomer setName(String name) {
        this.name = name;
        return this;
    }
}
