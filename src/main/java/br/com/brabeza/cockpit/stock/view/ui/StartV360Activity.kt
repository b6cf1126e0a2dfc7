package br.com.brabeza.cockpit.stock.view.ui

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher

/**
 * Opens the 360 capture (Vision360Activity) for a vehicle with these extras: numbers as longs, the
 * way the activity reads them, text as strings; null values are left out. The result comes back
 * through resultLauncher.
 */
fun Map<String, Any?>.startV360Activity(
    intent: Intent,
    context: Context,
    resultLauncher: ActivityResultLauncher<Intent>
) {
    intent.setClassName(context, "br.com.brabeza.cockpit.vision360.view.ui.Vision360Activity")
    forEach { (key, value) ->
        when (value) {
            is Number -> intent.putExtra(key, value.toLong())
            is String -> intent.putExtra(key, value)
        }
    }
    resultLauncher.launch(intent)
}
