/*
 * Binds lead records (Registros) to one of two RecyclerView cells: a prospection cell with accept
 * and refuse buttons when the current inbox code is 9 and no search is open, and the standard CRM
 * cell otherwise. The caller sets the inbox with setItemInbox, then supplies rows through
 * setItemView or addOnBottom. getItemViewType and onBindViewHolder both read the list, the inbox
 * and the search flag. For the standard cell, onBindViewHolder applies the unread styling, the
 * name and the latest message, runs a fixed sequence of setup helpers, and finally applies a
 * blocked-client override. Most helpers read the last element of the record's leads, and taps go
 * to LeadsCRMAdapterListener.
 */
package br.com.brabeza.cockpit.crm.legadojava.adapter.leads.v3

import android.graphics.Typeface
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import br.com.brabeza.cockpit.core.base.BaseActivity
import br.com.brabeza.cockpit.core.domain.InternationalModel
import br.com.brabeza.cockpit.core.infra.sharedpreferences.SharedPreferencesUtil
import br.com.brabeza.cockpit.core.legado.db.IconsModalityDAO
import br.com.brabeza.cockpit.core.legado.model.InboxModel
import br.com.brabeza.cockpit.core.legado.utils.TypeFaceHelper
import br.com.brabeza.cockpit.crm.interfaces.ILeadContactManager
import br.com.brabeza.cockpit.crm.legadojava.holder.leads.LeadCRMViewHolder
import br.com.brabeza.cockpit.crm.legadojava.holder.leads.LeadProspectionCRMViewHolder
import br.com.brabeza.cockpit.crm.legadojava.model.leads.v3.Registros
import br.com.brabeza.cockpit.crm.tools.utils.DateHelper
import br.com.brabeza.webmotorsrevendedor.production.R
import com.bumptech.glide.Glide
import com.uxcam.UXCam
import org.apache.commons.lang3.text.WordUtils
import org.joda.time.DateTimeZone
import org.joda.time.LocalDate
import org.joda.time.format.DateTimeFormat
import java.util.Locale
import java.util.TimeZone
import java.util.regex.Pattern

/**
 * phoneCallManager is handed to every LeadCRMViewHolder this adapter creates. internationalModel
 * may be null and only supplies the hour format used by setupTime. listener receives the row tap
 * and the prospection accept and refuse taps.
 */
class LeadsCRMAdapter(
    private val phoneCallManager: ILeadContactManager,
    private val internationalModel: InternationalModel?,
    private val listener: LeadsCRMAdapterListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * One instance is shared by all binds and is used only by setupTime to format the inclusion
     * time.
     */
    private val dateHelper = DateHelper()
    /**
     * Starts empty, so getItemCount is 0 until data arrives. setItemView replaces it, and
     * addOnBottom swaps in a new concatenated list rather than mutating this one.
     */
    private var leadsList: List<Registros> = emptyList()
    /**
     * getItemViewType reads this, so setItemInbox must run before the RecyclerView asks for any
     * view type, or the access throws UninitializedPropertyAccessException. With an empty list no
     * view type is requested, so the adapter can be attached before the inbox is known.
     */
    private lateinit var currentInbox: InboxModel
    /**
     * When true, getItemViewType returns 0 even in inbox 9, so search results always use the
     * standard cell. Both setItemView and setItemInbox overwrite it.
     */
    private var isOpenSearch = false

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // If the parent already contains a view with the cell_lead_title id and its context is a
        // BaseActivity, that view is passed to uxCamOccludeView. Otherwise nothing happens.
        parent.findViewById<TextView>(R.id.cell_lead_title)?.let { (parent.context as? BaseActivity)?.uxCamOccludeView(it) }
        // Type 1 comes from getItemViewType and gets the prospection layout. Every other value
        // gets the standard cell, which also needs the phone call manager.
        return if (viewType == 1) {
            LeadProspectionCRMViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.cell_lead_prospection, parent, false))
        } else {
            LeadCRMViewHolder(
                phoneCallManager,
                LayoutInflater.from(parent.context).inflate(R.layout.cell_lead_crm, parent, false)
            )
        }
    }

    override fun getItemCount() = leadsList.size

    override fun getItemViewType(position: Int): Int {
        // For example, inbox code 9 with isOpenSearch false gives 1 (prospection). Code 9 during a
        // search, or any other code, gives 0.
        return if (currentInbox.code == 9 && !isOpenSearch) {
            1
        } else {
            0
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // This runs for both holder types, so both layouts are expected to carry a cell_lead_title
        // view.
        UXCam.occludeSensitiveView(holder.itemView.cell_lead_title)
        when (holder) {
            is LeadCRMViewHolder -> {
                // The record is looked up by the position passed to this bind, and the negotiation
                // id is stored as the card's tag.
                val currentItem = leadsList[position]
                holder.itemView.negociation_card.tag = currentItem.idNegociacao
                // Unread styling: the title is semibold and both detail lines are bold in
                // color_score_cold. The third detail line becomes visible in white and shows the
                // unread count. The title colour is not set here; the block after the setup calls
                // sets it.
                if (currentItem.interacoesNaoVisualizadas > 0) {
                    holder.itemView.cell_lead_title.typeface = TypeFaceHelper.getInstance().getFont(
                        holder.itemView.context,
                        holder.itemView.context.getString(R.string.font_family_primary),
                        holder.itemView.context.getString(R.string.font_weight_semibold)
                    )
                    holder.itemView.cell_lead_title_detail.typeface = TypeFaceHelper.getInstance().getFont(
                        holder.itemView.context,
                        holder.itemView.context.getString(R.string.font_family_primary),
                        holder.itemView.context.getString(R.string.font_weight_bold)
                    )
                    holder.itemView.cell_lead_title_detail2.typeface = TypeFaceHelper.getInstance().getFont(
                        holder.itemView.context,
                        holder.itemView.context.getString(R.string.font_family_primary),
                        holder.itemView.context.getString(R.string.font_weight_bold)
                    )
                    holder.itemView.cell_lead_title_detail.setTextColor(
                        ContextCompat.getColor(
                            holder.itemView.context,
                            R.color.color_score_cold
                        )
                    )
                    holder.itemView.cell_lead_title_detail2.setTextColor(
                        ContextCompat.getColor(
                            holder.itemView.context,
                            R.color.color_score_cold
                        )
                    )
                    holder.itemView.cell_lead_title_detail3.setTextColor(
                        ContextCompat.getColor(
                            holder.itemView.context,
                            R.color.color_white
                        )
                    )
                    holder.itemView.cell_lead_title_detail3.visibility = View.VISIBLE
                    // The count selects the format string: 1 uses singular_unread, and 2 or more
                    // uses plural_unread. Both receive the count, so 3 fills plural_unread with 3.
                    holder.itemView.cell_lead_title_detail3.text =
                        if (currentItem.interacoesNaoVisualizadas > 1) {
                            holder.itemView.context.getString(R.string.plural_unread).format(
                                currentItem.interacoesNaoVisualizadas
                            )
                        } else {
                            holder.itemView.context.getString(R.string.singular_unread).format(
                                currentItem.interacoesNaoVisualizadas
                            )
                        }
                } else {
                    // Read styling resets everything the unread branch changed, because a recycled
                    // cell may come from an unread row: normal title, semibold detail lines,
                    // hidden third line and client_color on all four texts.
                    holder.itemView.cell_lead_title.setTypeface(null, Typeface.NORMAL)
                    holder.itemView.cell_lead_title_detail.typeface = TypeFaceHelper.getInstance().getFont(
                        holder.itemView.context,
                        holder.itemView.context.getString(R.string.font_family_primary),
                        holder.itemView.context.getString(R.string.font_weight_semibold)
                    )
                    holder.itemView.cell_lead_title_detail2.typeface = TypeFaceHelper.getInstance().getFont(
                        holder.itemView.context,
                        holder.itemView.context.getString(R.string.font_family_primary),
                        holder.itemView.context.getString(R.string.font_weight_semibold)
                    )
                    holder.itemView.cell_lead_title_detail3.visibility = View.GONE
                    holder.itemView.cell_lead_title.setTextColor(
                        ContextCompat.getColor(
                            holder.itemView.context,
                            R.color.client_color
                        )
                    )
                    holder.itemView.cell_lead_title_detail.setTextColor(
                        ContextCompat.getColor(
                            holder.itemView.context,
                            R.color.client_color
                        )
                    )
                    holder.itemView.cell_lead_title_detail2.setTextColor(
                        ContextCompat.getColor(
                            holder.itemView.context,
                            R.color.client_color
                        )
                    )
                    holder.itemView.cell_lead_title_detail3.setTextColor(
                        ContextCompat.getColor(
                            holder.itemView.context,
                            R.color.client_color
                        )
                    )
                }

                // The name is lowercased and then word-capitalized, so "MARIA DA SILVA" becomes
                // "Maria Da Silva". A null or blank name shows text_client_not_informed. The
                // blocked-client block further down may replace this text.
                holder.itemView.cell_lead_title.text = if (!currentItem.clienteLoja.nome.isNullOrBlank()) {
                    currentItem.clienteLoja.nome?.lowercase(java.util.Locale.getDefault())
                        ?.let { WordUtils.capitalize(it) } ?: holder.itemView.context.getString(R.string.text_client_not_informed)
                } else {
                    holder.itemView.context.getString(R.string.text_client_not_informed)
                }
                // phone holds the mensagem of the last element of leads, and is null when leads is
                // null or empty. A non-blank value is rendered as HTML. Otherwise
                // text_message_not_informed is shown, and setupPhoneCallStateIfNeeded later makes
                // the description visible in either case.
                val phone = if (!currentItem.leads.isNullOrEmpty())
                    currentItem.leads[currentItem.leads.size - 1].mensagem
                else
                    null
                if (phone != null && phone.isNotBlank()) {
                    holder.itemView.cell_lead_description.visibility = View.VISIBLE
                    holder.itemView.cell_lead_description.text =
                        Html.fromHtml(currentItem.leads[currentItem.leads.size - 1].mensagem ?: holder.itemView.context.getString(R.string.text_message_not_informed))
                } else {
                    holder.itemView.cell_lead_description.text = holder.itemView.context.getString(R.string.text_message_not_informed)
                }
                holder as LeadCRMViewHolder
                // The helpers each write separate parts of the cell from the same record.
                // setupPhoneCallStateIfNeeded must stay after the description is filled because it
                // changes that line's visibility. The title colour set by setupLeadFree is decided
                // again by the block below.
                setupLetterClient(holder, currentItem)
                setupStatusColorOnList(holder, currentItem)
                setupLeadFree(holder, currentItem)
                setupStatus(holder, currentItem)
                setupCampaign(holder, currentItem)
                setupLeadScore(holder, currentItem)
                setupSellerName(holder, currentItem.nomeVendedorResponsavel)
                // The kanban column name is passed in the parameter that setupKanbanName calls
                // nomeVendedorResponsavel, together with the column id that picks its icon.
                setupKanbanName(holder, currentItem.nomekanbanColuna, currentItem.idKanbanColuna)
                setupNomeFantasia(holder)
                setupOffer(holder, currentItem)
                setupTime(currentItem.dataInclusao, holder)
                setupCall(holder, currentItem)
                setupVideoCallIcon(holder, currentItem)
                setupPhoneCallStateIfNeeded(holder)
                setupClickAndVisibilityScheduleAndCallPhone(holder, currentItem)

                // This runs after every setup helper, so the title text and colour set here are
                // final. In all three branches the title colour is set, to orange for waiting
                // approval and black otherwise.
                if (currentItem.isBloquearDadosCliente) {
                    // This is the waiting-approval test: tempoParaAprovacao is not blank and
                    // differs from the text_time_expired string. setupStatusColorOnList,
                    // setupLetterClient and setupStatus use the same test, and
                    // setupClickAndVisibilityScheduleAndCallPhone uses its negation, so a change
                    // to the rule must be made in all of them.
                    if (currentItem.tempoParaAprovacao.isNullOrBlank().not() && currentItem.tempoParaAprovacao != holder.itemView.context.getString(
                            R.string.text_time_expired
                        )
                    ) {
                        holder.itemView.cell_lead_title.text = holder.itemView.context.getString(R.string.waiting_approval)
                        holder.itemView.cell_lead_title.setTextColor(
                            holder.itemView.context.resources.getColor(
                                R.color.color_cell_status_indicator_orange
                            )
                        )
                        // While waiting approval, the title becomes bold when there are unread
                        // interactions and normal otherwise. This replaces the semibold set by the
                        // unread styling above.
                        if (currentItem.interacoesNaoVisualizadas > 0) {
                            holder.itemView.cell_lead_title.typeface = TypeFaceHelper.getInstance().getFont(
                                holder.itemView.context,
                                holder.itemView.context.getString(R.string.font_family_primary),
                                holder.itemView.context.getString(R.string.font_weight_bold)
                            )
                        } else {
                            holder.itemView.cell_lead_title.setTypeface(null, Typeface.NORMAL)
                        }
                    } else {
                        // A null name falls back to the "client not informed" text.
                        holder.itemView.cell_lead_title.text = currentItem.clienteLoja.nome?.let { it + "..." }
                            ?: holder.itemView.context.getString(R.string.text_client_not_informed)
                        holder.itemView.cell_lead_title.setTextColor(holder.itemView.context.resources.getColor(R.color.color_black))
                    }
                } else {
                    holder.itemView.cell_lead_title.setTextColor(holder.itemView.context.resources.getColor(R.color.color_black))
                }
                // The listener looks up the record by the position captured at bind time, when the
                // tap happens. Any exception from the lookup or from onLeadSelected is caught, and
                // its message is shown in a short Toast instead of propagating.
                holder.itemView.fundo_cell_lead.setOnClickListener {
                    try {
                        listener.onLeadSelected(leadsList[position])
                    } catch (e: Exception) {
                        Toast.makeText(holder.itemView.context, e.message, Toast.LENGTH_SHORT).show()
                    }
                }
                Pattern.compile(INVENTORY_PLATE_REGEX)
            }

            is LeadProspectionCRMViewHolder -> {
                // The prospection cell shows only the initial letter, the capitalized name, the
                // campaign and the vehicle. The helpers called here are the overloads that take
                // LeadProspectionCRMViewHolder.
                val currentItem = leadsList[position]
                holder as LeadProspectionCRMViewHolder
                setupLetterClient(holder, currentItem)
                holder.itemView.cell_lead_title.text =
                    if (!currentItem.clienteLoja.nome.isNullOrBlank())
                        currentItem.clienteLoja.nome?.lowercase(java.util.Locale.getDefault())?.let { WordUtils.capitalize(it) }
                    else
                        holder.itemView.context.getString(R.string.text_client_not_informed)
                setupCampaign(holder, currentItem)
                setupOffer(holder, currentItem)

                // Both buttons pass the record captured during this bind, not one looked up again
                // at tap time.
                holder.itemView.viewRelativeRefuse.setOnClickListener {
                    listener.onProspectionRefuse(currentItem)
                }

                holder.itemView.viewRelativeAccept.setOnClickListener {
                    listener.onProspectionAccept(currentItem)
                }
            }
        }
    }

    /**
     * The free badge shows only when all three conditions hold: valorLeadAgregado contains the
     * text_free string, leads is not empty, and the last lead's valorLead, lowercased and trimmed,
     * equals "0". For example, " 0 " qualifies but "0,00" does not. In every other case the badge
     * is hidden.
     */
    private fun setupLeadFree(holder: LeadCRMViewHolder, currentItem: Registros) {
        if (currentItem.valorLeadAgregado?.contains(holder.itemView.context.getString(R.string.text_free)) == true && currentItem.leads.isNotEmpty() && currentItem.leads[currentItem.leads.size - 1].valorLead?.lowercase(
                java.util.Locale.getDefault()
            )?.trim() == "0"
        ) {
            holder.itemView.status_lead_free.visibility = View.VISIBLE
            holder.itemView.cell_lead_free.text = holder.itemView.context.getString(R.string.text_free_to_uppercase)
            holder.itemView.cell_lead_title.setTextColor(holder.itemView.context.resources.getColor(R.color.color_white))
        } else {
            holder.itemView.status_lead_free.visibility = View.GONE
        }
    }

    private fun setupLeadScore(
        holder: LeadCRMViewHolder,
        currentItem: Registros
    ) {
        // An idLeadScore of 0 means no score is shown. Otherwise temperatura 0, 1 or 2 picks the
        // cold, warm or hot border, and any other value hides the score and the channel alignment
        // view. The description is uppercased before the check, so "hot" is stored as "HOT" even
        // when hidden.
        if (currentItem.score.idLeadScore != 0) {
            holder.itemView.lead_score.text = currentItem.score.temperaturaDescricao.uppercase(
                java.util.Locale.getDefault()
            )
            when (currentItem.score.temperatura) {
                0 -> {
                    holder.itemView.lead_score.setBackgroundResource(R.drawable.border_lead_score_cold)
                    holder.itemView.lead_score.visibility = View.VISIBLE
                    holder.itemView.align_chanels.visibility = View.VISIBLE
                }

                1 -> {
                    holder.itemView.lead_score.setBackgroundResource(R.drawable.border_lead_score_warm)
                    holder.itemView.lead_score.visibility = View.VISIBLE
                    holder.itemView.align_chanels.visibility = View.VISIBLE
                }

                2 -> {
                    holder.itemView.lead_score.setBackgroundResource(R.drawable.border_lead_score_hot)
                    holder.itemView.lead_score.visibility = View.VISIBLE
                    holder.itemView.align_chanels.visibility = View.VISIBLE
                }

                else -> {
                    holder.itemView.lead_score.visibility = View.GONE
                    holder.itemView.align_chanels.visibility = View.GONE
                }
            }
        } else {
            holder.itemView.lead_score.visibility = View.GONE
            holder.itemView.align_chanels.visibility = View.GONE
        }
    }

    /**
     * The order sets precedence. A blocked client gets orange while waiting approval and white
     * otherwise, whatever its other flags. Next, a commitment gives purple, then an exceeded
     * response time gives red, and everything else gets white.
     */
    private fun setupStatusColorOnList(holder: LeadCRMViewHolder, currentItem: Registros) {
        if (currentItem.isBloquearDadosCliente) {
            if (currentItem.tempoParaAprovacao.isNullOrBlank().not() && currentItem.tempoParaAprovacao != holder.itemView.context.getString(
                    R.string.text_time_expired
                )
            ) {
                holder.changStatusListToOrange()
            } else {
                holder.changStatusListToWhite()
            }
        } else if (currentItem.possuiCompromisso) {
            holder.changStatusListToPurple()
        } else if (currentItem.isTempoRespostaExcedido) {
            holder.changStatusListToRed()
        } else {
            holder.changStatusListToWhite()
        }
    }

    /**
     * The avatar letter is the first character of the uppercased name, so "maria" gives "M". A
     * blank name gives "C". A blocked client waiting approval then gets "A" on the orange avatar,
     * replacing the letter. Every other case gets the plain avatar background.
     */
    private fun setupLetterClient(
        holder: LeadCRMViewHolder,
        currentItem: Registros
    ) {
        if (currentItem.clienteLoja.nome.isNullOrBlank().not()) {
            holder.itemView.cell_client_letter.text =
                currentItem.clienteLoja.nome?.uppercase(java.util.Locale.getDefault())?.get(index = 0).toString()
        } else {
            holder.itemView.cell_client_letter.text = "C"
            holder.itemView.cell_client_letter.setBackgroundResource(R.drawable.ic_avatar_semfoto)
        }

        if (currentItem.isBloquearDadosCliente) {
            if (currentItem.tempoParaAprovacao.isNullOrBlank().not() && currentItem.tempoParaAprovacao != holder.itemView.context.getString(
                    R.string.text_time_expired
                )
            ) {
                holder.itemView.cell_client_letter.setBackgroundResource(R.drawable.ic_avatar_semfoto_laranja)
                holder.itemView.cell_client_letter.text = "A"
            } else {
                holder.itemView.cell_client_letter.setBackgroundResource(R.drawable.ic_avatar_semfoto)
            }
        } else {
            holder.itemView.cell_client_letter.setBackgroundResource(R.drawable.ic_avatar_semfoto)
        }
    }

    private fun setupNomeFantasia(holder: LeadCRMViewHolder) {
        holder.itemView.cell_lead_group_name.visibility = View.GONE
    }

    /**
     * A non-blank seller name is lowercased, word-capitalized and placed into
     * cell_lead_seller_format_crm, so "SELLER ONE" becomes "Seller One". A null or blank name uses
     * cell_lead_seller_default.
     */
    private fun setupSellerName(
        holder: LeadCRMViewHolder,
        nomeVendedorResponsavel: String?
    ) {
        val response = if (nomeVendedorResponsavel.isNullOrBlank().not()) {
            holder.itemView.context.resources.getString(
                R.string.cell_lead_seller_format_crm,
                WordUtils.capitalize(nomeVendedorResponsavel?.lowercase(java.util.Locale.getDefault()))
            )
        } else {
            holder.itemView.context.resources.getString(
                R.string.cell_lead_seller_default
            )
        }

        holder.itemView.cell_lead_seller.text = response
    }

    private fun setupKanbanName(
        holder: LeadCRMViewHolder,
        nomeVendedorResponsavel: String?,
        idKanbanColuna: Int
    ) {
        // A new SharedPreferencesUtil is created on every bind to read the stored text filter,
        // with "" as the default. When the filter is blank the kanban area is hidden, and the
        // column name is still written into it.
        if (holder.itemView.context.run { SharedPreferencesUtil(this).get("br.com.brabeza.revendedor.lead-text-filter", "") }.isNullOrBlank()) {
            holder.itemView.kanban_area.visibility = View.GONE
            holder.itemView.cell_lead_kanban_name.text = nomeVendedorResponsavel
        } else {
            holder.itemView.kanban_area.visibility = View.VISIBLE
            holder.itemView.cell_lead_kanban_name.text = nomeVendedorResponsavel
            // With a filter active, column ids 5, 6 and 3 each get their own icon, and every other
            // id falls back to the in-negotiation icon.
            when (idKanbanColuna) {
                5 -> {
                    holder.itemView.image_kanban_name.setBackgroundResource(R.drawable.ic_icon_vendido)
                }
                6 -> {
                    holder.itemView.image_kanban_name.setBackgroundResource(R.drawable.ic_icon_nao_vendido)
                }
                3 -> {
                    holder.itemView.image_kanban_name.setBackgroundResource(R.drawable.ic_icon_visita_agendada)
                }
                else -> {
                    holder.itemView.image_kanban_name.setBackgroundResource(R.drawable.ic_icon_em_negociacao)
                }
            }
        }
    }

    /**
     * The first part sets the status text from either the approval time (blocked clients) or the
     * client waiting time. The second part can then replace that text with the commitment date or
     * hide the status, so the second part decides what is finally shown.
     */
    private fun setupStatus(holder: LeadCRMViewHolder, currentItem: Registros) {
        if (currentItem.isBloquearDadosCliente) {
            if (currentItem.tempoParaAprovacao.isNullOrBlank().not()
                && currentItem.tempoParaAprovacao != holder.itemView.context.getString(
                    R.string.text_time_expired
                )
            ) {
                holder.itemView.cell_lead_status.visibility = View.VISIBLE
                holder.itemView.cell_lead_status.text = currentItem.tempoParaAprovacao?.uppercase(
                    java.util.Locale.getDefault()
                )
                holder.itemView.cell_lead_status.setTextColor(
                    ContextCompat.getColor(
                        holder.itemView.context,
                        R.color.color_cell_status_indicator_orange
                    )
                )
            } else {
                // Here the status text is cleared; in the other white branch the status view's
                // visibility and text are left as the recycled view had them and only the colour changes.
                holder.itemView.cell_lead_status.text = ""
                holder.itemView.cell_lead_status.setTextColor(
                    ContextCompat.getColor(
                        holder.itemView.context,
                        R.color.color_white
                    )
                )
            }
        } else {
            // The waiting time is shown in red when the response time was exceeded. It is shown in
            // color_lead_detail_free_lead when respondido is 1, and in client_color otherwise. The
            // exceeded check wins over respondido.
            if (currentItem.tempoEsperaCliente.isNullOrBlank().not()) {
                holder.itemView.cell_lead_status.visibility = View.VISIBLE
                holder.itemView.cell_lead_status.text = currentItem.tempoEsperaCliente
                if (currentItem.isTempoRespostaExcedido) {
                    holder.itemView.cell_lead_status.setTextColor(
                        ContextCompat.getColor(
                            holder.itemView.context,
                            R.color.color_red_time
                        )
                    )
                } else if (currentItem.respondido == 1) {
                    holder.itemView.cell_lead_status.text = currentItem.tempoEsperaCliente
                    holder.itemView.cell_lead_status.setTextColor(
                        ContextCompat.getColor(
                            holder.itemView.context,
                            R.color.color_lead_detail_free_lead
                        )
                    )
                } else {
                    holder.itemView.cell_lead_status.text = currentItem.tempoEsperaCliente
                    holder.itemView.cell_lead_status.setTextColor(
                        ContextCompat.getColor(
                            holder.itemView.context,
                            R.color.client_color
                        )
                    )
                }
            } else {
                holder.itemView.cell_lead_status.setTextColor(
                    ContextCompat.getColor(
                        holder.itemView.context,
                        R.color.color_white
                    )
                )
            }
        }
        // For example, no commitment and 4 days without interaction calls setLateDays(4).
        // Otherwise, when negociacaoFutura is positive, a non-null dataCompromisso replaces the
        // status text in purple and a null one hides the status. The late-days icon is hidden on
        // every path through this branch.
        if (!currentItem.possuiCompromisso && currentItem.diasSemInteracao != 0) {
            holder.setLateDays(currentItem.diasSemInteracao)
        } else {
            if (currentItem.negociacaoFutura > 0) {
                if (currentItem.dataCompromisso != null) {
                    holder.itemView.cell_lead_status.text = currentItem.dataCompromisso
                    holder.itemView.cell_lead_status.setTextColor(
                        ContextCompat.getColor(
                            holder.itemView.context,
                            R.color.color_cell_status_indicator_purple
                        )
                    )
                } else {
                    holder.itemView.cell_lead_status.visibility = View.GONE
                }
            }
            holder.itemView.ic_dias_sem_interacao.visibility = View.GONE
        }
    }

    /**
     * The only effect is through disableAudioStyle, which restores the subtitle and description
     * lines and hides the image content.
     */
    private fun setupPhoneCallStateIfNeeded(holder: LeadCRMViewHolder) {
        disableAudioStyle(holder)
    }

    /**
     * The campaign name comes from the last lead's nomeCanal, and text_not_informed is used when
     * leads is null or empty.
     */
    private fun setupCampaign(holder: LeadCRMViewHolder, currentItem: Registros) {
        var campaignName = holder.itemView.context.getString(R.string.text_not_informed)
        if (!currentItem.leads.isNullOrEmpty()) {
            campaignName = currentItem.leads[currentItem.leads.size - 1].nomeCanal
        }
        // A fresh IconsModalityDAO is built on every bind to look up the icon URL by channel name.
        // A blank name skips the lookup and yields "".
        val campaignIcon = if (!campaignName.isNullOrBlank()) IconsModalityDAO(holder.itemView.context).instanceDAO?.selectIconsModality(campaignName)?.urlClassificado else ""

        // The remote icon is loaded with Glide, without animation, only when the name is non-blank
        // and the lookup returned a URL. A blank name, a missing DAO instance or an unknown
        // channel shows the text frame instead.
        if (!campaignName.isNullOrBlank() && campaignIcon != null) {
            holder.itemView.cell_lead_type_frame.visibility = View.GONE
            holder.itemView.cell_lead_type_icon.visibility = View.VISIBLE
            Glide.with(holder.itemView.context).load(campaignIcon).dontAnimate().into(holder.itemView.cell_lead_type_icon)
        } else {
            holder.itemView.cell_lead_type_icon.visibility = View.GONE
            holder.itemView.cell_lead_type_frame.visibility = View.VISIBLE
        }

        holder.itemView.cell_lead_type.setTextColor(holder.itemView.context.resources.getColor(R.color.color_gray_lighter_status))
        // campaignName is null only when the last lead's nomeCanal is null, and in that case the
        // !! throws NullPointerException during bind.
        holder.itemView.cell_lead_type.text = campaignName!!.uppercase(java.util.Locale.getDefault())
    }

    private fun setupOffer(holder: LeadCRMViewHolder, currentItem: Registros) {
        val offerTitle = WordUtils.capitalize(
            String.format(
                "%s %s",
                currentItem.veiculoInteresse.marca,
                currentItem.veiculoInteresse.modelo
            ).lowercase(java.util.Locale.getDefault())
        )
        val offerVersion =
            currentItem.veiculoInteresse.versao

        val unknownVehicle = holder.itemView.context
            .getString(R.string.vehicle_not_identified)
        if (offerTitle.isNotBlank() && offerVersion.isNullOrBlank().not()) {
            holder.itemView.cell_lead_vehycle_version.visibility = View.VISIBLE
            holder.itemView.cell_lead_subtitle.text = offerTitle
            holder.itemView.cell_lead_vehycle_version.text = offerVersion
        } else {
            holder.itemView.cell_lead_vehycle_version.visibility = View.GONE
            if (offerTitle.isNotBlank()) {
                holder.itemView.cell_lead_subtitle.text = offerTitle
            } else {
                holder.itemView.cell_lead_subtitle.text = unknownVehicle
            }
        }
    }

    private fun setupTime(
        dataInclusao: String,
        holder: LeadCRMViewHolder
    ) {
        // dataInclusao must match yyyy-MM-dd'T'HH:mm:ssZ, for example 2020-01-31T14:05:00-0300, or
        // parseDateTime throws. It is converted to the device's zone and compared with today and
        // yesterday in that same zone.
        val formatTime = internationalModel?.fields?.hour?.format ?: "H:mm"
        // The parsed instant is placed in the device's default zone before toLocalDate, so today
        // and yesterday are judged by the device's calendar day.
        val dateHoraFormated = DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ssZ")
            .withZone(DateTimeZone.getDefault())
            .parseDateTime(dataInclusao)
        // Both dates are computed from the current clock in the default zone on each bind, so a
        // row bound just before midnight keeps its label until it is rebound.
        val today = LocalDate()
        val yesterday = LocalDate().minusDays(1)

        when {
            // Same day shows txt_today followed by "  -" on the first detail line, and the time
            // formatted by dateHelper with formatTime on the second. formatTime falls back to
            // "H:mm" when internationalModel or its hour format is missing.
            today.compareTo(dateHoraFormated.toLocalDate()) == 0 -> {
                val time = dateHelper.formatStringDateToTime(dataInclusao, formatTime)
                val todayString = holder.itemView.context.getString(R.string.txt_today).plus("  -")
                holder.itemView.cell_lead_title_detail.text = todayString
                holder.itemView.cell_lead_title_detail2.text = time!!.uppercase(Locale.getDefault())
            }

            // The yesterday case sets both detail lines, like the other cases.
            yesterday.compareTo(dateHoraFormated.toLocalDate()) == 0 -> {
                val time = dateHelper.formatStringDateToTime(dataInclusao, formatTime)
                val yesterdayString = holder.itemView.context.getString(R.string.txt_yesterday).plus("  -")
                holder.itemView.cell_lead_title_detail.text = yesterdayString
                holder.itemView.cell_lead_title_detail2.text = time?.uppercase(Locale.getDefault())
            }

            else -> {
                // Older entries show day and abbreviated month in the default locale, uppercased
                // and followed by "  -", with the formatted time on the second line.
                val date = DateTimeFormat.forPattern("dd MMM").withLocale(
                    java.util.Locale.getDefault()
                ).print(dateHoraFormated)
                val time = dateHelper.formatStringDateToTime(dataInclusao, formatTime)
                holder.itemView.cell_lead_title_detail.text = date.uppercase(Locale.getDefault()) + "  -"
                holder.itemView.cell_lead_title_detail2.text = time!!.uppercase(Locale.getDefault())
            }
        }
    }

    private fun setupCall(
        holder: LeadCRMViewHolder,
        currentItem: Registros
    ) {
        // Only the last lead's call is looked at. A call with status 1 gives (true, true), any
        // other status gives (false, true), and no call gives (false, false). When leads is null
        // or empty, no call is made and the holder keeps its previous phone state.
        if (!currentItem.leads.isNullOrEmpty()) {
            if (currentItem.leads[currentItem.leads.size - 1].ligacao != null) {
                if (currentItem.leads[currentItem.leads.size - 1].ligacao?.status == 1) {
                    holder.changeBackgroundAndVisibilityPhone(true, true)
                } else {
                    holder.changeBackgroundAndVisibilityPhone(false, true)
                }
            } else {
                holder.changeBackgroundAndVisibilityPhone(false, false)
            }
        }
    }

    private fun setupVideoCallIcon(
        holder: LeadCRMViewHolder,
        currentItem: Registros
    ) {
        holder.changeVideoCallIconVisibility(currentItem.isVirtualSchedule)
    }

    private fun setupClickAndVisibilityScheduleAndCallPhone(
        holder: LeadCRMViewHolder,
        currentItem: Registros
    ) {
        // The schedule button is hidden first. Blocked clients therefore always leave it hidden,
        // and the inner hide only repeats that.
        holder.itemView.cell_call_schedule.visibility = View.GONE
        if (currentItem.isBloquearDadosCliente) {
            if (currentItem.tempoParaAprovacao.isNullOrBlank() || currentItem.tempoParaAprovacao == holder.itemView.context.getString(
                    R.string.text_time_expired
                )
            ) {
                holder.itemView.cell_call_schedule.visibility = View.GONE
            }
        } else {
            // For unblocked clients the button is hidden in kanban columns 5, 6, 7 and 9 and shown
            // in any other column.
            if (currentItem.idKanbanColuna == 5 ||
                currentItem.idKanbanColuna == 6 ||
                currentItem.idKanbanColuna == 7 ||
                currentItem.idKanbanColuna == 9) {
                holder.itemView.cell_call_schedule.visibility = View.GONE
            } else {
                holder.itemView.cell_call_schedule.visibility = View.VISIBLE
            }
        }
        // The schedule is wired with the negotiation id on every bind, whatever visibility was
        // chosen above.
        holder.scheduleActive(currentItem.idNegociacao)
        // The number comes from the first contact phone, and is null when the contact list is null
        // or empty. callPhoneActive runs only when that number is non-blank and both other values
        // are non-null. Otherwise the phone is set inactive.
        val phone = currentItem.clienteLoja.telefonesContato?.firstOrNull()?.numeroTelefone
        val phoneDdi = currentItem.clienteLoja.nome
        val phoneDdd = currentItem.clienteLoja.email
        if (!phone.isNullOrBlank() && phoneDdi != null && phoneDdd != null) {
            holder.callPhoneActive(
                currentItem,
                phone,
                phoneDdi,
                phoneDdd
            )
        } else {
            holder.inactivePhone()
        }
    }

    /**
     * This makes the subtitle and description visible and hides the image content on every bind,
     * so the image content stays hidden for every standard cell.
     */
    private fun disableAudioStyle(holder: LeadCRMViewHolder) {
        holder.itemView.cell_lead_subtitle.visibility = View.VISIBLE
        holder.itemView.cell_lead_description.visibility = View.VISIBLE
        holder.itemView.cell_lead_content_image.visibility = View.GONE
    }

    /**
     * onLeadSelected is raised by a tap on a standard cell's background. onProspectionRefuse and
     * onProspectionAccept come from the two buttons of the prospection cell.
     */
    interface LeadsCRMAdapterListener {
        fun onLeadSelected(leads: Registros)
        fun onProspectionRefuse(leads: Registros)
        fun onProspectionAccept(leads: Registros)
    }

    fun getPhoneCallManager() = phoneCallManager

    fun getInternationalModel() = internationalModel

    /**
     * The list and the search flag are replaced together, and a full refresh follows because view
     * types can change when isOpenSearch flips.
     */
    fun setItemView(array: List<Registros>, isOpenSearch: Boolean) {
        this.leadsList = array
        this.isOpenSearch = isOpenSearch
        notifyDataSetChanged()
    }

    /** Appends leads after the ones shown. */
    fun addOnBottom(array: List<Registros>) {
        // For example, 20 rows shown plus 10 appended gives start 20, and
        // notifyItemRangeInserted(20, 10) animates only the new rows. An empty array notifies a
        // range of 0.
        val start = leadsList.size
        leadsList = leadsList + array
        notifyItemRangeInserted(start, array.size)
    }

    /**
     * This must be called before rows are shown, because getItemViewType depends on the inbox
     * code. The full refresh lets every row be recreated with the matching cell type.
     */
    fun setItemInbox(currentInbox: InboxModel, isOpenSearch: Boolean) {
        this.currentInbox = currentInbox
        this.isOpenSearch = isOpenSearch
        notifyDataSetChanged()
    }

    /**
     * The letter follows the same rule as the standard cell, with "C" and the plain avatar for a
     * blank name. There is no approval-wait override, and the background is only assigned when the
     * name is blank.
     */
    private fun setupLetterClient(
        holder: LeadProspectionCRMViewHolder,
        currentItem: Registros
    ) {
        if (currentItem.clienteLoja.nome.isNullOrBlank().not()) {
            holder.itemView.cell_client_letter.text =
                currentItem.clienteLoja.nome?.uppercase(java.util.Locale.getDefault())?.get(index = 0).toString()
        } else {
            holder.itemView.cell_client_letter.text = "C"
            holder.itemView.cell_client_letter.setBackgroundResource(R.drawable.ic_avatar_semfoto)
        }
    }

    /**
     * Here the combined brand and model text is trimmed, so empty brand and model produce "" and
     * fall back to text_not_informed. "FIAT UNO" becomes "Fiat Uno".
     */
    private fun setupOffer(holder: LeadProspectionCRMViewHolder, currentItem: Registros) {
        val offerTitle = WordUtils.capitalize(
            String.format(
                "%s %s",
                currentItem.veiculoInteresse.marca,
                currentItem.veiculoInteresse.modelo
            ).lowercase(java.util.Locale.getDefault()).trim()
        )
        if (offerTitle.isNotEmpty()) {
            holder.itemView.cell_lead_subtitle.text = offerTitle
        } else {
            holder.itemView.cell_lead_subtitle.text = holder.itemView.context.getString(
                R.string.text_not_informed
            )
        }

        // The plate line is shown only for a non-empty plate and hidden otherwise, so a recycled
        // cell does not keep an earlier plate.
        if (currentItem.veiculoInteresse.placa.isNotEmpty()) {
            holder.itemView.cell_lead_vehycle_plate.visibility = View.VISIBLE
            holder.itemView.cell_lead_vehycle_plate.text = currentItem.veiculoInteresse.placa
        } else {
            holder.itemView.cell_lead_vehycle_plate.visibility = View.GONE
        }

        // Both years must be non-empty and different from "0". For example, fabrication "2019" and
        // model "2020" show "2019/2020". Any other case writes a single space, which clears the
        // text without collapsing the view.
        val year = if (currentItem.veiculoInteresse.anoModelo.isNotEmpty() && currentItem.veiculoInteresse.anoFabricacao.isNotEmpty() &&
            currentItem.veiculoInteresse.anoModelo != "0" && currentItem.veiculoInteresse.anoFabricacao != "0") {
            "${currentItem.veiculoInteresse.anoFabricacao}/${currentItem.veiculoInteresse.anoModelo}"
        } else " "
        holder.itemView.vehycle_year.text = year

        // An empty mileage shows " ". With no plate and a non-empty brand the text is "0 km"
        // whatever the mileage. Otherwise "35000" shows "35000 km", and "0" shows " ".
        val km = if (currentItem.veiculoInteresse.quilometragem.isNotEmpty())
            if (currentItem.veiculoInteresse.placa.isEmpty() && currentItem.veiculoInteresse.marca.isNotEmpty())
                "0 km"
            else if (currentItem.veiculoInteresse.quilometragem != "0")
                "${currentItem.veiculoInteresse.quilometragem} km"
            else " "
        else " "

        holder.itemView.vehycle_km.text = km
    }

    /**
     * The campaign description is lowercased and word-capitalized, so "SPRING SALE" shows "Spring
     * Sale", and a blank one shows text_not_informed. The text is always made visible and the
     * prospection icon hidden.
     */
    private fun setupCampaign(holder: LeadProspectionCRMViewHolder, currentItem: Registros) {
        val campaignName = if (currentItem.campanha.descricao_campanha.isNullOrBlank().not()) {
            WordUtils.capitalize(
                currentItem.campanha.descricao_campanha.lowercase(
                    java.util.Locale.getDefault()
                )
            )
        } else {
            holder.itemView.context.getString(R.string.text_not_informed)
        }
        holder.itemView.txt_prospection.text = campaignName
        holder.itemView.txt_prospection.visibility = View.VISIBLE
        holder.itemView.icon_prospection.visibility = View.GONE
    }

    companion object {
        /**
         * Padrão de placa: três letras maiúsculas, hífen, um dígito, uma letra ou dígito
         * e mais dois dígitos (ex: ABC-1234, ABC-1D23).
         */
        private const val INVENTORY_PLATE_REGEX = "^[A-Z]{3}-\\d[A-Za-z0-9]\\d{2}$"
    }
}

// The cells' views, looked up by id (what the old synthetic view properties gave).
private val View.align_chanels: View get() = findViewById(R.id.align_chanels)
/**
 * Each getter calls findViewById on every access with no caching. Code that touches the same view
 * many times during a bind repeats the lookup each time.
 */
private val View.cell_call_schedule: View get() = findViewById(R.id.cell_call_schedule)
private val View.cell_client_letter: TextView get() = findViewById(R.id.cell_client_letter)
private val View.cell_lead_content_image: View get() = findViewById(R.id.cell_lead_content_image)
private val View.cell_lead_description: TextView get() = findViewById(R.id.cell_lead_description)
private val View.cell_lead_free: TextView get() = findViewById(R.id.cell_lead_free)
private val View.cell_lead_group_name: View get() = findViewById(R.id.cell_lead_group_name)
private val View.cell_lead_kanban_name: TextView get() = findViewById(R.id.cell_lead_kanban_name)
private val View.cell_lead_seller: TextView get() = findViewById(R.id.cell_lead_seller)
private val View.cell_lead_status: TextView get() = findViewById(R.id.cell_lead_status)
private val View.cell_lead_subtitle: TextView get() = findViewById(R.id.cell_lead_subtitle)
private val View.cell_lead_title: TextView get() = findViewById(R.id.cell_lead_title)
private val View.cell_lead_title_detail: TextView get() = findViewById(R.id.cell_lead_title_detail)
private val View.cell_lead_title_detail2: TextView get() = findViewById(R.id.cell_lead_title_detail2)
private val View.cell_lead_title_detail3: TextView get() = findViewById(R.id.cell_lead_title_detail3)
private val View.cell_lead_type: TextView get() = findViewById(R.id.cell_lead_type)
private val View.cell_lead_type_frame: View get() = findViewById(R.id.cell_lead_type_frame)
private val View.cell_lead_type_icon: ImageView get() = findViewById(R.id.cell_lead_type_icon)
private val View.cell_lead_vehycle_plate: TextView get() = findViewById(R.id.cell_lead_vehycle_plate)
private val View.cell_lead_vehycle_version: TextView get() = findViewById(R.id.cell_lead_vehycle_version)
private val View.fundo_cell_lead: View get() = findViewById(R.id.fundo_cell_lead)
private val View.ic_dias_sem_interacao: View get() = findViewById(R.id.ic_dias_sem_interacao)
private val View.icon_prospection: View get() = findViewById(R.id.icon_prospection)
private val View.image_kanban_name: View get() = findViewById(R.id.image_kanban_name)
private val View.kanban_area: View get() = findViewById(R.id.kanban_area)
private val View.lead_score: TextView get() = findViewById(R.id.lead_score)
private val View.negociation_card: View get() = findViewById(R.id.negociation_card)
private val View.status_lead_free: View get() = findViewById(R.id.status_lead_free)
private val View.txt_prospection: TextView get() = findViewById(R.id.txt_prospection)
private val View.vehycle_km: TextView get() = findViewById(R.id.vehycle_km)
private val View.vehycle_year: TextView get() = findViewById(R.id.vehycle_year)
private val View.viewRelativeAccept: View get() = findViewById(R.id.viewRelativeAccept)
private val View.viewRelativeRefuse: View get() = findViewById(R.id.viewRelativeRefuse)
