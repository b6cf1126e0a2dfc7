package br.com.brabeza.design.components.bottomsheet.compose

/**
 * Holds the header, body and footer configuration of the bottom sheet component modal
 */
class BottomSheetConfig {
    /**
     * These fields are private with no accessors, so the configuration cannot be read or set from
     * outside this class.
     */
    private var header: Header? = null
    private var body: Body? = null
    private var footer: Footer? = null
}
