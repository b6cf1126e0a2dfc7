/*
 * Pairs a File with its name and size, under Gson keys filename, size and file.
 */
package br.com.brabeza.cockpit.crm.legadojava.model.leads.v3

import com.google.gson.annotations.SerializedName

import java.io.File
import java.io.Serializable

class AttachmentModel (

    @SerializedName("filename")
    var fileName: String,

    @SerializedName("size")
    var size : Long,

    @SerializedName("file")
    var file : File

) : Serializable
