/*
 * Holds one composable lambda that draws a close icon. Because it is stored in an object field,
 * every caller reads the same lambda instance unless the field is reassigned.
 */
package com.torritec.sdk.camera.instructions

import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

import com.torritec.sdk.camera.R

object `ComposableSingletons$WATutorialScreenKt` {
	// Close icon filling its container, tinted with the camera controls color.
	internal var lambda_1: @Composable () -> Unit = @Composable {
		// The drawable is resolved inside the lambda, so it uses the resources of the composition
		// that invokes it.
		val painter = painterResource(R.drawable.ic_vector_close)
		// The localized close string serves as the accessibility label, so screen readers announce
		// the icon's purpose.
		Icon(
			painter = painter,
			contentDescription = stringResource(R.string.close),
			modifier = Modifier.fillMaxWidth(1f)
				.fillMaxHeight(1f),
			tint = colorResource(R.color.cameraControls)
		)
	}
}
