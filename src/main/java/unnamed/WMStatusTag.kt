/*
 * Draws a small status pill for a label in the colour a caller passes, with an optional leading
 * dot.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import br.com.brabeza.design.components.text.WMText

/**
 * Off draws only the label; On puts the bullet and a gap before it.
 */
enum class WMBulletState { On, Off }

/** A status tag: the label on a light tint of the status colour, with a bullet of that colour when On. */
@Composable
fun WMStatusTag(text: String, type: Color, stateBullet: WMBulletState) {
    // Background before padding: the 12 dp rounded tint covers the padding too, at 0.12 alpha of
    // type.
    Row(
        modifier = Modifier
            .background(type.copy(alpha = 0.12f), RoundedCornerShape(12.dp))
            .padding(horizontal = 8.dp, vertical = 2.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The bullet is drawn only when On, so an Off tag is 10 dp narrower.
        if (stateBullet == WMBulletState.On) {
            // A 6 dp circle in the full, untinted type colour.
            Spacer(Modifier.size(6.dp).background(type, CircleShape))
            // A 4 dp gap between the bullet and the label.
            Spacer(Modifier.width(4.dp))
        }
        // The label keeps one fixed colour whatever type is.
        WMText(text = text, color = Color(0xFF2E2D37))
    }
}
