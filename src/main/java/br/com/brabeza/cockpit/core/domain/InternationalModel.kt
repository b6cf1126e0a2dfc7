/*
 * Bundles an id with optional fields, flags, ids and configuration. Each part defaults to null.
 */
package br.com.brabeza.cockpit.core.domain

data class InternationalModel(
    var id:Long? = null,
    var fields: Fields? = null,
    var internationalFlags: InternationalFlags? = null,
    var internationalIds: InternationalIds? = null,
    var configuration:Configuration?= null)
