/*
 * Preview that shows ImageEditorScreen in light mode inside a system UI frame, using a remote WebP
 * image model.
 */
package br.com.brabeza.design.imageeditor.view.compose

import android.content.res.Configuration
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import java.util.Date

/**
 * Composable que fornece apenas uma demonstração do uso da ferramenta de edição
 */
@Preview(showSystemUi = true, uiMode = Configuration.UI_MODE_NIGHT_NO, showBackground = true)
@Composable
fun ImageEditorScreenPreview() {
    // The empty trailing lambda discards any image model the editor reports.
    ImageEditorScreen(
        WMGalleryImageModel(
            localURI = "https://images.example/gallery/2024/9/4/2e2422fc-5c3f-48c7-b214-3e099f6ca220.webp",
            addedDate = Date(),
        ),
    ) {}
}
