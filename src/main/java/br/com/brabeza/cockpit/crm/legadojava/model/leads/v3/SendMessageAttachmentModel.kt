/*
 * Describes one message attachment. It carries the java.io.File itself plus its size as a Long,
 * and Gson writes fileName under "filename".
 */
package br.com.brabeza.cockpit.crm.legadojava.model.leads.v3

import com.google.gson.annotations.SerializedName

import java.io.File
import java.io.Serializable

class SendMessageAttachmentModel(
    @SerializedName("filename")
	var fileName: String,
    @SerializedName("size")
	var size: Long,
    @SerializedName("file")
	var file: File) : Serializable
