package br.com.brabeza.cockpit.crm.view.financing

import android.content.Context
import android.os.Bundle
import android.view.View
import com.google.firebase.analytics.FirebaseAnalytics

/** Logs a screen action of the financing flow to Firebase Analytics. */
fun logFirebaseAnalyticsEvent(context: Context, event: String, bundle: Bundle) =
    FirebaseAnalytics.getInstance(context).logEvent(event, bundle)

fun logFirebaseAnalyticsEvent(view: View, event: String, bundle: Bundle) = logFirebaseAnalyticsEvent(view.context, event, bundle)
