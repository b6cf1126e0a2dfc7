package br.com.brabeza.design.imageeditor.view.compose.extensions

import android.content.Context
import androidx.compose.foundation.gestures.detectDragGesturesAfterLongPress
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.input.pointer.pointerInput

import br.com.brabeza.design.imageeditor.view.compose.state.DragDropState

import java.io.File
import java.util.UUID

/** A new, not yet existing file for an edited photo in the app's pictures folder. */
fun Context.createNewPhotoFile(): File {
    val folder = File(getExternalFilesDir(null) ?: filesDir, "edited_photos")
    if (!folder.exists()) folder.mkdirs()
    return File(folder, "${UUID.randomUUID()}.webp")
}

/** Lets the list's items be reordered by a long press and drag; see [DragDropState]. */
fun Modifier.dragContainer(dragDropState: DragDropState): Modifier = composed {
    LaunchedEffect(dragDropState) {
        for (distance in dragDropState.scrollChannel) dragDropState.scrollBy(distance)
    }
    pointerInput(dragDropState) {
        detectDragGesturesAfterLongPress(
            onDrag = { change, offset ->
                change.consume()
                dragDropState.onDrag(offset = offset)
            },
            onDragStart = { offset -> dragDropState.onDragStart(offset) },
            onDragEnd = { dragDropState.onDragInterrupted() },
            onDragCancel = { dragDropState.onDragInterrupted() }
        )
    }
}
