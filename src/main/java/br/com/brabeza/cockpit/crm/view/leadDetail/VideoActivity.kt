/*
 * onCreate reads the extras, fills the buyer's card and sets the hang-up button. It then creates
 * the local audio and camera tracks and wires the mic, camera and switch buttons, each handed this
 * activity. Last, it joins the room. roomListener and participantListener then drive the status
 * text and the large video view. The audio mode is switched for the call and put back, with the
 * tracks released, in onDestroy.
 */
package br.com.brabeza.cockpit.crm.view.leadDetail

import android.app.Activity
import android.content.Context
import android.media.AudioAttributes
import android.media.AudioManager
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import br.com.brabeza.cockpit.core.base.BaseActivity
import br.com.brabeza.cockpit.crm.databinding.ActivityVideoCallTwilioBinding
import br.com.brabeza.cockpit.crm.legadojava.model.leads.v3.OnlineVisit
import br.com.brabeza.cockpit.crm.legadojava.model.leads.v3.VeiculoInteresse
import br.com.brabeza.cockpit.crm.viewmodel.leadDetailsCRM.VideoCallViewModel
import br.com.brabeza.webmotorsrevendedor.production.R
import com.twilio.video.CameraCapturer
import com.twilio.video.ConnectOptions
import com.twilio.video.LocalAudioTrack
import com.twilio.video.LocalVideoTrack
import com.twilio.video.RemoteAudioTrack
import com.twilio.video.RemoteAudioTrackPublication
import com.twilio.video.RemoteDataTrack
import com.twilio.video.RemoteDataTrackPublication
import com.twilio.video.RemoteParticipant
import com.twilio.video.RemoteVideoTrack
import com.twilio.video.RemoteVideoTrackPublication
import com.twilio.video.Room
import com.twilio.video.TwilioException
import com.twilio.video.Video

/**
 * The video meeting with the buyer (Twilio): joins the room named by the meeting with the token
 * the join call gave, shows the buyer's video large and the seller's camera small, and leaves
 * through hang up (result 63 back to the caller).
 */
class VideoActivity : BaseActivity() {

    /**
     * Created lazily by getContentViewFromBinding. Every view access goes through ?., so a null
     * binding leaves the views untouched.
     */
    var binding: ActivityVideoCallTwilioBinding? = null
    /**
     * Set by connect and cleared by onDisconnected. onDestroy disconnects whatever room is still
     * held.
     */
    var room: Room? = null
    /**
     * Both local tracks are created in createLocalTracks before connect publishes them. They are
     * released in onDestroy after the room is left.
     */
    var localAudioTrack: LocalAudioTrack? = null
    var localVideoTrack: LocalVideoTrack? = null
    /**
     * Starts on the front camera. Its cameraSource decides whether the small preview is mirrored.
     */
    var cameraCapturerCompat: CameraCapturerCompat? = null
    /**
     * Holds an empty default visit until onCreate reads the "onlineSchedule" extra. Its meetingId
     * is sent when the meeting is ended.
     */
    private var onlineSchedule = OnlineVisit()
    private val audioFocusListener = VideoActivityAudioFocusListener()
    /**
     * The audio mode in force before the call. connect saves it and onDestroy restores it.
     */
    private var previousAudioMode = AudioManager.MODE_NORMAL

    override fun sendAnalyticsOnStart() {}

    /**
     * Inflates only on the first call and returns the same root afterwards, so the root and the
     * binding field always match.
     */
    override fun getContentViewFromBinding(): View {
        return binding?.root ?: ActivityVideoCallTwilioBinding.inflate(layoutInflater).also { binding = it }.root
    }

    /**
     * The order is required: the local tracks must exist before connect, because the connect
     * options take them. A missing name or vehicle extra becomes empty text rather than failing.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (intent.getSerializableExtra("onlineSchedule") as? OnlineVisit)?.let { onlineSchedule = it }
        showBuyer(intent.getStringExtra("clientName").orEmpty(), intent.getSerializableExtra("vehicle") as? VeiculoInteresse)
        initializeUI()
        createLocalTracks()
        binding?.ivMute?.setOnClickListener(VideoActivityMicClickListener(this, 0))
        binding?.ivLocalVideo?.setOnClickListener(VideoActivityCameraToggleClickListener(this, 0))
        binding?.ivSwitchCamera?.setOnClickListener(VideoActivityCameraClickListener(this, 0))
        connect(intent.getStringExtra("twilioAccessToken").orEmpty(), intent.getStringExtra("roomName").orEmpty())
    }

    private fun showBuyer(clientName: String, vehicle: VeiculoInteresse?) {
        binding?.includeContentVideoTwilio?.apply {
            tvClienteName.text = clientName
            // The buyer's initial for the avatar. An empty name gives an empty letter.
            tvClientLetter.text = clientName.take(1).uppercase()
            // Brand and model are joined by a space and a null one is skipped. For example, "Fiat"
            // with a null model gives "Fiat".
            tvBrandModel.text = listOfNotNull(vehicle?.marca, vehicle?.modelo).joinToString(" ")
            tvVersion.text = vehicle?.versao.orEmpty()
            tvPlate.text = vehicle?.placa.orEmpty()
            tvPrice.text = vehicle?.precoClassificado.orEmpty()
        }
    }

    /** Back to the state before a call: the hang-up button and the waiting text. */
    fun initializeUI() {
        binding?.ivConnect?.setImageResource(R.drawable.ic_icon_phone_red)
        // The button is set to hang up from the start, so the seller can leave before the buyer
        // joins.
        binding?.ivConnect?.setOnClickListener(VideoActivityHangUpClickListener(this, 0))
        binding?.includeContentVideoTwilio?.videoStatusTextView?.text = getString(R.string.p3_video_waiting_client)
    }

    private fun createLocalTracks() {
        localAudioTrack = LocalAudioTrack.create(this, true)
        cameraCapturerCompat = CameraCapturerCompat(this, CameraCapturer.CameraSource.FRONT_CAMERA)
        // A null capturer means no usable camera, so neither a video track nor a preview is made.
        cameraCapturerCompat?.videoCapturer?.let { capturer ->
            localVideoTrack = LocalVideoTrack.create(this, true, capturer)
            binding?.includeContentVideoTwilio?.thumbnailVideoView?.let { localVideoTrack?.addRenderer(it) }
            // The front camera's preview is mirrored like a selfie view. The back camera is shown
            // as is.
            binding?.includeContentVideoTwilio?.thumbnailVideoView?.setMirror(cameraCapturerCompat?.cameraSource == CameraCapturer.CameraSource.FRONT_CAMERA)
        }
    }

    private fun connect(token: String, roomName: String) {
        // listOfNotNull leaves out a missing track, so a phone without a camera still joins with
        // audio alone.
        val options = ConnectOptions.Builder(token)
            .roomName(roomName)
            .audioTracks(listOfNotNull(localAudioTrack))
            .videoTracks(listOfNotNull(localVideoTrack))
            .build()
        (getSystemService(Context.AUDIO_SERVICE) as AudioManager).let { manager ->
            previousAudioMode = manager.mode
            // Communication mode handles audio as a call. The previous mode was saved on the line
            // above so onDestroy can restore it.
            manager.mode = AudioManager.MODE_IN_COMMUNICATION
            // The focus request uses voice-communication usage and speech content. The same
            // audioFocusListener is later passed to abandonAudioFocus in onDestroy.
            requestAudioFocus(
                manager,
                createTransientFocusRequestBuilder()
                    .setAudioAttributes(
                        AudioAttributes.Builder()
                            .setUsage(AudioAttributes.USAGE_VOICE_COMMUNICATION)
                            .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                            .build()
                    )
                    .setOnAudioFocusChangeListener(audioFocusListener)
                    .build()
            )
        }
        // The outcome of joining arrives through roomListener. The returned Room is kept so
        // onDestroy can leave it.
        room = Video.connect(this, options, roomListener)
    }

    /** Ends the meeting for everyone and goes back with result 63. */
    fun disconnectRoom() {
        val viewModel = ViewModelProvider(this)[VideoCallViewModel::class.java]
        // The meeting id comes from the visit that onCreate read.
        viewModel.endMeeting(this, onlineSchedule.meetingId, buildConstants)
        // The result is set before finish so the caller receives 63. Leaving the room and
        // restoring the audio happen in onDestroy.
        setResult(63)
        finish()
    }

    /**
     * abandonAudioFocus with a listener is deprecated in the platform API, hence the suppression.
     */
    @Suppress("DEPRECATION")
    override fun onDestroy() {
        // The room is left before the local tracks are released below.
        room?.disconnect()
        (getSystemService(Context.AUDIO_SERVICE) as AudioManager).let { manager ->
            manager.abandonAudioFocus(audioFocusListener)
            manager.mode = previousAudioMode
        }
        localVideoTrack?.release()
        localAudioTrack?.release()
        super.onDestroy()
    }

    private fun showStatus(text: String) {
        binding?.includeContentVideoTwilio?.videoStatusTextView?.text = text
    }

    /**
     * This object is created when the activity is constructed, before onCreate calls connect, so
     * connect never receives null.
     */
    private val roomListener = object : Room.Listener {
        override fun onConnected(room: Room) {
            showStatus(getString(R.string.p3_video_waiting_client))
            // Covers a buyer who was already in the room when the seller joined, and only the
            // first participant is shown. Later arrivals come through onParticipantConnected.
            room.remoteParticipants.firstOrNull()?.let { addParticipant(it) }
        }

        override fun onConnectFailure(room: Room, twilioException: TwilioException) {
            showStatus(twilioException.message.orEmpty())
            // The result is set, but the screen stays open showing the error text.
            setResult(Activity.RESULT_CANCELED)
        }

        override fun onReconnecting(room: Room, twilioException: TwilioException) {
            binding?.includeContentVideoTwilio?.reconnectingProgressBar?.visibility = View.VISIBLE
        }

        override fun onReconnected(room: Room) {
            binding?.includeContentVideoTwilio?.reconnectingProgressBar?.visibility = View.GONE
        }

        override fun onDisconnected(room: Room, twilioException: TwilioException?) {
            // Clearing the field keeps onDestroy from disconnecting a room that has already ended.
            this@VideoActivity.room = null
        }

        override fun onParticipantConnected(room: Room, remoteParticipant: RemoteParticipant) {
            addParticipant(remoteParticipant)
        }

        override fun onParticipantDisconnected(room: Room, remoteParticipant: RemoteParticipant) {
            // Hides the large view and goes back to the waiting text for the next participant.
            binding?.includeContentVideoTwilio?.primaryVideoView?.visibility = View.GONE
            showStatus(getString(R.string.p3_video_waiting_client))
        }

        override fun onRecordingStarted(room: Room) {}

        override fun onRecordingStopped(room: Room) {}
    }

    private fun addParticipant(participant: RemoteParticipant) {
        // The participant's identity replaces the waiting text as the status.
        showStatus(participant.identity)
        // remoteVideoTrack is null until subscribed, so only a track that is already live is shown
        // here. Later ones arrive through participantListener.
        participant.remoteVideoTracks.firstOrNull()?.remoteVideoTrack?.let { showRemoteVideo(it) }
        // The listener is set after the immediate check, so later subscriptions and
        // unsubscriptions keep updating the large view.
        participant.setListener(participantListener)
    }

    private fun showRemoteVideo(track: RemoteVideoTrack) {
        binding?.includeContentVideoTwilio?.primaryVideoView?.let {
            it.visibility = View.VISIBLE
            track.addRenderer(it)
        }
    }

    private val participantListener = object : RemoteParticipant.Listener {
        // Each subscribed video track gets the large view as its renderer.
        override fun onVideoTrackSubscribed(p: RemoteParticipant, pub: RemoteVideoTrackPublication, track: RemoteVideoTrack) = showRemoteVideo(track)
        override fun onVideoTrackUnsubscribed(p: RemoteParticipant, pub: RemoteVideoTrackPublication, track: RemoteVideoTrack) {
            // Detaches the large view from a track that is going away. The view's visibility is
            // left unchanged.
            binding?.includeContentVideoTwilio?.primaryVideoView?.let { track.removeRenderer(it) }
        }
        // The remaining audio, data and enable or disable events are deliberately ignored.
        override fun onAudioTrackPublished(p: RemoteParticipant, pub: RemoteAudioTrackPublication) {}
        override fun onAudioTrackUnpublished(p: RemoteParticipant, pub: RemoteAudioTrackPublication) {}
        override fun onAudioTrackSubscribed(p: RemoteParticipant, pub: RemoteAudioTrackPublication, track: RemoteAudioTrack) {}
        override fun onAudioTrackSubscriptionFailed(p: RemoteParticipant, pub: RemoteAudioTrackPublication, e: TwilioException) {}
        override fun onAudioTrackUnsubscribed(p: RemoteParticipant, pub: RemoteAudioTrackPublication, track: RemoteAudioTrack) {}
        override fun onVideoTrackPublished(p: RemoteParticipant, pub: RemoteVideoTrackPublication) {}
        override fun onVideoTrackUnpublished(p: RemoteParticipant, pub: RemoteVideoTrackPublication) {}
        override fun onVideoTrackSubscriptionFailed(p: RemoteParticipant, pub: RemoteVideoTrackPublication, e: TwilioException) {}
        override fun onDataTrackPublished(p: RemoteParticipant, pub: RemoteDataTrackPublication) {}
        override fun onDataTrackUnpublished(p: RemoteParticipant, pub: RemoteDataTrackPublication) {}
        override fun onDataTrackSubscribed(p: RemoteParticipant, pub: RemoteDataTrackPublication, track: RemoteDataTrack) {}
        override fun onDataTrackSubscriptionFailed(p: RemoteParticipant, pub: RemoteDataTrackPublication, e: TwilioException) {}
        override fun onDataTrackUnsubscribed(p: RemoteParticipant, pub: RemoteDataTrackPublication, track: RemoteDataTrack) {}
        override fun onAudioTrackEnabled(p: RemoteParticipant, pub: RemoteAudioTrackPublication) {}
        override fun onAudioTrackDisabled(p: RemoteParticipant, pub: RemoteAudioTrackPublication) {}
        override fun onVideoTrackEnabled(p: RemoteParticipant, pub: RemoteVideoTrackPublication) {}
        override fun onVideoTrackDisabled(p: RemoteParticipant, pub: RemoteVideoTrackPublication) {}
    }
}
