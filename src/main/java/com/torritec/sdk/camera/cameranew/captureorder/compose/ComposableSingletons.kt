/*
 * Builds the capture order screen's title and back-arrow content once, when the object is first
 * initialized, using composableLambdaInstance. Each block reads its text, color, font weight, font
 * and drawable from the SDK's resources while it composes. The result is cast to (Composer, Int)
 * -> Unit so that callers can pass it wherever a plain composable slot of that type is expected.
 */
package com.torritec.sdk.camera.cameranew.captureorder.compose

import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.integerResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp

import com.torritec.sdk.camera.R

/**
 * Contains the Composable instances which were lambdas of the CaptureOrderScreen() Composable:
 * the title text and the back icon of the screen.
 * They are stored as static instances so they are not recreated on every recomposition.
 */
@Suppress("UNCHECKED_CAST")
object `ComposableSingletons$CaptureOrderScreenKt` {
    internal val `lambda-1`: (Composer, Int) -> Unit = composableLambdaInstance(
        -443516236,
        false,
        @Composable {
            // Centered 18 sp title in the Roboto font resource; its weight comes from an integer
            // resource rather than a fixed FontWeight constant, so the resource controls the
            // boldness.
            Text(
                text = stringResource(R.string.rearrange_capture_order),
                style = TextStyle(
                    color = colorResource(id = R.color.captureOrderTextBlack),
                    fontSize = (18).sp,
                    fontWeight = FontWeight(
                        integerResource(id = R.integer.font_weight_600)
                    ),
                    fontFamily = FontFamily(Font(R.font.roboto)),
                    textAlign = TextAlign.Center
                )
            )
        },
    ) as (Composer, Int) -> Unit

    internal val `lambda-2`: (Composer, Int) -> Unit = composableLambdaInstance(
        -177059370,
        false,
        @Composable {
            // The content description is a fixed literal rather than a string resource, so
            // accessibility services read it unchanged in every locale.
            Icon(
                painter = painterResource(id = R.drawable.ic_icon_leftarrow),
                contentDescription = "backIcon"
            )
        },
    ) as (Composer, Int) -> Unit
}
