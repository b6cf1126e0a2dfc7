/*
 * Holds the vehicle list for one customer as Gson-mapped fields, with a nested VehicleInfo per
 * vehicle and a nested PhotoPrompt per photo prompt of that vehicle. VehicleInfo and PhotoPrompt
 * can be built directly or copied field by field from the matching VehicleListResponse types,
 * which turns response data into these objects. The outer class uses chained setters that return
 * this. Its getters hand out a copy of the update time and a read-only view of the vehicle list.
 */
package com.torritec.sdk.data;

import com.google.gson.annotations.SerializedName;
import com.torritec.sdk.data.api.response.VehicleListResponse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Objects;

/**
 * This class represents the vehicles that are associated with a customer
 *
 */
public final class CustomerVehicles {

    /**
     * One vehicle of the customer; every field except the photo prompt list is final, so only the
     * prompts can change after construction.
     */
    public static final class VehicleInfo {

        /**
         * A key and display-name pair; equality and hash code both use exactly these two fields,
         * and because getClass is compared, an instance of a subclass never equals a plain
         * PhotoPrompt.
         */
        public static class PhotoPrompt {
            @SerializedName("key") private final String key;
            @SerializedName("name") private final String name;

            public PhotoPrompt(String key, String name) {
                this.key = key;
                this.name = name;
            }

            /**
             * Copies the key and name out of the response prompt; a null argument throws
             * NullPointerException.
             */
            public PhotoPrompt(VehicleListResponse.VehicleInfo.PhotoPrompt photoPromptResp) {
                this.key = photoPromptResp.getKey();
                this.name = photoPromptResp.getName();
            }

            @Override
            public boolean equals(Object obj) {
                if (this == obj) {
                    return true;
                }

                if (obj == null || getClass() != obj.getClass()) {
                    return false;
                }

                final PhotoPrompt rhs = (PhotoPrompt) obj;

                return Objects.equals(key, rhs.key) && Objects.equals(name, rhs.name);
            }

            public String getKey() {
                return key;
            }

            public String getName() {
                return name;
            }

            @Override
            public int hashCode() {
                return Objects.hash(key, name);
            }
        }

        @SerializedName("vin") private final String vin;
        @SerializedName("make") private final String make;
        @SerializedName("model") private final String model;
        @SerializedName("stock") private final String stock;
        @SerializedName("year") private final String year;
        @SerializedName("color") private final String color;
        @SerializedName("photo_prompts") private List<PhotoPrompt> photoPrompts;

        public VehicleInfo(String vin, String make, String model, String stock, String year, String color,
                List<PhotoPrompt> photoPrompts) {
            this.vin = vin;
            this.make = make;
            this.model = model;
            this.stock = stock;
            this.year = year;
            this.color = color;
            this.photoPrompts = photoPrompts;
        }

        /**
         * Takes the VIN as its own argument and reads every other field from the response, then
         * converts each response prompt into a new PhotoPrompt in the same order; a null prompt
         * list from the response throws NullPointerException in the loop.
         */
        public VehicleInfo(String vin, VehicleListResponse.VehicleInfo vehicleInfoResp) {
            this.vin = vin;
            this.make = vehicleInfoResp.getMake();
            this.model = vehicleInfoResp.getModel();
            this.stock = vehicleInfoResp.getStock();
            this.year = vehicleInfoResp.getYear();
            this.color = vehicleInfoResp.getColor();
            this.photoPrompts = new ArrayList<>();
            for (VehicleListResponse.VehicleInfo.PhotoPrompt photoPrompt : vehicleInfoResp.getPhotoPrompts()) {
                this.photoPrompts.add(new PhotoPrompt(photoPrompt));
            }
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }

            if (obj == null || getClass() != obj.getClass()) {
                return false;
            }

            final VehicleInfo rhs = (VehicleInfo) obj;

            // Prompt lists compare with List.equals, so the same prompts in a different order make
            // two vehicles unequal.
            return Objects.equals(vin, rhs.vin) && Objects.equals(make, rhs.make) &&
                    Objects.equals(model, rhs.model) && Objects.equals(stock, rhs.stock) &&
                    Objects.equals(year, rhs.year) && Objects.equals(color, rhs.color) &&
                    Objects.equals(photoPrompts, rhs.photoPrompts);
        }

        public String getColor() {
            return color;
        }

        public String getMake() {
            return make;
        }

        public String getModel() {
            return model;
        }

        /**
         * Returns the stored list itself, so changes made through it alter this vehicle and its
         * hash code.
         */
        public List<PhotoPrompt> getPhotoPrompts() {
            return photoPrompts;
        }

        public String getStock() {
            return stock;
        }

        public String getVin() {
            return vin;
        }

        public String getYear() {
            return year;
        }

        /**
         * Because photoPrompts is part of the hash, replacing or editing the prompts while the
         * vehicle sits in a hash-based collection leaves it filed under the old hash.
         */
        @Override
        public int hashCode() {
            return Objects.hash(vin, make, model, stock, year, color, photoPrompts);
        }

        public void setPhotoPrompts(List<PhotoPrompt> photoPrompts) {
            this.photoPrompts = photoPrompts;
        }
    }

    @SerializedName("cache_checksum") private String checkSum;
    @SerializedName("customer_id") private String customerId;
    @SerializedName("update_time") private Date updateTime;
    /**
     * Starts as an empty list so getVehicles works on a freshly built object; after
     * setVehicles(null), getVehicles throws NullPointerException, since
     * Collections.unmodifiableList rejects null.
     */
    @SerializedName("vehicles") private List<VehicleInfo> vehicles = new ArrayList<>();

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }

        final CustomerVehicles rhs = (CustomerVehicles) obj;

        // Only customerId, updateTime and vehicles are compared. hashCode uses the same fields.
        return Objects.equals(customerId, rhs.customerId) &&
                Objects.equals(updateTime, rhs.updateTime) &&
                Objects.equals(vehicles, rhs.vehicles);
    }

    @Override
    public int hashCode() {
        return Objects.hash(customerId, updateTime, vehicles);
    }

    public String getCheckSum() {
        return checkSum;
    }

    public String getCustomerId() {
        return customerId;
    }

    /**
     * Returns a new Date so callers cannot change the stored time through the result, and null
     * stays null; setUpdateTime, by contrast, keeps the caller's Date object itself.
     */
    public Date getUpdateTime() {
        return updateTime != null ? new Date(updateTime.getTime()) : null;
    }

    /**
     * The view blocks changes made through it but still reflects later changes to the underlying
     * list, including a list passed to setVehicles.
     */
    public List<VehicleInfo> getVehicles() {
        return Collections.unmodifiableList(vehicles);
    }

    public CustomerVehicles setCheckSum(String checkSum) {
        this.checkSum = checkSum;
        return this;
    }

    public CustomerVehicles setCustomerId(String customerId) {
        this.customerId = customerId;
        return this;
    }

    public CustomerVehicles setUpdateTime(Date updateTime) {
        this.updateTime = updateTime;
        return this;
    }

    /**
     * Stores the given list without copying, so the caller can still modify this object's vehicles
     * through its own reference.
     */
    public CustomerVehicles setVehicles(List<VehicleInfo> vehicles) {
        this.vehicles = vehicles;
        return this;
    }
}
