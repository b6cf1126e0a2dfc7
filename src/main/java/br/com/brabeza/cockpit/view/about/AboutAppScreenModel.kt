/*
 * Holds the about screen's data, with platform and device defaults read from android.os.Build each
 * time an instance is built without them.
 */
package br.com.brabeza.cockpit.view.about

import android.os.Build

data class AboutAppScreenModel(
    val currentVersion: String = "5.77.9 (719)",
    val platform: String = "API-${Build.VERSION.SDK_INT} ANDROID-${Build.VERSION.RELEASE}",
    val deviceModel: String = "${Build.MANUFACTURER}-${Build.MODEL}",
    val features: List<Feature> = featuresApp
)
