package com.torritec.sdk.common.model

/**
 * Contains information about text which should be shown when prompt dialog is displayed
 */
data class PromptInfo(
	val title: String?,
	val message: String?,
	val ok: String?,
	val cancel: String?,
	val okAction: Runnable? = null,
	val cancelAction: Runnable? = null
)
