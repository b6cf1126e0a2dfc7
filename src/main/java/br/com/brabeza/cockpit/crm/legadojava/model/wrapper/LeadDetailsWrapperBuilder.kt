/*
 * Turns a lead record into ordered lists of LeadDetailsWrapper cells, each pairing a cell-type
 * constant with the object that cell shows. build produces the interaction timeline: a tags cell,
 * a header for the inclusion date, then one cell per interaction, with a new date header added
 * whenever an interaction falls on a later calendar day. buildDataCRMClient and
 * buildDataCRMDetails produce the client and detail tabs from the lead and optional extra models.
 * All three share the private one-line factories at the bottom and keep no state between calls
 * except the date parser.
 */
package br.com.brabeza.cockpit.crm.legadojava.model.wrapper

import android.content.Context
import android.text.format.DateUtils

import br.com.brabeza.cockpit.core.domain.InternationalModel
import br.com.brabeza.cockpit.crm.legadojava.model.leads.v3.Registros
import br.com.brabeza.cockpit.crm.legadojava.model.leads.v3.client360.Client360Model
import br.com.brabeza.cockpit.crm.legadojava.model.leads.v3.engagement.EngagementModel
import br.com.brabeza.cockpit.crm.tools.utils.DateHelper
import br.com.brabeza.webmotorsrevendedor.production.R

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

import org.joda.time.LocalDate
import org.joda.time.format.DateTimeFormat

/**
 * Build [List] of [LeadDetailsWrapper] items to display on the list view used on the lead
 * detail screen
 */
class LeadDetailsWrapperBuilder {

    /**
     * Parses the API date strings; build relies on it for both the inclusion date and every
     * interaction date.
     */
    private val dateHelper = DateHelper()

    /**
     * Returns an empty list when lead is null; otherwise the order is tags, first date header,
     * then interactions in list order with date headers between them.
     */
    fun build(context: Context, lead: Registros?): List<LeadDetailsWrapper> {
        val buildedList = mutableListOf<LeadDetailsWrapper>()

        lead?.let {
            buildedList.add(buildTags(it))
            // Holds the day of the most recent header; it starts at the inclusion date, so
            // interactions on that same day get no extra header.
            var lastDate =
                dateHelper.stringToDate(it.dataInclusao)
            buildedList.add(buildFirstDate(formatDate(context, lastDate)))

            // Interactions are not sorted here, so header placement follows the list order exactly
            // as received.
            it.interacoes.forEachIndexed { index, interaction ->

                val isLast = index == (it.interacoes.size - 1)
                val date = dateHelper.stringToDate(interaction.dataInteracao)

                // Converting to LocalDate drops the time, so only a later calendar day counts: an
                // interaction one day after the inclusion adds a header and becomes the new
                // reference, a second one that day adds none, and one on an earlier day neither
                // adds a header nor moves the reference.
                lastDate?.let { previousDate ->
                    val lastDatePlus = LocalDate.fromDateFields(previousDate)
                    val todayPlus = LocalDate.fromDateFields(date)

                    if (todayPlus.compareTo(lastDatePlus) > 0) {
                        buildedList.add(buildDate(formatDate(context, date)))
                        lastDate = date
                    }
                } ?: run {
                    buildedList.add(buildDate(formatDate(context, date)))
                    lastDate = date
                }

                // The interaction type id picks the cell layout; ids not listed fall to the
                // default cell, with its own variant for the final item.
                buildedList.add(
                    when (interaction.idInteracaoTipo) {
                        // Seller-sent interactions take the right-aligned phone track cell, others
                        // the left one.
                        2, 43, 50 -> {
                            if (isLast)
                                if (interaction.isInteracaoVendedor)
                                    buildPhoneTrackRight(interaction)
                                else
                                    buildPhoneTrack(interaction)
                            else {
                                if (interaction.isInteracaoVendedor)
                                    buildPhoneTrackRight(interaction)
                                else
                                    buildPhoneTrack(interaction)
                            }
                        }
                        3 -> {
                            if (isLast)
                                buildReceivedFrom(interaction)
                            else
                                buildReceivedFrom(interaction)

                        }
                        // Only type 47 sent by the seller gets the titled variant; types 9 and 42
                        // always use the plain right content cell, with the last-item cell for the
                        // final interaction.
                        9, 42, 47 -> {
                            if (isLast)
                                if (interaction.isInteracaoVendedor && interaction.idInteracaoTipo == 47)
                                    buildLastContentRightWithTitle(interaction)
                                else
                                    buildLastContentRight(interaction)
                            else {
                                if (interaction.isInteracaoVendedor && interaction.idInteracaoTipo == 47)
                                    buildContentRightWithTitle(interaction)
                                else
                                    buildContentRight(interaction)
                            }
                        }
                        10 -> {
                            // Writes the store client's name into the interaction before wrapping
                            // it; both clienteLoja and its nome must be non-null or the !! throws
                            // and the whole build fails.
                            interaction.nomeVendedor = it.clienteLoja!!.nome!!
                            if (isLast)
                                buildLastContentLeft(interaction)
                            else
                                buildContentLeft(interaction)
                        }
                        // The same audio cell is used whether or not this is the last interaction.
                        63 -> {
                            buildVirtualMeetAudio(interaction)
                        }
                        38 -> {
                            if (isLast)
                                buildReassociateInteraction(interaction)
                            else
                                buildLastReassociateInteraction(interaction)
                        }
                        39 -> {
                            if (isLast)
                                buildReassociateInteractionToOld(interaction)
                            else
                                buildLastReassociateInteractionToOld(interaction)
                        }
                        35, 44, 46-> {
                            if (isLast)
                                buildAttach(interaction)
                            else
                                buildAttach(interaction)

                        }
                        else -> if (isLast)
                            buildLastDefaultInteraction(interaction)
                        else buildDefaultInteraction(interaction)
                    }
                )
            }
        }

        return buildedList
    }

    /**
     * Every argument may be null; the three data cards are added in all cases, carrying null when
     * their model is missing, while the name, state, history and financing cells depend on the
     * client data.
     */
    fun buildDataCRMClient(
        lead: Registros?,
        client360Data: Client360Model?,
        engagement: EngagementModel?,
        dataInternational: InternationalModel?
    ): List<LeadDetailsWrapper> {
        val buildedList = mutableListOf<LeadDetailsWrapper>()

        val clienteLoja = lead?.clienteLoja

        // A null or empty name adds neither the initial-letter cell nor the full-name cell; both
        // are added together or not at all.
        clienteLoja?.nome?.let {
            if (it != "") {
                buildedList.add(buildLetterClient())
                buildedList.add(buildNameClient())
            }
        }

        // The outer check passes when either field is set, but the inner one only rejects an empty
        // estado: estado null with cidade set still adds the state cell, while estado equal to ""
        // adds nothing.
        if (clienteLoja?.estado != null || clienteLoja?.cidade != null) {
            if (clienteLoja.estado != "")
                buildedList.add(buildState())
        }

        buildedList.add(buildNegociationClientDataCard(lead))
        buildedList.add(buildNegociationClientEngagementCard(engagement))
        buildedList.add(buildNegociationClientActivityCard(client360Data))

        // The history card is skipped only when both totals are zero; for example zero sales with
        // two negotiations still shows it.
        clienteLoja?.let {
            it.clienteLojaHistorico?.let { history ->
                if (history.total_vendas == 0) {
                    if (history.total_negociacoes != 0)
                        buildedList.add(buildNegociationClientStoreHistoryCard(history))
                } else {
                    buildedList.add(buildNegociationClientStoreHistoryCard(history))
                }
            }
        }

        // A missing lead, missing client or null flag all count as no pre-approved credit.
        val financing = lead?.let {
            it.clienteLoja?.isPossuiCreditoPreAprovado
        } ?: run { false }

        // The !! cannot fail here because financing is true only when lead is non-null; the
        // ask-financing card instead needs the client object and is skipped when it is absent.
        if (financing)
            buildedList.add(buildNegociationClientFinancingCard(lead!!))
        else {
            if (clienteLoja != null) {
                buildedList.add(buildNegociationClientAskFinancingCard(clienteLoja))
            }
        }

        return buildedList
    }

    /**
     * Always returns exactly two cells, the seller cell followed by the negotiation card wrapping
     * the lead.
     */
    fun buildDataCRMDetails(lead: Registros): List<LeadDetailsWrapper> {
        val buildedList = mutableListOf<LeadDetailsWrapper>()
        buildedList.add(buildDetailSeller())
        buildedList.add(buildNegociationCard(lead))
        return buildedList
    }

    /**
     * Gives the header text for a day: the today string, the yesterday string, or a long
     * Portuguese date in day, month name, year order joined by "de".
     */
    private fun formatDate(context: Context, date: Date): String {
        val stringDate: String
        if (DateUtils.isToday(date.time)) {
            stringDate = context.getString(R.string.txt_today)
        } else {
            // Builds midnight of the previous day; Calendar is lenient by default, so a day of
            // month of zero rolls back to the last day of the previous month.
            val calendarYesterday = Calendar.getInstance()
            val sdf = SimpleDateFormat("yyyy-MM-dd")
            calendarYesterday.set(
                calendarYesterday.get(Calendar.YEAR),
                calendarYesterday.get(Calendar.MONTH),
                calendarYesterday.get(Calendar.DAY_OF_MONTH) -1,
                0,
                0,
                0
            )
            // Comparing the yyyy-MM-dd strings ignores the time of day, so any moment of yesterday
            // matches.
            if (sdf.format(date) == sdf.format(calendarYesterday.time)) {
                stringDate = context.getString(R.string.txt_yesterday)
            } else {
                val date = LocalDate.fromDateFields(date)
                // The pt-BR locale makes the month name come out in Portuguese whatever the device
                // language is.
                val locale = Locale("pt", "BR")
                val fmt = DateTimeFormat.forPattern("dd 'de' MMMM 'de' yyyy").withLocale(locale)
                stringDate = fmt.print(date)
            }
        }
        return stringDate
    }

    /**
     * Each factory below only pairs a LeadDetailsWrapper cell-type constant with its payload; the
     * payload type is Any, so the matching cell must know what object it receives.
     */
    private fun buildTags(interacoes: Any) = LeadDetailsWrapper(
        LeadDetailsWrapper.LEAD_DETAIL_CELL_TYPE_TAGS,
        interacoes
    )

    private fun buildReceivedFrom(interacoes: Any) = LeadDetailsWrapper(
        LeadDetailsWrapper.LEAD_DETAIL_CELL_TYPE_DETAILS_RECEIVED_FROM,
        interacoes
    )

    private fun buildFirstDate(interacoes: Any) = LeadDetailsWrapper(
        LeadDetailsWrapper.LEAD_DETAIL_CELL_TYPE_FIRST_DATE,
        interacoes
    )

    private fun buildDate(interacoes: Any) = LeadDetailsWrapper(
        LeadDetailsWrapper.LEAD_DETAIL_CELL_TYPE_DATE,
        interacoes
    )

    private fun buildPhoneTrack(interacoes: Any) = LeadDetailsWrapper(
        LeadDetailsWrapper.LEAD_DETAIL_CELL_TYPE_PHONE_TRACK,
        interacoes
    )

    private fun buildPhoneTrackRight(interacoes: Any) = LeadDetailsWrapper(
        LeadDetailsWrapper.LEAD_DETAIL_CELL_TYPE_PHONE_TRACK_RIGHT,
        interacoes
    )

    private fun buildContentLeft(interacoes: Any) = LeadDetailsWrapper(
        LeadDetailsWrapper.LEAD_DETAIL_CELL_TYPE_CONTENT_LEFT,
        interacoes
    )

    private fun buildLastContentLeft(interacoes: Any) = LeadDetailsWrapper(
        LeadDetailsWrapper.LEAD_DETAIL_CELL_TYPE_LAST_CONTENT_LEFT,
        interacoes
    )

    private fun buildContentRight(interacoes: Any) = LeadDetailsWrapper(
        LeadDetailsWrapper.LEAD_DETAIL_CELL_TYPE_CONTENT,
        interacoes
    )

    private fun buildLastContentRight(interacoes: Any) = LeadDetailsWrapper(
        LeadDetailsWrapper.LEAD_DETAIL_CELL_TYPE_LAST_CONTENT,
        interacoes
    )

    /**
     * Used in build for a type 38 interaction that is the last one in the list.
     */
    private fun buildReassociateInteraction(interacoes: Any) = LeadDetailsWrapper(
        LeadDetailsWrapper.LEAD_DETAIL_TYPE_REASSOCIATE_VEHICLE,
        interacoes
    )

    private fun buildReassociateInteractionToOld(interacoes: Any) = LeadDetailsWrapper(
        LeadDetailsWrapper.LEAD_DETAIL_TYPE_REASSOCIATE_VEHICLE_TO_OLD,
        interacoes
    )

    /**
     * Used in build for a type 38 interaction that is not the last one.
     */
    private fun buildLastReassociateInteraction(interacoes: Any) = LeadDetailsWrapper(
        LeadDetailsWrapper.LAST_LEAD_DETAIL_TYPE_REASSOCIATE_VEHICLE,
        interacoes
    )

    private fun buildLastReassociateInteractionToOld(interacoes: Any) = LeadDetailsWrapper(
        LeadDetailsWrapper.LAST_LEAD_DETAIL_TYPE_REASSOCIATE_VEHICLE_TO_OLD,
        interacoes
    )

    private fun buildAttach(interacoes: Any) = LeadDetailsWrapper(
        LeadDetailsWrapper.LEAD_DETAIL_CELL_TYPE_ATTACH,
        interacoes
    )

    /**
     * The letter, name, state and seller cells carry a fixed string rather than lead data.
     */
    private fun buildLetterClient() = LeadDetailsWrapper(
        LeadDetailsWrapper.LEAD_DETAIL_CELL_TYPE_DETAILS_CLIENT_LETTER,
        "Letra"
    )

    private fun buildNameClient() = LeadDetailsWrapper(
        LeadDetailsWrapper.LEAD_DETAIL_CELL_TYPE_DETAILS_CLIENT_FULL_NAME,
        "Nome"
    )

    private fun buildState() = LeadDetailsWrapper(
        LeadDetailsWrapper.LEAD_DETAIL_CELL_TYPE_DETAILS_CLIENT_STATE,
        "CidadeEstado"
    )

    /**
     * Accepts null because buildDataCRMClient passes the lead even when it is missing.
     */
    private fun buildNegociationClientDataCard(interacoes: Any?) = LeadDetailsWrapper(
        LeadDetailsWrapper.CRM_NEGOTIATION_CARD_CLIENT_TAB_DATA,
        interacoes
    )

    /**
     * Receives the client store history object, added only when sales or negotiations are
     * non-zero.
     */
    private fun buildNegociationClientStoreHistoryCard(interacoes: Any) = LeadDetailsWrapper(
        LeadDetailsWrapper.CRM_NEGOTIATION_CARD_CLIENT_STORE_HISTORY_DATA,
        interacoes
    )

    /**
     * Receives the client store object rather than the lead, unlike the financing card, which
     * wraps the whole lead.
     */
    private fun buildNegociationClientAskFinancingCard(interacoes: Any) = LeadDetailsWrapper(
        LeadDetailsWrapper.CRM_NEGOTIATION_CARD_CLIENT_ASK_FINANCING_CREDIT,
        interacoes
    )

    private fun buildDetailSeller() = LeadDetailsWrapper(
        LeadDetailsWrapper.LEAD_DETAIL_CELL_TYPE_DETAILS_SELLER,
        "Vendedor"
    )

    private fun buildNegociationCard(interacoes: Any) = LeadDetailsWrapper(
        LeadDetailsWrapper.CRM_NEGOTIATION_CARD_DETAIL_TAB,
        interacoes
    )


    /**
     * Receives the engagement model as given, which may be null.
     */
    private fun buildNegociationClientEngagementCard(interacoes: Any?) = LeadDetailsWrapper(
        LeadDetailsWrapper.CRM_NEGOTIATION_CARD_CLIENT_ENGAGEMENT_DATA,
        interacoes
    )

    /**
     * Receives the client 360 model as given, which may be null.
     */
    private fun buildNegociationClientActivityCard(interacoes: Any?) = LeadDetailsWrapper(
        LeadDetailsWrapper.CRM_NEGOTIATION_CARD_CLIENT_ACTIVITY_DATA,
        interacoes
    )

    private fun buildNegociationClientFinancingCard(interacoes: Any) = LeadDetailsWrapper(
        LeadDetailsWrapper.CRM_NEGOTIATION_CARD_CLIENT_FINANCING_CREDIT,
        interacoes
    )

    /**
     * Fallback cell for any interaction type id not matched in build; the next factory is the
     * variant used for the final interaction.
     */
    private fun buildDefaultInteraction(interacoes: Any) = LeadDetailsWrapper(
        LeadDetailsWrapper.LEAD_DETAIL_CELL_TYPE_DEFAULT_INTERACTION,
        interacoes
    )

    private fun buildLastDefaultInteraction(interacoes: Any) = LeadDetailsWrapper(
        LeadDetailsWrapper.LEAD_DETAIL_CELL_TYPE_LAST_DEFAULT_INTERACTION,
        interacoes
    )

    /**
     * Chosen only for seller interactions of type 47 that are not the last one; the following
     * factory covers the last one.
     */
    private fun buildContentRightWithTitle(interacoes: Any) = LeadDetailsWrapper(
        LeadDetailsWrapper.LEAD_DETAIL_CELL_TYPE_CONTENT_RIGHT_WITH_TITLE,
        interacoes
    )

    private fun buildLastContentRightWithTitle(interacoes: Any) = LeadDetailsWrapper(
        LeadDetailsWrapper.LEAD_DETAIL_CELL_TYPE_LAST_CONTENT_RIGHT_WITH_TITLE,
        interacoes
    )

    /**
     * Used for type 63 interactions regardless of their position in the list.
     */
    private fun buildVirtualMeetAudio(interacoes: Any) = LeadDetailsWrapper(
        LeadDetailsWrapper.LEAD_DETAIL_CELL_VIRTUAL_MEET_AUDIO,
        interacoes
    )
}
