/*
 * Pairs an Int cell type with an untyped payload; the companion's constants are the codes for
 * cellType, and the factory methods hand building to LeadDetailsWrapperBuilder, returning its rows
 * as a mutable list. Since data is Any? and both properties are var, nothing here ties a payload
 * to its code, so whoever reads a wrapper has to cast data to the type that matches cellType.
 */
package br.com.brabeza.cockpit.crm.legadojava.model.wrapper

import android.content.Context
import br.com.brabeza.cockpit.core.domain.InternationalModel
import br.com.brabeza.cockpit.crm.legadojava.model.leads.v3.Registros
import br.com.brabeza.cockpit.crm.legadojava.model.leads.v3.client360.Client360Model
import br.com.brabeza.cockpit.crm.legadojava.model.leads.v3.engagement.EngagementModel

class LeadDetailsWrapper (var cellType: Int, var data: Any?) {

    /*
    *   Lead Details Wrapper Data
    *   object instances must match the right data to every cell from types below
    * */

    companion object {
        // Lead Details Data: Leads
        const val LEAD_DETAIL_CELL_TYPE_OFFER = 0
        const val LEAD_DETAIL_CELL_TYPE_STATUS = 1
        const val LEAD_DETAIL_CELL_TYPE_DATE = 2
        const val LEAD_DETAIL_CELL_TYPE_FIRST_MESSAGE = 3
        const val LEAD_DETAIL_CELL_TYPE_CONTENT = 4
        const val LEAD_DETAIL_CELL_TYPE_PHONE = 5
        const val LEAD_DETAIL_CELL_TYPE_DEFAULT_INTERACTION = 6
        const val LEAD_DETAIL_CELL_TYPE_FLOW_MESSAGE = 7
        const val LEAD_DETAIL_CELL_TYPE_FLOW_MESSAGE_LEFT = 8
        const val LEAD_DETAIL_CELL_TYPE_FIRST_MESSAGE_LEFT = 9
        const val LEAD_DETAIL_CELL_TYPE_CONTENT_LEFT = 10
        const val LEAD_DETAIL_CELL_TYPE_DETAILS_SELLER = 11
        const val LEAD_DETAIL_CELL_TYPE_DETAILS_CLIENT_LETTER = 12
        const val LEAD_DETAIL_CELL_TYPE_DETAILS_CLIENT_FULL_NAME = 13
        const val LEAD_DETAIL_CELL_TYPE_DETAILS_CLIENT_STATE = 14
        const val LEAD_DETAIL_CELL_TYPE_DETAILS_RECEIVED_FROM = 15
        const val LEAD_DETAIL_CELL_TYPE_LAST_CONTENT_LEFT = 16
        const val LEAD_DETAIL_CELL_TYPE_LAST_CONTENT = 17
        const val LEAD_DETAIL_CELL_TYPE_LAST_DEFAULT_INTERACTION = 18
        const val LEAD_DETAIL_CELL_TYPE_FIRST_LAST_MESSAGE_LEFT = 19
        const val LEAD_DETAIL_CELL_TYPE_FIRST_DATE = 20
        const val LEAD_DETAIL_CELL_TYPE_PHONE_TRACK = 21
        const val LEAD_DETAIL_CELL_TYPE_TAGS = 22
        /**
         * The codes are declared out of numeric order: across this object the values run 0 to 38
         * with each used once, so 38 sits here, 30 and 37 come last, and the next unused value is
         * 39.
         */
        const val LEAD_DETAIL_CELL_VIRTUAL_MEET_AUDIO = 38
        const val CRM_NEGOTIATION_CARD_DETAIL_TAB = 23
        const val CRM_NEGOTIATION_CARD_CLIENT_TAB_DATA = 24
        const val CRM_NEGOTIATION_CARD_CLIENT_STORE_HISTORY_DATA = 25
        const val CRM_NEGOTIATION_CARD_CLIENT_ENGAGEMENT_DATA = 26
        const val CRM_NEGOTIATION_CARD_CLIENT_ACTIVITY_DATA = 27
        const val CRM_NEGOTIATION_CARD_CLIENT_FINANCING_CREDIT  = 28
        const val CRM_NEGOTIATION_CARD_CLIENT_ASK_FINANCING_CREDIT = 29
        const val LEAD_DETAIL_TYPE_REASSOCIATE_VEHICLE = 31
        const val LEAD_DETAIL_TYPE_REASSOCIATE_VEHICLE_TO_OLD = 32
        const val LAST_LEAD_DETAIL_TYPE_REASSOCIATE_VEHICLE = 33
        const val LAST_LEAD_DETAIL_TYPE_REASSOCIATE_VEHICLE_TO_OLD = 34
        const val LEAD_DETAIL_CELL_TYPE_CONTENT_RIGHT_WITH_TITLE = 35
        const val LEAD_DETAIL_CELL_TYPE_LAST_CONTENT_RIGHT_WITH_TITLE = 36
        const val LEAD_DETAIL_CELL_TYPE_ATTACH = 30
        const val LEAD_DETAIL_CELL_TYPE_PHONE_TRACK_RIGHT = 37

        /**
         * Builds the CRM detail rows from registros, which may be null, with Context passed
         * through; a fresh builder is made per call and toMutableList copies its result so callers
         * can add or remove rows.
         */
        fun generateDataFromCRMDetails(context: Context, registros: Registros?): MutableList<LeadDetailsWrapper> =
            LeadDetailsWrapperBuilder().build(context, registros).toMutableList()

        /**
         * Builds the client rows from the lead plus optional 360 client, engagement and
         * international data; each argument is nullable and goes unchanged to buildDataCRMClient.
         */
        fun generateDataToCRMClient(
            registros: Registros?,
            client360Model: Client360Model?,
            engagementModel: EngagementModel?,
            internationalModel: InternationalModel?,
        ): MutableList<LeadDetailsWrapper> =
            LeadDetailsWrapperBuilder().buildDataCRMClient(registros, client360Model, engagementModel, internationalModel).toMutableList()

        /**
         * Unlike generateDataFromCRMDetails, this takes a non-null lead and no Context, and calls
         * buildDataCRMDetails rather than build.
         */
        fun generateDataToCRMDetails(
            lead: Registros
        ): MutableList<LeadDetailsWrapper> =
            LeadDetailsWrapperBuilder().buildDataCRMDetails(lead).toMutableList()
    }
}
