/*
 * Binds a fixed list of channel models into RecyclerView rows, each showing a channel logo, a
 * publication status, a publish switch, a modality selector and, for the BRABEZA channel only,
 * optional 360 media cards and a lead limiter row. onCreateViewHolder inflates each row, and
 * onBindViewHolder turns the item's raw status id into a StatusChannels entry that drives colors,
 * texts, visibility and click targets. No user action is handled here: clicks and switch changes
 * are passed to the constructor callbacks along with the item. Role values read from the JWT held
 * by brabezaLogin decide whether the switch is enabled and whether the modality row reacts to
 * clicks.
 */
package br.com.brabeza.cockpit.stock.view.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import br.com.brabeza.cockpit.core.utils.extensions.visibility
import br.com.brabeza.cockpit.datastock.models.ChannelsVehicleModel
import br.com.brabeza.cockpit.datastock.models.db.Media
import br.com.brabeza.cockpit.datastock.models.db.VehicleMediaType
import br.com.brabeza.cockpit.datastock.models.enum_.Channels
import br.com.brabeza.cockpit.stock.data.StatusChannels
import br.com.brabeza.cockpit.stock.databinding.CellActiveIntegrationBinding
import br.com.brabeza.cockpit.stock.view.adapter.holder.IntegrationListViewHolder
import br.com.brabeza.cockpit.vehiclemanager.models.VehicleMediaStatus
import br.com.brabeza.network.login.BrabezaLogin
import br.com.brabeza.webmotorsrevendedor.production.R
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.android.gms.common.util.CollectionUtils
import java.text.SimpleDateFormat

/**
 * The list is read by position and never changed here. The media list, the 360 flags and the lead
 * limit apply to every row, not to a single item. The nullable Boolean flags count as granted only
 * when they equal true.
 */
class IntegrationsListAdapter(
    private val list: List<ChannelsVehicleModel>,
    private val onSelectedIntegrationPublish: (Boolean, ChannelsVehicleModel) -> Unit,
    private val onSelectedIntegrationStatus: (StatusChannels, ChannelsVehicleModel) -> Unit,
    private val onSelectedIntegrationModality: (Boolean, ChannelsVehicleModel) -> Unit,
    private val onSelectedVision360VideoOptions: () -> Unit,
    private val onSelectedVision360VideoErrorInfo: () -> Unit,
    private val onSelectedVision360PhotoOptions: () -> Unit,
    private val userHas360PBS: Boolean?,
    private val userHas360Video: Boolean?,
    private val media: List<Media>?,
    private val brabezaLogin: BrabezaLogin,
    private val numberLimitedLead: Int?,
    private val canUseLimiterLead: Boolean,
    private val onSelectedLeadLimited: (Boolean, ChannelsVehicleModel) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * The cast relies on onCreateViewHolder below, which only ever creates
     * IntegrationListViewHolder instances.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as IntegrationListViewHolder).apply {
            val item = list[position]

            // same drawable resource is shown while loading and on error
            Glide.with(itemView.context)
                .load(item.logoUrl)
                .fitCenter()
                .placeholder(R.drawable.ic_placeholder_square)
                .error(R.drawable.ic_placeholder_square)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(view.ivLogo)
            // The result is the first StatusChannels entry, in declaration order, whose id
            // collection contains the item's status id as a Long. A null status or an unknown id
            // gives null, which skips the status text, the status color and the whole 360 section,
            // and hides the status arrow further down.
            val itemStatus = item.status?.let {
                StatusChannels.values().firstOrNull { status ->
                    status.id.contains(it.id.toLong())
                }
            }

            if (itemStatus != null) {
                val statusColor = itemView.context.resources.getColor(itemStatus.color)
                view.tvStatus.setTextColor(statusColor)
                view.tvStatus.text = itemView.context.getText(itemStatus.text)

                // The 360 section is built only for the BRABEZA channel in PUBLISHED state, and
                // only if the user holds at least one 360 entitlement.
                if (item.id == Channels.BRABEZA.id && itemStatus == StatusChannels.PUBLISHED) {
                    if (userHas360PBS == true || userHas360Video == true) {
                        //360video

                        if (userHas360Video == true) {
                            // Only the first media entry with the VIDEO_360 type id is used; any
                            // later duplicates are ignored.
                            val videoMedia =
                                media?.firstOrNull { mediaItem -> mediaItem.id == VehicleMediaType.VIDEO_360.id }

                            val ivIconStatusVideo = view.ivIconStatusVideo
                            val tvStatus360Video = view.tvStatus360Video
                            val ivIconLeft360Video = view.ivIconLeft360Video

                            val mediaStatusVideo = videoMedia?.status?.let { status ->
                                VehicleMediaStatus.values().firstOrNull { mediaStatus ->
                                    status.id == mediaStatus.id
                                }
                            }

                            // Rows are recycled, so the expiration date and the error click
                            // handler are reset before branching. Without this, a previous row's
                            // date text or ERROR handler would stay on this row.
                            view.tvExpDate360Video.visibility = View.GONE
                            view.clStatusContainer.setOnClickListener(null)
                            // Both the media entry and a known status are required. If either is
                            // missing, the video card is shown as DISABLED.
                            if (videoMedia != null && mediaStatusVideo != null) {
                                setupTextIconLeft(
                                    ivIconLeft360Video,
                                    tvStatus360Video,
                                    mediaStatusVideo
                                )
                                setupIvIconStatus(ivIconStatusVideo, mediaStatusVideo)

                                if (mediaStatusVideo == VehicleMediaStatus.ACTIVE) {
                                    videoMedia.expirationDate.let { expirationDate ->
                                        val tvExpDate360Video = view.tvExpDate360Video
                                        tvExpDate360Video.visibility = View.VISIBLE
                                        val string =
                                            itemView.resources.getString(R.string.vehicle_detail_360vision_exp_date)

                                        // The timestamp is parsed as year-month-day with a literal
                                        // T and time to the second, then reformatted as
                                        // day/month/two-digit year using the default locale and
                                        // time zone. Any exception while parsing, or a null parse
                                        // result, falls back to "...".
                                        tvExpDate360Video.text = String.format(
                                            string,
                                            try {
                                                SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").parse(
                                                    expirationDate
                                                )?.let {
                                                    SimpleDateFormat("dd/MM/yy").format(it)
                                                }
                                            } catch (e: Exception) {
                                                null
                                            } ?: "..."
                                        )
                                    }
                                }

                                // The status container becomes clickable only for ERROR, which
                                // opens the error information callback. For other statuses it
                                // stays without a listener because of the reset above.
                                if (mediaStatusVideo == VehicleMediaStatus.ERROR) {
                                    view.clStatusContainer.setOnClickListener {
                                        onSelectedVision360VideoErrorInfo.invoke()
                                    }
                                }
                            } else {
                                setupTextIconLeft(
                                    ivIconLeft360Video,
                                    tvStatus360Video,
                                    VehicleMediaStatus.DISABLED
                                )
                                setupIvIconStatus(ivIconStatusVideo, VehicleMediaStatus.DISABLED)
                            }
                        }

                        view.cvVision360Video.visibility(userHas360Video == true)

                        // This listener is attached whenever either 360 entitlement is held, even
                        // if the video card itself is hidden.
                        view.ivIcon360VideoOptions.setOnClickListener {
                            onSelectedVision360VideoOptions.invoke()
                        }

                        //360photo
                        val photoMedia =
                            media?.firstOrNull { mediaItem -> mediaItem.id == VehicleMediaType.PHOTO_360.id }

                        // Only ACTIVE and PROCESSING photo media count as showable; every other
                        // status hides the photo card.
                        val mediaPhotoStatusIdStatuses =
                            CollectionUtils.listOf(
                                VehicleMediaStatus.ACTIVE.id,
                                VehicleMediaStatus.PROCESSING.id
                            )

                        // Worked cases: with the entitlement true and the photo status ACTIVE, the
                        // result is true. With no photo media, or with a status that is neither
                        // ACTIVE nor PROCESSING, the result is false. Without the entitlement, the
                        // result is false whatever the media.
                        val enableCardPhoto = userHas360PBS == true &&
                            (photoMedia?.status?.id?.let { mediaPhotoStatusIdStatuses.contains(it) }
                                ?: false)

                        if (userHas360PBS == true && enableCardPhoto) {
                            photoMedia?.status?.let {
                                val mediaStatusPhoto = VehicleMediaStatus.values().firstOrNull { mediaStatus ->
                                    it.id == mediaStatus.id
                                }

                                // A match is always found here, because enableCardPhoto already
                                // required the id to be ACTIVE or PROCESSING.
                                if (mediaStatusPhoto != null) {
                                    val photoIconLeft360Photo = view.ivIconLeft360Photo
                                    val photoTvStatus = view.tvStatus360Photo
                                    setupTextIconLeft(
                                        photoIconLeft360Photo,
                                        photoTvStatus,
                                        mediaStatusPhoto
                                    )

                                    setupIvIconStatus(view.ivIconStatusPhoto, mediaStatusPhoto)
                                }
                            }
                        }

                        view.cvVision360Photo.visibility(
                            enableCardPhoto
                        )

                        view.ivIcon360PhotoInformation.setOnClickListener {
                            onSelectedVision360PhotoOptions.invoke()
                        }

                        // The spacer between the cards appears only when both cards are shown. The
                        // outer container and the third divider appear when at least one card is
                        // shown.
                        view.vBetweenCards.visibility(userHas360Video == true && enableCardPhoto)
                        view.vThirdDivider.visibility(userHas360Video == true || enableCardPhoto)
                        view.cvVision360Cards.visibility(userHas360Video == true || enableCardPhoto)
                    }
                }
            }

            view.tvSwitchStatus.text =
                itemView.context.getText(R.string.vehicle_detail_channel_publish_switch)

            // These four statuses show the arrow and make the status row clickable; any other
            // status, including null, hides the arrow and the link.
            if (itemStatus == StatusChannels.UPDATING ||
                itemStatus == StatusChannels.ERROR ||
                itemStatus == StatusChannels.PENALIZED ||
                itemStatus == StatusChannels.PUBLISHED
            ) {
                val clStatus = view.clStatus
                // The "published" link is shown only when the channel is PUBLISHED and has a
                // non-empty URL.
                if (itemStatus == StatusChannels.PUBLISHED && !item.url.isNullOrEmpty()) {
                    view.ivStatusRightArrow.visibility = View.VISIBLE
                    view.tvLinkPublished.visibility = View.VISIBLE
                    clStatus.setOnClickListener {
                        onSelectedIntegrationStatus.invoke(itemStatus, item)
                    }
                } else {
                    view.ivStatusRightArrow.visibility = View.VISIBLE
                    view.tvLinkPublished.visibility = View.GONE
                    clStatus.setOnClickListener {
                        itemStatus?.let { status ->
                            onSelectedIntegrationStatus.invoke(status, item)
                        }
                    }
                }
            } else {
                view.ivStatusRightArrow.visibility = View.GONE
                view.tvLinkPublished.visibility = View.GONE
            }

            // When the modality has no description, a prompt asking the user to select a modality
            // is shown instead.
            if (!item.modality?.description.isNullOrEmpty()) {
                view.tvModality.text = item.modality?.description
            } else {
                view.tvModality.text =
                    itemView.context.getString(R.string.vehicle_detail_select_modality)
            }

            // Both flags are worked out again from the raw status id rather than from itemStatus.
            // An id listed under either PUBLISHED or UPDATING turns the switch on, and an absent
            // status leaves it off.
            val isUpdatingChannel =
                item.status?.id?.let { itemStatusID -> StatusChannels.UPDATING.id.contains(itemStatusID.toLong()) }
                    ?: false
            val isChecked = (item.status?.id?.let { itemStatusID ->
                StatusChannels.PUBLISHED.id.contains(itemStatusID.toLong())
                        ||
                        StatusChannels.UPDATING.id.contains(itemStatusID.toLong())
            } ?: false)

            view.swPublish.apply {
                // The listener is cleared before isChecked is set programmatically. Otherwise
                // binding, or rebinding a recycled row, would fire onSelectedIntegrationPublish as
                // if the user had toggled the switch.
                setOnCheckedChangeListener(null)
                this.isChecked = isChecked
                // Role "2" may toggle the switch only when the channel is not UPDATING; role "11"
                // may always toggle it. Any other role, or no JWT, leaves it disabled. For
                // example, role "2" with UPDATING gives disabled, while role "11" with UPDATING
                // gives enabled.
                isEnabled =
                    ((!isUpdatingChannel && brabezaLogin.getJWT()?.role == "2") || brabezaLogin.getJWT()?.role == "11")
                // The callback receives the new state; the switch is not reverted here if the
                // action is rejected later.
                setOnCheckedChangeListener { _, isChecked ->
                    onSelectedIntegrationPublish.invoke(isChecked, item)
                }
            }

            // The modality callback reads the switch state at click time, not at bind time. For
            // roles other than "2" and "11", no listener is attached in this method.
            if (brabezaLogin.getJWT()?.role == "2" || brabezaLogin.getJWT()?.role == "11") {
                view.clModality.setOnClickListener {
                    onSelectedIntegrationModality.invoke(view.swPublish.isChecked, item)
                }
            }

            // The lead limiter row applies only to the BRABEZA channel and only when the feature
            // is allowed.
            if (item.id == Channels.BRABEZA.id && canUseLimiterLead) {
                view.apply {
                    // The count text is used only when the switch is on and the limit is neither
                    // null nor zero. For example, a limit of 5 formats the quantity string with 5;
                    // a limit of 0, or a switch that is off, shows the detail title instead.
                    this.tvLimitedLead.text = if (view.swPublish.isChecked) {
                        if (numberLimitedLead != null && numberLimitedLead != 0)
                            String.format(
                                itemView.context.resources.getString(R.string.select_quantity_lead_limited),
                                numberLimitedLead
                            )
                        else
                            itemView.context.resources.getString(R.string.title_lead_limited_detail)
                    } else
                        itemView.context.getString(R.string.title_lead_limited_detail)

                    // The switch state is read when the row is clicked, so the callback sees any
                    // toggle made after binding.
                    clLimitedLead.setOnClickListener {
                        onSelectedLeadLimited.invoke(
                            view.swPublish.isChecked,
                            item
                        )
                    }
                    clLimitedLead.visibility(true)
                }
            } else {
                // Clearing the listener and hiding the row keeps a recycled BRABEZA row from
                // leaving an active limiter on other channels.
                view.clLimitedLead.setOnClickListener(null)
                view.clLimitedLead.visibility(false)
            }
        }
    }

    /**
     * attachToRoot is false because RecyclerView attaches the item view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        IntegrationListViewHolder(
            CellActiveIntegrationBinding
                .inflate(LayoutInflater.from(parent.context), parent, false)
        )
}
