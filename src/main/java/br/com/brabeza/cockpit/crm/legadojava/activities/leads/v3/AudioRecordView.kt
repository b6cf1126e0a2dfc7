/*
 * A compound recording bar, built on a FrameLayout, that inflates a layout and turns press, slide
 * and release gestures on the audio button into RecordingListener callbacks. setMicVisibility
 * stores the WhatsApp and audio flags and the phone list, sets the message field's margins, then
 * calls setupRecording, which attaches every click and touch handler. The touch handler records
 * the raw touch-down and latest coordinates and a UserBehaviour state; once a slide crosses a
 * threshold, or the finger lifts, it calls stopRecording, which resets that state and the
 * animations and picks the outcome. setPhoneAsWhatsApp tags a phone in registers, sends the list
 * to the server and, on HTTP 200, runs setMicVisibility again with audio enabled.
 */
package br.com.brabeza.cockpit.crm.legadojava.activities.leads.v3

import android.Manifest
import android.animation.AnimatorListenerAdapter
import android.app.Dialog
import android.content.Context
import android.content.pm.PackageManager
import android.telephony.PhoneNumberUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.AnimationUtils
import android.view.animation.DecelerateInterpolator
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.Toast

import androidx.core.content.ContextCompat

import br.com.brabeza.cockpit.core.base.BuildConstants
import br.com.brabeza.cockpit.core.legado.utils.SendCustomTracking
import br.com.brabeza.cockpit.core.utils.extensions.textWithoutMask
import br.com.brabeza.cockpit.core.utils.permissions.PermissionVerifier
import br.com.brabeza.cockpit.crm.databinding.RecordingLayoutBinding
import br.com.brabeza.cockpit.crm.legadojava.model.leads.v3.Registros
import br.com.brabeza.cockpit.crm.legadojava.model.leads.v3.TelefonesContato
import br.com.brabeza.cockpit.crm.legadojava.provider.leads.LeadsCRMProvider
import br.com.brabeza.webmotorsrevendedor.production.R

import java.text.SimpleDateFormat
import java.util.Timer
import java.util.TimerTask
import kotlin.jvm.internal.Ref

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The (Context, AttributeSet?) constructor lets the view be inflated from XML; init does the
 * inflation and loads the animations, so no setup call is needed before the view is drawn.
 */
class AudioRecordView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    companion object {
        /**
         * Set in init and in onAttachedToWindow, and cleared on detach only while it still points
         * at this view, so a newer view's reference survives when an older one detaches.
         */
        var instance: AudioRecordView? = null
        private const val sensitivity = 1
        /**
         * With sensitivity 1 this is 10, compared directly to raw touch-pixel deltas: a drag of 8
         * px left and 2 px up picks no direction yet.
         */
        private const val droidPadding = 10 * sensitivity

        /**
         * Visibility is set before the animation is attached, and with the 200 ms start offset the
         * fade ends about 500 ms later.
         */
        fun fadeIn(view: View) {
            view.visibility = VISIBLE
            val fadeIn = AlphaAnimation(0.0f, 1.0f)
            fadeIn.duration = 300
            fadeIn.startOffset = 200
            val animation = AnimationSet(true)
            animation.addAnimation(fadeIn)
            view.animation = animation
        }

        /**
         * The view becomes GONE at once; the 300 ms alpha animation is only attached afterwards.
         */
        fun fadeOut(view: ViewGroup) {
            view.visibility = GONE
            val fadeOut = AlphaAnimation(1.0f, 0.0f)
            fadeOut.duration = 300
            val animation = AnimationSet(true)
            animation.addAnimation(fadeOut)
            view.animation = animation
        }
    }

    /**
     * Pixels per dp on this display, e.g. 3.0 at density 3, so 40 * dp below is 120 px.
     */
    val dp = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1f, context.resources.displayMetrics)

    /**
     * Both offsets start at 0 and are public for the host to set; with lockOffset 0,
     * min(heightAvailable, 0) keeps the button at translationY 0 on any upward drag.
     */
    var lockOffset = 0f
    var cancelOffset = 0f

    var isDeleting = false
    /**
     * Once true, the touch handler skips its gesture logic until the next ACTION_DOWN resets it.
     */
    var stopTrackingAction = false
    /**
     * When true, stopRecording still resets the visuals but returns before any outcome branch, so
     * no listener callback fires.
     */
    var isLocked = false
    private var showAudio = false
    private var enableWhatsApp = false
    var buildConstants: BuildConstants? = null
        private set
    private var cellPhones: List<TelefonesContato>? = null
    var leadsCRMProvider: LeadsCRMProvider? = null
    var registers: Registros? = null
    var recordingListener: RecordingListener? = null
        private set
    var timerTask: TimerTask? = null
    var audioTimer: Timer? = null
    var timeFormatter = SimpleDateFormat()
    /**
     * Milliseconds; the stop-button tracking sends audioTotalTime / 1000, e.g. 4500 becomes 4.
     */
    var audioTotalTime: Long = 0

    /**
     * Raw screen coordinates: firstX/firstY are taken on ACTION_DOWN and lastX/lastY on each
     * ACTION_MOVE; stopRecording sets all four back to 0.
     */
    var firstX = 0f
    var firstY = 0f
    var lastX = 0f
    var lastY = 0f
    /**
     * Stays NONE until a move passes droidPadding; after that the chosen direction sticks until
     * stopRecording resets it.
     */
    var userBehaviour = UserBehaviour.NONE

    var animBlink: Animation
    var animJump: Animation
    var animJumpFast: Animation

    var binding: RecordingLayoutBinding? = null

    /**
     * binding is always null at this point, so the layout is inflated once and added as the only
     * child.
     */
    init {
        if (binding == null) {
            binding = inflateBinding()
        }
        addView(binding?.root)
        animBlink = AnimationUtils.loadAnimation(context, R.anim.blink)
        animJump = AnimationUtils.loadAnimation(context, R.anim.jump)
        animJumpFast = AnimationUtils.loadAnimation(context, R.anim.jump_fast)
        instance = this
    }

    /**
     * Inflated without a parent, which is why init must call addView itself.
     */
    private fun inflateBinding(): RecordingLayoutBinding = RecordingLayoutBinding.inflate(LayoutInflater.from(context))

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        instance = this
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (instance === this) instance = null
    }

    fun setBuildConstants(buildConstants: BuildConstants) {
        this.buildConstants = buildConstants
    }

    fun setRecordingListener(recordingListener: RecordingListener?) {
        this.recordingListener = recordingListener
    }

    fun setMicVisibility(cellPhones: List<TelefonesContato>?, enableWhatsApp: Boolean, showAudio: Boolean) {

        this.showAudio = showAudio
        this.enableWhatsApp = enableWhatsApp
        this.cellPhones = cellPhones

        //Posicionamento do Campo Mensagem
        val densy = context.resources.displayMetrics.density
        // Dimensions are converted from dp with the +0.5 rounding, e.g. density 2.0 gives 55 dp →
        // 110 px and 12 dp → 24 px.
        var marginCvAudio = 0
        // With WhatsApp enabled, the audio button is visible and the message field keeps a 55 dp
        // end margin beside it; otherwise the button is GONE and the margin shrinks to 12 dp.
        if (enableWhatsApp) {
            binding?.cvAudio?.visibility = VISIBLE
            marginCvAudio = (55 * densy + 0.5f).toInt()
            if (showAudio) {
                binding?.ivAudio?.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_microfone))
            } else {
                binding?.ivAudio?.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_microfone_disable))
            }
        } else {
            binding?.cvAudio?.visibility = GONE
            binding?.cvAudio?.isClickable = false
            marginCvAudio = (12 * densy + 0.5f).toInt()
        }
        val marginStart = (2 * densy + 0.5f).toInt()
        val marginBottom = (7 * densy + 0.5f).toInt()

        // Requires llMessage's layout params to be LinearLayout.LayoutParams; the cast throws if
        // the binding or the params are null.
        val params = binding?.llMessage?.layoutParams as LinearLayout.LayoutParams
        params.setMargins(marginStart, 0, marginCvAudio, marginBottom)
        binding?.llMessage?.layoutParams = params

        // Listeners are rebuilt on every call, so they always match the flags just stored.
        setupRecording()
    }

    /**
     * Attaches the handlers. It reads registers, showAudio and enableWhatsApp, so registers must
     * be assigned before this runs, or via setMicVisibility.
     */
    fun setupRecording() {

        // Both the text and its container open the bottom sheet through the activity's static
        // instance; the tap does nothing while that instance is null.
        binding?.tvMessage?.setOnClickListener {
            val details = LeadDetailsCRMActivity.instance
            details?.openBottomSheetOptions()
        }

        binding?.llMessage?.setOnClickListener {
            val details = LeadDetailsCRMActivity.instance
            details?.openBottomSheetOptions()
        }

        if (context != null) {
            // True when any contact number passes PhoneNumberUtils.isGlobalPhoneNumber; a null
            // registers, client or list yields false and the disabled icon.
            val isPhoneNumber = registers?.clienteLoja?.telefonesContato?.any { PhoneNumberUtils.isGlobalPhoneNumber(it.numeroTelefone) } ?: false
            if (isPhoneNumber) {
                binding?.ivCallPhoneNumber?.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.shape_call_phone_number))
                binding?.ivCallPhoneNumber?.setOnClickListener {

                    val instance = LeadDetailsCRMActivity.instance

                    if (instance != null) {
                        SendCustomTracking(instance, instance.buildConstants).sendCustomtracking(35, instance.lead.idNegociacao)
                        val phoneToCall = instance.phoneToCall

                        if (!phoneToCall.isNullOrBlank()) {
                            // The permission request and the grant checks run in the same tap, so
                            // on a first tap the call and the contact save only proceed for
                            // permissions that were already granted.
                            PermissionVerifier.checkAndAskForCallAndSaveContactPermission(instance)

                            val permissionCallPhone = ContextCompat.checkSelfPermission(instance, Manifest.permission.CALL_PHONE)
                            val permissionPhoneState = ContextCompat.checkSelfPermission(instance, Manifest.permission.READ_PHONE_STATE)

                            // Either CALL_PHONE or READ_PHONE_STATE being granted is enough to
                            // place the call.
                            if (permissionCallPhone == PackageManager.PERMISSION_GRANTED || permissionPhoneState == PackageManager.PERMISSION_GRANTED) {
                                instance.callPhoneNumber(instance.phoneToCall ?: "")
                            }

                            // Saving the contact is checked separately, so it can happen even when
                            // calling is not allowed.
                            val permissionWriteContacts = ContextCompat.checkSelfPermission(instance, Manifest.permission.WRITE_CONTACTS)
                            if (permissionWriteContacts == PackageManager.PERMISSION_GRANTED) {
                                instance.saveContactPhone(instance.phoneToCall)
                            }
                        }
                    }
                }
            } else {
                binding?.ivCallPhoneNumber?.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.shape_call_phone_number_disabled))
                binding?.ivCallPhoneNumber?.setOnClickListener(null)
            }

            // Only an explicit true shows the video button; null or false hides it together with
            // its pulse image.
            if (registers?.isVirtualSchedule == true) {
                binding?.ivCallVideoConference?.visibility = VISIBLE
                binding?.ivAnim1?.visibility = VISIBLE
                // One holder per setup: ScheduleTermClickListener keeps the lead's online visit in
                // it and opens the meeting's term screen (VideoAcceptTermActivity -> VideoActivity).
                val onlineSchedule = Ref.ObjectRef<Any?>()
                val anim = AnimationUtils.loadAnimation(context, R.anim.pulse)
                // The pulse repeats indefinitely while ivAnim1 is shown.
                anim.repeatCount = Animation.INFINITE

                binding?.ivAnim1?.startAnimation(anim)
                binding?.ivCallVideoConference?.setOnClickListener {

                    ScheduleTermClickListener(this, onlineSchedule).onClick(it)

                    //tracking
                    val props: MutableMap<String, Any> = HashMap()
                    // The key includes the brackets; a missing registers sends 0.
                    props["[idNegociacao]"] = registers?.idNegociacao ?: 0
                    LastInteractionCobrowsing.shared.sendTracking(NewTMKameleoonConstants.NOME_TRACKING, props as HashMap<String, Any>?)
                }
            } else {
                binding?.ivCallVideoConference?.visibility = GONE
                binding?.ivAnim1?.visibility = GONE
            }
        }

        if (enableWhatsApp) {
            // Both handlers are cleared first, so when showAudio is false the button keeps no
            // handler from an earlier setup.
            binding?.cvAudio?.setOnTouchListener(null)
            binding?.cvAudio?.setOnClickListener(null)

            if (showAudio) {
                binding?.let { recordingBinding ->
                    recordingBinding.cvAudio.setOnTouchListener { v, event ->
                        val clLeftButtonsGroup = recordingBinding.clLeftButtonsGroup
                        val llSlideCancel = recordingBinding.llSlideCancel
                        val cvlayoutLock = recordingBinding.cvlayoutLock

                        val llMessage = recordingBinding.llMessage
                        val pos = IntArray(2)

                        llMessage?.getLocationOnScreen(pos)
                        val xAnimStart = pos[0]
                        val deleteLayoutWidth = llSlideCancel.width.toFloat()

                        // Width the recording button can slide over, from the message field to the button
                        val recordingLayoutWidth = (v.width - (xAnimStart.toFloat() - clLeftButtonsGroup?.width!!)) + (40 * dp)

                        // A new press re-arms tracking after a previous stopRecording.
                        if (event.action == MotionEvent.ACTION_DOWN) stopTrackingAction = false

                        // These checks run before the per-action code on every event. Example:
                        // width 160 cancels once lastX ≤ 114.3; firstY 1500 locks once lastY ≤
                        // 1200. `and` evaluates both sides.
                        if ((userBehaviour === UserBehaviour.CANCELING) and (lastX <= recordingLayoutWidth / 1.4f)) {
                            stopTrackingAction = true
                            stopRecording(RecordingBehaviour.CANCELED)
                        } else if ((userBehaviour === UserBehaviour.LOCKING) and (lastY <= firstY * 0.8)) {
                            stopTrackingAction = true
                            stopRecording(RecordingBehaviour.LOCKED)
                        } else if (!stopTrackingAction) {

                            when (event.action) {
                                MotionEvent.ACTION_DOWN -> {
                                    // Keeps a scrolling parent from taking over the gesture while
                                    // the user slides.
                                    v.parent.requestDisallowInterceptTouchEvent(true)
                                    firstX = event.rawX
                                    firstY = event.rawY
                                    userBehaviour = UserBehaviour.NONE

                                    // Fade-out animations
                                    fadeOut(clLeftButtonsGroup)
                                    fadeOut(llMessage)

                                    // Show slide to cancel layout
                                    llSlideCancel?.translationX = 0f
                                    llSlideCancel?.visibility = VISIBLE

                                    // Example with cancelOffset 0: firstX 1000 and
                                    // deleteLayoutWidth 300 give 700, so width = min(300, max(0,
                                    // −400)) = 0, alpha 1 and no shift.
                                    val slideXToCancelDistance = firstX - (deleteLayoutWidth + cancelOffset)
                                    val width = Math.min(deleteLayoutWidth, Math.max(0f, deleteLayoutWidth - slideXToCancelDistance))
                                    val alpha = 1.0f - width / deleteLayoutWidth
                                    llSlideCancel?.alpha = alpha
                                    llSlideCancel?.translationX = width

                                    v.animate()
                                        .setDuration(100)
                                        .scaleX(2.0f)
                                        .scaleY(2.0f)
                                        .setInterpolator(LinearInterpolator())
                                        .start()

                                    cvlayoutLock?.visibility = VISIBLE

                                    // Started is only signalled here; returning true makes sure
                                    // the move and up events of this gesture reach the handler.
                                    recordingListener?.onRecordingStarted()

                                    return@setOnTouchListener true
                                }

                                MotionEvent.ACTION_UP -> {
                                    // Release ends the recording. The event then falls through to
                                    // v.onTouchEvent below.
                                    stopRecording(RecordingBehaviour.RELEASED)
                                }
                                MotionEvent.ACTION_CANCEL -> {
                                    stopTrackingAction = true
                                    // A system-cancelled gesture is treated like a
                                    // slide-to-cancel.
                                    stopRecording(RecordingBehaviour.CANCELED)
                                }
                                MotionEvent.ACTION_MOVE -> {
                                    lastX = event.rawX
                                    lastY = event.rawY
                                    val xAnimationMove = firstX - lastX
                                    val yAnimationMove = firstY - lastY

                                    // The larger component wins once it passes 10 px: 40 px left
                                    // and 15 px up gives CANCELING; 5 px left and 30 px up gives
                                    // LOCKING.
                                    if (userBehaviour === UserBehaviour.NONE && (xAnimationMove > yAnimationMove && xAnimationMove > droidPadding)) {
                                        userBehaviour = UserBehaviour.CANCELING
                                    } else if (userBehaviour == UserBehaviour.NONE && (yAnimationMove > xAnimationMove && yAnimationMove > droidPadding)) {
                                        userBehaviour = UserBehaviour.LOCKING
                                    }

                                    if (userBehaviour == UserBehaviour.CANCELING) {
                                        val widthAvailable = firstX - lastX
                                        val halfWidth = recordingLayoutWidth / 2
                                        // The button follows the finger left, but at most half the
                                        // slide width, e.g. 80 px when the width is 160 even after
                                        // a 120 px drag.
                                        val translateX = widthAvailable.coerceAtMost(halfWidth)
                                        v.animate().setDuration(0).translationX(-translateX).setInterpolator(LinearInterpolator()).start()

                                        val slideXToCancelDistance = firstX - (deleteLayoutWidth + cancelOffset)

                                        // As the button moves, cancelBounds grows and the
                                        // slide-to-cancel hint shifts right and fades. With the
                                        // numbers above and translateX 80, cancelBounds is 300 and
                                        // width stays 0.
                                        val cancelBounds = deleteLayoutWidth - (halfWidth - translateX)
                                        val width = Math.min(deleteLayoutWidth, Math.max(0f, cancelBounds - slideXToCancelDistance))
                                        val alpha = 1.0f - width / deleteLayoutWidth
                                        llSlideCancel?.alpha = alpha
                                        llSlideCancel?.translationX = width
                                        return@setOnTouchListener true
                                    } else if (userBehaviour == UserBehaviour.LOCKING) {
                                        val heightAvailable = firstY - lastY
                                        // Upward travel is capped at lockOffset; the button is
                                        // opaque only when it reaches exactly that cap and
                                        // transparent before it.
                                        val translateY = Math.min(heightAvailable, lockOffset)
                                        val alpha = if (translateY == lockOffset) 1f else 0f
                                        v.animate().setDuration(0).alpha(alpha).translationY(-translateY).setInterpolator(LinearInterpolator()).start()

                                        return@setOnTouchListener true
                                    }
                                }
                            }
                        }
                        // Events not returned above go to the button's own handling, and its
                        // result becomes this handler's return value.
                        v.onTouchEvent(event)
                    }
                }
                binding?.cvStop?.setOnClickListener(View.OnClickListener {
                    // LOCK_DONE ends a locked recording by the same path as a release.
                    stopRecording(RecordingBehaviour.LOCK_DONE)

                    //tracking audio
                    val addPropsDetails: MutableMap<String, Any> = HashMap()
                    // registers!! throws if no lead record was set; both tracking keys carry
                    // idNegociacao.
                    addPropsDetails["[idleadcrm]"] = registers!!.idNegociacao
                    addPropsDetails["[idnegociacao]"] = registers!!.idNegociacao
                    addPropsDetails["[tempo_audio]"] = audioTotalTime / 1000
                    TrackingItau.regex(context).sendCustomtracking(
                            TrackingItau.Trigger.CHANGE,
                            TrackingItau.ConstantsEvents.PAGE_LEAD_DETAIL_AUDIO_END,
                            addPropsDetails
                    )
                })
            } else {
                // With audio disabled and anonymousTrading not true, an empty listener keeps the
                // button clickable without starting a recording.
                if (registers?.anonymousTrading != true) {

                    binding?.cvAudio?.setOnClickListener(View.OnClickListener {
                    })
                }
            }
        }
    }

    /**
     * Resets touch state, button transforms and the cancel and lock hints first, so this happens
     * even when isLocked makes it return early; then branches on behaviour.
     */
    fun stopRecording(behaviour: RecordingBehaviour) {

        stopTrackingAction = true
        firstX = 0f
        firstY = 0f
        lastX = 0f
        lastY = 0f
        userBehaviour = UserBehaviour.NONE
        binding?.cvAudio?.animate()
            ?.setDuration(100)
            ?.scaleX(1.0f)
            ?.scaleY(1.0f)
            ?.translationX(0f)
            ?.translationY(0f)
            ?.setInterpolator(LinearInterpolator())
            ?.start()

        binding?.llSlideCancel?.translationX = 0f
        binding?.llSlideCancel?.visibility = GONE
        binding?.cvlayoutLock?.visibility = GONE
        binding?.cvlayoutLock?.translationY = 0f
        binding?.ivLockArrow?.clearAnimation()
        binding?.ivLock?.clearAnimation()
        if (isLocked) return

        // LOCKED leaves the recording running and shows the stop button, whose click later calls
        // this with LOCK_DONE.
        if (behaviour == RecordingBehaviour.LOCKED) {
            binding?.cvStop?.visibility = VISIBLE
            recordingListener?.onRecordingLocked()

        } else if (behaviour == RecordingBehaviour.CANCELED) {
            binding?.tvTime?.clearAnimation()
            binding?.tvTime?.visibility = INVISIBLE
            binding?.ivMic?.visibility = INVISIBLE
            binding?.cvStop?.visibility = GONE

            timerTask?.cancel()
            binding?.ivMic?.visibility = VISIBLE
            binding?.ivMic?.rotation = 0f
            isDeleting = true
            binding?.cvAudio?.isEnabled = false
            handler?.postDelayed( { recordingListener?.onRecordingCompleted() }, 1250)

            // The mic rises 150 dp, turns 180° and grows over 500 ms; the attached listener
            // receives the animation's end events.
            binding?.ivMic?.animate()?.translationY(-150 * dp)
                ?.rotation(180f)?.scaleXBy(0.6f)?.scaleYBy(0.6f)?.setDuration(
                    500
                )?.setInterpolator(DecelerateInterpolator())?.setListener(
                    AudioRecordViewDeleteAnimatorListener(this)
                )?.start()

            recordingListener?.onRecordingCanceled()

        } else if (behaviour == RecordingBehaviour.RELEASED || behaviour == RecordingBehaviour.LOCK_DONE) {
            binding?.tvTime?.clearAnimation()
            binding?.tvTime?.visibility = INVISIBLE
            binding?.ivMic?.visibility = INVISIBLE
            binding?.cvAudio?.translationZ = 0f
            binding?.cvStop?.visibility = GONE

            binding?.llMessage?.let { fadeIn(it) }
            binding?.clLeftButtonsGroup?.let { fadeIn(it) }

            timerTask?.cancel()
            recordingListener?.onRecordingCompleted()
        }
    }

    /**
     * Order: refresh the activity, close the dialog, update the local phone list, then send the
     * full list to the server.
     */
    fun setPhoneAsWhatsApp(phone: TelefonesContato, dialog: Dialog) {
        LeadDetailsCRMActivity.instance?.swipeToRefresh()

        dialog.dismiss()

        var found = false

        registers?.clienteLoja?.telefonesContato?.let { list ->
            for (contato in list) {
                // Each stored number is unmasked before comparing, while the given number is
                // compared as passed; every matching entry is set to "Whatsapp".
                if (contato.numeroTelefone.textWithoutMask() == phone.numeroTelefone) {
                    found = true
                    contato.tipo = "Whatsapp"
                }
            }
        }

        // With no match, a new entry is appended to a copy of the list, and the copy replaces the
        // client's list.
        if (!found) {
            val telefonesContato = TelefonesContato()
            telefonesContato.tipo = "Whatsapp"
            telefonesContato.numeroTelefone = phone.numeroTelefone
            val telefonesContatoList = registers?.clienteLoja?.telefonesContato?.toMutableList() ?: mutableListOf()
            telefonesContatoList.add(telefonesContato)
            registers?.clienteLoja?.telefonesContato = telefonesContatoList
        }

        val data = hashMapOf<String, Any>()
        data["idNegociacao"] = registers?.idNegociacao ?: 0
        data["IdClienteLoja"] = registers?.idClienteLoja ?: 0

        // Only the passed object gets the lowercase tipo; list entries keep "Whatsapp".
        phone.tipo = "whatsapp"
        // map changes each contact in place and returns the same objects, so the numbers in
        // registers are also left unmasked.
        data["TelefonesContato"] = registers?.clienteLoja?.telefonesContato?.map {
            it.numeroTelefone = it.numeroTelefone.textWithoutMask()
            return@map it
        } ?: emptyList<TelefonesContato>()

        val headers = hashMapOf<String, String>()
        headers["idNegociacao"] = registers?.idNegociacao.toString()
        // The five question marks in the path are replaced by the client's idClienteLoja; a null
        // client yields the text "null" in the path.
        leadsCRMProvider?.getLeadDetailsUpdatePhone(
                "v3/clienteloja/?????/telefone".replace(
                        "?????",
                        registers?.clienteLoja?.idClienteLoja.toString()
                ), data, headers
        )?.enqueue(object : Callback<Any> {
            override fun onResponse(callWhatsapp: Call<Any>, response: Response<Any>) {
                if (response.isSuccessful) {
                    // Only status 200 counts as success; other 2xx codes, error codes and failures
                    // all show the generic error toast.
                    if (response.code() == 200) {

                        LeadDetailsCRMActivity.instance?.reloadDetails()

                        // Re-runs setup with the updated list, showAudio forced to true and the
                        // stored enableWhatsApp kept.
                        setMicVisibility(registers?.clienteLoja?.telefonesContato, enableWhatsApp, true)

                    } else {
                        Toast.makeText(context, context.getString(R.string.error_generic), Toast.LENGTH_LONG).show()
                    }
                } else {
                    Toast.makeText(context, context.getString(R.string.error_generic), Toast.LENGTH_LONG).show()
                }
            }

            override fun onFailure(call: Call<Any>, t: Throwable) {
                Toast.makeText(context, context.getString(R.string.error_generic), Toast.LENGTH_LONG).show()
            }
        })
    }

    /**
     * NONE until a direction is chosen in ACTION_MOVE; CANCELING follows a leftward drag and
     * LOCKING an upward one.
     */
    enum class UserBehaviour {
        CANCELING, LOCKING, NONE
    }

    /**
     * The outcome passed to stopRecording; LOCK_DONE comes only from the stop button.
     */
    enum class RecordingBehaviour {
        CANCELED, LOCKED, LOCK_DONE, RELEASED
    }

    /**
     * Calls arrive as started, optionally locked, then completed, or canceled followed by
     * completed after 1250 ms.
     */
    interface RecordingListener {
        fun onRecordingStarted()
        fun onRecordingLocked()
        fun onRecordingCompleted()
        fun onRecordingCanceled()
    }
}
