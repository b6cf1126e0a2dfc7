/*
 * Mirrors the form fields of a signed S3-style POST upload: the object key, bucket, policy and
 * X-Amz signing values, each bound by Gson to its exact header-style name.
 */
package br.com.brabeza.cockpit.crm.legadojava.model.leads.v3

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class FieldsModel : Serializable {

    @SerializedName("key")
    var key = ""
    @SerializedName("bucket")
    var bucket = ""
    @SerializedName("X-Amz-Algorithm")
    var xAmzAlgorithm = ""
    @SerializedName("X-Amz-Credential")
    var xAmzCredential = ""
    @SerializedName("X-Amz-Date")
    var xAmzDate = ""
    @SerializedName("X-Amz-Security-Token")
    var xAmzSecurityToken = ""
    @SerializedName("Policy")
    var policy = ""
    @SerializedName("X-Amz-Signature")
    var xAmzSignature = ""
}
