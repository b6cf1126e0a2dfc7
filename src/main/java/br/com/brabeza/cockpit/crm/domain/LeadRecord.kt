/*
 * Holds one CRM lead negotiation as a tree of nullable, Serializable value types, and converts it
 * into the legacy v3 `Registros` model through `toRegistros`. Nested types carry the raw integer
 * codes from the data. `ConversationStatus` maps its code to a pair of theme colors, which must be
 * read during composition. `Channel` builds its icon address from the build's image base URL.
 */
package br.com.brabeza.cockpit.crm.domain

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import br.com.brabeza.cockpit.core.config.BuildConstants
import br.com.brabeza.cockpit.core.ui.models.InboxesModel
import br.com.brabeza.cockpit.crm.legadojava.model.leads.v3.ClienteLoja
import br.com.brabeza.cockpit.crm.legadojava.model.leads.v3.Leads
import br.com.brabeza.cockpit.crm.legadojava.model.leads.v3.Registros
import br.com.brabeza.cockpit.crm.legadojava.model.leads.v3.StatusConversa
import br.com.brabeza.cockpit.crm.legadojava.model.leads.v3.TagNovoLead
import br.com.brabeza.cockpit.crm.legadojava.model.leads.v3.TelefonesContato
import br.com.brabeza.cockpit.crm.legadojava.model.leads.v3.VeiculoInteresse
import br.com.brabeza.design.core.ui.theme.LocalWMColors
import java.io.Serializable

/**
 * Every nested type also implements Serializable, so the record and its children can be serialized
 * together. Fields declared with `var` can be changed after construction. The others are fixed
 * once built.
 */
data class LeadRecord(
    var totalRecords: Int = 0,
    var isFree: Boolean,
    var anonymousTrading: Boolean? = null,
    val assistant: Assistant? = null,
    val campaign: Campaign?,
    val commitment: Commitment?,
    val conversationStatus: LeadRecord.ConversationStatus?,
    val customer: Customer?,
    var inclusionAt: String?,// data inclusao do lead
    val leads: List<Lead>?,
    val negotiationId: Int?,
    var negotiationTime: String?,
    val newLeadTag: LeadRecord.NewLeadTag?,
    val partnerId: Int?,
    val paymentStatus: PaymentStatus? = null,
    val seller: Seller?,// quem fez a negociacao
    val statusDescription: String?,// header da interessados (descricao dos status do interessado)
    val statusId: Int?,// id do status
    var vehicle: Vehicle?,
    var newLead: Boolean = false,
    var unread: Boolean = true,
    var totals: InboxesModel? = null,
    val idStatusNegotiation: Int?,
) : Serializable {

    // aqui no app o parametro e v3
    fun toRegistros(): Registros {
        // Builds a new `Registros` on each call and never modifies this record. A null
        // `negotiationId` becomes 0, and null `leads` becomes an empty list. `clienteLoja` and
        // `veiculoInteresse` are always created, even when the source objects are null.
        return Registros().apply {
                idNegociacao = this@LeadRecord.negotiationId ?: 0
                idVeiculo = this@LeadRecord.vehicle?.id ?: 0
                leads = this@LeadRecord.leads?.map {
                    // Each lead keeps only its channel id.
                    Leads().apply { idCanal = it.channel?.id ?: 0 }
                }.orEmpty().toTypedArray()
                dataInclusao = this@LeadRecord.inclusionAt?.let { it + "+00:00" }.orEmpty()
                clienteLoja = ClienteLoja().apply {
                        nome = this@LeadRecord.customer?.name
                        telefonesContato = this@LeadRecord.customer?.phones?.map {
                            // A missing phone type or number becomes an empty string.
                            TelefonesContato().apply { tipo = it.type ?: ""; numeroTelefone = it.number ?: "" }
                        }
                }
                possuiCompromisso = this@LeadRecord.customer?.hasCommitment ?: false
                anonymousTrading = this@LeadRecord.anonymousTrading
                veiculoInteresse = VeiculoInteresse().apply {
                        marca = this@LeadRecord.vehicle?.brand.orEmpty()
                        modelo = this@LeadRecord.vehicle?.model.orEmpty()
                        versao = this@LeadRecord.vehicle?.version.orEmpty()
                        foto = this@LeadRecord.vehicle?.photoAddress.orEmpty()
                }
        }
    }

    /**
     * Groups the assistant's conversation result with its qualification result. Both are optional.
     */
    data class Assistant(
        val conversation: Conversation?,
        val qualification: Qualification?,
    ) : Serializable

    data class Call(
        val status: Int?,//call status
    ) : Serializable

    data class Campaign(
        val id: Int?,
        val name: String?,
    ) : Serializable

    data class Channel(
        val id: Int?,//id tipo de midia (leadtype)
        val name: String?,
        var url: String?,
    ) : Serializable {
        /**
         * The icon path comes only from `id`; the stored `url` field is not used. For example, id
         * 3 gives BASE_URL_IMAGES followed by "icons/crm/channel/3.icone.png".
         */
        fun getChannelUrl(buildConstants: BuildConstants): String =
            "${buildConstants.BASE_URL_IMAGES}icons/crm/channel/$id.icone.png"
    }

    data class Commitment(
        val date: String?,
        val isLate: Boolean?,
        val message: String?,
    ) : Serializable

    data class Conversation(
        val description: String?,// conversation status message (novo desligou etc...)
        val status: Int?,// conversation status
    ) : Serializable

    data class ConversationStatus(
        val message: String?,
        val toolTip: String? = null,
        val type: Int?,
    ) : Serializable {
        /**
         * Lists the known integer codes for `type`. Any other value falls into the `else` colors
         * below.
         */
        enum class Type(val type: Int) {
            UNREAD(1),
            NO_ANSWER(2),
            WAITING_CLIENT(3);
        }

        /**
         * Marked composable because it reads `LocalWMColors.current`, which only works during
         * composition. Returns a pair of (light, medium) colors for the status badge.
         */
        @Composable
        fun getConversationStatusColors(): Pair<Color, Color> {
            // A null type, or a code such as 7 that matches no entry, leaves `statusType` null.
            // That case takes the neutral `else` branch.
            val statusType = Type.entries.find { it.type == this.type }
            return when (statusType) {
                Type.UNREAD -> Pair(LocalWMColors.current.dsColorsFeedbackWarningLight,
                                    LocalWMColors.current.dsColorsFeedbackWarningMedium)

                Type.NO_ANSWER -> Pair(LocalWMColors.current.dsColorsFeedbackCriticalLight,
                                       LocalWMColors.current.dsColorsFeedbackCriticalMedium)

                Type.WAITING_CLIENT -> Pair(LocalWMColors.current.dsColorsNeutralLowLight,
                                            LocalWMColors.current.dsColorsNeutralLowMedium)

                else -> Pair(LocalWMColors.current.dsColorsNeutralLowLight,
                             LocalWMColors.current.dsColorsNeutralLowMedium)
            }
        }
    }

    /**
     * `phones` and `hasCommitment` are read by `toRegistros`. `hasCommitment` becomes
     * `vwCompromisso` and can be changed after construction.
     */
    data class Customer(
        val email: String? = null,
        val id: Int? = null,
        val name: String? = null,
        val phones: List<Phone>? = null,
        val isAnonimized: Boolean? = null,
        var hasCommitment: Boolean? = null,
    ) : Serializable {
        //if you modify these attributes, you need change in toRegistros() too
    }

    data class Lead(
        val call: Call? = null,
        val channel: Channel?, // icone tipo de midia
        val leadType: Int?,
    ) : Serializable {
    }

    data class NewLeadTag(
        val message: String?,
        val type: Int?,
    ) : Serializable {
        /**
         * Gives names to the codes that `type` carries: 0 means no tag, 1 a new lead and 2 a new
         * interest. `type` itself stays a plain Int.
         */
        enum class TagType(
            val type: Int,
        ) {
            NO_TAG(0), NEW_LEAD(1), NEW_INTEREST(2)
        }
    }

    data class PaymentStatus(
        val message: String?,
        val toolTip: String?,
        val type: Int?,
    ) : Serializable

    data class Phone(
        val number: String?,
        val type: String?,
    ) : Serializable

    data class Qualification(
        val description: String?,// qualification status description
        val value: Int?,// qualification status
    ) : Serializable

    data class Seller(
        val id: Int? = null,
        val name: String?,
    ) : Serializable

    /**
     * All fields are optional strings or ids. `model` and `version` are mutable. In `toRegistros`,
     * only the brand, model, version and photo are carried into `VeiculoInteresse`.
     */
    data class Vehicle(
        val brand: String? = null,
        val id: Int? = null,
        val mileage: String? = null,
        var model: String? = null,
        val modelYear: String? = null,
        val photoAddress: String? = null,// foto do veículo
        val plate: String? = null,
        val price: String? = null,
        var version: String? = null,
        val yearOfManufacture: String? = null,
    ) : Serializable {
    }
}
