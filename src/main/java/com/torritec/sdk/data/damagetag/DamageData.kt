/*
 * Serializable base type whose subclasses, such as HotspotRegion and Location, each supply a name.
 */
package com.torritec.sdk.data.damagetag

import java.io.Serializable

abstract class DamageData : Serializable {
    abstract val name: String
}
