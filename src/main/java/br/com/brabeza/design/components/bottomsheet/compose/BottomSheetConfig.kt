package br.com.brabeza.design.components.bottomsheet.compose

/**
 * Holds the header, body and footer configuration of the bottom sheet component modal
 */
class BottomSheetConfig {
    var header: Header? = null
    var body: Body? = null
    var footer: Footer? = null
}
