package br.com.brabeza.cockpit.vision360.domain

import androidx.annotation.StringRes
import br.com.brabeza.webmotorsrevendedor.production.R
import com.torritec.sdk.data.Asset

/**
 * The parts of a 360 capture: the SDK asset type each one fills, its title and its tracking text.
 * Close-ups and damages share the SDK's CLOSEUP assets and are told apart by the asset's isDamage.
 */
enum class CaptureType(val assetType: Asset.Type, @StringRes val text: Int, val trackingText: String) {
    EXTERIOR(Asset.Type.EXTERIOR, R.string.v360_capture_type_exterior, "exterior"),
    INTERIOR(Asset.Type.INTERIOR, R.string.v360_capture_type_interior, "interior"),
    CLOSEUP(Asset.Type.CLOSEUP, R.string.v360_capture_type_closeup, "closeup"),
    DAMAGE(Asset.Type.CLOSEUP, R.string.v360_capture_type_damage, "damage");

    companion object {
        fun findByName(name: String): CaptureType? = values().firstOrNull { it.name == name }
    }
}
