/*
 * Carries filter choices as value and key string pairs, Serializable as one object.
 */
package br.com.brabeza.cockpit.crm.domain.filter

import java.io.Serializable

/**
 * Defaults: empty dates and keys; "0" for sellers, contact type and origin; "-1" for score,
 * response status and the sub-channel key, whose value starts empty.
 */
data class FilterToApplyModel(
    var startDateValue: String? = "",
    var startDateKey: String? = "",
    var endDateValue: String? = "",
    var endDateKey: String? = "",

    var sellersValue: String? = "0",
    var sellersKey: String? = "",

    var scoreValue: String? = "-1",
    var scoreKey: String? = "",

    var typeOfContactValue: String? = "0",
    var typeOfContactKey: String? = "",

    var originLeadValue: String? = "0",
    var originLeadKey: String? = "",

    var responseStatusKey: String? = "",
    var responseStatusValue: String? = "-1",

    var subChannelKey: String? = "-1",
    var subChannelValue: String? = ""
) : Serializable
