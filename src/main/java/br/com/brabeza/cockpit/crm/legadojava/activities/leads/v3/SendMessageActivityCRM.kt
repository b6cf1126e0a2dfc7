/*
 * Provides the screen for composing an outgoing message on a lead. It chooses a channel from
 * `itemModelOption` and sets the hint, icons and `sendType` to match. It collects attachments in
 * the companion `filesList` and suggested vehicles in the companion `listVehicles`, then hands
 * both to `sendMessage`. `setup` reads the `lead` and `ItemModelOption` extras, wires every button
 * and calls `setConfigMediaSelected`. That call, or a channel picked from the bottom sheet, may
 * hand off to `SendMessageInfoBipActivity` and finish this screen. Results from the file picker
 * (555), the vehicle picker (2), scheduling (9), the camera (101) and ready messages all come back
 * through `onActivityResult`. Those results change the same two shared lists and the same views
 * that the text watcher also updates.
 */
package br.com.brabeza.cockpit.crm.legadojava.activities.leads.v3

import android.Manifest
import android.app.ActivityOptions
import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.provider.MediaStore
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.widget.addTextChangedListener
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import br.com.brabeza.cockpit.core.base.BaseActivity
import br.com.brabeza.cockpit.core.domain.enum_.DataUser
import br.com.brabeza.cockpit.core.infra.provider.RetrofitApiProvider
import br.com.brabeza.cockpit.core.infra.sharedpreferences.SharedPreferencesUtil
import br.com.brabeza.cockpit.core.legado.utils.CustomTrackingKeys
import br.com.brabeza.cockpit.core.legado.utils.SendCustomTracking
import br.com.brabeza.cockpit.core.utils.extensions.applyMask
import br.com.brabeza.cockpit.core.utils.extensions.textWithMask
import br.com.brabeza.cockpit.core.utils.extensions.visibility
import br.com.brabeza.cockpit.crm.R
import br.com.brabeza.cockpit.crm.databinding.ActivitySendMessageCrmBinding
import br.com.brabeza.cockpit.crm.domain.ItemModelOption
import br.com.brabeza.cockpit.crm.domain.MessageOption
import br.com.brabeza.cockpit.crm.view.readyMessages.ui.ReadyMessagesActivity
import br.com.brabeza.cockpit.crm.legadojava.activities.leads.components.LoadImageOnChatBottomSheet
import br.com.brabeza.cockpit.crm.legadojava.adapter.leads.v3.AttachAdapterCRM
import br.com.brabeza.cockpit.crm.legadojava.adapter.leads.v3.IndicateVehiclesAdapterCRM
import br.com.brabeza.cockpit.crm.legadojava.model.leads.v3.AssociateVehicleModel
import br.com.brabeza.cockpit.crm.legadojava.model.leads.v3.Integradores
import br.com.brabeza.cockpit.crm.legadojava.model.leads.v3.RegistrosExtras
import br.com.brabeza.cockpit.crm.legadojava.provider.leads.LeadsCRMProvider
import br.com.brabeza.cockpit.crm.tools.utils.FilePathUtils
import br.com.brabeza.cockpit.crm.tools.utils.asynctasks.ResizeImageAsyncTask
import br.com.brabeza.design.components.bottomsheet.BottomSheetList
import br.com.brabeza.network.model.UserData
import br.com.brabeza.network.utils.BrabezaSharedPreferences
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.File
import java.lang.reflect.Type
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.regex.Pattern
import kotlin.properties.Delegates
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Left open so subclasses can react through `onSendTypeChange`, `doAfterWhatsAppUpdate` and
 * `onIndicateVehicleClick`. `setConfigMediaSelected` skips the hand-off when the instance is
 * already a `SendMessageInfoBipActivity`.
 */
open class SendMessageActivityCRM : BaseActivity() {
    var adapterAttach: AttachAdapterCRM? = null
    private var adapterVehicleIndicate: IndicateVehiclesAdapterCRM? = null
    var binding: ActivitySendMessageCrmBinding? = null
    /**
     * Filled from the "currentStatusCode" extra only inside `sendMessage` and forwarded by
     * `goToInfoBip`. A hand-off that happens before any send forwards 0.
     */
    protected var currentStatusCode: Int = 0
    /**
     * Turned on by the note button and turned off when the email, cockpit WhatsApp or
     * MERCADO_LIVRE branch is applied. While it is on, the text watcher enables send only for
     * non-blank text.
     */
    var isNote: Boolean = false
    var itemModelOption: ItemModelOption? = null
    var lead: RegistrosExtras? = null
    var leadsCRMProvider: LeadsCRMProvider? = null
    /**
     * Set to true in `openBottomSheetOptions` when a WhatsApp integrator with status 1 or 6 is
     * found. Apart from the email branch of the attach button, nothing sets it back to false. It
     * decides whether the vehicle indication button is visible.
     */
    private var showWhatsApp = false

    /**
     * The observer runs after every assignment, even when the value does not change, so
     * `onSendTypeChange` also fires during `setup`. Values assigned here: 0 for email, 1 for a
     * note, the international WhatsApp id (or 55), the MERCADO_LIVRE id (or 3), and the
     * WHATS_APP_PRIVATE id.
     */
    var sendType: Int by Delegates.observable(0) { _, _, newValue ->
        onSendTypeChange(newValue)
    }

    var validateWhatsAppPhone = ""
    private var title: String? = ""
    /**
     * Becomes "agendamento" after a scheduling result (request 9). `onBackPressed` uses it as both
     * the key and the value of the extra it returns.
     */
    private var schedulingString = ""
    /**
     * Holds a back reference to this activity. The location button and a granted camera permission
     * both present it.
     */
    val loadImageOnChatBottomSheet = LoadImageOnChatBottomSheet().apply {
        activity = this@SendMessageActivityCRM
    }
    val method = "post"
    val errors = HashMap<String, Boolean>()

    override fun getContentViewFromBinding(): View? {
        // The Elvis keeps an already inflated binding, so a repeated call returns the same root
        // view and does not replace the views the listeners are attached to.
        binding = binding ?: ActivitySendMessageCrmBinding.inflate(layoutInflater)
        return binding?.root
    }

    /**
     * Default hook that sends at once. Subclasses can run their own WhatsApp step first and then
     * call `sendMessage` themselves.
     */
    open fun doAfterWhatsAppUpdate() {
        sendMessage()
    }

    fun getAttachApi() {
        val provider = RetrofitApiProvider.getRetrofit(this, buildConstants.BASE_URL_CRM_INTERNATIONAL_LEGACY, true)
            .create(LeadsCRMProvider::class.java)
        provider?.getRulesArchives()?.enqueue(object : Callback<Any> {
            override fun onResponse(call: Call<Any>, response: Response<Any>) {
            }

            override fun onFailure(call: Call<Any>, t: Throwable) {
            }
        })
    }

    /**
     * Order matters here. The extras must be read before `setConfigMediaSelected`, which switches
     * on `itemModelOption` and reads `lead.integradores`. The adapters must exist before the
     * shared lists are cleared at the end.
     */
    override fun setup() {
        leadsCRMProvider= RetrofitApiProvider.getRetrofit(this, buildConstants.BASE_URL_CRM_INTERNATIONAL_LEGACY, true).create(LeadsCRMProvider::class.java)

        if (SharedPreferencesUtil.getInstance(applicationContext).get("br.com.brabeza.revendedor.is_ready_message", false)) {
            binding?.llReadyMessages?.visibility = View.VISIBLE
        } else {
            binding?.llReadyMessages?.visibility = View.GONE
        }

        // Both extras are required: a missing "lead" or "ItemModelOption" makes the non-null cast
        // fail before anything else is set up.
        lead = intent.extras?.getSerializable("lead") as RegistrosExtras
        itemModelOption = intent.extras?.getSerializable("ItemModelOption") as ItemModelOption
        setConfigMediaSelected()
        title = lead?.clienteLoja?.nome ?: "comprador"
        binding?.textToSend?.hint = String.format(
            getString(R.string.answer_with_email),
            title ?: (getString(R.string.txt_buyer))
        )
        binding?.iconsChannelArea?.setOnClickListener { openBottomSheetOptions() }
        binding?.constraintLayout6?.setOnClickListener { openBottomSheetOptions() }

        lead?.let { currentLead ->
            val idKanbanColuna = currentLead.idKanbanColuna
            // The schedule button is shown for every kanban column except 5, 6 and 7. It gets a
            // listener only when shown.
            if (idKanbanColuna != 5 && idKanbanColuna != 6 && idKanbanColuna != 7) {
                binding?.addSchedule?.visibility = View.VISIBLE
                binding?.addSchedule?.setOnClickListener { addSchedulingClicked() }
            } else {
                binding?.addSchedule?.visibility = View.GONE
            }
        }

        binding?.indicateVehicle?.setOnClickListener { onIndicateVehicleClick() }
        binding?.sendLocation?.setOnClickListener { loadImageOnChatBottomSheet.present() }
        // Sending goes through a separate listener object that holds this activity, not through a
        // lambda.
        binding?.sendMessage?.setOnClickListener(SendMessageActivityCRMSendClickListener(this))
        // Typed text and attachments exclude each other: while the box has text, attach and
        // vehicle indication are turned off, and send is shown on and, when no files are
        // attached, enabled.
        binding?.textToSend?.addTextChangedListener(afterTextChanged = { s ->
            var currentNote = s.toString()
            currentNote = currentNote.trim()
            if (s.toString().trim().isNotEmpty()) {
                binding?.indicateVehicle?.isClickable = false
                binding?.sendMessage?.setImageDrawable(
                    ContextCompat.getDrawable(
                        this@SendMessageActivityCRM, R.drawable.shape_button_send_message
                    )
                )
                binding?.addAttach?.setImageDrawable(
                    ContextCompat.getDrawable(
                        this@SendMessageActivityCRM, R.drawable.ic_icon_anexo_off
                    )
                )
                binding?.addNote?.setImageDrawable(
                    ContextCompat.getDrawable(
                        this@SendMessageActivityCRM, R.drawable.ic_icon_notas_on
                    )
                )
                // With files attached, send keeps whatever enabled state it already had. Only an
                // empty attachment list turns it on here.
                if (filesList.size == 0) {
                    binding?.sendMessage?.isEnabled = true
                }
            } else {
                binding?.indicateVehicle?.isClickable = true
                binding?.sendMessage?.setImageDrawable(
                    ContextCompat.getDrawable(
                        this@SendMessageActivityCRM, R.drawable.shape_button_send_message
                    )
                )
                if (filesList.size == 0) {
                    binding?.sendMessage?.isEnabled = true
                }
                if (binding?.sendMessage?.isEnabled!!) {
                    binding?.sendMessage?.setImageDrawable(
                        ContextCompat.getDrawable(
                            this@SendMessageActivityCRM, R.drawable.shape_button_send_message
                        )
                    )
                }
                if (filesList.isEmpty() && binding?.sendMessage?.isEnabled!!) {
                    binding?.addAttach?.setImageDrawable(
                        ContextCompat.getDrawable(
                            this@SendMessageActivityCRM, R.drawable.ic_icon_anexo_on
                        )
                    )
                }
                binding?.addNote?.setImageDrawable(
                    ContextCompat.getDrawable(
                        this@SendMessageActivityCRM, R.drawable.ic_icon_notas_on
                    )
                )
            }
            if (isNote) {
                // In note mode this block runs last and overrides the branches above: send is
                // enabled only when the trimmed text is non-empty. For example, "   " trims to ""
                // and disables send.
                binding?.sendMessage?.setImageResource(R.drawable.shape_button_send_message)
                binding?.addAttach?.setImageDrawable(
                    ContextCompat.getDrawable(
                        this@SendMessageActivityCRM, R.drawable.ic_icon_anexo_off
                    )
                )
                if (currentNote.isEmpty()) {
                    binding?.sendMessage?.setImageDrawable(
                        ContextCompat.getDrawable(
                            this@SendMessageActivityCRM, R.drawable.shape_button_send_message_off
                        )
                    )
                    binding?.sendMessage?.isEnabled = false
                } else binding?.sendMessage?.isEnabled = true
            }
        })
        // Re-applies the current channel through `setConfigMediaSelected`. `onActivityResult` also
        // triggers it with `performClick` when the vehicle picker returns an empty list.
        binding?.sendMessageIcon?.setOnClickListener { setConfigMediaSelected() }
        binding?.addNote?.setOnClickListener {
            isNote = true
            // The observable delegate passes this value to `onSendTypeChange` straight away.
            sendType = 1 // the note's send type, which the send button posts as a note
            itemModelOption = MessageOption.LOCAL_NOTE.options
            updateConfigMedia()
            binding?.indicateVehicle?.setImageDrawable(
                ContextCompat.getDrawable(
                    this@SendMessageActivityCRM, R.drawable.ic_icon_carro_off
                )
            )
            binding?.addAttach?.setImageDrawable(
                ContextCompat.getDrawable(
                    this@SendMessageActivityCRM, R.drawable.ic_icon_anexo_off
                )
            )
            binding?.recyclerSendMessage?.visibility = View.VISIBLE
            binding?.recyclerIndicateVehicles?.visibility = View.GONE
            binding?.sendMessageIcon?.setImageDrawable(
                ContextCompat.getDrawable(
                    this@SendMessageActivityCRM, R.drawable.ic_icon_mensagem_off
                )
            )
            // Unlike the watcher, this check uses the untrimmed text, so whitespace alone still
            // shows the active send shape.
            binding?.sendMessage?.setImageDrawable(
                if (binding?.textToSend?.text?.toString()?.isNotEmpty()!!) {
                    ContextCompat.getDrawable(
                        this@SendMessageActivityCRM, R.drawable.shape_button_send_message
                    )
                } else {
                    ContextCompat.getDrawable(
                        this@SendMessageActivityCRM, R.drawable.shape_button_send_message_off
                    )
                }
            )
            binding?.textToSend?.hint = getString(R.string.answer_with_observation)
            binding?.addNote?.setImageDrawable(
                ContextCompat.getDrawable(
                    this@SendMessageActivityCRM, R.drawable.ic_icon_notas_on
                )
            )
        }
        // Attaching is allowed only while the text box is empty. With any typed text, only the
        // error label appears and no picker opens.
        binding?.addAttach?.setOnClickListener {
            if (binding?.textToSend?.text?.isEmpty()!!) {
                // When email is the current channel, the email option, label and hint are applied
                // again before the picker opens.
                if (itemModelOption!!.id == MessageOption.EMAIL.options.id) {
                    showWhatsApp = false
                    if (itemModelOption!!.id != MessageOption.WHATS_APP_COCKPIT.options.id) {
                        itemModelOption = MessageOption.EMAIL.options
                    }

                    updateConfigMedia()

                    binding?.textToSend?.hint =
                        if (sendType.toString() == getString(R.string.title_store_m_l)) String.format(
                            getString(R.string.answer_with_mercado_livre),
                            if (title.isNullOrEmpty()) getString(R.string.txt_buyer) else title
                        ) else String.format(
                            getString(R.string.answer_with_email),
                            if (title.isNullOrEmpty()) getString(R.string.txt_buyer) else title
                        )
                }
                // The vehicle indication button stays only for cockpit WhatsApp. Every other
                // channel hides it before files are picked.
                if (itemModelOption?.id != MessageOption.WHATS_APP_COCKPIT.options.id) {
                    binding?.indicateVehicle?.visibility = View.GONE
                }

                val galleryIntent = Intent(
                    Intent.ACTION_GET_CONTENT, MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                )
                galleryIntent.type = "*/*"
                galleryIntent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
                startActivityForResult(
                    Intent.createChooser(
                        galleryIntent, getString(R.string.title_select_file)
                    ), PICK_IMAGE_MULTIPLE
                )
            } else {
                binding?.tvErrorAttachingFile?.visibility = View.VISIBLE
            }
        }
        binding?.llReadyMessages?.setOnClickListener {
            val intent = Intent(this, ReadyMessagesActivity::class.java)
            intent.putExtra("idNegociacao", lead?.idNegociacao ?: 0) // the screen fills the message in for this negotiation
            startActivityForResult(intent, ReadyMessagesActivity.REQUEST_CODE_READY_MESSAGE)
        }
        lead?.clienteLoja?.let { clienteLoja ->
            title = clienteLoja.nome ?: getString(R.string.txt_buyer)
        }

        // A true flag disables every action button and false enables them. When the field is null,
        // the buttons keep the state set above.
        lead?.anonymousTrading?.let { isAnonymousTrading ->
            val flag = isAnonymousTrading != true

            binding?.addSchedule?.isEnabled = flag
            binding?.addNote?.isEnabled = flag
            binding?.addAttach?.isEnabled = flag
            binding?.indicateVehicle?.isEnabled = flag
            binding?.sendLocation?.isEnabled = flag
            binding?.sendMessageIcon?.isEnabled = flag
            binding?.sendMessage?.isEnabled = flag
        }

        setSupportActionBar(binding?.toolbarSendMessage)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)
        binding?.toolbarSendMessage?.setNavigationOnClickListener {
            onBackPressed()
        }
        supportActionBar?.title = getString(R.string.send_message)
        // Today's date and the stored "date_last_update_stock_filter" date are parsed with the
        // same formatter, so only whole calendar days count. When nothing is stored, the default
        // is today and the difference is 0.
        val cal = Calendar.getInstance()
        val df: DateFormat = SimpleDateFormat(
            getString(R.string.date_format_MM_dd_yyyy), Locale.ENGLISH
        )
        val currentDate = df.format(cal.time)
        val sharedPreferencesUtil = SharedPreferencesUtil.getInstance(
            applicationContext
        )
        val lastDate = sharedPreferencesUtil.get(
            "br.com.brabeza.revendedor.date_last_update_stock_filter",
            currentDate.toString()
        )
        var diff: Long = 0
        // A parse failure is only printed. `diff` stays 0, so the cache counts as fresh.
        try {
            val d1 = df.parse(currentDate)
            val d2 = df.parse(lastDate)
            diff = Math.abs((d1?.time ?: 0L) - (d2?.time ?: 0L))
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        // Integer division truncates toward zero. For example, a gap of 777,600,000 ms gives 9
        // days, and anything under 86,400,000 ms gives 0.
        val diffDays = (diff / (24 * 60 * 60 * 1000)).toInt()

        // Refresh the attachment rules when none are cached or the cache is a week old
        if (SharedPreferencesUtil.getInstance(applicationContext).get("br.com.brabeza.revendedor.extensions", "") == ""
            && SharedPreferencesUtil.getInstance(applicationContext).getSharedPreferences()!!.getInt(
                "br.com.brabeza.revendedor.sizearchives", 0
            ) == 0
        ) {
            getAttachApi()
        } else if (diffDays < 7) {
            SharedPreferencesUtil.getInstance(
                applicationContext
            )
                .get(
                    "br.com.brabeza.revendedor.extensions",
                    ""
                )
            SharedPreferencesUtil.getInstance(
                applicationContext
            ).getSharedPreferences()!!.getInt("br.com.brabeza.revendedor.sizearchives", 0)
        } else {
            getAttachApi()
        }

        binding?.recyclerSendMessage?.layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)

        // The flag is true when any integrator on the lead uses the INFOBIP provider id. It is
        // false when there is no lead or no integrators.
        adapterAttach = AttachAdapterCRM(this, lead?.integradores?.any { integracao ->
            integracao.provedorIntegracao == Integradores.WhatsAppProviders.INFOBIP.id
        } ?: false).apply {
            // The adapter reports a rejected file through this callback, which shows the same
            // error label the attach button uses.
            errorAttaching = {
                binding?.tvErrorAttachingFile?.visibility = View.VISIBLE
            }
        }
        binding?.recyclerSendMessage?.isNestedScrollingEnabled = false
        binding?.recyclerSendMessage?.adapter = adapterAttach

        // Suggested vehicles are laid out two per row.
        binding?.recyclerIndicateVehicles?.layoutManager =
            GridLayoutManager(this, 2)

        adapterVehicleIndicate = IndicateVehiclesAdapterCRM(this)
        binding?.recyclerSendMessage?.isNestedScrollingEnabled = false
        binding?.recyclerIndicateVehicles?.adapter =
            adapterVehicleIndicate

        // These lists live in the companion object and outlive any single screen. Clearing them
        // keeps a new screen from starting with another screen's files or vehicles.
        listVehicles.clear()
        filesList.clear()
        // From API 26, autofill is turned off for the whole window, including the message box.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            window.decorView.setImportantForAutofill(View.IMPORTANT_FOR_AUTOFILL_NO_EXCLUDE_DESCENDANTS)
        }
    }

    /**
     * Empty default hook. It is called for every assignment to `sendType`.
     */
    open fun onSendTypeChange(value: Int) {

    }

    override fun sendAnalyticsOnStart() {

    }

    /**
     * The default first switches the channel to cockpit WhatsApp, then opens the vehicle picker,
     * whose result comes back as request 2.
     */
    open fun onIndicateVehicleClick() {
        setSendTypeWhatsApp()
        startIndicateVehicleActivity()
    }

    /**
     * Only the list whose recycler is visible is sent: a hidden vehicle grid or a hidden
     * attachment row empties its list first. `currentStatusCode` must be present as an extra, or
     * the non-null cast fails.
     */
    fun sendMessage() {
        startLoadingSpinner()
        currentStatusCode = intent.getSerializableExtra("currentStatusCode") as Int
        if (binding?.recyclerIndicateVehicles?.visibility == View.GONE) {
            listVehicles.clear()
        }
        if (binding?.recyclerSendMessage?.visibility == View.GONE) {
            filesList.clear()
        }
        val filesSize = filesList.size

        // Up to 15 files, the limit included, go to `ResizeImageAsyncTask`, which also gets this
        // activity and the list. For 16 or more, a toast shows and the spinner stops. Tracking
        // below is sent in both cases.
        if (filesSize <= 15) {
            ResizeImageAsyncTask(
                null, this, filesList, 800, 600
            ).execute()
        } else {
            toast(getString(R.string.exceeded_15_files_limit))
            stopLoading()
        }

        // When `internationalModel` is null, both branch values are null and never equal the Int
        // `sendType`, so 116 is used. If both ids were equal, the WhatsApp branch would win
        // because it is checked first.
        var trackingConstant = when (sendType) {
            internationalModel?.internationalIds?.media?.whatsapp -> 118
            internationalModel?.internationalIds?.media?.mercadolivre -> 117
            else -> 116
        }
        // Any attachment overrides the channel value with 104. A non-empty vehicle list sends 135
        // as a second event.
        if (filesList.isNotEmpty()) trackingConstant = 104
        SendCustomTracking(this, buildConstants).sendCustomtracking(trackingConstant, lead?.idNegociacao)
        if (listVehicles.isNotEmpty()) SendCustomTracking(this, buildConstants).sendCustomtracking(135, lead?.idNegociacao)
    }

    /**
     * Applies the UI for `itemModelOption`. A null option or an id outside the four branches
     * changes nothing.
     */
    fun setConfigMediaSelected() {
        itemModelOption?.let { model ->
            when (model.id) {
                MessageOption.EMAIL.options.id -> {
                    selectedSendByEmail()
                }
                MessageOption.WHATS_APP_COCKPIT.options.id -> {
                    var shouldGoToInfobip = false
                    lead?.integradores?.forEach {
                        if (it.provedorIntegracao == Integradores.WhatsAppProviders.INFOBIP.id) {
                            shouldGoToInfobip = true
                            // `return@forEach` only skips to the next integrator. The flag stays
                            // true once set, so the result does not depend on where the match is.
                            return@forEach
                        }
                    }

                    if (shouldGoToInfobip) {
                        setSendTypeWhatsApp()
                        // After the hand-off this screen is finished, and the `return` skips the
                        // cockpit setup below. Inside the InfoBip subclass, only the send type is
                        // changed.
                        if (this !is SendMessageInfoBipActivity) {
                            goToInfoBip()
                        }
                        return
                    }

                    itemModelOption = MessageOption.WHATS_APP_COCKPIT.options
                    isNote = false

                    if (listVehicles.isNotEmpty()) {
                        adapterVehicleIndicate?.setItemView(listVehicles)
                        adapterVehicleIndicate?.notifyDataSetChanged()
                        binding?.recyclerSendMessage?.visibility = View.GONE
                        binding?.recyclerIndicateVehicles?.visibility = View.VISIBLE
                        // The resource text holds the placeholders "nomeVendedor" and "nomeLoja".
                        // A blank seller or store name replaces them with an empty string.
                        binding?.textToSend?.hint =
                            resources.getString(R.string.indique_veiculos)
                                .replace("nomeVendedor", lead?.nomeVendedorResponsavel?.takeIf { it.isNotBlank() } ?: "")
                                .replace("nomeLoja", lead?.revenda?.nomeFantasia?.takeIf { it.isNotBlank() } ?: "")
                    } else {
                        // A null or empty `title` gives the localized buyer string, so the hint
                        // always names someone.
                        binding?.textToSend?.hint = String.format(
                            getString(R.string.answer_with_whatsapp),
                            title?.ifEmpty { getString(R.string.txt_buyer) } ?: getString(R.string.txt_buyer)
                        )
                    }
                    setSendTypeWhatsApp()
                    updateConfigMedia()
                }
                MessageOption.WHATS_APP_PRIVATE.options.id -> {
                    itemModelOption = MessageOption.WHATS_APP_PRIVATE.options
                    updateConfigMedia()
                    // Uses the WHATS_APP_PRIVATE option's own id as the send type, not the
                    // international WhatsApp id. Outside the InfoBip subclass, the hand-off
                    // follows at once.
                    sendType = MessageOption.WHATS_APP_PRIVATE.options.id.toInt()

                    if (this !is SendMessageInfoBipActivity) {
                        goToInfoBip()
                    }
                }
                MessageOption.MERCADO_LIVRE.options.id -> {
                    itemModelOption = MessageOption.MERCADO_LIVRE.options
                    updateConfigMedia()
                    isNote = false
                    val buyerName = title?.ifEmpty { getString(R.string.txt_buyer) } ?: getString(R.string.txt_buyer)
                    binding?.recyclerSendMessage?.visibility = View.VISIBLE
                    binding?.recyclerIndicateVehicles?.visibility = View.GONE
                    binding?.textToSend?.hint = String.format(
                        getString(R.string.answer_with_mercado_livre),
                        buyerName
                    )
                    // Falls back to 3 when no international ids are loaded.
                    sendType =
                        internationalModel?.internationalIds?.media?.mercadolivre ?: 3

                }
            }
        }
    }

    /**
     * Applies the email channel: attachment row visible, vehicle grid hidden, and `sendType` reset
     * to 0, which notifies `onSendTypeChange`.
     */
    fun selectedSendByEmail() {
        itemModelOption = MessageOption.EMAIL.options
        updateConfigMedia()
        isNote = false
        val buyerName = title?.ifEmpty { getString(R.string.txt_buyer) } ?: getString(R.string.txt_buyer)
        binding?.recyclerSendMessage?.visibility = View.VISIBLE
        binding?.recyclerIndicateVehicles?.visibility = View.GONE
        binding?.textToSend?.hint = String.format(
            getString(R.string.answer_with_email),
            buyerName
        )
        sendType = 0
    }

    /**
     * Passes the lead, the current option and `currentStatusCode` to the InfoBip screen. This
     * screen then finishes right away and does not stay on the back stack.
     */
    fun goToInfoBip() {
        var intent = Intent(this@SendMessageActivityCRM, SendMessageInfoBipActivity::class.java)
        intent.putExtra("lead",lead)
        intent.putExtra("ItemModelOption",itemModelOption)
        intent.putExtra("currentStatusCode",(currentStatusCode))

        startActivityForResult(intent, 15)
        finish()
    }

    /**
     * Always switches to the cockpit WhatsApp option, even when called for the private channel.
     * The send type falls back to 55 without international ids.
     */
    fun setSendTypeWhatsApp() {
        itemModelOption = MessageOption.WHATS_APP_COCKPIT.options
        updateConfigMedia()
        sendType =
            internationalModel?.internationalIds?.media?.whatsapp ?: 55
    }

    /**
     * Returns result code 15 to the caller. The extra holds "agendamento" under the same key after
     * a successful scheduling.
     */
    override fun onBackPressed() {
        val it = Intent()
        it.putExtra(schedulingString, schedulingString)
        setResult(15, it)
        finish()

        super.onBackPressed()
    }

    /**
     * Each request code is checked on its own in sequence. The block at the end runs for any
     * result whenever files are attached.
     */
    public override fun onActivityResult(
        requestCode: Int, resultCode: Int, data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // The chosen ready message replaces whatever was typed.
        if (requestCode == ReadyMessagesActivity.REQUEST_CODE_READY_MESSAGE && resultCode == RESULT_OK) {
            data?.getStringExtra(ReadyMessagesActivity.EXTRA_READY_MESSAGE)?.let { binding?.textToSend?.setText(it) }
        }

        if (requestCode == PICK_IMAGE_MULTIPLE && resultCode == RESULT_OK) {
            if (null != data) {
                binding?.sendMessageIcon?.setImageDrawable(
                    ContextCompat.getDrawable(
                        this@SendMessageActivityCRM, R.drawable.ic_icon_mensagem_on
                    )
                )
                // With cockpit WhatsApp, picking files turns the vehicle icon off and sets the
                // hint from `sendType`. With any other channel, the vehicle button is hidden.
                if (itemModelOption?.id == MessageOption.WHATS_APP_COCKPIT.options.id) {
                    binding?.indicateVehicle?.setImageDrawable(
                        ContextCompat.getDrawable(
                            this@SendMessageActivityCRM, R.drawable.ic_icon_carro_off
                        )
                    )
                    if (sendType == internationalModel?.internationalIds?.media?.whatsapp) {
                        binding?.textToSend?.hint = String.format(
                            getString(R.string.answer_with_whatsapp),
                            title?.ifEmpty { getString(R.string.txt_buyer) } ?: getString(R.string.txt_buyer)
                        )
                    } else if (sendType == internationalModel?.internationalIds?.media?.mercadolivre) {
                        binding?.textToSend?.hint = String.format(
                            getString(R.string.answer_with_mercado_livre),
                            title?.ifEmpty { getString(R.string.txt_buyer) } ?: getString(R.string.txt_buyer)
                        )
                    } else {
                        binding?.textToSend?.hint = String.format(
                            getString(R.string.answer_with_email),
                            title?.ifEmpty { getString(R.string.txt_buyer) } ?: getString(R.string.txt_buyer)
                        )
                    }
                    SendCustomTracking(this, buildConstants).sendCustomtracking(
                        103, lead?.idNegociacao
                    )
                } else {
                    binding?.indicateVehicle?.visibility = View.GONE
                }
                try {
                    // a single selected file comes in data; several come in the clip data
                    val singleFileResult = if (null != data.data) {
                        // Files from the downloads provider are refused with a toast and are not
                        // added.
                        if ("com.android.providers.downloads.documents" == data.data?.authority) {
                            Toast.makeText(
                                this,
                                getString(R.string.permission_denied_folder_downloads),
                                Toast.LENGTH_LONG
                            ).show()
                        } else  // single image selected
                            FilePathUtils.getPath(this, data.data)?.let {
                                filesList.add(File(it))
                                adapterAttach?.setItemView(filesList)
                                binding?.recyclerIndicateVehicles?.visibility = View.GONE
                                binding?.recyclerSendMessage?.visibility = View.VISIBLE
                            }
                    } else null
                    if (singleFileResult == null) {
                        val clipData = data.clipData
                        if (clipData != null) {
                            val itemCount = clipData.itemCount
                            for (i in 0 until itemCount) {
                                val item = clipData.getItemAt(i)
                                if ("com.android.providers.downloads.documents" == item.uri.authority) {
                                    Toast.makeText(
                                        this,
                                        getString(R.string.permission_denied_folder_downloads),
                                        Toast.LENGTH_LONG
                                    ).show()
                                    // The loop stops at the first downloads item. Items before it
                                    // stay in the list, and items after it are never read.
                                    break
                                }
                                FilePathUtils.getPath(this, item.uri)?.let { filesList.add(File(it)) }
                            }
                            // The adapter is set again, and given the list, only when at least one
                            // file was collected.
                            if (filesList.size > 0) {
                                binding?.recyclerSendMessage?.isNestedScrollingEnabled = false
                                binding?.recyclerSendMessage?.adapter =
                                    adapterAttach
                                adapterAttach?.setItemView(filesList)
                            }
                        }
                    }
                } catch (e: Exception) {
                    Toast.makeText(
                        this,
                        getString(R.string.not_possible_to_select_itens),
                        Toast.LENGTH_LONG
                    ).show()
                }
            }
        }
        // Any non-zero result counts, RESULT_OK among them. The JSON in "listIndications" replaces
        // the whole shared vehicle list. A parse error is ignored and leaves the previous list.
        if (requestCode == 2 && resultCode != 0) {
            if (data != null) {
                try {
                    val listIndications = data.getStringExtra("listIndications") ?: ""
                    val listType: Type = object : TypeToken<MutableList<AssociateVehicleModel>>() {}.type
                    listVehicles = Gson().fromJson(listIndications, listType)
                    adapterVehicleIndicate?.setItemView(listVehicles)
                } catch (ignored: Exception) {
                }
            }

            // The UI switches to vehicle mode even when `data` is null or parsing failed.
            val userName = lead?.nomeVendedorResponsavel?.takeIf { it.isNotBlank() } ?: ""
            val storeName = lead?.revenda?.nomeFantasia?.takeIf { it.isNotBlank() } ?: ""
            binding?.textToSend?.hint = resources.getString(R.string.indique_veiculos)
                .replace("nomeVendedor", userName).replace("nomeLoja", storeName)
            binding?.textNote?.visibility = View.GONE
            binding?.recyclerIndicateVehicles?.visibility = View.VISIBLE
            binding?.recyclerSendMessage?.visibility = View.GONE
            binding?.sendMessageIcon?.setImageDrawable(
                ContextCompat.getDrawable(
                    this@SendMessageActivityCRM, R.drawable.ic_icon_mensagem_off
                )
            )
            binding?.sendMessage?.setImageDrawable(
                ContextCompat.getDrawable(
                    this@SendMessageActivityCRM, R.drawable.shape_button_send_message
                )
            )
            binding?.addNote?.setImageDrawable(
                ContextCompat.getDrawable(
                    this@SendMessageActivityCRM, R.drawable.ic_icon_notas_off
                )
            )
            binding?.addAttach?.setImageDrawable(
                ContextCompat.getDrawable(
                    this@SendMessageActivityCRM, R.drawable.ic_icon_anexo_off
                )
            )
            binding?.indicateVehicle?.setImageDrawable(
                ContextCompat.getDrawable(
                    this@SendMessageActivityCRM, R.drawable.ic_icon_carro_on
                )
            )
            // Attaching is blocked while vehicles are shown. The attach button's listener does not
            // undo this.
            binding?.addAttach?.isClickable = false
            // An empty result re-applies the current channel through the message icon, which
            // redraws the hint and the recyclers for that channel.
            if (listVehicles.isEmpty()) {
                binding?.sendMessageIcon?.performClick()
            }
        }

        // Any non-zero result from the scheduling screen counts as a success and is reported back
        // in `onBackPressed`.
        if (requestCode == 9 && resultCode != 0) {
            toast(getString(R.string.schedule_success))
            schedulingString = "agendamento"
        }

        //Condicional de retorno de imagem da câmera
        if (resultCode == RESULT_OK && requestCode == 101 && data != null) {
            // The camera screen returns the saved file's path in "photopath". A missing path adds
            // nothing.
            val photoPath = data.getStringExtra("photopath")
            if (photoPath != null) {
                filesList.add(File(photoPath))
                adapterAttach?.setItemView(filesList)
                binding?.recyclerIndicateVehicles?.visibility = View.GONE
                binding?.recyclerSendMessage?.visibility = View.VISIBLE
            }
        }

        // Matches on result code 200 whatever the request code was. The text comes from
        // "mensagemPronta", and a missing extra sets null text.
        if (resultCode == 200 && data != null) {
            val readyMessage = data.getStringExtra("mensagemPronta")
            binding?.textToSend?.setText(readyMessage)

        }

        // Whenever files are attached after any result, the vehicle button stops responding and
        // the icons show attachment mode.
        if (filesList.isNotEmpty()) {
            binding?.indicateVehicle?.isClickable = false
            binding?.addAttach?.setImageDrawable(
                ContextCompat.getDrawable(
                    this, R.drawable.ic_icon_anexo_on
                )
            )
            binding?.sendMessageIcon?.setImageDrawable(
                ContextCompat.getDrawable(
                    this, R.drawable.ic_icon_mensagem_off
                )
            )
        }

    }

    /**
     * The request code and the grant array are not used. The camera permission is checked
     * directly, so the sheet opens only when the camera is already granted.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>, grantResults: IntArray
    ) {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            Toast.makeText(
                this,
                R.string.activity_offer_detail_camera_auth_needed,
                Toast.LENGTH_SHORT
            ).show()
        } else {
            loadImageOnChatBottomSheet.present()
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    /**
     * Does nothing without a phone mask. The hint is the mask with every '9' turned into '0', so
     * "(99) 9999" shows as "(00) 0000".
     */
    fun setupWhatsAppPhoneInput(editText: EditText, confirmButton: Button) {
        internationalModel?.fields?.phone?.mask?.let { mask ->
            editText.hint = mask.replace("9", "0")
            val cellPhoneMask = internationalModel?.fields?.cellPhone?.mask
            // Prefers the first contact whose lowercased type equals the cell phone type string.
            // Otherwise it takes the contact whose type sorts first, formatted with the cell phone
            // mask.
            val cellPhoneNumber = lead?.clienteLoja?.telefonesContato?.firstOrNull {
                it.tipo.lowercase() == getString(R.string.txt_celphone_type)
            }?.numeroTelefone?.textWithMask(cellPhoneMask ?: "")
            val firstPhoneNumber = lead?.clienteLoja?.telefonesContato?.minByOrNull {
                it.tipo
            }?.numeroTelefone?.textWithMask(cellPhoneMask ?: "")
            // The watcher is added before `setText`, so the prefilled number is validated at once.
            // Confirm is enabled only when the whole field text matches the cellPhone validation
            // pattern and is not blank.
            editText.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(editable: Editable?) {
                    val validation = internationalModel?.fields?.cellPhone?.validation ?: ""
                    val pattern = Pattern.compile(validation)
                    confirmButton.isEnabled = editable != null &&
                        pattern.matcher(editable).matches() && !editable.isBlank()
                }

                override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {}
            })
            editText.setText(cellPhoneNumber ?: firstPhoneNumber)
            // The mask is applied after the prefill. The validation pattern is matched against the
            // text as it appears in the field.
            editText.applyMask(mask, cellPhoneMask, null)
        }
    }

    /**
     * The layout must contain `button_confirm` and, for the private channel,
     * `first_onboarding_text`. Confirm runs the callback first and then closes the dialog.
     * `isCancelable` controls whether back or an outside tap closes it.
     */
    fun showAlertDialog(
        layout: Int = R.layout.whatsapp_onboard_first_time,
        isCancelable: Boolean = true,
        onConfirm: () -> Unit
    ) {
        val dialog = Dialog(this, R.style.AlertDialogTheme)
        val view = View.inflate(this, layout, null)
        val confirmButton = view.findViewById<TextView>(R.id.button_confirm)
        if (itemModelOption?.id == MessageOption.WHATS_APP_PRIVATE.options.id) {
            view.findViewById<TextView>(R.id.first_onboarding_text).text =
                getString(R.string.description_whatsapp_private_dailog)
        }
        confirmButton.setOnClickListener {
            onConfirm()
            dialog.dismiss()
        }
        dialog.setCancelable(isCancelable)
        dialog.setContentView(view)
        dialog.show()
    }

    /**
     * Sends the current vehicle list as JSON so the picker can start from it. The edited list
     * comes back as request 2 and is parsed in `onActivityResult`.
     */
    fun startIndicateVehicleActivity() {
        val intent = Intent(this, IndicateVehicleActivity::class.java)
        intent.putExtra("listIndications", Gson().toJson(listVehicles))
        startActivityForResult(
            intent, 2,
            ActivityOptions.makeCustomAnimation(this, R.anim.slide_in, R.anim.slide_in_finish).toBundle()
        )
    }

    /**
     * Shows the option's label and icon. A null option or icon sets a null drawable, which clears
     * the image.
     */
    fun updateConfigMedia() {
        binding?.tvMediaCommunication?.text = itemModelOption?.text
        binding?.ivMediaCommunication?.setImageDrawable(
            itemModelOption?.iconResource?.let { ContextCompat.getDrawable(this, it) }
        )
    }

    /**
     * Needs a non-null lead, since its negotiation id is passed to the scheduling screen. The
     * result comes back as request 9.
     */
    @Throws(ParseException::class)
    protected fun addSchedulingClicked() {
        IntegrationSchedulingActiity.goToSchedulingActivity(this, CustomTrackingKeys.CLICAR_AGENDAR.idTipoAcao, lead!!.idNegociacao)
    }

    /**
     * These lists are shared by every instance of this screen and its subclasses, so the InfoBip
     * screen sees the same files and vehicles. 555 is the request code of the file picker.
     */
    companion object {
        const val PICK_IMAGE_MULTIPLE = 555
        var filesList: MutableList<File> = mutableListOf()
        var listVehicles: MutableList<AssociateVehicleModel> = mutableListOf()

        /**
         * The sheet is built and shown only when the lead has at least one integrator. Without
         * one, only the vehicle button's visibility is updated.
         */
        private fun SendMessageActivityCRM.openBottomSheetOptions() {
            val wmPreferences = BrabezaSharedPreferences(this)
            var showPrivateMessage = false
            var showMcMM = false

            lead?.integradores?.takeIf { it.isNotEmpty() }?.let { integradoresArray ->
                integradoresArray.forEach { integrador ->
                    if (internationalModel?.internationalIds?.media?.mercadolivre == integrador.idMidia) showMcMM = true
                    // Reassigned on each pass, so the final value comes from the last integrator.
                    // For example, with a private integrator followed by another one, it ends
                    // false. It is true only when the user's CRM product has a SMART or SMART_PLUS
                    // plan and that integrator's media is WHATS_APP_PRIVATE.
                    showPrivateMessage = UserData.getUserDataModel(wmPreferences)?.products?.first { it.idProduct == DataUser.Product.CRM.value }?.plans?.any { innerIt ->
                        (innerIt.idPlan == DataUser.CRMPlan.CRM_SMART.value || innerIt.idPlan == DataUser.CRMPlan.CRM_SMART_PLUS.value) && (integrador.idMidia == MessageOption.WHATS_APP_PRIVATE.options.id.toInt())
                    } ?: false
                    // Only integration status 1 or 6 shows WhatsApp. The flag is a field, so once
                    // a lead turns it on it stays on for later openings.
                    if (internationalModel?.internationalIds?.media?.whatsapp == integrador.idMidia
                        && (integrador.statusIntegracao == 1
                        || integrador.statusIntegracao == 6)
                    ) {
                        showWhatsApp = true
                    }
                }
                BottomSheetList(
                    getString(R.string.title_options_message),
                    ItemModelOption().getListOptionsList(
                        showPrivateMessage,
                        showMcMM,
                        showWhatsApp
                    ),
                    { itemSelected ->
                        itemModelOption = itemSelected as ItemModelOption
                        // Email has no branch here, so choosing it only updates the label and
                        // icon. Choosing the private channel finishes this screen through
                        // `goToInfoBip`.
                        when (itemModelOption?.id) {
                            MessageOption.WHATS_APP_COCKPIT.options.id -> {
                                binding?.recyclerSendMessage?.visibility = View.VISIBLE
                                binding?.recyclerIndicateVehicles?.visibility = View.GONE
                                binding?.textToSend?.hint = String.format(
                                    getString(R.string.answer_with_whatsapp),
                                    title ?: (getString(R.string.txt_buyer))
                                )
                                setSendTypeWhatsApp()
                                updateConfigMedia()
                            }

                            MessageOption.WHATS_APP_PRIVATE.options.id -> {
                                setSendTypeWhatsApp()
                                goToInfoBip()
                            }

                            MessageOption.MERCADO_LIVRE.options.id -> {
                                binding?.recyclerSendMessage?.visibility = View.VISIBLE
                                binding?.recyclerIndicateVehicles?.visibility = View.GONE
                                binding?.textToSend?.hint = String.format(
                                    getString(R.string.answer_with_mercado_livre),
                                    title ?: (getString(R.string.txt_buyer))
                                )
                                sendType = internationalModel?.internationalIds?.media?.mercadolivre
                                    ?: 3
                            }
                        }
                        itemModelOption?.let { updateConfigMedia() }
                    },
                ).show(supportFragmentManager, null)
            }

            // Applies the visibility from `showWhatsApp`. That value may have been set by an
            // earlier opening of the sheet rather than by this one.
            binding?.indicateVehicle?.visibility(showWhatsApp)
        }
    }
}
