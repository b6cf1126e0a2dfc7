/*
 * Binds a lead's negotiation timeline (offer, status, dates, messages, interactions, tags,
 * attachments and call audio) into a RecyclerView, choosing a holder class and a layout for each
 * LeadDetailsWrapper.cellType. The overrides getCellResourceId and getViewHolder supply the layout
 * and the holder, and onBind sends each wrapper to one bindWith method for its type. All audio
 * rows share a single MediaPlayer. A play tap goes through constructAudio or
 * constructAudioForWhatsApp, playAudio replaces the player, and the runnable built by
 * initializeSeekBar refreshes the row every 100 ms while audio plays. The fields mediaPlayer,
 * preparingPlayer, lastAudioLoaded, lastPhoneViewHolder, mRunnable and isWhatsApp carry this
 * playback state across rows and rebinds.
 */
package br.com.brabeza.cockpit.crm.legadojava.adapter.leads.v3

import android.app.Activity
import android.app.ActivityOptions
import android.content.Context
import android.content.Intent
import android.media.MediaPlayer
import android.os.Environment
import android.os.Handler
import android.text.Html
import android.util.Log
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.core.app.ActivityCompat
import androidx.recyclerview.widget.RecyclerView
import br.com.brabeza.cockpit.core.base.BaseActivity
import br.com.brabeza.cockpit.core.domain.InternationalModel
import br.com.brabeza.cockpit.core.legado.components.CustomTextView
import br.com.brabeza.cockpit.core.legado.components.formatter.LicensePlateFormatter
import br.com.brabeza.cockpit.crm.legadojava.activities.leads.v3.TagsCRMActivity
import br.com.brabeza.cockpit.crm.legadojava.adapter.BaseAdapter
import br.com.brabeza.cockpit.crm.legadojava.adapter.interfaceleg.AudioInterface
import br.com.brabeza.cockpit.crm.legadojava.fragment.leads.WhatsappClickDelegate
import br.com.brabeza.cockpit.crm.legadojava.holder.BaseViewHolder
import br.com.brabeza.cockpit.crm.legadojava.holder.leads.LeadAttachViewHolder
import br.com.brabeza.cockpit.crm.legadojava.holder.leads.LeadDetailsDefaultInteractionViewHolder
import br.com.brabeza.cockpit.crm.legadojava.holder.leads.LeadDetailsMessageLeftViewHolder
import br.com.brabeza.cockpit.crm.legadojava.holder.leads.LeadDetailsMessageRightViewHolder
import br.com.brabeza.cockpit.crm.legadojava.holder.leads.LeadDetailsMessageRightWithTitleViewHolder
import br.com.brabeza.cockpit.crm.legadojava.holder.leads.LeadDetailsPhoneViewHolder
import br.com.brabeza.cockpit.crm.legadojava.holder.leads.LeadDetailsReceivedFromViewHolder
import br.com.brabeza.cockpit.crm.legadojava.holder.leads.LeadDetailsSectionViewHolder
import br.com.brabeza.cockpit.crm.legadojava.holder.leads.LeadDetailsStatusViewHolder
import br.com.brabeza.cockpit.crm.legadojava.holder.leads.LeadOfferViewHolder
import br.com.brabeza.cockpit.crm.legadojava.holder.leads.LeadTagsViewHolder
import br.com.brabeza.cockpit.crm.legadojava.model.leads.v3.Anexos
import br.com.brabeza.cockpit.crm.legadojava.model.leads.v3.Interacoes
import br.com.brabeza.cockpit.crm.legadojava.model.leads.v3.Registros
import br.com.brabeza.cockpit.crm.legadojava.model.wrapper.LeadDetailsWrapper
import br.com.brabeza.cockpit.crm.tools.utils.DateHelper
import br.com.brabeza.cockpit.crm.tools.utils.asynctasks.DownloadFileAudioPlayer
import br.com.brabeza.webmotorsrevendedor.production.R
import com.bumptech.glide.Glide
import jp.wasabeef.glide.transformations.RoundedCornersTransformation
import org.apache.commons.lang3.text.WordUtils
import java.io.File
import java.io.IOException
import java.net.URL
import java.util.HashMap
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * The adapter's data must hold LeadDetailsWrapper items, because getItemViewType, onItemSelected
 * and onBind cast to that type without checking. The context is also cast to Activity when the
 * tags row is tapped, so it has to be an Activity.
 */
@Suppress("DEPRECATION", "ktlint:standard:no-wildcard-imports")
class LeadDetailsCRMNegotiationAdapter(
    context: Context,
    view: RecyclerView?,
    private val callback: LeadDetailsAdapterCallback,
    private val whatsAppClickDelegate: WhatsappClickDelegate,
    val internationalModel: InternationalModel?,
) : BaseAdapter<BaseViewHolder>(context, view), ActivityCompat.OnRequestPermissionsResultCallback {
    /**
     * Turns each interaction's date string into an "H:mm" time label, for example 9:05 or 14:30,
     * with no leading zero on the hour.
     */
    private val dateHelper = DateHelper()
    /**
     * The one player whose audio is loaded, whether playing or paused. Only one row's audio is
     * held at a time, and every play, pause, resume or seek acts on this instance.
     */
    private var mediaPlayer: MediaPlayer? = null
    /**
     * Holds a remote player between prepareAsync and its prepared callback. It is kept apart from
     * mediaPlayer so that killMediaPlayer can release it before it ever starts.
     */
    private var preparingPlayer: MediaPlayer? = null
    /**
     * Adapter position of the row whose audio was last loaded. It starts at 0, but the checks that
     * use it also require mediaPlayer to be non-null, so an untouched adapter never treats row 0
     * as loaded.
     */
    private var lastAudioLoaded = 0
    /**
     * The row that last took the player. Its play button is reset to "not playing" before any
     * other row starts, so at most one row shows the playing state.
     */
    private var lastPhoneViewHolder: AudioInterface? = null
    /**
     * Handler that schedules the progress runnable. It is replaced on every audio bind.
     */
    private var mHandler: Handler? = null
    /**
     * Progress loop for the row that last started audio, built by initializeSeekBar. It posts
     * itself again every 100 ms while playing.
     */
    private var mRunnable: Runnable? = null
    /**
     * Tells playAudio whether to play a locally cached attachment (true) or stream a remote
     * recording (false). It also picks the label style passed to setExecutionDetails, and is read
     * when each callback runs, not when the callback is created.
     */
    private var isWhatsApp = false

    /**
     * Callbacks to the host screen. In this adapter only onItemClicked is called, from
     * onItemSelected with the tapped wrapper.
     */
    interface LeadDetailsAdapterCallback {
        fun onLoadedPhoneCall()

        fun onLoadingPhoneCallError()

        fun onStartLoadingPhoneCall()

        fun onItemClicked(leadDetailsWrapper: LeadDetailsWrapper)
    }

    /**
     * Maps each view type to its view holder class.
     */
    private val viewHoldersForViewTypes: HashMap<Int, Class<*>> = HashMap()
        get() {
            // Filled once, on the first read, and reused after that. Several cell types share a
            // holder class, for example every phone and virtual-meet audio type maps to a holder
            // that bindWithPhoneTrack casts to AudioInterface.
            if (field.size == 0) {
                field.put(LeadDetailsWrapper.LEAD_DETAIL_CELL_TYPE_OFFER, LeadOfferViewHolder::class.java)
                field.put(LeadDetailsWrapper.LEAD_DETAIL_CELL_TYPE_STATUS, LeadDetailsStatusViewHolder::class.java)
                field.put(LeadDetailsWrapper.LEAD_DETAIL_CELL_TYPE_DATE, LeadDetailsSectionViewHolder::class.java)
                field.put(LeadDetailsWrapper.LEAD_DETAIL_CELL_TYPE_FIRST_DATE, LeadDetailsSectionViewHolder::class.java)
                field.put(LeadDetailsWrapper.LEAD_DETAIL_CELL_TYPE_PHONE, LeadDetailsPhoneViewHolder::class.java)
                field.put(LeadDetailsWrapper.LEAD_DETAIL_CELL_TYPE_PHONE_TRACK, LeadDetailsPhoneViewHolder::class.java)
                field.put(LeadDetailsWrapper.LEAD_DETAIL_CELL_TYPE_PHONE_TRACK_RIGHT, LeadDetailsPhoneViewHolder::class.java)
                field.put(LeadDetailsWrapper.LEAD_DETAIL_CELL_TYPE_FIRST_MESSAGE, LeadDetailsMessageRightViewHolder::class.java)
                field.put(LeadDetailsWrapper.LEAD_DETAIL_CELL_TYPE_CONTENT, LeadDetailsMessageRightViewHolder::class.java)
                field.put(LeadDetailsWrapper.LEAD_DETAIL_CELL_TYPE_CONTENT_RIGHT_WITH_TITLE, LeadDetailsMessageRightWithTitleViewHolder::class.java)
                field.put(LeadDetailsWrapper.LEAD_DETAIL_CELL_TYPE_FLOW_MESSAGE, LeadDetailsMessageRightViewHolder::class.java)
                field.put(LeadDetailsWrapper.LEAD_DETAIL_CELL_TYPE_FIRST_MESSAGE_LEFT, LeadDetailsMessageLeftViewHolder::class.java)
                field.put(LeadDetailsWrapper.LEAD_DETAIL_CELL_TYPE_CONTENT_LEFT, LeadDetailsMessageLeftViewHolder::class.java)
                field.put(LeadDetailsWrapper.LEAD_DETAIL_CELL_TYPE_FLOW_MESSAGE_LEFT, LeadDetailsMessageLeftViewHolder::class.java)
                field.put(LeadDetailsWrapper.LEAD_DETAIL_CELL_TYPE_DEFAULT_INTERACTION, LeadDetailsDefaultInteractionViewHolder::class.java)
                field.put(LeadDetailsWrapper.LEAD_DETAIL_CELL_TYPE_DETAILS_RECEIVED_FROM, LeadDetailsReceivedFromViewHolder::class.java)
                field.put(LeadDetailsWrapper.LEAD_DETAIL_CELL_TYPE_LAST_CONTENT_LEFT, LeadDetailsMessageLeftViewHolder::class.java)
                field.put(LeadDetailsWrapper.LEAD_DETAIL_CELL_TYPE_LAST_CONTENT, LeadDetailsMessageRightViewHolder::class.java)
                field.put(LeadDetailsWrapper.LEAD_DETAIL_CELL_TYPE_LAST_CONTENT_RIGHT_WITH_TITLE, LeadDetailsMessageRightWithTitleViewHolder::class.java)
                field.put(LeadDetailsWrapper.LEAD_DETAIL_CELL_TYPE_LAST_DEFAULT_INTERACTION, LeadDetailsDefaultInteractionViewHolder::class.java)
                field.put(LeadDetailsWrapper.LEAD_DETAIL_CELL_TYPE_FIRST_LAST_MESSAGE_LEFT, LeadDetailsMessageLeftViewHolder::class.java)
                field.put(LeadDetailsWrapper.LEAD_DETAIL_CELL_TYPE_TAGS, LeadTagsViewHolder::class.java)
                field.put(LeadDetailsWrapper.LEAD_DETAIL_CELL_TYPE_ATTACH, LeadAttachViewHolder::class.java)
                // Both reassociate variants and their LAST forms use the same holder and layout.
                // They differ only in the title and line flag passed by onBind.
                field.put(LeadDetailsWrapper.LEAD_DETAIL_TYPE_REASSOCIATE_VEHICLE, ReAssociateVehicleHolder::class.java)
                field.put(LeadDetailsWrapper.LEAD_DETAIL_TYPE_REASSOCIATE_VEHICLE_TO_OLD, ReAssociateVehicleHolder::class.java)
                field.put(LeadDetailsWrapper.LAST_LEAD_DETAIL_TYPE_REASSOCIATE_VEHICLE, ReAssociateVehicleHolder::class.java)
                field.put(LeadDetailsWrapper.LAST_LEAD_DETAIL_TYPE_REASSOCIATE_VEHICLE_TO_OLD, ReAssociateVehicleHolder::class.java)
                field.put(LeadDetailsWrapper.LEAD_DETAIL_CELL_VIRTUAL_MEET_AUDIO, LeadDetailsVirtualMeetAudioViewHolder::class.java)
            }
            return field
        }

    /**
     * Maps each view type to its layout resource.
     */
    private val layoutListForViewTypes: HashMap<Int, Int>
        get() {
            // Fills the companion-level map, so the first adapter instance fills it and every
            // later instance in the process reuses it. The key set must match
            // viewHoldersForViewTypes, or a type gets a holder but no layout, or a layout but no
            // holder.
            if (layoutForViewTypes.size == 0) {
                layoutForViewTypes.put(LeadDetailsWrapper.LEAD_DETAIL_CELL_TYPE_OFFER, R.layout.cell_lead_offer)
                layoutForViewTypes.put(LeadDetailsWrapper.LEAD_DETAIL_CELL_TYPE_STATUS, R.layout.cell_lead_details_status)
                layoutForViewTypes.put(LeadDetailsWrapper.LEAD_DETAIL_CELL_TYPE_DATE, R.layout.cell_lead_details_section)
                layoutForViewTypes.put(LeadDetailsWrapper.LEAD_DETAIL_CELL_TYPE_FIRST_DATE, R.layout.cell_lead_details_section)
                layoutForViewTypes.put(LeadDetailsWrapper.LEAD_DETAIL_CELL_TYPE_PHONE, R.layout.cell_lead_details_phone)
                // PHONE_TRACK and PHONE_TRACK_RIGHT share one layout. Left and right placement is
                // chosen at bind time through setRightOrLeft.
                layoutForViewTypes.put(LeadDetailsWrapper.LEAD_DETAIL_CELL_TYPE_PHONE_TRACK, R.layout.cell_lead_details_phone_track)
                layoutForViewTypes.put(LeadDetailsWrapper.LEAD_DETAIL_CELL_TYPE_PHONE_TRACK_RIGHT, R.layout.cell_lead_details_phone_track)
                layoutForViewTypes.put(LeadDetailsWrapper.LEAD_DETAIL_CELL_TYPE_FIRST_MESSAGE, R.layout.cell_lead_details_message_right)
                layoutForViewTypes.put(LeadDetailsWrapper.LEAD_DETAIL_CELL_TYPE_CONTENT, R.layout.cell_lead_details_message_right)
                layoutForViewTypes.put(LeadDetailsWrapper.LEAD_DETAIL_CELL_TYPE_CONTENT_RIGHT_WITH_TITLE, R.layout.cell_lead_details_automatic_message_right)
                layoutForViewTypes.put(LeadDetailsWrapper.LEAD_DETAIL_CELL_TYPE_FLOW_MESSAGE, R.layout.cell_lead_details_message_right)
                layoutForViewTypes.put(LeadDetailsWrapper.LEAD_DETAIL_CELL_TYPE_FIRST_MESSAGE_LEFT, R.layout.cell_lead_details_message_left)
                layoutForViewTypes.put(LeadDetailsWrapper.LEAD_DETAIL_CELL_TYPE_CONTENT_LEFT, R.layout.cell_lead_details_message_left)
                layoutForViewTypes.put(LeadDetailsWrapper.LEAD_DETAIL_CELL_TYPE_FLOW_MESSAGE_LEFT, R.layout.cell_lead_details_message_left)
                layoutForViewTypes.put(LeadDetailsWrapper.LEAD_DETAIL_CELL_TYPE_DEFAULT_INTERACTION, R.layout.cell_lead_details_default_interaction)
                layoutForViewTypes.put(LeadDetailsWrapper.LEAD_DETAIL_CELL_TYPE_DETAILS_RECEIVED_FROM, R.layout.cell_lead_details_received_from)
                layoutForViewTypes.put(LeadDetailsWrapper.LEAD_DETAIL_CELL_TYPE_LAST_CONTENT_LEFT, R.layout.cell_lead_details_last_message_left)
                layoutForViewTypes.put(LeadDetailsWrapper.LEAD_DETAIL_CELL_TYPE_LAST_CONTENT, R.layout.cell_lead_details_last_message_right)
                layoutForViewTypes.put(LeadDetailsWrapper.LEAD_DETAIL_CELL_TYPE_LAST_CONTENT_RIGHT_WITH_TITLE, R.layout.cell_lead_details_last_automatic_message_right)
                layoutForViewTypes.put(LeadDetailsWrapper.LEAD_DETAIL_CELL_TYPE_LAST_DEFAULT_INTERACTION, R.layout.cell_lead_details_last_default_interaction)
                layoutForViewTypes.put(LeadDetailsWrapper.LEAD_DETAIL_CELL_TYPE_FIRST_LAST_MESSAGE_LEFT, R.layout.cell_lead_details_last_message_left)
                layoutForViewTypes.put(LeadDetailsWrapper.LEAD_DETAIL_CELL_TYPE_TAGS, R.layout.cell_lead_details_tags)
                layoutForViewTypes.put(LeadDetailsWrapper.LEAD_DETAIL_CELL_TYPE_ATTACH, R.layout.cell_lead_details_attach)
                layoutForViewTypes.put(LeadDetailsWrapper.LEAD_DETAIL_TYPE_REASSOCIATE_VEHICLE, R.layout.cell_lead_details_reassociate_vehicle)
                layoutForViewTypes.put(LeadDetailsWrapper.LEAD_DETAIL_TYPE_REASSOCIATE_VEHICLE_TO_OLD, R.layout.cell_lead_details_reassociate_vehicle)
                layoutForViewTypes.put(LeadDetailsWrapper.LAST_LEAD_DETAIL_TYPE_REASSOCIATE_VEHICLE, R.layout.cell_lead_details_reassociate_vehicle)
                layoutForViewTypes.put(LeadDetailsWrapper.LAST_LEAD_DETAIL_TYPE_REASSOCIATE_VEHICLE_TO_OLD, R.layout.cell_lead_details_reassociate_vehicle)
                layoutForViewTypes.put(LeadDetailsWrapper.LEAD_DETAIL_CELL_VIRTUAL_MEET_AUDIO, R.layout.cell_lead_details_virtual_meet_audio)
            }
            return layoutForViewTypes
        }

    /**
     * Lets the host release both the playing player and any player still preparing. It does not
     * reset the row buttons.
     */
    fun unloadPhoneCallIfAny() {
        killMediaPlayer()
    }

    /**
     * Builds the holder by reflection through a public constructor that takes a single View. An
     * unmapped type makes the cast of null fail, and a missing constructor throws. Either way the
     * exception is printed and a plain BaseViewHolder is returned, which then has no bindWith
     * branch that fits it.
     */
    override fun getViewHolder(
        view: View,
        viewType: Int,
    ): BaseViewHolder {
        try {
            return viewHoldersForViewTypes[viewType]?.getConstructor(View::class.java)
                ?.newInstance(view) as BaseViewHolder
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return BaseViewHolder(view)
    }

    /**
     * Returns 0 for any cell type that has no entry in the layout map.
     */
    override fun getCellResourceId(cellType: Int) = layoutListForViewTypes[cellType] ?: 0

    override fun getItemViewType(position: Int): Int {
        val item = data[position]
        return (item as LeadDetailsWrapper).cellType
    }

    /**
     * A null data list counts as empty, so the adapter shows no rows.
     */
    override fun getItemCount() = data?.size ?: 0

    override fun onItemSelected(`object`: Any) {
        callback.onItemClicked((`object` as LeadDetailsWrapper))
    }

    /**
     * Cell types with no branch here, such as FIRST_MESSAGE, FLOW_MESSAGE and the plain PHONE
     * type, are inflated with their holder but nothing is bound by this method. The LAST variants
     * reuse the same bind method as their base type, because only their layout differs.
     */
    override fun onBind(
        holder: RecyclerView.ViewHolder,
        item: Any,
    ) {
        val wrapper = item as LeadDetailsWrapper

        when (wrapper.cellType) {
            LeadDetailsWrapper.LEAD_DETAIL_CELL_TYPE_OFFER -> bindWithOffer(wrapper, holder)
            LeadDetailsWrapper.LEAD_DETAIL_CELL_TYPE_STATUS -> bindWithStatus(wrapper, holder)
            LeadDetailsWrapper.LEAD_DETAIL_CELL_TYPE_DATE -> bindWithDate(wrapper, holder)
            LeadDetailsWrapper.LEAD_DETAIL_CELL_TYPE_CONTENT -> bindWithContentRight(wrapper, holder)
            LeadDetailsWrapper.LEAD_DETAIL_CELL_TYPE_LAST_CONTENT -> bindWithContentRight(wrapper, holder)
            LeadDetailsWrapper.LEAD_DETAIL_CELL_TYPE_CONTENT_LEFT -> bindWithContentLeft(wrapper, holder)
            LeadDetailsWrapper.LEAD_DETAIL_CELL_TYPE_LAST_CONTENT_LEFT -> bindWithContentLeft(wrapper, holder)
            LeadDetailsWrapper.LEAD_DETAIL_CELL_TYPE_DEFAULT_INTERACTION -> bindWithDefaultInteraction(wrapper, holder)
            LeadDetailsWrapper.LEAD_DETAIL_CELL_TYPE_LAST_DEFAULT_INTERACTION -> bindWithDefaultInteraction(wrapper, holder)
            LeadDetailsWrapper.LEAD_DETAIL_CELL_TYPE_DETAILS_RECEIVED_FROM -> bindWithReceivedFrom(wrapper, holder)
            LeadDetailsWrapper.LEAD_DETAIL_CELL_TYPE_TAGS -> bindWithTags(wrapper, holder)
            LeadDetailsWrapper.LEAD_DETAIL_CELL_TYPE_PHONE_TRACK -> bindWithPhoneTrack(wrapper, holder, false)
            LeadDetailsWrapper.LEAD_DETAIL_CELL_TYPE_ATTACH -> bindWithAttach(wrapper, holder)
            LeadDetailsWrapper.LEAD_DETAIL_CELL_TYPE_PHONE_TRACK_RIGHT -> bindWithPhoneTrack(wrapper, holder, true)
            // Virtual-meet audio uses the phone-track binding placed on the right. Its holder must
            // therefore implement AudioInterface, or the cast in bindWithPhoneTrack fails.
            LeadDetailsWrapper.LEAD_DETAIL_CELL_VIRTUAL_MEET_AUDIO -> bindWithPhoneTrack(wrapper, holder, true)
            LeadDetailsWrapper.LEAD_DETAIL_CELL_TYPE_CONTENT_RIGHT_WITH_TITLE -> bindWithContentWithTitle(wrapper, holder)
            LeadDetailsWrapper.LEAD_DETAIL_CELL_TYPE_LAST_CONTENT_RIGHT_WITH_TITLE -> bindWithContentWithTitle(wrapper, holder)
            LeadDetailsWrapper.LEAD_DETAIL_CELL_TYPE_FIRST_DATE -> bindWithFirstDate(wrapper, holder)
            // The two non-LAST reassociate types pass true and the two LAST types pass false. That
            // flag becomes setVisibilityLine, so the connecting line is hidden only on the last
            // entry.
            LeadDetailsWrapper.LEAD_DETAIL_TYPE_REASSOCIATE_VEHICLE -> bindReAssociateVehicle(
                wrapper,
                holder,
                getContext().getString(R.string.text_new_negotiation),
                true,
            )
            LeadDetailsWrapper.LEAD_DETAIL_TYPE_REASSOCIATE_VEHICLE_TO_OLD -> bindReAssociateVehicle(
                wrapper,
                holder,
                getContext().getString(R.string.text_old_negotiation),
                true,
            )
            LeadDetailsWrapper.LAST_LEAD_DETAIL_TYPE_REASSOCIATE_VEHICLE -> bindReAssociateVehicle(
                wrapper,
                holder,
                getContext().getString(R.string.text_new_negotiation),
                false,
            )
            LeadDetailsWrapper.LAST_LEAD_DETAIL_TYPE_REASSOCIATE_VEHICLE_TO_OLD -> bindReAssociateVehicle(
                wrapper,
                holder,
                getContext().getString(R.string.text_old_negotiation),
                false,
            )
        }
    }

    private fun bindReAssociateVehicle(
        wrapper: LeadDetailsWrapper,
        holder: RecyclerView.ViewHolder,
        title: String,
        isRight: Boolean,
    ) {
        // The cast and the read of wrapper.data assume the wrapper holds Interacoes. A null title
        // is shown as an empty string.
        val customHolder = holder as ReAssociateVehicleHolder
        val data = wrapper.data as Interacoes
        val time = dateHelper.formatStringDateToTime(data.dataInteracao, "H:mm")

        customHolder.setIconReAssociate()
        customHolder.setTitleText(data.titulo.orEmpty())
        customHolder.setLinkText(title)
        customHolder.setTime(time)
        customHolder.setTextClickListener(data)
        customHolder.setVisibilityLine(isRight)
    }

    /**
     * Chooses how an audio row behaves from its data. If there is no audio URL and no video-call
     * path, the row plays the first attachment as a WhatsApp audio when attachments exist, or else
     * goes through constructAudio. An empty (not null) audio URL with no video-call path shows
     * "not recorded". Any other case goes through constructAudio. Any exception in these steps
     * also ends as "not recorded".
     */
    private fun bindWithPhoneTrack(
        wrapper: LeadDetailsWrapper,
        holder: RecyclerView.ViewHolder,
        isRight: Boolean,
    ) {
        val customHolder = holder as AudioInterface
        // The row is first reset to disabled with 00:00 / 00:00. A recycled holder therefore shows
        // no leftover progress before the branch below enables it.
        customHolder.setRightOrLeft(isRight)
        customHolder.setEnabled(false)
        customHolder.setExecutionDetails(audioTime(0), audioTime(0), isWhatsApp)
        val phone = wrapper.data as Interacoes

        try {
            if (phone.audio?.url_audio == null && phone.videoCallInteraction.audioPath.isBlank()) {
                if (phone.anexos.isNotEmpty()) {
                    // Only the first attachment is played. Casting to LeadDetailsPhoneViewHolder
                    // means a holder of another AudioInterface type throws here and is caught
                    // below as "not recorded".
                    constructAudioForWhatsApp(customHolder as LeadDetailsPhoneViewHolder, phone, phone.anexos.toList()[0])
                } else {
                    constructAudio(customHolder, phone)
                }
            } else if (phone.audio?.url_audio == "" && phone.videoCallInteraction.audioPath.isBlank()) {
                customHolder.setMessageInteraction(phone)
                customHolder.setTimeInteraction(phone)
                customHolder.setAudioNotRecorded()
            } else {
                constructAudio(customHolder, phone)
            }
        } catch (ex: Exception) {
            customHolder.setAudioNotRecorded()
        }
    }

    private fun constructAudio(
        holder: AudioInterface,
        item: Interacoes,
    ) {
        // Rebinding a non-WhatsApp audio row switches the shared mode flag back to remote, which
        // affects the labels of whichever row is playing.
        isWhatsApp = false
        holder.setAudioRecorded(false)
        holder.setMessageInteraction(item)
        holder.setTimeInteraction(item)
        holder.setIconInteraction(isWhatsApp)
        holder.setEnabled(true)

        // Restores the playing or paused icon when the row that owns the loaded player is bound
        // again after scrolling.
        if (mediaPlayer != null && lastAudioLoaded == holder.getAdapterPosition()) {
            holder.setIsPlayingButton(mediaPlayer?.isPlaying == true)
        }

        // A new Handler is created on each bind, and the progress runnable is scheduled on
        // whichever handler is current when play is tapped.
        mHandler = Handler()
        // Four cases. Tapping the loaded row while it plays pauses it and stops the loop. Tapping
        // the loaded row while paused resumes it and restarts the loop. Tapping a different row,
        // or any row when there is no player, stops the loop, loads that row's source, builds a
        // new loop bound to this row and schedules it. The previous row's button is always reset
        // first.
        holder.getPlayButton()?.setOnClickListener {

            lastPhoneViewHolder?.setIsPlayingButton(false)
            isWhatsApp = false

            try {
                if (mediaPlayer != null) {
                    if (mediaPlayer?.isPlaying == true && lastAudioLoaded == holder.getAdapterPosition()) {
                        holder.setIsPlayingButton(false)
                        mediaPlayer?.pause()
                        mRunnable?.let { mHandler?.removeCallbacks(it) }
                    } else {
                        // Same row but not playing means paused, so start() resumes from the
                        // current position instead of reloading the source.
                        if (lastAudioLoaded == holder.getAdapterPosition()) {
                            holder.setIsPlayingButton(true)
                            mediaPlayer?.start()
                            mRunnable?.let { mHandler?.postDelayed(it, 100) }
                        } else {
                            mRunnable?.let { mHandler?.removeCallbacks(it) }

                            holder.setIsPlayingButton(true)

                            // The audio URL wins when it is non-blank. The video-call path is used
                            // only as a fallback, and with neither, nothing is loaded, although
                            // the seek bar and loop are still set up.
                            if (item.audio?.url_audio != null && !item.audio?.url_audio?.isBlank()!!) {
                                playAudio(item.audio?.url_audio ?: "", holder)
                            } else if (!item.videoCallInteraction.audioPath.isBlank()) {
                                playAudio(item.videoCallInteraction.audioPath, holder)
                            }

                            // This runs right after playAudio. For a remote source the player is
                            // still preparing, so the maximum becomes 0 and the first tick of the
                            // loop turns the button off. The prepared callback in playAudio then
                            // turns it back on and reposts the loop.
                            initializeSeekBar(holder)
                            mRunnable?.let { mHandler?.postDelayed(it, 100) }
                        }
                    }
                    // Recorded in every branch, so the next tap on this row is treated as a pause
                    // or resume instead of a reload.
                    lastAudioLoaded = holder.getAdapterPosition()
                } else {
                    mRunnable?.let { mHandler?.removeCallbacks(it) }

                    holder.setIsPlayingButton(true)

                    if (item.audio?.url_audio != null && !item.audio?.url_audio?.isBlank()!!) {
                        playAudio(item.audio?.url_audio ?: "", holder)
                    } else if (!item.videoCallInteraction.audioPath.isBlank()) {
                        playAudio(item.videoCallInteraction.audioPath, holder)
                    }

                    initializeSeekBar(holder)
                    mRunnable?.let { mHandler?.postDelayed(it, 100) }

                    lastAudioLoaded = holder.getAdapterPosition()
                }

                // This assignment is skipped when an exception is thrown, for example from a
                // malformed URL in playAudio.
                lastPhoneViewHolder = holder
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // Set even when loading failed, so a second tap on a failed row takes the resume
            // branch instead of retrying the load.
            lastAudioLoaded = holder.getAdapterPosition()
        }

        holder.getSeekBar()?.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onStopTrackingTouch(seekBar: SeekBar) {}

            override fun onStartTrackingTouch(seekBar: SeekBar) {}

            override fun onProgressChanged(
                seekBar: SeekBar,
                progress: Int,
                fromUser: Boolean,
            ) {
                // Only user drags seek. Progress is in milliseconds because the seek bar maximum
                // is the player's duration, so progress 30000 seeks to 0:30. The seek acts on the
                // shared player, whichever row loaded it.
                if (fromUser) {
                    try {
                        mediaPlayer?.seekTo(progress)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        })
    }

    /**
     * Same state machine as constructAudio, but the source is always the attachment's file, and
     * the mode flag and recorded state are set to the WhatsApp values. The play button and seek
     * bar are looked up by id on the phone holder's view instead of through AudioInterface.
     */
    private fun constructAudioForWhatsApp(
        holder: LeadDetailsPhoneViewHolder,
        item: Interacoes,
        anexo: Anexos,
    ) {
        isWhatsApp = true
        // Passes true where constructAudio passes false, so a WhatsApp attachment row is marked as
        // recorded.
        holder.setAudioRecorded(true)
        holder.setMessageInteraction(item)
        holder.setTimeInteraction(item)
        holder.setIconInteraction(isWhatsApp)
        holder.setEnabled(true)

        if (mediaPlayer != null && lastAudioLoaded == holder.adapterPosition) {
            holder.setIsPlayingButton(mediaPlayer?.isPlaying == true)
        }

        mHandler = Handler()
        holder.itemView.findViewById<ImageButton>(R.id.cell_lead_details_phone_play_button)
            .setOnClickListener {

                lastPhoneViewHolder?.setIsPlayingButton(false)
                isWhatsApp = true

                try {
                    if (mediaPlayer != null) {
                        if (mediaPlayer?.isPlaying == true && lastAudioLoaded == holder.adapterPosition) {
                            holder.setIsPlayingButton(false)
                            mediaPlayer?.pause()
                            mRunnable?.let { mHandler?.removeCallbacks(it) }
                        } else {
                            if (lastAudioLoaded == holder.adapterPosition) {
                                holder.setIsPlayingButton(true)
                                mediaPlayer?.start()
                                mRunnable?.let { mHandler?.postDelayed(it, 100) }
                            } else {
                                mRunnable?.let { mHandler?.removeCallbacks(it) }

                                holder.setIsPlayingButton(true)
                                // Because isWhatsApp was set to true just above, playAudio takes
                                // the local-cache path for the attachment.
                                playAudio(anexo.arquivo, holder)
                                initializeSeekBar(holder)
                                mRunnable?.let { mHandler?.postDelayed(it, 100) }
                            }
                        }

                        lastAudioLoaded = holder.adapterPosition
                    } else {
                        mRunnable?.let { mHandler?.removeCallbacks(it) }

                        holder.setIsPlayingButton(true)
                        playAudio(anexo.arquivo, holder)
                        initializeSeekBar(holder)
                        mRunnable?.let { mHandler?.postDelayed(it, 100) }

                        lastAudioLoaded = holder.adapterPosition
                    }

                    lastPhoneViewHolder = holder
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                lastAudioLoaded = holder.adapterPosition
            }

        holder.itemView.findViewById<SeekBar>(R.id.cell_lead_details_phone_seekbar)
            .setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onStopTrackingTouch(seekBar: SeekBar) {}

                override fun onStartTrackingTouch(seekBar: SeekBar) {}

                override fun onProgressChanged(
                    seekBar: SeekBar,
                    progress: Int,
                    fromUser: Boolean,
                ) {
                    if (fromUser) {
                        try {
                            mediaPlayer?.seekTo(progress)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            })
    }

    /**
     * Sets the seek bar maximum to the current duration, or 0 with no player, and replaces
     * mRunnable with a loop bound to this row. Any older loop still queued on a handler runs
     * against the row it was built for.
     */
    private fun initializeSeekBar(ai: AudioInterface) {
        ai.getSeekBar()?.max = if (mediaPlayer != null) {
            mediaPlayer!!.duration
        } else {
            0
        }

        // Each tick copies position and duration into the seek bar and the time labels, then posts
        // itself again 100 ms later. As soon as the player is missing or not playing, it turns the
        // button off and stops rescheduling. An exception releases both players.
        mRunnable = Runnable {
            try {
                if (mediaPlayer != null && mediaPlayer?.isPlaying == true) {
                    val mCurrentPosition = mediaPlayer?.currentPosition ?: 0
                    val mDuration = mediaPlayer?.duration ?: 0

                    ai.getSeekBar()?.progress = mCurrentPosition
                    ai.getSeekBar()?.max = mDuration

                    val timeElapsed = audioTime(mediaPlayer?.currentPosition ?: 0)
                    // Elapsed and total use audioTime, so 65000 ms of a 125000 ms track shows
                    // "01:05" and "02:05".
                    ai.setExecutionDetails(timeElapsed, audioTime(mediaPlayer?.duration ?: 0), isWhatsApp)

                    mRunnable?.let { mHandler?.postDelayed(it, 100) }
                } else {
                    ai.setIsPlayingButton(false)
                }
            } catch (e: Exception) {
                killMediaPlayer()
                ai.setIsPlayingButton(false)
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray,
    ) {
    }

    /**
     * The message line is made visible first because recycled holders may have hidden it. Each
     * interaction type then chooses its icon, title style and whether the message stays. Types 11,
     * 12, 13, 14, 20, 21 and 62 to 65 keep the message only when it is non-empty, and every other
     * type always hides it.
     */
    private fun bindWithDefaultInteraction(
        wrapper: LeadDetailsWrapper,
        holder: RecyclerView.ViewHolder,
    ) {
        val customHolder = holder as LeadDetailsDefaultInteractionViewHolder
        customHolder.setMessageVisibilityVisible()
        val data = wrapper.data as Interacoes
        val time = dateHelper.formatStringDateToTime(data.dataInteracao, "H:mm")
        val nomeCRM = data.nomeVendedor
        val messageCRM = data.mensagem
        val titulo = data.titulo
        customHolder.setTime(time)
        // Icon and texts depend on the interaction type id
        when (data.idInteracaoTipo) {
            // Types 1, 28 and 17 share the status-change icon and title style.
            1, 28 -> {
                customHolder.setChangeStatusIcon()
                customHolder.setChangeStatusNameCRM(titulo)
                customHolder.setMessageVisibilityGone()
            }
            11 -> {
                customHolder.setCommentIcon()
                customHolder.setColorComment()
                customHolder.setNameCRM(nomeCRM)
                customHolder.setMessageCRM(messageCRM)

                if (messageCRM.isEmpty()) {
                    customHolder.setMessageVisibilityGone()
                }
            }
            14, 20, 21 -> {
                customHolder.setScheduleIcon()
                customHolder.setColorSchedule()
                customHolder.setScheduleNameCRM(titulo)
                customHolder.setMessageCRM(messageCRM)

                if (messageCRM.isEmpty()) {
                    customHolder.setMessageVisibilityGone()
                }
            }
            15 -> {
                customHolder.setChangeDataClientIcon()
                customHolder.setScheduleNameCRM(titulo)
                customHolder.setMessageVisibilityGone()
            }
            // Types 12 and 13 do not call setMessageCRM, so any message text shown comes from the
            // holder itself.
            12, 13 -> {
                customHolder.setChangeSellerIcon()
                customHolder.setChangeStatusNameCRM(titulo)
                if (messageCRM.isEmpty()) {
                    customHolder.setMessageVisibilityGone()
                }
            }
            16 -> {
                customHolder.setChangeleadScoreIcon()
                customHolder.setChangeStatusNameCRM(titulo)
                customHolder.setMessageVisibilityGone()
            }
            17 -> {
                customHolder.setChangeStatusIcon()
                customHolder.setChangeStatusNameCRM(titulo)
                customHolder.setMessageVisibilityGone()
            }
            18, 19 -> {
                customHolder.setAddTagsIcon()
                customHolder.setChangeStatusNameCRM(titulo)
                customHolder.setMessageVisibilityGone()
            }
            24, 25 -> {
                customHolder.setAcceptedNegotiation()
                customHolder.setChangeStatusNameCRM(titulo)
                customHolder.setMessageVisibilityGone()
            }
            23, 26 -> {
                customHolder.setRefusedNegotiation()
                customHolder.setChangeStatusNameCRM(titulo)
                customHolder.setMessageVisibilityGone()
            }
            // Type 62 is the only type that also shows the add-to-schedule button. It otherwise
            // matches 63 to 65.
            62 -> {
                customHolder.setScheduleIcon()
                customHolder.setColorSchedule()
                customHolder.setScheduleNameCRM(titulo)
                customHolder.setMessageCRM(messageCRM)
                customHolder.showAddToScheduleButton()
                if (messageCRM.isEmpty()) {
                    customHolder.setMessageVisibilityGone()
                }
            }
            63,
            64,
            65,
            -> {
                customHolder.setScheduleIcon()
                customHolder.setColorSchedule()
                customHolder.setScheduleNameCRM(titulo)
                customHolder.setMessageCRM(messageCRM)

                if (messageCRM.isEmpty()) {
                    customHolder.setMessageVisibilityGone()
                }
            }

            31 -> {
                customHolder.setFinancingIcon()
                customHolder.setChangeStatusNameCRM(titulo)
                customHolder.setMessageVisibilityGone()
            }
            45 -> {
                customHolder.setPhoneIcon()
                customHolder.setChangeStatusNameCRM(titulo)
                customHolder.setMessageVisibilityGone()
            }
            48 -> {
                customHolder.setPaymentDetailsIcon()
                customHolder.setChangeStatusNameCRM(titulo)
                customHolder.setMessageVisibilityGone()
            }
            else -> {
                customHolder.setDefaultIcon()
                customHolder.setChangeStatusNameCRM(titulo)
                customHolder.setMessageVisibilityGone()
            }
        }
    }

    private fun bindWithReceivedFrom(
        wrapper: LeadDetailsWrapper,
        holder: RecyclerView.ViewHolder,
    ) {
        val data = wrapper.data as Interacoes
        // A null interaction date gives an empty time label instead of calling the date helper.
        val time = if (data.dataInteracao != null) dateHelper.formatStringDateToTime(
            data.dataInteracao,
            "H:mm",
        ) else ""
        val titulo = data.titulo
        val customHolder = holder as LeadDetailsReceivedFromViewHolder
        customHolder.setTime(time)
        customHolder.setMessage(titulo)
        // Only interaction type 2 sets an icon here. Every other type keeps whatever icon the
        // holder already shows.
        if (data.idInteracaoTipo == 2) {
            customHolder.setIconPhone()
        }
    }

    private fun bindWithDate(
        wrapper: LeadDetailsWrapper,
        holder: RecyclerView.ViewHolder,
    ) {
        val customHolder = holder as LeadDetailsSectionViewHolder
        // The section title is wrapper.data's toString(), so date cells are expected to carry a
        // ready-made string.
        customHolder.setTitle(wrapper.data.toString())
        customHolder.setVisibleLine()
        customHolder.setVisibilityFirstPadding(false)
    }

    private fun bindWithFirstDate(
        wrapper: LeadDetailsWrapper,
        holder: RecyclerView.ViewHolder,
    ) {
        // Unlike bindWithDate, the first date section gets the top padding and does not call
        // setVisibleLine.
        val customHolder = holder as LeadDetailsSectionViewHolder
        customHolder.setTitle(wrapper.data.toString())
        customHolder.setVisibilityFirstPadding(true)
    }

    private fun bindWithStatus(
        wrapper: LeadDetailsWrapper,
        holder: RecyclerView.ViewHolder,
    ) {
        val customHolder = holder as LeadDetailsStatusViewHolder
        val data = wrapper.data as Registros
        // Reads the value of the last entry in the leads list. The lead counts as free only when
        // that value is exactly "0". Lowercasing does not change digits, so "0" matches and "0.00"
        // or a null value does not.
        val leadValue = data.leads[data.leads.lastIndex].valorLead
        val isFree = leadValue?.lowercase(Locale.getDefault()) == "0"

        customHolder.setStatusTitle(data.nomekanbanColuna)
        customHolder.setFreeLead(isFree)
    }

    private fun bindWithAttach(
        wrapper: LeadDetailsWrapper,
        holder: RecyclerView.ViewHolder,
    ) {
        val customHolder = holder as LeadAttachViewHolder
        val data = wrapper.data as Interacoes
        customHolder.setContext(getContext())
        // With no attachments the whole comment box is hidden and nothing else is bound. A
        // recycled holder must be switched back to VISIBLE when it next shows attachments, which
        // this branch does.
        if (data.anexos.isNotEmpty()) {
            customHolder.itemView.findViewById<LinearLayout>(R.id.message_box_comment).visibility =
                View.VISIBLE
            customHolder.setAttachClickListener(
                data.anexos.toList(),
                data.idNegociacao,
                data.idInteracaoTipo,
            )
            val time = dateHelper.formatStringDateToTime(data.dataInteracao, "H:mm")
            // Interaction type 46 uses the indicate-vehicle icon, and every other attachment type
            // uses the generic attach icon.
            if (data.idInteracaoTipo == 46) {
                customHolder.setIconIndicateVehicle()
            } else {
                customHolder.setIconAttach()
            }
            customHolder.setTitleText(data.titulo.orEmpty())
            customHolder.setTime(time)

            customHolder.setAttachments(data.anexos.toList())
        } else {
            customHolder.itemView.findViewById<LinearLayout>(R.id.message_box_comment).visibility =
                View.GONE
        }
    }

    /**
     * Outgoing messages. Html.fromHtml(...).toString() strips markup and decodes entities, so
     * "<b>Hi</b> &amp; bye" shows as "Hi & bye". The channel id, interaction id and negotiation id
     * go to setMessageStatus together with the international model.
     */
    private fun bindWithContentRight(
        wrapper: LeadDetailsWrapper,
        holder: RecyclerView.ViewHolder,
    ) {
        val data = wrapper.data as Interacoes
        val title = data.titulo
        val nameCRM = data.nomeVendedor
        val messageCRM =
            Html.fromHtml(data.mensagem).toString()
        val time = dateHelper.formatStringDateToTime(data.dataInteracao, "H:mm")
        val statusMessage = data.idStatusMensagem

        val customHolder = holder as LeadDetailsMessageRightViewHolder
        customHolder.setContext(getContext())
        customHolder.setWhatsAppCLickDelegate(whatsAppClickDelegate)
        customHolder.setChannelReplyVisibility(data.idCanal, title, internationalModel)
        customHolder.setName(nameCRM)
        customHolder.setMessage(messageCRM)
        customHolder.setTime(time)
        customHolder.setMessageStatus(
            data.idCanal,
            statusMessage,
            data.idNegociacaoInteracao,
            data.idNegociacao,
            internationalModel,
        )
    }

    /**
     * Right-side automatic messages with a title. Unlike bindWithContentRight, this does not set
     * the WhatsApp delegate or a message status.
     */
    private fun bindWithContentWithTitle(
        wrapper: LeadDetailsWrapper,
        holder: RecyclerView.ViewHolder,
    ) {
        val data = wrapper.data as Interacoes
        val messageCRM = Html.fromHtml(data.mensagem).toString()
        val title = data.titulo
        val time = dateHelper.formatStringDateToTime(data.dataInteracao, "H:mm")

        val customHolder = holder as LeadDetailsMessageRightWithTitleViewHolder
        customHolder.setContext(getContext())
        customHolder.setChannelReplyVisibility(data.idCanal, title, internationalModel)
        customHolder.setTitle(title)
        customHolder.setMessage(messageCRM)
        customHolder.setTime(time)
    }

    /**
     * Incoming messages. The sender name is capitalized word by word, so "maria souza" becomes
     * "Maria Souza". When the interaction is flagged as the seller's and the name is non-null, the
     * raw name is shown instead.
     */
    private fun bindWithContentLeft(
        wrapper: LeadDetailsWrapper,
        holder: RecyclerView.ViewHolder,
    ) {
        val data = wrapper.data as Interacoes
        val title = data.titulo
        val newName = WordUtils.capitalize(data.nomeVendedor)
        val messageCRM = Html.fromHtml(data.mensagem).toString()

        var nameCRM = newName
        if (data.isInteracaoVendedor && data.nomeVendedor != null) {
            nameCRM = data.nomeVendedor
        }

        val time = dateHelper.formatStringDateToTime(data.dataInteracao, "H:mm")
        val customHolder = holder as LeadDetailsMessageLeftViewHolder
        customHolder.setContext(getContext())
        customHolder.setChannelReplyVisibility(data.idCanal, title, internationalModel)
        customHolder.setName(nameCRM)
        customHolder.setMessage(messageCRM)
        customHolder.setTime(time)
    }

    private fun bindWithTags(
        wrapper: LeadDetailsWrapper,
        holder: RecyclerView.ViewHolder,
    ) {
        // Tags come from the negotiation record. An anonymous negotiation disables the tag
        // container, and the flag is applied again after the pills are rebuilt.
        val data = wrapper.data as Registros
        val customHolder = holder as LeadTagsViewHolder
        data.anonymousTrading?.let {
            customHolder.itemView.findViewById<LinearLayout>(R.id.linearTags).isEnabled = it.not()
        }
        customHolder.itemView.findViewById<LinearLayout>(R.id.linearTags).setOnClickListener {
            // Opens the tag editor for this negotiation through startActivityForResult with
            // request code 4 and a slide animation. The current reasons, a screen marker and the
            // negotiation id go in as extras.
            val intent = Intent(getContext(), TagsCRMActivity::class.java)
            intent.putExtra("tags", data.motivos)
            intent.putExtra("screenView", "tags")
            intent.putExtra("NegociationId", data.idNegociacao)
            (getContext() as Activity).startActivityForResult(
                intent,
                4,
                ActivityOptions.makeCustomAnimation(getContext(), R.anim.slide_in, R.anim.slide_in_finish)
                    .toBundle(),
            )
        }
        val linearLayout = customHolder.itemView.findViewById<View>(R.id.linearTags) as LinearLayout
        // Recycled holders still contain the pills from their previous item, so the container is
        // cleared before it is rebuilt.
        if (linearLayout.childCount > 0) {
            linearLayout.removeAllViews()
        }
        try {
            if (data.motivos != null) {
                // One uppercase pill is built per reason, with padding converted from dp to
                // pixels.
                for (i in data.motivos.indices) {
                    var textView = TextView(getContext())
                    textView.text =
                        data.motivos[i].descricaoMotivo.uppercase(
                            Locale.getDefault(),
                        )
                    textView.layoutParams =
                        LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                        )
                    textView.background =
                        getContext().getResources().getDrawable(R.drawable.background_lead_detail_tags)
                    textView.setTextColor(getContext().getResources().getColor(R.color.version_color))
                    linearLayout.addView(textView)
                    val scale = getContext().getResources().getDisplayMetrics().density
                    // dp is converted to pixels by rounding half up. With density 2.0, 3 dp
                    // becomes (6 + 0.5).toInt() = 6 px and 10 dp becomes 20 px.
                    val padding_3dp = (3 * scale + 0.5f).toInt()
                    val padding_10dp = (10 * scale + 0.5f).toInt()
                    val padding_4dp = (4 * scale + 0.5f).toInt()
                    textView.setPadding(
                        padding_10dp,
                        padding_3dp,
                        padding_10dp,
                        padding_4dp,
                    )

                    // Both margin calls change the same LayoutParams object. The later setMargins
                    // wins and leaves a raw 20 px right margin, which is not scaled by density.
                    val lp = textView.layoutParams as LinearLayout.LayoutParams
                    lp.setMargins(0, 0, 10, 0)
                    textView.layoutParams = lp
                    val params =
                        textView.getLayoutParams() as LinearLayout.LayoutParams
                    params.setMargins(0, 0, 20, 0)
                    textView.textSize = 10f
                }
                // After the reason pills, a final "plus" pill is always appended in the last-tag
                // style.
                val textViewLast = TextView(getContext())
                textViewLast.text = getContext().getString(R.string.text_plus_mark)
                textViewLast.layoutParams =
                    LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                    )
                textViewLast.background =
                    getContext().getResources().getDrawable(R.drawable.background_lead_detail_last_tag)
                textViewLast.setTextColor(
                    getContext().getResources().getColor(R.color.color_score_cold),
                )
                linearLayout.addView(textViewLast)
                val scale = getContext().getResources().getDisplayMetrics().density
                val padding_3dp = (3 * scale + 0.5f).toInt()
                val padding_10dp = (10 * scale + 0.5f).toInt()

                textViewLast.setPadding(padding_10dp, padding_3dp, padding_10dp, padding_3dp)
                val lpLast = textViewLast.getLayoutParams() as LinearLayout.LayoutParams
                lpLast.setMargins(0, 0, 10, 0)

                textViewLast.layoutParams = lpLast
                textViewLast.textSize = 10f
                customHolder.itemView.findViewById<LinearLayout>(R.id.linearTags).isEnabled =
                    data.anonymousTrading != true
            } else {
                // With no reason list at all, only the "plus" pill is shown.
                val textView = TextView(getContext())
                textView.text = getContext().getString(R.string.text_plus_mark)
                textView.layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                )
                textView.background =
                    getContext().getResources().getDrawable(R.drawable.background_lead_detail_last_tag)
                textView.setTextColor(getContext().getResources().getColor(R.color.color_score_cold))
                linearLayout.addView(textView)
                val scale = getContext().getResources().getDisplayMetrics().density
                val padding_3dp = (3 * scale + 0.5f).toInt()
                val padding_10dp = (10 * scale + 0.5f).toInt()

                textView.setPadding(padding_10dp, padding_3dp, padding_10dp, padding_3dp)

                val lp = textView.getLayoutParams() as LinearLayout.LayoutParams
                lp.setMargins(0, 0, 10, 0)
                textView.layoutParams = lp

                textView.textSize = 10f
                customHolder.itemView.findViewById<LinearLayout>(R.id.linearTags).isEnabled =
                    data.anonymousTrading != true
            }
        } catch (e: Exception) {
            // Any failure while building the pills is logged, and the container keeps whatever
            // pills were added before the failure.
            Log.e("Negociação:", e.message.toString())
        }
    }

    private fun bindWithOffer(
        wrapper: LeadDetailsWrapper,
        holder: RecyclerView.ViewHolder,
    ) {
        val customHolder = holder as LeadOfferViewHolder
        val data = wrapper.data as Registros
        val veiculoInteresse = data.veiculoInteresse
        val price = veiculoInteresse.precoClassificado
        // Brand and model are joined with a space. The name counts as missing only when the result
        // is blank, and then the "vehicle not identified" block is shown in place of the name.
        var name = veiculoInteresse.marca + " " + veiculoInteresse.modelo

        if (name.isBlank()) {
            name =
                getContext().getString(R.string.text_vehicle_not_identified)
            customHolder.itemView.findViewById<CustomTextView>(R.id.vehicle_not_found).text = name

            customHolder.itemView.findViewById<LinearLayout>(R.id.cell_offer_not_found).visibility =
                View.VISIBLE
            customHolder.itemView.findViewById<CustomTextView>(R.id.cell_offer_name).visibility =
                View.GONE
        } else {
            customHolder.itemView.findViewById<CustomTextView>(R.id.cell_offer_name).text = name
            customHolder.itemView.findViewById<CustomTextView>(R.id.cell_offer_name).visibility = View.VISIBLE
        }

        if (veiculoInteresse.versao?.isNotBlank() == true) {
            customHolder.itemView.findViewById<CustomTextView>(R.id.cell_offer_description).text =
                veiculoInteresse.versao
            customHolder.itemView.findViewById<CustomTextView>(R.id.cell_offer_description).visibility =
                View.VISIBLE
        } else {
            customHolder.itemView.findViewById<CustomTextView>(R.id.cell_offer_description).visibility =
                View.GONE
        }
        // The two years are formatted with a string resource. The row is hidden when the result is
        // empty or exactly "0/0".
        var years =
            String.format(
                getContext().getString(R.string.time_hour_min_bar),
                veiculoInteresse.anoFabricacao,
                veiculoInteresse.anoModelo,
            )
        if (years.isNotEmpty() && years != ("0/0")) {
            customHolder.itemView.findViewById<CustomTextView>(R.id.cell_offer_years).text = years
            customHolder.itemView.findViewById<CustomTextView>(R.id.cell_offer_years).visibility = View.VISIBLE
        } else {
            customHolder.itemView.findViewById<CustomTextView>(R.id.cell_offer_years).visibility = View.GONE
        }
        // An empty formatted plate hides the row. Otherwise, when the context is a BaseActivity,
        // the plate view is passed to uxCamOccludeView before the text is set.
        val licensePlate = LicensePlateFormatter.perform(veiculoInteresse.placa)
        if (licensePlate == "") {
            customHolder.itemView.findViewById<CustomTextView>(R.id.cell_offer_license_plate).visibility = View.GONE
        } else {
            val activity = getContext()
            (activity as? BaseActivity)?.uxCamOccludeView(customHolder.itemView.findViewById(R.id.cell_offer_license_plate))
            customHolder.itemView.findViewById<CustomTextView>(R.id.cell_offer_license_plate).text =
                licensePlate

            customHolder.itemView.findViewById<CustomTextView>(R.id.cell_offer_license_plate).visibility =
                View.VISIBLE
        }
        if (price?.isNotBlank() == true) {
            customHolder.itemView.findViewById<CustomTextView>(R.id.cell_offer_price).visibility =
                View.VISIBLE
            customHolder.itemView.findViewById<CustomTextView>(R.id.cell_offer_price).text =
                price
        } else {
            customHolder.itemView.findViewById<CustomTextView>(R.id.cell_offer_price).visibility =
                View.GONE
        }

        // The price view is disabled for anonymous negotiations. A null flag leaves it enabled.
        customHolder.itemView.findViewById<CustomTextView>(R.id.cell_offer_price)
            .isEnabled = data.anonymousTrading != true

        // A photo value that already points at the full image host is loaded as given. Any other
        // value is treated as a path and appended to a fixed base URL. In both cases backslashes
        // become forward slashes, http becomes https, and a 480x360 fill size query is added, so a
        // value like "\a\b.jpg" loads as "/a/b.jpg" under that base.
        if (veiculoInteresse.foto != null && veiculoInteresse.foto != "") {
            if (veiculoInteresse.foto.contains("http://image.dealer.example") ||
                veiculoInteresse.foto.contains("https://image.dealer.example")
            ) {
                Glide.with(getContext())
                    .load(
                        veiculoInteresse.foto.replace("\\", "/").replace("http://", "https://") +
                                "?s=fill&w=480&h=360",
                    )
                    .placeholder(R.drawable.ic_sem_foto_carro)
                    .error(R.drawable.ic_sem_foto_carro)
                    .transform(RoundedCornersTransformation(15, 5))
                    .into(customHolder.itemView.findViewById<ImageView>(R.id.cell_offer_image))
            } else {
                val fotoUrl =
                    "http://img.dealer.example/vehicle-images" + veiculoInteresse.foto
                Glide.with(getContext())
                    .load(
                        fotoUrl.replace("\\", "/").replace("http://", "https://") +
                                "?s=fill&w=480&h=360",
                    )
                    .placeholder(R.drawable.ic_sem_foto_carro)
                    .error(R.drawable.ic_sem_foto_carro)
                    .transform(RoundedCornersTransformation(15, 5))
                    .into(customHolder.itemView.findViewById<ImageView>(R.id.cell_offer_image))
            }
        } else {
            // With no photo, the placeholder drawable itself is loaded with the same
            // rounded-corner transform, so every offer image has the same shape.
            Glide.with(getContext())
                .load(R.drawable.ic_sem_foto_carro)
                .transform(RoundedCornersTransformation(15, 5))
                .placeholder(R.drawable.ic_sem_foto_carro)
                .error(R.drawable.ic_sem_foto_carro)
                .into(customHolder.itemView.findViewById<ImageView>(R.id.cell_offer_image))
        }
    }

    /**
     * Formats milliseconds as zero-padded minutes and remaining seconds. For 125000 ms, toMinutes
     * gives 2, toSeconds gives 125, and 125 - 120 = 5, which produces "02:05". Minutes are not
     * wrapped at an hour, so 3725000 ms gives "62:05".
     */
    private fun audioTime(milliSeconds: Int): String =
        String.format(
            "%02d:%02d",
            TimeUnit.MILLISECONDS.toMinutes(milliSeconds.toLong()),
            TimeUnit.MILLISECONDS.toSeconds(milliSeconds.toLong()) -
                    TimeUnit.MINUTES.toSeconds(
                        TimeUnit.MILLISECONDS.toMinutes(milliSeconds.toLong()),
                    ),
        )

    /**
     * Releases the preparing player first and then the active one, setting both fields to null.
     * Any callback that checks mediaPlayer afterwards sees no player.
     */
    private fun killMediaPlayer() {
        preparingPlayer?.release()
        preparingPlayer = null
        if (mediaPlayer != null) {
            try {
                mediaPlayer!!.release()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            mediaPlayer = null
        }
    }

    /**
     * Always releases the previous audio first. A string that is not a valid URL makes the URL
     * constructor throw a MalformedURLException, which is an IOException, and that reaches the
     * click handler's catch.
     */
    @Throws(IOException::class)
    private fun playAudio(
        url: String,
        ai: AudioInterface,
    ) {
        killMediaPlayer()
        val webUrl = URL(url)
        if (isWhatsApp) {
            // The cache file name is the last segment of the URL path, so a path ending
            // "/media/a1.ogg" is stored as "a1.ogg" under the app's external pictures directory,
            // in a DealerApp folder.
            val getFilePath = File(webUrl.file)
            val path =
                "${getContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES)}" +
                        "/DealerApp/" + getFilePath.name
            val file = File(path)
            if (!file.exists()) {
                // When the file is not cached yet, a progress indicator is shown and playback is
                // left to the callback handed to DownloadFileAudioPlayer. That callback builds and
                // starts the player from the same local path and then hides the progress.
                ai.setVisibilityProgress(true)
                val downloadFileAudioPlayerAsync =
                    DownloadFileAudioPlayer(
                        {
                            mediaPlayer = MediaPlayer()
                            try {
                                mediaPlayer!!.setDataSource(file.path)
                                mediaPlayer?.prepare()
                            } catch (e: IOException) {
                                e.printStackTrace()
                                ai.setVisibilityProgress(false)
                            }
                            mediaPlayer?.start()
                            followPlayer(ai)

                            ai.setVisibilityProgress(false)
                        },
                        getContext(),
                    )
                downloadFileAudioPlayerAsync.execute(*arrayOf(url))
            } else {
                // A cached file is prepared synchronously on the calling thread and started at
                // once.
                mediaPlayer = MediaPlayer()
                mediaPlayer!!.setDataSource(file.path)
                mediaPlayer?.prepare()
                mediaPlayer?.start()
            }
        } else {
            // A remote recording is prepared off the UI thread; the row takes the player and
            // follows it once it is ready (killMediaPlayer drops one still preparing).
            preparingPlayer = MediaPlayer().apply {
                setDataSource(url)
                setOnPreparedListener {
                    preparingPlayer = null
                    mediaPlayer = it
                    it.start()
                    followPlayer(ai)
                    ai.setIsPlayingButton(true)
                    mRunnable?.let { runnable -> mHandler?.postDelayed(runnable, 100) }
                }
                prepareAsync()
            }
        }

        // For a cached file this attaches the seek bar maximum and the completion listener. In the
        // download and remote paths mediaPlayer is still null here, so the maximum becomes 0 and
        // no listener is attached until their own callbacks call followPlayer.
        followPlayer(ai)
    }

    /** Sizes the seek bar to the current player and resets the row when its audio ends. */
    private fun followPlayer(ai: AudioInterface) {
        ai.getSeekBar()?.max = if (mediaPlayer != null) mediaPlayer!!.duration else 0

        // When playback finishes, the row shows 00:00 against the full duration and the button
        // returns to play. Because the player is kept, the next tap on the same row resumes it
        // from the start.
        mediaPlayer?.setOnCompletionListener {
            ai.setExecutionDetails(
                audioTime(0),
                audioTime(mediaPlayer?.duration ?: 0),
                isWhatsApp,
            )
            ai.setIsPlayingButton(false)
        }
    }

    companion object {
        /**
         * Request code kept with the adapter's constants.
         */
        private const val WRITE_EXTERNAL_STORAGE_CODE = 200
        /**
         * Shared across every adapter instance and filled only once by layoutListForViewTypes.
         */
        private val layoutForViewTypes = HashMap<Int, Int>()
    }
}
