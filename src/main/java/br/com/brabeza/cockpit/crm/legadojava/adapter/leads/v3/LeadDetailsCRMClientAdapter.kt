/*
 * Builds the client-details screen of a lead as a RecyclerView list of cells. Each item in data is
 * a LeadDetailsWrapper whose cellType becomes the view type: getCellResourceId maps it to a
 * layout, getViewHolder maps it to a holder class created by reflection, and onBind dispatches on
 * it to a bind method that casts the wrapper's data to the model that card expects. The header
 * cells (letter, name, location) ignore the wrapper data and read the client from leadModel, which
 * also gates the financing actions. internationalModel decides the client document mask and label,
 * and whether the financing cards are shown at all. Several cards wrap the row's itemView in a new
 * holder instead of using the holder they are given.
 */
package br.com.brabeza.cockpit.crm.legadojava.adapter.leads.v3

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.telephony.PhoneNumberUtils
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import br.com.brabeza.cockpit.core.base.BuildConstants
import br.com.brabeza.cockpit.core.domain.InternationalModel
import br.com.brabeza.cockpit.core.legado.utils.SendCustomTracking
import br.com.brabeza.cockpit.crm.legadojava.adapter.BaseAdapter
import br.com.brabeza.cockpit.crm.legadojava.fragment.leads.LeadClientCRMFragment
import br.com.brabeza.cockpit.crm.legadojava.holder.BaseViewHolder
import br.com.brabeza.cockpit.crm.legadojava.holder.NegociationClientActivityCardViewHolder
import br.com.brabeza.cockpit.crm.legadojava.holder.NegociationClientDataCardViewHolder
import br.com.brabeza.cockpit.crm.legadojava.holder.NegociationClientStoreHistoryCardViewHolder
import br.com.brabeza.cockpit.crm.legadojava.holder.leads.LeadDetailsClientLetterViewHolder
import br.com.brabeza.cockpit.crm.legadojava.holder.leads.LeadDetailsClientLocationViewHolder
import br.com.brabeza.cockpit.crm.legadojava.holder.leads.LeadDetailsClientNameViewHolder
import br.com.brabeza.cockpit.crm.legadojava.holder.leads.NegotiationClientFinancingDataViewHolder
import br.com.brabeza.cockpit.crm.legadojava.model.leads.ClientDocumentType
import br.com.brabeza.cockpit.crm.legadojava.model.leads.v3.ClienteLoja
import br.com.brabeza.cockpit.crm.legadojava.model.leads.v3.ClienteLojaHistorico
import br.com.brabeza.cockpit.crm.legadojava.model.leads.v3.Registros
import br.com.brabeza.cockpit.crm.legadojava.model.leads.v3.client360.Client360Model
import br.com.brabeza.cockpit.crm.legadojava.model.leads.v3.engagement.EngagementModel
import br.com.brabeza.cockpit.crm.legadojava.model.wrapper.LeadDetailsWrapper
import br.com.brabeza.cockpit.crm.tools.utils.MaskEditUtil
import br.com.brabeza.webmotorsrevendedor.production.R
import java.text.NumberFormat
import java.util.Locale

/**
 * leadModel supplies the header cells and the column and blocking checks of the financing cards.
 * isPreApprovedOffer selects which texts the pre-approved financing card shows.
 * blockClientActivities is forwarded to the activity card on every bind.
 */
class LeadDetailsCRMClientAdapter(
    context: Context,
    view: RecyclerView?,
    private var leadModel: Registros?,
    private val leadClientCRMFragment: LeadClientCRMFragment,
    private var isPreApprovedOffer: Boolean,
    val buildConstants: BuildConstants,
    val internationalModel: InternationalModel?,
    private val blockClientActivities: Boolean = false
) : BaseAdapter<BaseViewHolder?>(context, view) {

    /**
     * The view type values are the cellType values that LeadDetailsWrapper items must carry. The
     * two financing types share one layout and one holder class, and only their bind path differs.
     * The layout map lives in the companion, so every adapter instance shares it and fills it only
     * once.
     */
    companion object {
        //Cell Views
        const val CELL_LEAD_CLIENT_LETTER = 12
        const val CELL_LEAD_CLIENT_NAME = 13
        const val CELL_LEAD_CLIENT_STATE = 14
        const val CELL_LEAD_CLIENT_DATA_CARD = 24
        const val CELL_LEAD_CLIENT_HISTORY_CARD = 25
        const val CELL_LEAD_CLIENT_ENGAGEMENT = 26
        const val CELL_LEAD_CLIENT_ACTIVITY_CARD = 27
        const val CELL_LEAD_CLIENT_FINANCING_DATA_CARD = 28
        const val CELL_LEAD_CLIENT_FINANCING_DATA_PRE_APPROVED_OFFER_CARD = 29


        /**
         * Keys passed to the data card's setVisibilityGone. They sit next to the literal keys used
         * there, such as "birth_date" and "phone1".
         */
        private const val CLIENT_ID = "cpf"
        private const val EMAIL = "email"

        //Layouts
        private val layoutForViewTypes = HashMap<Int, Int>()
    }

    /**
     * Per-instance map, filled lazily by getViewHoldersForViewTypes. It has no entry for
     * CELL_LEAD_CLIENT_ENGAGEMENT, so that row gets a plain BaseViewHolder, and its binding finds
     * its views through itemView.findViewById.
     */
    private val viewHoldersForViewTypes = HashMap<Int, Class<out BaseViewHolder?>>()

    /**
     * Resolves three states in order. When there is no last-90-days history, the allowed card is
     * shown with placeholders, unless the model explicitly disallows. When there is history and
     * the model is allowed, the search and lead summaries are filled. When there is history but
     * the model is not allowed, only the not-allowed card is shown.
     */
    private fun bindCardClientActivity(
        model: Client360Model?,
        holder: RecyclerView.ViewHolder?,
        blockActivities: Boolean = false
    ) {
        // The cast requires the holder that getViewHolder builds for
        // CELL_LEAD_CLIENT_ACTIVITY_CARD; any other holder type throws ClassCastException.
        val holderExist = holder as NegociationClientActivityCardViewHolder

        // Both placeholders start visible, so a branch below that fills only one section leaves
        // the other section's placeholder showing.
        holderExist.setSearchPlaceholderVisibility(true)
        holderExist.setLeadsReceivedPlaceholderVisibility(true)

        // The block is applied before the visibility logic, so the card switching below still runs
        // after the holder blocks activities.
        if (blockActivities) holderExist.blockClientActivities()

        // A null model also takes this branch, and it then shows the allowed card with both
        // placeholders.
        if (model?.history?.last90Days == null) {
            holderExist.setSearchPlaceholderVisibility(true)
            holderExist.setLeadsReceivedPlaceholderVisibility(true)
            holderExist.card_360_not_allowed.setVisibility(View.GONE)
            holderExist.card_360_allowed.setVisibility(View.VISIBLE)
            // True only when the model is non-null and its isAllowed is false. This switches the
            // no-history state to the not-allowed card and hides the placeholders.
            if (model?.isAllowed != null && !model?.isAllowed!!) {
                holderExist.card_360_not_allowed.setVisibility(View.VISIBLE)
                holderExist.card_360_allowed.setVisibility(View.GONE)
                holderExist.setSearchPlaceholderVisibility(false)
                holderExist.setLeadsReceivedPlaceholderVisibility(false)
            }
        } else if (model!!.isAllowed) {
            holderExist.card_360_not_allowed.setVisibility(View.GONE)
            holderExist.card_360_allowed.setVisibility(View.VISIBLE)
            if (model.history?.last90Days?.searches != null) {
                // A total of exactly 1 uses the singular text. Any other total is printed before
                // the plural text, so a total of 3 reads "3 buscas realizadas".
                if (model.history?.last90Days?.searches?.total == 1) {
                    holderExist.txt_qtd_searchs.setText("1 busca realizada")
                } else {
                    holderExist.txt_qtd_searchs.setText(
                        model.history?.last90Days?.searches?.total.toString() + " buscas realizadas"
                    )
                }

                // Each search facet is passed to the holder as read, nulls included; the holder
                // decides how to show a missing facet.
                holderExist.setBrandSearchIcons(context, model.history?.last90Days?.searches?.brands)
                holderExist.setBodyType(model.history?.last90Days?.searches?.bodyType)
                holderExist.setTransmission(model.history?.last90Days?.searches?.transmissions)
                holderExist.setYears(model.history?.last90Days?.searches?.years)
                holderExist.setPrice(model.history?.last90Days?.searches?.prices)
                holderExist.setModels(model.history?.last90Days?.searches?.brandsModels)
            } else {
                // This re-asserts the placeholder set at the start, because this model has no
                // search data.
                holderExist.setSearchPlaceholderVisibility(true)
            }

            if (model.history?.last90Days?.leads != null) {
                // This uses the same singular/plural rule as the search count: 1 gives the
                // singular text, and 4 gives "4 propostas enviadas".
                if (model.history?.last90Days?.leads?.total == 1) {
                    holderExist.txt_leads_received.setText("1 proposta enviada")
                } else {
                    holderExist.txt_leads_received.setText(
                        model.history?.last90Days?.leads?.total.toString() + " propostas enviadas"
                    )
                }

                holderExist.setleadsreceivedVehicles(
                    context,
                    model.history?.last90Days?.leads?.brandsModelsVersions
                )
            } else {
                holderExist.setLeadsReceivedPlaceholderVisibility(true)
            }
        } else {
            holderExist.card_360_not_allowed.setVisibility(View.VISIBLE)
            holderExist.card_360_allowed.setVisibility(View.GONE)

            holderExist.setSearchPlaceholderVisibility(false)
            holderExist.setLeadsReceivedPlaceholderVisibility(false)
        }
    }

    /**
     * Works on a new NegociationClientDataCardViewHolder built over the row's view, not on the
     * passed holder. Each client field is either written or hidden through a string key. When
     * clienteLoja is null, the whole card is hidden under the "cardViewClientData" key.
     */
    private fun bindCardClientData(
        registros: Registros,
        holder: RecyclerView.ViewHolder
    ) {
        val holderExist = NegociationClientDataCardViewHolder(
            holder.itemView,
            context
        )

        if (registros.clienteLoja != null) {
            val clienteLoja = registros.clienteLoja!!

            // The stored date is reformatted by returnDate into day/month/year before display.
            if (clienteLoja.dataNascimento != null && !clienteLoja.dataNascimento.isNullOrBlank()) {
                holderExist.setText_birth_date(returnDate(clienteLoja.dataNascimento))
            } else {
                holderExist.setVisibilityGone("birth_date")
            }

            // The label comes from ruleInternationalDocument, so a legal-entity document gets the
            // secondary label. The number is masked only when internationalModel exists and its
            // clientID mask is non-empty. Otherwise, including when there is no
            // internationalModel, the raw value is shown.
            if (clienteLoja.cpf != null && !clienteLoja.cpf.isNullOrBlank()) {
                val labelDocument = ruleInternationalDocument(clienteLoja.idDocumentoTipoPessoa)
                val cpfStore = clienteLoja.cpf

                internationalModel?.let {
                    val mask: String? = internationalModel.fields?.clientID?.mask
                    if (!mask.isNullOrEmpty()) {
                        cpfStore?.let {
                            holderExist.setTextClienteId(
                                MaskEditUtil.replace(cpfStore, internationalModel.fields?.clientID?.mask),
                                labelDocument
                            )
                        }
                    } else holderExist.setTextClienteId(clienteLoja.cpf, labelDocument)
                } ?: run {
                    holderExist.setTextClienteId(clienteLoja.cpf, labelDocument)
                }
            } else {
                holderExist.setVisibilityGone(CLIENT_ID)
            }

            // Phones fill up to five fixed slots in list order.
            if (clienteLoja.telefonesContato != null && clienteLoja.telefonesContato!!.isNotEmpty() && clienteLoja.telefonesContato != null) {
                var idx = 0

                // idx advances only for non-empty numbers, so blank entries leave no gaps. For
                // example, with numbers "", A and B, A goes to slot 1 and B to slot 2. A sixth or
                // later non-empty number matches no branch and is not shown.
                for (telefone in clienteLoja.telefonesContato!!) {
                    if (telefone.numeroTelefone != "") {
                        // Formatting uses the device's default locale country, not the one in
                        // internationalModel.
                        val phone = PhoneNumberUtils.formatNumber(
                            telefone.numeroTelefone,
                            Locale.getDefault().country
                        )
                        when (idx) {
                            0 -> {
                                // Each label fills R.string.phone_formated with the phone's tipo.
                                // The phone text is passed along with the anonymousTrading flag
                                // from leadModel, while the email below takes the flag from the
                                // registros argument.
                                holderExist.setLabel_phone1(
                                    String.format(
                                        context.getString(R.string.phone_formated),
                                        telefone.tipo
                                    )
                                )
                                holderExist.setText_phone1(phone, leadModel?.anonymousTrading)
                                holderExist.setVisibilityVisible("phone1")
                            }
                            1 -> {
                                holderExist.setLabel_phone2(
                                    String.format(
                                        context.getString(R.string.phone_formated),
                                        telefone.tipo
                                    )
                                )
                                holderExist.setText_phone2(phone, leadModel?.anonymousTrading)
                                holderExist.setVisibilityVisible("phone2")
                            }
                            2 -> {
                                holderExist.setLabel_phone3(
                                    String.format(
                                        context.getString(R.string.phone_formated),
                                        telefone.tipo
                                    )
                                )
                                holderExist.setText_phone3(phone, leadModel?.anonymousTrading)
                                holderExist.setVisibilityVisible("phone3")
                            }
                            3 -> {
                                holderExist.setLabel_phone4(
                                    String.format(
                                        context.getString(R.string.phone_formated),
                                        telefone.tipo
                                    )
                                )
                                holderExist.setText_phone4(phone, leadModel?.anonymousTrading)
                                holderExist.setVisibilityVisible("phone4")
                            }
                            4 -> {
                                holderExist.setLabel_phone5(
                                    String.format(
                                        context.getString(R.string.phone_formated),
                                        telefone.tipo
                                    )
                                )
                                holderExist.setText_phone5(phone, leadModel?.anonymousTrading)
                                holderExist.setVisibilityVisible("phone5")
                            }
                        }

                        idx++
                    }
                }
            }

            if (clienteLoja.email != null && !clienteLoja.email.isNullOrBlank()) {
                // The email gets the anonymousTrading flag of the registros passed in for this
                // row.
                holderExist.setText_email(clienteLoja.email, registros.anonymousTrading)
            } else {
                holderExist.setVisibilityGone(EMAIL)
            }

            if (clienteLoja.enriquecidoDescricao != null && !clienteLoja.enriquecidoDescricao.isNullOrBlank()) {
                // enriquecidoDescricao is shown in the warning_message area, and that area is
                // hidden when the value is blank.
                holderExist.setText_warning_message(clienteLoja.enriquecidoDescricao)
            } else {
                holderExist.setVisibilityGone("warning_message")
            }
        } else {
            holderExist.setVisibilityGone("cardViewClientData")
        }
    }

    /**
     * Chooses one of three panels. A null model shows the no-result panel. A model that is not
     * allowed shows the not-allowed panel. An allowed model shows the populated panel with
     * progress, goal and a criteria link. Views are looked up on itemView each time because this
     * row has no dedicated holder.
     */
    private fun bindCardClientEngagement(model: EngagementModel?, holder: RecyclerView.ViewHolder) {
        with(model) {
            if (this != null) {
                if (isAllowed) {
                    holder.itemView.findViewById<ConstraintLayout>(R.id.card_engagement_not_allowed)
                        .visibility = View.GONE
                    holder.itemView.findViewById<ConstraintLayout>(R.id.card_engagement_no_result)
                        .visibility = View.GONE
                    holder.itemView.findViewById<ConstraintLayout>(R.id.card_engagement_populated)
                        .visibility = View.VISIBLE
                    // porcentagem is written as the progress and the bar's max is then set to 100,
                    // so the value is read as a percentage.
                    holder.itemView.findViewById<ProgressBar>(R.id.progressBarEngagement).progress =
                        porcentagem
                    holder.itemView.findViewById<ProgressBar>(R.id.progressBarEngagement).max = 100

                    // Progress bar color depends on the engagement status
                    when (idStatus) {
                        // idStatus 3 or 4 gives the green drawable, 2 gives yellow, and any other
                        // value, including unknown ones, gives red.
                        3, 4 -> {
                            holder.itemView.findViewById<ProgressBar>(R.id.progressBarEngagement).progressDrawable =
                                ContextCompat.getDrawable(
                                    context,
                                    R.drawable.shape_progress_bar_engagement_green
                                )
                        }
                        2 -> {
                            holder.itemView.findViewById<ProgressBar>(R.id.progressBarEngagement).progressDrawable =
                                ContextCompat.getDrawable(
                                    context,
                                    R.drawable.shape_progress_bar_engagement_yellow
                                )
                        }
                        else -> {
                            holder.itemView.findViewById<ProgressBar>(R.id.progressBarEngagement).progressDrawable =
                                ContextCompat.getDrawable(
                                    context,
                                    R.drawable.shape_progress_bar_engagement_red
                                )
                        }
                    }

                    // Both numbers are shown with a percent sign appended, so a meta of 80 reads
                    // "80%".
                    holder.itemView.findViewById<TextView>(R.id.client_engagement_porcentage_goal).text =
                        "${meta}%"
                    holder.itemView.findViewById<TextView>(R.id.client_engagement_porcentage).text =
                        "${porcentagem}%"

                    // Each bind replaces the click listener. A click first sends custom tracking
                    // event 108 with the lead's idNegociacao (null if there is no leadModel), then
                    // opens the criteria dialog for this engagement model.
                    holder.itemView.findViewById<TextView>(R.id.understand_critery)
                        .setOnClickListener {
                            val sendCustomTracking = SendCustomTracking(context, buildConstants)
                            sendCustomTracking.sendCustomtracking(
                                108,
                                leadModel?.idNegociacao
                            )
                            showDialog(this)
                        }

                } else {
                    holder.itemView.findViewById<ConstraintLayout>(R.id.card_engagement_not_allowed)
                        .visibility = View.VISIBLE
                    holder.itemView.findViewById<ConstraintLayout>(R.id.card_engagement_no_result)
                        .visibility = View.GONE
                    holder.itemView.findViewById<ConstraintLayout>(R.id.card_engagement_populated)
                        .visibility = View.GONE
                }
            } else {
                holder.itemView.findViewById<ConstraintLayout>(R.id.card_engagement_not_allowed)
                    .visibility = View.GONE
                holder.itemView.findViewById<ConstraintLayout>(R.id.card_engagement_no_result)
                    .visibility = View.VISIBLE
                holder.itemView.findViewById<ConstraintLayout>(R.id.card_engagement_populated)
                    .visibility = View.GONE
            }
        }
    }

    /**
     * Creates a new Dialog on every call. Its content is the category_list layout, with its
     * RecyclerView driven by a CriteriaListAdapterDialog over model.criteria.
     */
    private fun showDialog(model: EngagementModel) {
        val dialog = Dialog(context, R.style.AlertDialogTheme)
        val v = View.inflate(context, R.layout.category_list, null)
        val rv = v.findViewById<RecyclerView>(R.id.list_category)
        val mDialogAdapter = CriteriaListAdapterDialog(model.criteria, context)
        rv.layoutManager = LinearLayoutManager(context)
        rv.adapter = mDialogAdapter
        mDialogAdapter.notifyDataSetChanged()
        dialog.setContentView(v)
        dialog.show()
    }

    /**
     * The history holder is built around the row's view and gets the lead's client id, negotiation
     * id and anonymousTrading flag, falling back to 0, 0 and false when leadModel is null. Each
     * counter is shown only when it is above zero and is hidden by key otherwise.
     */
    private fun bindCardClientStoreHistory(
        historico: ClienteLojaHistorico,
        holder: RecyclerView.ViewHolder
    ) {
        val holderExist =
            NegociationClientStoreHistoryCardViewHolder(
                holder.itemView,
                context,
                leadModel?.idClienteLoja ?: 0,
                leadModel?.idNegociacao ?: 0,
                leadModel?.anonymousTrading ?: false
            )

        // A total_vendas of 1 is labelled "Compra"; 3 is labelled "Compras" with the text "3".
        if (historico.total_vendas > 0) {
            holderExist.setLabel_store_history_buy_number(
                when {
                    historico.total_vendas == 1 -> "Compra"
                    else -> "Compras"
                }
            )
            holderExist.setText_store_history_buy_number(historico.total_vendas.toString())
        } else {
            holderExist.setVisibilityGone("store_history_buy")
        }

        if (historico.total_negociacoes > 0) {
            holderExist.setLabel_store_history_negociations_number(
                when {
                    historico.total_negociacoes == 1 -> holderExist.itemView.context.getString(R.string.text_negociation)
                    else -> holderExist.itemView.context.getString(R.string.text_negociations)
                }
            )
            holderExist.setText_store_history_negociations_number(historico.total_negociacoes.toString())
        } else {
            holderExist.setVisibilityGone("store_history_negociations")
        }

        if (historico.negociacoes_abertas > 0) {
            // A count of 1 picks the singular string and any higher count picks the plural. The
            // count is inserted into the string through format.
            val isSingleNegociationInProgress: Boolean = historico.negociacoes_abertas == 1

            val textResult =
                if (isSingleNegociationInProgress)
                    holderExist.itemView.context.getString(
                        R.string.text_negociation_in_progress
                    ).format(historico.negociacoes_abertas)
                else
                    holderExist.itemView.context.getString(
                        R.string.text_negociations_in_progress
                    ).format(historico.negociacoes_abertas)

            holderExist.setText_store_history_negociations_in_progress_text(textResult)
            // The color switch is on only for more than one open negotiation; for example, 2
            // passes true and 1 passes false.
            holderExist.setColorTextNegociationInProgress(!isSingleNegociationInProgress)

        } else {
            holderExist.setVisibilityGone("store_history_negociations_in_progress")
        }
    }


    /**
     * The three header binders cast the holder to the class that getViewHolder creates for their
     * cell type and pass the text straight through.
     */
    private fun bindWithClientLetter(data: String?, holder: RecyclerView.ViewHolder?) {
        val holderExist: LeadDetailsClientLetterViewHolder =
            holder as LeadDetailsClientLetterViewHolder
        holderExist.setLetterName(data)
    }

    private fun bindWithClientName(data: String?, holder: RecyclerView.ViewHolder?) {
        val holderExist: LeadDetailsClientNameViewHolder = holder as LeadDetailsClientNameViewHolder
        holderExist.setTextName(data)
    }

    private fun bindWithClientState(data: String?, holder: RecyclerView.ViewHolder?) {
        val holderExist: LeadDetailsClientLocationViewHolder =
            holder as LeadDetailsClientLocationViewHolder
        holderExist.setTextState(data)
    }

    /**
     * Binds the card for a client with a simulation. It uses a new financing holder with an empty
     * email, fixed approved-credit texts, and values from clienteLoja.simulacaoFinanciamento when
     * that is present. The value fields are hidden when there is no simulation.
     */
    private fun bindFinancingCard(
        registros: Registros?,
        holder: RecyclerView.ViewHolder,
        internationalModel: InternationalModel?
    ) {
        val holderExist = NegotiationClientFinancingDataViewHolder(
            holder.itemView,
            "",
            context,
            leadClientCRMFragment
        )

        holderExist.setFirstText(holder.itemView.context.getString(R.string.text_client_approved_credit))
        holderExist.setSecondText(holder.itemView.context.getString(R.string.text_through_simulation))
        holderExist.setTextSimulateFinancing(holder.itemView.context.getString(R.string.text_redo_simulation))
        holderExist.setImgSantanderRed()

        // Currency is formatted with pt-BR rules whatever the device locale is, so 1500.5 comes
        // out with comma decimals, as in R$ 1.500,50.
        val brazil = Locale("pt", "BR")

        registros?.clienteLoja?.simulacaoFinanciamento?.let { sFinanc ->
            holderExist.setValuesFieldVisibility(true)

            val releaseValue =
                NumberFormat.getCurrencyInstance(brazil).format(registros.clienteLoja?.simulacaoFinanciamento?.valorFinanciado)
            val parcelValue =
                NumberFormat.getCurrencyInstance(brazil).format(registros.clienteLoja?.simulacaoFinanciamento?.valorParcela)

            holderExist.setTextReleaseValue(releaseValue)
            holderExist.setTextParcelValue(parcelValue)

            // The installment label fills R.string.text_portion_value with totalParcelas.
            holderExist.setTextLabelParcelValue(
                String.format(
                    context.getString(R.string.text_portion_value),
                    registros.clienteLoja?.simulacaoFinanciamento?.totalParcelas
                )
            )

        } ?: run {
            holderExist.setValuesFieldVisibility(false)
        }


        // && binds tighter than ||, so the link shows when there is no leadModel, or when the
        // column is not 5, 6 or 7 and isBloquearDadosCliente is exactly false. For example, column
        // 3 with a null flag hides the link.
        if (leadModel == null || leadModel?.idKanbanColuna != 5 && leadModel?.idKanbanColuna != 6 && leadModel?.idKanbanColuna != 7 && leadModel?.isBloquearDadosCliente == false) {
            holderExist.setTextSimulateFinancingVisibility(true)
        } else {
            holderExist.setTextSimulateFinancingVisibility(false)
        }


        // The card is hidden when there is no external financing link and showFinancingSimulation
        // is not true. A null internationalModel meets both conditions, so the card is hidden then
        // too. Both the inner CardView and the row view are set to GONE.
        if (internationalModel?.internationalFlags?.financingExternalLink.isNullOrEmpty() && internationalModel?.internationalFlags?.showFinancingSimulation != true) {
            holderExist.itemView.findViewById<CardView>(R.id.cvRoot).visibility = View.GONE
            holderExist.itemView.visibility = View.GONE
        }

        // The enabled state follows anonymousTrading only when the flag is non-null; otherwise the
        // holder keeps its current state.
        leadModel?.anonymousTrading?.let { holderExist.setSimulateFinancingIsEnabled(it) }
    }

    /**
     * Binds the card for a client without simulation values. Values and score are always hidden,
     * and isPreApprovedOffer picks the image and texts. The simulate link is hidden when an
     * external financing link exists, and in the non-pre-approved case also when the lead is in
     * column 5, 6 or 7 or is blocked. The card then follows the same hide rule as
     * bindFinancingCard.
     */
    private fun bindAskFinancingCard(
        clienteLoja: ClienteLoja,
        holder: RecyclerView.ViewHolder,
        internationalModel: InternationalModel?
    ) {
        val holderExist = NegotiationClientFinancingDataViewHolder(
            holder.itemView,
            clienteLoja.email, context, leadClientCRMFragment
        )
        holderExist.setValuesFieldVisibility(false)
        holderExist.setValuesFinancingScore(false, "")

        if (isPreApprovedOffer) {
            holderExist.setImgSantanderRedWithButton()
            holderExist.setFirstText(holder.itemView.context.getString(R.string.text_client_pre_approved_credit))
            holderExist.setSecondText(holder.itemView.context.getString(R.string.text_more_chance_to_sell))

            // this.internationalModel is the same object that onBind passes as the parameter. When
            // it is null, the simulate link is shown.
            this.internationalModel?.let {
                val hasExternalLink = !it.internationalFlags?.financingExternalLink.isNullOrEmpty()
                holderExist.setTextSimulateFinancingVisibility(!hasExternalLink)

            } ?: holderExist.setTextSimulateFinancingVisibility(true)
        } else {
            holderExist.setImgSantanderGray()
            holderExist.setFirstText(holder.itemView.context.getString(R.string.text_financing))
            holderExist.setSecondText(holder.itemView.context.getString(R.string.text_not_simulated))

            // Here the block check is isBloquearDadosCliente == true, so a null flag does not hide
            // the link, unlike the check in bindFinancingCard.
            if (leadModel?.idKanbanColuna == 5 || leadModel?.idKanbanColuna == 6 || leadModel?.idKanbanColuna == 7 || leadModel?.isBloquearDadosCliente == true) {
                holderExist.setTextSimulateFinancingVisibility(false)
            } else {
                this.internationalModel?.let {
                    val hasExternalLink = !it.internationalFlags?.financingExternalLink.isNullOrEmpty()

                    holderExist.setTextSimulateFinancingVisibility(!hasExternalLink)
                } ?: holderExist.setTextSimulateFinancingVisibility(true)
            }
        }

        // This check reads the parameter, so a null internationalModel counts as having no link
        // and, with no simulation flag, hides the card.
        val financeLinkExist = !internationalModel?.internationalFlags?.financingExternalLink.isNullOrEmpty()

        if (!financeLinkExist && internationalModel?.internationalFlags?.showFinancingSimulation != true) {
            holderExist.itemView.findViewById<CardView>(R.id.cvRoot).visibility = View.GONE
            holderExist.itemView.visibility = View.GONE
        }


        leadModel?.anonymousTrading?.let { holderExist.setSimulateFinancingIsEnabled(it) }
    }

    /**
     * The map is filled only while it is empty, so the first call from any instance populates the
     * shared companion map for all instances.
     */
    private fun getLayoutListForViewTypes(): HashMap<Int, Int> {
        if (layoutForViewTypes.isEmpty()) {
            layoutForViewTypes.apply {
                put(CELL_LEAD_CLIENT_LETTER, R.layout.cell_lead_client_crm_letter)
                put(CELL_LEAD_CLIENT_NAME, R.layout.cell_lead_client_name)
                put(CELL_LEAD_CLIENT_STATE, R.layout.cell_lead_client_state)
                put(
                    CELL_LEAD_CLIENT_DATA_CARD,
                    R.layout.cell_card_layout_negociation_client_data
                )
                put(
                    CELL_LEAD_CLIENT_HISTORY_CARD,
                    R.layout.cell_card_layout_negociation_client_store_history
                )
                put(
                    CELL_LEAD_CLIENT_ENGAGEMENT,
                    R.layout.cell_card_layout_negociation_client_engagement
                )
                put(
                    CELL_LEAD_CLIENT_ACTIVITY_CARD,
                    R.layout.cell_card_layout_negociation_client_activity
                )
                put(
                    CELL_LEAD_CLIENT_FINANCING_DATA_CARD,
                    R.layout.cell_card_layout_negociation_client_financing_data
                )
                put(
                    CELL_LEAD_CLIENT_FINANCING_DATA_PRE_APPROVED_OFFER_CARD,
                    R.layout.cell_card_layout_negociation_client_financing_data
                )
            }
        }
        return layoutForViewTypes
    }

    private fun getViewHoldersForViewTypes(): HashMap<Int, Class<out BaseViewHolder?>> {
        if (viewHoldersForViewTypes.isEmpty()) {
            viewHoldersForViewTypes.apply {
                put(CELL_LEAD_CLIENT_LETTER, LeadDetailsClientLetterViewHolder::class.java)
                put(CELL_LEAD_CLIENT_NAME, LeadDetailsClientNameViewHolder::class.java)
                put(CELL_LEAD_CLIENT_STATE, LeadDetailsClientLocationViewHolder::class.java)
                put(
                    CELL_LEAD_CLIENT_DATA_CARD,
                    NegociationClientDataCardViewHolder::class.java
                )
                put(
                    CELL_LEAD_CLIENT_HISTORY_CARD,
                    NegociationClientStoreHistoryCardViewHolder::class.java
                )

                put(
                    CELL_LEAD_CLIENT_ACTIVITY_CARD,
                    NegociationClientActivityCardViewHolder::class.java
                )
                put(
                    CELL_LEAD_CLIENT_FINANCING_DATA_CARD,
                    NegotiationClientFinancingDataViewHolder::class.java
                )
                put(
                    CELL_LEAD_CLIENT_FINANCING_DATA_PRE_APPROVED_OFFER_CARD,
                    NegotiationClientFinancingDataViewHolder::class.java
                )
            }
        }
        return viewHoldersForViewTypes
    }

    /**
     * A view type missing from the map returns 0 instead of a layout id.
     */
    override fun getCellResourceId(nViewType: Int): Int {
        return getLayoutListForViewTypes()[nViewType] ?: 0
    }

    override fun getItemCount(): Int {
        return data.size
    }

    /**
     * Every element of data must be a LeadDetailsWrapper, or the cast throws. Its cellType becomes
     * the view type used for both the layout and the holder lookups.
     */
    override fun getItemViewType(position: Int): Int {
        val item = data[position]
        return (item as LeadDetailsWrapper).cellType
    }

    @SuppressLint("SetTextI18n")
    override fun onBind(viewHolder: RecyclerView.ViewHolder, `object`: Any) {
        val myItem: LeadDetailsWrapper = `object` as LeadDetailsWrapper
        when (myItem.cellType) {
            // The letter cell shows the first character of the uppercased client name. When the
            // name is null or empty it shows the whole "buyer" string, not just one letter.
            CELL_LEAD_CLIENT_LETTER -> bindWithClientLetter(
                if (!leadModel?.clienteLoja?.nome.isNullOrEmpty()) (if (null != leadModel?.clienteLoja?.nome) leadModel?.clienteLoja?.nome?.uppercase(
                    Locale.getDefault()
                )?.get(
                    0
                )?.toString() else null) else viewHolder.itemView.context.getString(R.string.txt_buyer),
                viewHolder
            )
            // Only a null name falls back to the buyer text, so an empty name is shown as empty,
            // unlike the letter cell.
            CELL_LEAD_CLIENT_NAME -> bindWithClientName(
                if (null != leadModel?.clienteLoja?.nome) leadModel?.clienteLoja?.nome else viewHolder.itemView.context.getString(
                    R.string.txt_buyer
                ) , viewHolder
            )
            // Shows "city - state" when both are present, and only one of them when the other is
            // blank. When both are blank, the last branch shows an empty text.
            CELL_LEAD_CLIENT_STATE -> bindWithClientState(
                if (!leadModel?.clienteLoja?.cidade.isNullOrBlank() && !leadModel?.clienteLoja?.estado.isNullOrBlank()) "${leadModel?.clienteLoja?.cidade} - ${leadModel?.clienteLoja?.estado}" else if (!leadModel?.clienteLoja?.cidade.isNullOrBlank()) leadModel?.clienteLoja?.cidade else if (!leadModel?.clienteLoja?.estado.isNullOrBlank()) leadModel?.clienteLoja?.estado else "",
                viewHolder
            )
            CELL_LEAD_CLIENT_DATA_CARD -> bindCardClientData(
                myItem.data as Registros,
                viewHolder
            )
            CELL_LEAD_CLIENT_HISTORY_CARD -> {
                bindCardClientStoreHistory(myItem.data as ClienteLojaHistorico, viewHolder)
            }
            CELL_LEAD_CLIENT_ACTIVITY_CARD -> {
                bindCardClientActivity(
                    myItem.data as Client360Model,
                    viewHolder,
                    this.blockClientActivities
                )
            }
            CELL_LEAD_CLIENT_ENGAGEMENT -> {
                bindCardClientEngagement(
                    myItem.data as EngagementModel,
                    viewHolder
                )
            }
            CELL_LEAD_CLIENT_FINANCING_DATA_CARD -> {
                bindFinancingCard(myItem.data as Registros, viewHolder, internationalModel)
            }
            CELL_LEAD_CLIENT_FINANCING_DATA_PRE_APPROVED_OFFER_CARD -> {
                bindAskFinancingCard(
                    myItem.data as ClienteLoja,
                    viewHolder,
                    internationalModel = internationalModel
                )
            }
        }
    }

    /**
     * Item selection has no effect in this adapter.
     */
    override fun onItemSelected(`object`: Any) {}

    /**
     * Looks up the holder class for the view type and calls its public single-View constructor by
     * reflection. A view type with no entry, such as engagement, gets a plain BaseViewHolder. A
     * missing constructor or a failure inside it is printed, and a plain BaseViewHolder is
     * returned as well.
     */
    override fun getViewHolder(v: View, viewType: Int): BaseViewHolder {
        try {
            val viewHolder = getViewHoldersForViewTypes()[viewType]
            val typeClass = viewHolder?.getConstructor(View::class.java)
            return typeClass?.newInstance(v) ?: BaseViewHolder(v)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return BaseViewHolder(v)
    }


    /**
     * Takes characters 0–3 as the year, 5–6 as the month and 8–9 as the day, so
     * "1990-07-15T00:00:00" becomes "15/07/1990". The input must have at least ten characters in
     * that year-month-day layout; a shorter string makes substring throw.
     */
    private fun returnDate(date: String?): String {

        val year = date?.substring(0, 4)
        val month = date?.substring(5, 7)
        val day = date?.substring(8, 10)

        return "$day/$month/$year"
    }

    /**
     * A legal-entity document id returns the secondary client ID label. Any other id, including
     * null and the individual or not-registered ids, keeps the primary label. Both labels are null
     * when internationalModel is null.
     */
    private fun ruleInternationalDocument(idTipoDoc: Int?): String? {
        var documentLabel = internationalModel?.fields?.clientID?.label
        val secondaryDocumentLabel = internationalModel?.fields?.secondaryClientID?.label

        val cpfDocument = ClientDocumentType.INDIVIDUAL_DOCUMENT.id
        val cnpjDocument = ClientDocumentType.LEGAL_ENTITY_DOCUMENT.id
        val notRegisteredCpfCnpj = ClientDocumentType.NOT_REGISTERED.id

        when (idTipoDoc) {
            cnpjDocument -> documentLabel = secondaryDocumentLabel
            cpfDocument -> documentLabel = documentLabel
            notRegisteredCpfCnpj -> documentLabel = documentLabel
        }

        return documentLabel
    }

}
