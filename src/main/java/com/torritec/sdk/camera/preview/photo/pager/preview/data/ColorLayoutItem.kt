/*
 * Fixed palette of labeled ARGB colors: four generic entries first, then brand entries whose
 * values mostly come from hex strings parsed when the enum class is first loaded.
 */
package com.torritec.sdk.camera.preview.photo.pager.preview.data

import android.graphics.Color

/**
 * text is the label shown for an entry; color is an ARGB int from a Color constant or
 * Color.parseColor.
 */
enum class ColorLayoutItem(val text: String, val color: Int) {
    /**
     * Custom stores Color.BLACK, the same int as Black, so entries cannot be told apart by color
     * alone; Clear has alpha 0.
     */
    Custom("Custom", Color.BLACK), Black("Black", Color.BLACK), White("White", Color.WHITE), Clear("Clear", Color.TRANSPARENT),

    /**
     * Color.parseColor throws IllegalArgumentException on a malformed string, which would make
     * loading this enum fail.
     */
    Acura("Acura", Color.parseColor("#1E264E")),
    AstonMartin("Aston Martin", Color.parseColor("#3B3D3C")),
    Bentley("Bentley", Color.parseColor("#284E1E")),
    BMW("BMW", Color.parseColor("#1C69D4")),
    Chevrolet("Chevrolet", Color.parseColor("#F1B923")),
    /**
     * Uses the Color.RED constant rather than a parsed string.
     */
    Dodge("Dodge", Color.RED),
    Fiat("Fiat", Color.parseColor("#941711")),
    Ford("Ford", Color.parseColor("#00A7E3")),
    GMC("GMC", Color.parseColor("#E31837")),
    Honda("Honda", Color.parseColor("#2463FF")),
    Hyundai("Hyundai", Color.parseColor("#00287A")),
    Jaguar("Jaguar", Color.parseColor("#9E1B32")),
    Jeep("Jeep", Color.parseColor("#003300")),
    Kia("Kia", Color.parseColor("#BB162B")),
    Lamborghini("Lamborghini", Color.parseColor("#DFB400")),
    LandRover("Land Rover", Color.parseColor("#0B6836")),
    Mazda("Mazda", Color.parseColor("#75BEE2")),
    Mercedes("Mercedes", Color.parseColor("#E6E6E6")),
    Nissan("Nissan", Color.parseColor("#C71444")),
    Porsche("Porsche", Color.parseColor("#CC0000")),
    Subaru("Subaru", Color.parseColor("#014990")),
    Tesla("Tesla", Color.parseColor("#E31937")),
    Toyota("Toyota", Color.parseColor("#EB0A1E")),
    Volkswagen("Volkswagen", Color.parseColor("#004675")),
    Volvo("Volvo", Color.parseColor("#203A8A")),
}
