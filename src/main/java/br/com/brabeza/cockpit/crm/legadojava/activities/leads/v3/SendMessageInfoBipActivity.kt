/*
 * Adds WhatsApp handling to the inherited send-message screen. onSendTypeChange switches the
 * layout between the text fields and the template window, and for a WhatsApp type calls
 * initWhatsAppFlow. That method looks up the lead's WhatsApp contact or shows a prompt for a
 * number; doAfterWhatsAppUpdate hides the prompt and runs the flow again. With a number, the
 * private send type goes through formatTemplate and sendInteractionWhatsAppPrivate to
 * openWhatsAppPrivate, which launches a wa.me link and closes the screen, while other types go to
 * loadDataInfoBip. destinationNumber, whatsappTemplateResponse and tvErrorAttachingFileState carry
 * state between these calls.
 */
package br.com.brabeza.cockpit.crm.legadojava.activities.leads.v3

import br.com.brabeza.cockpit.core.utils.ArraysUtilJVM

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager

import br.com.brabeza.cockpit.core.infra.provider.RetrofitApiProvider
import br.com.brabeza.cockpit.core.utils.extensions.visibility
import br.com.brabeza.cockpit.crm.domain.MessageOption
import br.com.brabeza.cockpit.crm.legadojava.model.leads.FormatWhatsappTemplateRequestModel
import br.com.brabeza.cockpit.crm.legadojava.model.leads.FormatWhatsappTemplateResponseModel
import br.com.brabeza.cockpit.crm.legadojava.model.leads.WhatsAppPrivateModel
import br.com.brabeza.cockpit.crm.legadojava.model.leads.WhatsappTemplateModel
import br.com.brabeza.cockpit.crm.legadojava.adapter.leads.v3.WhatsappTemplatesAdapter
import br.com.brabeza.cockpit.crm.legadojava.provider.leads.LeadsCRMProvider
import br.com.brabeza.cockpit.crm.tools.utils.Utils
import br.com.brabeza.webmotorsrevendedor.production.R

import com.google.gson.Gson

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.json.JSONObject

import java.net.URLEncoder
import java.util.Locale

class SendMessageInfoBipActivity : SendMessageActivityCRM() {
  /**
   * Built on first use; formatTemplate sends its template-formatting calls through this client.
   */
  val crmProvider by lazy {
    RetrofitApiProvider
      .getRetrofit(this, buildConstants.BASE_URL_SEND_MESSAGE, true)
      .create(LeadsCRMProvider::class.java)
  }

  /**
   * Same provider interface on the legacy base URL; only sendInteractionWhatsAppPrivate uses it,
   * to record the private WhatsApp interaction.
   */
  val crmProviderLegacy by lazy {
    RetrofitApiProvider
      .getRetrofit(this, buildConstants.BASE_URL_CRM_INTERNATIONAL_LEGACY, true)
      .create(LeadsCRMProvider::class.java)
  }

  /**
   * Last template formatted for the preview; only the non-private path sets it, setDefault clears
   * it, and the send button does nothing while it is null.
   */
  private var whatsappTemplateResponse: FormatWhatsappTemplateResponseModel? = null

  /**
   * Message type id given to WhatsappTemplateModel when formatTemplateWhatsAppPrivate builds its
   * fixed template request.
   */
  private val messageTypeWhatsAppPrivateId = 3
  /**
   * Reassigned by every initWhatsAppFlow call and becomes null when the lead has no WhatsApp
   * contact; openWhatsAppPrivate falls back to it and onIndicateVehicleClick branches on it.
   */
  private var destinationNumber: String? = null
  /**
   * Visibility of the attach-error label saved by onSendTypeChange so
   * toggleCommunicationFields(true) can restore it; the start value 0 equals View.VISIBLE.
   */
  private var tvErrorAttachingFileState = 0

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // For the cockpit WhatsApp option the text and attachment fields start hidden.
    if (itemModelOption?.id == MessageOption.WHATS_APP_COCKPIT.options.id) {
      toggleCommunicationFields(false)
    }
  }

  override fun doAfterWhatsAppUpdate() {
    binding?.numberPromptWindow?.rootView?.visibility(false)
    initWhatsAppFlow()
  }

  override fun setup() {
    super.setup()
    supportActionBar?.title = getString(R.string.send_message)
    binding?.infobipWindow?.whatsappTemplatePreviewWindow?.btnPickTemplate?.setOnClickListener {
      toggleInfoBipWindow(true)
      binding?.infobipWindow?.whatsappTemplatesRecycler?.visibility(true)
      binding?.infobipWindow?.whatsappTemplatePreviewWindow?.rootView?.visibility(false)
    }

    binding?.esvWhatsApp?.setOnFirstButtonAction {
      setDefault()
      binding?.esvWhatsApp?.visibility(false)
      // A contact counts as WhatsApp when its lowercased tipo equals the resource string exactly;
      // the resource itself is not lowercased.
      if (lead?.clienteLoja?.telefonesContato?.any {
          it.tipo.lowercase(Locale.ROOT) == getString(R.string.txt_whatsappphone_type)
        } == true) {
        toggleInfoBipWindow(true)
      } else {
        startActivity(
          AddPhoneToUserActivity.getAddPhoneActivityIntent(
            this,
            lead?.clienteLoja,
            AddPhoneToUserActivity.WHATSAPP_PHONE
          )
        )
      }
      // Runs after either branch, so the private template request starts even while
      // AddPhoneToUserActivity is being opened.
      if (sendType == MessageOption.WHATS_APP_PRIVATE.options.id.toInt()) {
        formatTemplateWhatsAppPrivate()
      }
    }

    binding?.esvWhatsApp?.setOnSecondButtonAction {
      setDefault()
      binding?.esvWhatsApp?.visibility(false)
      // Expands the text field to fill its parent and focuses it, so the user can type a free
      // message.
      binding?.textToSend?.fitToParent()
    }

    binding?.numberPromptWindow?.btnSendByEmail?.setOnClickListener {
      toggleCommunicationFields(true)
    }

    binding?.infobipWindow?.whatsappTemplatePreviewWindow?.btnSendWhatsapp?.setOnClickListener {
      sendMessageWhatsAppPrivate(lead?.tipoMensagem ?: 0)
    }
  }

  fun formatTemplate(messageId: Int, model: WhatsappTemplateModel, isWhatsAppPrivate: Boolean) {
    val param = FormatWhatsappTemplateRequestModel(messageId, model.messageTypeId).param
    // The cast runs outside the coroutine's try block, so a param that is not a JSONObject throws
    // to the caller before any request is made.
    val paramMap = Utils.toMap(param as JSONObject)

    startLoadingSpinner()

    lifecycleScope.launch {
      try {
        val response = crmProvider?.formatWhatsAppTemplate(paramMap)
        // Stopped before the response is checked, so the spinner ends on success and on every
        // failed status code alike.
        stopLoading()

        if (response?.isSuccessful == true) {
          val data = ArraysUtilJVM.jsonFullObjectDeserializer(response).getJSONObject("data")
          val formattedTemplateResponse = Gson().fromJson(
            data.toString(),
            FormatWhatsappTemplateResponseModel::class.java
          )

          // The private flow never shows a preview: the formatted text goes straight to the
          // interaction call and then to WhatsApp.
          if (isWhatsAppPrivate) {
            sendInteractionWhatsAppPrivate(formattedTemplateResponse)

            return@launch
          }

          binding?.infobipWindow?.whatsappTemplatePreviewWindow?.tvTemplatePreview?.text =
            formattedTemplateResponse.message
          supportActionBar?.title = model.description
          binding?.infobipWindow?.tvTemplatesWindowLabel?.text = model.description

          binding?.infobipWindow?.whatsappTemplatePreviewWindow?.rootView?.visibility(true)
          binding?.infobipWindow?.whatsappTemplatesRecycler?.visibility(false)

          whatsappTemplateResponse = formattedTemplateResponse
          return@launch
        }

        // Only 401 is handled; any other failed status leaves the screen as it was, with the
        // spinner already stopped.
        if (response?.code() == 401) {
          redirectToLogin()
        }
      } catch (exc: Exception) {
        // A private-flow failure shows the empty-state view with its retry buttons; the
        // template-picking flow only shows a toast.
        if (isWhatsAppPrivate) {
          stopLoading()
          showEmptyStateError()
        } else {
          stopLoading()
          toast(getString(R.string.error_try_again_later))
        }
      }
    }
  }

  private fun sendInteractionWhatsAppPrivate(formattedTemplateResponse: FormatWhatsappTemplateResponseModel) {
    val message = getString(R.string.whats_app_private).format(
      lead?.nomeVendedorResponsavel
    )

    // The seller's name is filled into the message text; the negotiation id may be null when there
    // is no lead.
    val whatsAppPrivateParam = WhatsAppPrivateModel(
      lead?.idNegociacao,
      70,
      MessageOption.WHATS_APP_PRIVATE.options.id.toInt(),
      message = message
    )

    lifecycleScope.launch {
      try {
        val response = crmProviderLegacy?.sendInteractionWhatsAppPrivate(whatsAppPrivateParam)
        if (response?.isSuccessful == true) {
          // WhatsApp opens only after the legacy endpoint accepts the interaction; a failed status
          // or an exception shows the empty state instead.
          openWhatsAppPrivate(formattedTemplateResponse.message)
        } else {
          showEmptyStateError()
        }
      } catch (exc: Exception) {
        showEmptyStateError()
      }
    }
  }

  fun openWhatsAppPrivate(message: String?) {
    val intent = Intent(Intent.ACTION_VIEW)
    // URLEncoder uses form encoding, so spaces in the template become '+' in the text query.
    val encodedMessage = URLEncoder.encode(message, "UTF-8")
    // A phone typed by the user takes precedence over the lead's stored number
    val phone = if (validateWhatsAppPhone.isEmpty()) destinationNumber else validateWhatsAppPhone
    // The chosen number is placed after a fixed 55 prefix in the wa.me path; finish() then closes
    // this screen once the view intent is started.
    intent.data = Uri.parse("https://wa.me/55%s?text=%s".format(phone, encodedMessage))
    startActivity(intent)
    finish()
  }

  fun showEmptyStateError() {
    binding?.esvWhatsApp?.visibility(true)
    toggleInfoBipWindow(false)
  }

  fun toggleCommunicationFields(enable: Boolean) {
    binding?.constraintLayout7?.visibility(enable)
    binding?.textToSend?.visibility(enable)
    binding?.constraintLayoutOfRecyclers?.visibility(enable)

    // Hiding always hides the error label too; showing restores the state saved in
    // tvErrorAttachingFileState instead of forcing it visible.
    if (!enable) {
      binding?.tvErrorAttachingFile?.visibility(false)
      return
    }

    binding?.tvErrorAttachingFile?.setVisibility(tvErrorAttachingFileState)
  }

  fun toggleInfoBipWindow(boolToShow: Boolean) {
    binding?.infobipWindow?.rootView?.visibility(boolToShow)
    binding?.infobipWindow?.tvTemplatesWindowLabel?.visibility(boolToShow)
  }

  fun formatTemplateWhatsAppPrivate() {
    val isWhatsAppPrivate = sendType == MessageOption.WHATS_APP_PRIVATE.options.id.toInt()
    val model = WhatsappTemplateModel(
      messageTypeWhatsAppPrivateId
    )
    // Without a lead the request is sent with negotiation id 0.
    val messageId = lead?.idNegociacao ?: 0
    formatTemplate(messageId, model, isWhatsAppPrivate)
  }

  override fun onSendTypeChange(selectedSendType: Int) {
    binding?.let {
      // Saved before any toggle below hides the label, otherwise the restored state would always
      // be hidden.
      tvErrorAttachingFileState = it.tvErrorAttachingFile.visibility
    }

    // Either the international WhatsApp media id or the private option selects the WhatsApp
    // layout.
    if (internationalModel?.internationalIds?.media?.whatsapp == selectedSendType ||
      selectedSendType == MessageOption.WHATS_APP_PRIVATE.options.id.toInt()
    ) {
      initWhatsAppFlow()

      // Hides the keyboard and drops focus so no text field stays active behind the template
      // window.
      val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
      imm.hideSoftInputFromWindow(currentFocus?.windowToken, 0)
      currentFocus?.clearFocus()

      // Replaces the expand-text listener set in the other branch, so a tap on this area no longer
      // resizes the text field.
      binding?.constraintLayout6?.setOnClickListener {
        // Intentionally does nothing while a WhatsApp type is selected
      }

      toggleCommunicationFields(false)
      binding?.infobipWindow?.whatsappTemplatePreviewWindow?.rootView?.visibility(false)
      binding?.infobipWindow?.whatsappTemplatesRecycler?.visibility(false)
    } else {
      toggleCommunicationFields(true)
      toggleInfoBipWindow(false)
      binding?.numberPromptWindow?.rootView?.visibility(false)

      binding?.constraintLayout6?.setOnClickListener {
        binding?.textToSend?.fitToParent()
      }
    }
    // Every type change hides the empty-state view and clears any formatted template through
    // setDefault.
    binding?.esvWhatsApp?.visibility(false)

    setDefault()
    binding?.iNoReply?.rootView?.visibility(false)
  }

  fun initWhatsAppFlow() {
    // Takes the first contact whose lowercased tipo matches the WhatsApp type string; null when
    // none matches or the lead is missing.
    destinationNumber = lead?.clienteLoja?.telefonesContato?.firstOrNull {
      it.tipo.lowercase(Locale.ROOT) == getString(R.string.txt_whatsappphone_type)
    }?.numeroTelefone

    destinationNumber?.let { number ->
      binding?.numberPromptWindow?.rootView?.visibility(false)

      if (sendType == MessageOption.WHATS_APP_PRIVATE.options.id.toInt()) {
        formatTemplateWhatsAppPrivate()
      }
      else {
        // Any send type other than private hands the number to loadDataInfoBip inside a coroutine.
        lifecycleScope.launch { loadDataInfoBip(number) }
      }
    } ?: run {
      binding?.numberPromptWindow?.rootView?.visibility(true)
      binding?.numberPromptWindow?.apply {
        val etConfirmNumber = this.etConfirmNumber
        val btnConfirmNumber = this.btnConfirmNumber
        setupWhatsAppPhoneInput(etConfirmNumber, btnConfirmNumber)

        // The typed number is saved through addPhoneToUser rather than used directly for this
        // send.
        btnConfirmNumber.setOnClickListener {
          addPhoneToUser(etConfirmNumber.text.toString())
        }
      }
    }
  }

  fun checkCommunicationStatus(destinationNumber: String) =
    SendMessageInfoBipActivityCheckCommunicationStatus(destinationNumber, this)()

  fun initTemplatesWindow() = SendMessageInfoBipActivityInitTemplatesWindow(this)()

  /** Lists the templates; a tap formats the picked one for the lead's negotiation. */
  fun setupWhatsappAdapter(templates: List<WhatsappTemplateModel>) {
    binding?.infobipWindow?.whatsappTemplatesRecycler?.layoutManager = LinearLayoutManager(this)
    binding?.infobipWindow?.whatsappTemplatesRecycler?.adapter =
      WhatsappTemplatesAdapter(templates).apply { onItemClick = TemplateSelectedAction(this@SendMessageInfoBipActivity) }
  }

  /** Sends the formatted template through the screen's message flow on the chosen channel (sendType). */
  private fun sendMessageWhatsAppPrivate(@Suppress("UNUSED_PARAMETER") messageType: Int) {
    val text = whatsappTemplateResponse?.message ?: return
    binding?.textToSend?.setText(text)
    sendMessage()
  }

  /** Saves the confirmed number as the client's WhatsApp phone; doAfterWhatsAppUpdate follows the update. */
  private fun addPhoneToUser(phone: String) {
    // A detached EditText is built only to carry the number into the listener; it is never added
    // to the layout.
    val input = EditText(this).apply { setText(phone) }
    UpdateWhatsAppPhoneClickListener(this, input, false, null).onClick(input)
  }

  private fun View.fitToParent() {
    // When the view has no layout params the height is left unchanged, but layout and focus are
    // still requested.
    layoutParams?.height = ViewGroup.LayoutParams.MATCH_PARENT
    requestLayout()
    requestFocus()
  }

  private fun setDefault() {
    supportActionBar?.title = getString(R.string.send_message)
    binding?.infobipWindow?.tvTemplatesWindowLabel?.text =
      getString(R.string.select_whatsapp_template)
    // Clearing the stored template makes the send button a no-op until another template is
    // formatted.
    whatsappTemplateResponse = null
  }

  override fun onIndicateVehicleClick() {
    toggleCommunicationFields(false)

    destinationNumber?.let {
      lifecycleScope.launch {
        // Only building the flow runs on the IO dispatcher; collect runs on the lifecycle scope's
        // own dispatcher.
        withContext(Dispatchers.IO) {
          checkCommunicationStatus(it, this@SendMessageInfoBipActivity)
        }.collect { genericResponse ->
          binding!!.numberPromptWindow.rootView.visibility(false)
          // The first lambda handles a failed check with a toast; the second shows the vehicle
          // indication dialog, whose action switches the send type to WhatsApp.
          genericResponse.fold(
            {
              toast(getString(R.string.error_try_again_later))
            },
            {
              showAlertDialog(R.layout.vehicle_indication_dialog, false) {
                setSendTypeWhatsApp()
              }
            }
          )
        }
      }
    } ?: run {
      // Without a known number the status check is skipped and the dialog is shown at once.
      showAlertDialog(R.layout.vehicle_indication_dialog, false) {
        setSendTypeWhatsApp()
      }
    }
  }
}
