package br.com.brabeza.cockpit.core.utils.extensions

import android.content.Context
import android.content.ContextWrapper
import androidx.appcompat.app.AppCompatActivity

/** The activity that this context is, or wraps (a Compose LocalContext is often a wrapper). */
fun Context.findActivity(): AppCompatActivity {
    var context: Context = this
    while (context is ContextWrapper) {
        if (context is AppCompatActivity) return context
        context = context.baseContext
    }
    throw IllegalStateException("No activity in this context")
}
