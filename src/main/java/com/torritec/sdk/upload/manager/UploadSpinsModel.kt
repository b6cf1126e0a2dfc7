/*
 * Input for one batch: the vinItems strings and the deshake flag.
 */
package com.torritec.sdk.upload.manager

data class UploadSpinsModel(val vinItems: List<String>, val deshakeDisabled: Boolean)
