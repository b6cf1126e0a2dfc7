package br.com.brabeza.cockpit.vision360.domain.closeup

/**
 * One hotspot of the account's shot list: its tag and whether a photo was taken for it.
 */
data class V360Shots(
    val captured: Boolean,
    val tag: String
)
