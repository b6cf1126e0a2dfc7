/*
 * Holds optional feature switches and external link strings. Every property defaults to null, so
 * an unset value stays distinct from false or an empty link.
 */
package br.com.brabeza.cockpit.core.domain

data class InternationalFlags(

    var showFinancingSimulation: Boolean? = null,

    var isInternational: Boolean? = null,

    var showPendingLeads: Boolean? = null,
    
    var showFIPETable: Boolean? = null,

    var showDeleteActivityType: Boolean? = null,

    var financingExternalLink: String? = null,

    var faqExternalLink: String? = null,

    var reportExternalLink: String? = null,
    
    var internationalSendMessage: Boolean? = null

)
