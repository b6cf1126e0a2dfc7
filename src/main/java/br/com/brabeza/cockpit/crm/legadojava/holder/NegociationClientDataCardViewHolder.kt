/*
 * Fills a card with a lead's client data (client id, birth date, email and up to five phones) and
 * reacts to taps on it. A caller uses the set methods to write text into the views that
 * ButterKnife bound through BaseViewHolder, and uses setVisibilityGone or setVisibilityVisible to
 * hide or show rows by string key. Each setter for personal data first passes its view to
 * BaseActivity.uxCamOccludeView, so the constructor's context must be a BaseActivity. Taps on the
 * email or a phone go to onClick, which delegates to LeadDetailsCRMActivity, and long presses on a
 * phone copy it to the clipboard.
 */
package br.com.brabeza.cockpit.crm.legadojava.holder

import android.Manifest
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.pm.PackageManager
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat

import br.com.brabeza.cockpit.core.base.BaseActivity
import br.com.brabeza.cockpit.core.utils.permissions.PermissionVerifier
import br.com.brabeza.cockpit.crm.legadojava.activities.leads.v3.LeadDetailsCRMActivity
import br.com.brabeza.webmotorsrevendedor.production.R

import butterknife.BindView

/**
 * The holder is its own click and long-click listener. The setters attach it only to the email and
 * phone views, and both handlers switch on the view id.
 */
class NegociationClientDataCardViewHolder(view: View, context: Context) : BaseViewHolder(view),
    View.OnClickListener,
    View.OnLongClickListener {
    /**
     * Every view field is filled by ButterKnife.bind in BaseViewHolder and later read with !!, so
     * the item layout must contain each referenced id. Otherwise the first method that touches a
     * missing view throws.
     */
    @JvmField
    @BindView(R.id.text_email)
    protected var text_email: TextView? = null
    @JvmField
    @BindView(R.id.text_warning_message)
    protected var text_warning_message: TextView? = null
    @JvmField
    @BindView(R.id.warning_message)
    protected var warning_message: LinearLayout? = null
    @JvmField
    @BindView(R.id.cardViewClientData)
    protected var cardViewClientData: CardView? = null
    @JvmField
    @BindView(R.id.text_phone1)
    protected var text_phone1: TextView? = null
    @JvmField
    @BindView(R.id.text_phone2)
    protected var text_phone2: TextView? = null
    @JvmField
    @BindView(R.id.text_phone3)
    protected var text_phone3: TextView? = null
    @JvmField
    @BindView(R.id.text_phone4)
    protected var text_phone4: TextView? = null
    @JvmField
    @BindView(R.id.label_phone_1)
    protected var label_phone1: TextView? = null
    @JvmField
    @BindView(R.id.label_phone_2)
    protected var label_phone2: TextView? = null
    @JvmField
    @BindView(R.id.label_phone_3)
    protected var label_phone3: TextView? = null
    @JvmField
    @BindView(R.id.label_phone_4)
    protected var label_phone4: TextView? = null
    @JvmField
    @BindView(R.id.label_phone_5)
    protected var label_phone5: TextView? = null
    @JvmField
    @BindView(R.id.text_phone5)
    protected var text_phone5: TextView? = null
    @JvmField
    @BindView(R.id.text_birth_date)
    protected var text_birth_date: TextView? = null
    @JvmField
    @BindView(R.id.labelClienteId)
    protected var labelClienteId: TextView? = null
    @JvmField
    @BindView(R.id.cpf)
    protected var cpf: LinearLayout? = null
    @JvmField
    @BindView(R.id.phone1)
    protected var phone1: LinearLayout? = null
    @JvmField
    @BindView(R.id.phone2)
    protected var phone2: LinearLayout? = null
    @JvmField
    @BindView(R.id.phone3)
    protected var phone3: LinearLayout? = null
    @JvmField
    @BindView(R.id.phone4)
    protected var phone4: LinearLayout? = null
    @JvmField
    @BindView(R.id.phone5)
    protected var phone5: LinearLayout? = null
    @JvmField
    @BindView(R.id.valeuClienteId)
    protected var valeuClienteId: TextView? = null
    @JvmField
    @BindView(R.id.email)
    protected var email: LinearLayout? = null
    @JvmField
    @BindView(R.id.birth_date)
    protected var birth_date: LinearLayout? = null
    /**
     * Used for the activity casts and for system services; it is assigned from the constructor
     * argument in the init block at the end of the class.
     */
    protected var context: Context

    /**
     * The two arguments are applied independently. A null id leaves the value view as it was, and
     * a non-null name becomes the label with " :" appended, so "Código" gives "Código :".
     */
    fun setTextClienteId(clienteId: String?, name: String?) {
        if (clienteId != null) {
            (context as BaseActivity).uxCamOccludeView(valeuClienteId)
            valeuClienteId!!.text = clienteId
        }
        if (name != null) {
            labelClienteId!!.text = "$name :"
        }
    }

    /**
     * There is no null check, so a null date clears the text. The view is passed to
     * uxCamOccludeView before it is written.
     */
    fun setText_birth_date(text_birth_date: String?) {
        (context as BaseActivity).uxCamOccludeView(this.text_birth_date)
        this.text_birth_date!!.text = text_birth_date
    }

    fun setText_email(text_email: String?, isHideEmail: Boolean?) {
        // The email is written and made clickable only when isHideEmail is null or false. When it
        // is true, the view's text and listener are left as they already are.
        if (isHideEmail == null || !isHideEmail) {
            (context as BaseActivity).uxCamOccludeView(this.text_email)
            this.text_email!!.text = text_email
            this.text_email!!.setOnClickListener(this)
        }
    }

    /**
     * The text is always written. isHidePhone only decides whether taps and long presses are
     * handled, with null counting as not hidden. The else branch removes this holder as listener,
     * which clears listeners left from an earlier bind of the same holder.
     */
    fun setText_phone1(text_phone1: String?, isHidePhone: Boolean?) {
        (context as BaseActivity).uxCamOccludeView(this.text_phone1)
        this.text_phone1!!.text = text_phone1
        if (isHidePhone == null || !isHidePhone) {
            this.text_phone1!!.setOnClickListener(this)
            this.text_phone1!!.setOnLongClickListener(this)
        } else {
            this.text_phone1!!.setOnClickListener(null)
            this.text_phone1!!.setOnLongClickListener(null)
        }
    }

    /**
     * Same contract as setText_phone1, applied to the second phone view; the setters for phones 3
     * to 5 below repeat it for their own views.
     */
    fun setText_phone2(text_phone2: String?, isHidePhone: Boolean?) {
        (context as BaseActivity).uxCamOccludeView(this.text_phone2)
        this.text_phone2!!.text = text_phone2
        if (isHidePhone == null || !isHidePhone) {
            this.text_phone2!!.setOnClickListener(this)
            this.text_phone2!!.setOnLongClickListener(this)
        } else {
            this.text_phone2!!.setOnClickListener(null)
            this.text_phone2!!.setOnLongClickListener(null)
        }
    }

    fun setText_phone3(text_phone3: String?, isHidePhone: Boolean?) {
        (context as BaseActivity).uxCamOccludeView(this.text_phone3)
        this.text_phone3!!.text = text_phone3
        if (isHidePhone == null || !isHidePhone) {
            this.text_phone3!!.setOnClickListener(this)
            this.text_phone3!!.setOnLongClickListener(this)
        } else {
            this.text_phone3!!.setOnClickListener(null)
            this.text_phone3!!.setOnLongClickListener(null)
        }
    }

    fun setText_phone4(text_phone4: String?, isHidePhone: Boolean?) {
        (context as BaseActivity).uxCamOccludeView(this.text_phone4)
        this.text_phone4!!.text = text_phone4
        if (isHidePhone == null || !isHidePhone) {
            this.text_phone4!!.setOnClickListener(this)
            this.text_phone4!!.setOnLongClickListener(this)
        } else {
            this.text_phone4!!.setOnClickListener(null)
            this.text_phone4!!.setOnLongClickListener(null)
        }
    }

    fun setText_phone5(text_phone5: String?, isHidePhone: Boolean?) {
        (context as BaseActivity).uxCamOccludeView(this.text_phone5)
        this.text_phone5!!.text = text_phone5
        if (isHidePhone == null || !isHidePhone) {
            this.text_phone5!!.setOnClickListener(this)
            this.text_phone5!!.setOnLongClickListener(this)
        } else {
            this.text_phone5!!.setOnClickListener(null)
            this.text_phone5!!.setOnLongClickListener(null)
        }
    }

    /**
     * The label setters write the caption beside each phone row. They are not occluded, and a null
     * clears the caption.
     */
    fun setLabel_phone1(label_phone1: String?) {
        this.label_phone1!!.text = label_phone1
    }

    fun setLabel_phone2(label_phone2: String?) {
        this.label_phone2!!.text = label_phone2
    }

    fun setLabel_phone3(label_phone3: String?) {
        this.label_phone3!!.text = label_phone3
    }

    fun setLabel_phone4(label_phone4: String?) {
        this.label_phone4!!.text = label_phone4
    }

    fun setLabel_phone5(label_phone5: String?) {
        this.label_phone5!!.text = label_phone5
    }

    fun setText_warning_message(text_warning_message: String?) {
        this.text_warning_message!!.text = text_warning_message
    }

    /**
     * The keys match the bound field names, and an unknown key does nothing. Ten keys are
     * accepted: the five phone rows, the whole card, cpf, email, birth_date and the warning row.
     */
    fun setVisibilityGone(name: String) {
        when (name) {
            "phone1" -> phone1!!.visibility = View.GONE
            "phone2" -> phone2!!.visibility = View.GONE
            "phone3" -> phone3!!.visibility = View.GONE
            "phone4" -> phone4!!.visibility = View.GONE
            "phone5" -> phone5!!.visibility = View.GONE
            "cardViewClientData" -> cardViewClientData!!.visibility = View.GONE
            "cpf" -> cpf!!.visibility = View.GONE
            "email" -> email!!.visibility = View.GONE
            "birth_date" -> birth_date!!.visibility = View.GONE
            "warning_message" -> warning_message!!.visibility = View.GONE
        }
    }

    /**
     * Only the five phone keys are handled. Any other key, including the other keys that
     * setVisibilityGone accepts, is ignored, so those rows cannot be made visible again through
     * this holder.
     */
    fun setVisibilityVisible(name: String) {
        when (name) {
            "phone1" -> phone1!!.visibility = View.VISIBLE
            "phone2" -> phone2!!.visibility = View.VISIBLE
            "phone3" -> phone3!!.visibility = View.VISIBLE
            "phone4" -> phone4!!.visibility = View.VISIBLE
            "phone5" -> phone5!!.visibility = View.VISIBLE
        }
    }

    override fun onClick(view: View) {
        when (view.id) {
            // Email taps open the activity's bottom sheet. The cast requires the context to be a
            // LeadDetailsCRMActivity.
            R.id.text_email -> (context as LeadDetailsCRMActivity).openBottomSheetOptions()
            R.id.text_phone1, R.id.text_phone2, R.id.text_phone3, R.id.text_phone4, R.id.text_phone5 -> {
                val clicked = context as LeadDetailsCRMActivity
                // The number is the text shown in the tapped view, so whatever was passed to the
                // matching setText_phone method is what gets saved and dialled.
                val phoneNumber = (view as AppCompatTextView).text as String
                // Texts of four characters or fewer are ignored. For example, "1234" does nothing,
                // while "12345" goes on.
                if (phoneNumber.length > 4) {
                    // The grant checks below read the permission state as soon as this call
                    // returns. So saving and calling happen only for permissions already granted
                    // at that moment.
                    PermissionVerifier.checkAndAskForCallAndSaveContactPermission(clicked)
                    // Saving the contact comes before the call. It runs on every qualifying tap
                    // while WRITE_CONTACTS is granted, whatever the call permissions are.
                    if (ContextCompat.checkSelfPermission(clicked, Manifest.permission.WRITE_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
                        clicked.saveContactPhone(phoneNumber)
                    }
                    // Either CALL_PHONE or READ_PHONE_STATE being granted is enough to dial.
                    if (ContextCompat.checkSelfPermission(clicked, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(
                            clicked,
                            Manifest.permission.READ_PHONE_STATE
                        ) == PackageManager.PERMISSION_GRANTED
                    ) {
                        clicked.callPhoneNumber(phoneNumber)
                    }
                }
            }
        }
    }

    override fun onLongClick(v: View): Boolean {
        // If the clipboard service comes back null, nothing is copied, but the toast below is
        // still shown.
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
        var clip: ClipData? = null
        // Each phone branch builds a plain-text clip from that view's current text, under the
        // fixed label "label". It shows the copied toast before the clipboard is written.
        when (v.id) {
            R.id.text_phone1 -> {
                clip = ClipData.newPlainText("label", text_phone1!!.text)
                Toast.makeText(
                    context,
                    itemView.context.getString(R.string.txt_copied_to_transfer_area),
                    Toast.LENGTH_SHORT
                ).show()
            }

            R.id.text_phone2 -> {
                clip = ClipData.newPlainText("label", text_phone2!!.text)
                Toast.makeText(
                    context,
                    itemView.context.getString(R.string.txt_copied_to_transfer_area),
                    Toast.LENGTH_SHORT
                ).show()
            }

            R.id.text_phone3 -> {
                clip = ClipData.newPlainText("label", text_phone3!!.text)
                Toast.makeText(
                    context,
                    itemView.context.getString(R.string.txt_copied_to_transfer_area),
                    Toast.LENGTH_SHORT
                ).show()
            }

            R.id.text_phone4 -> {
                clip = ClipData.newPlainText("label", text_phone4!!.text)
                Toast.makeText(
                    context,
                    itemView.context.getString(R.string.txt_copied_to_transfer_area),
                    Toast.LENGTH_SHORT
                ).show()
            }

            R.id.text_phone5 -> {
                clip = ClipData.newPlainText("label", text_phone5!!.text)
                Toast.makeText(
                    context,
                    itemView.context.getString(R.string.txt_copied_to_transfer_area),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
        // The safe call evaluates clip only when a clipboard exists.
        clipboard?.setPrimaryClip(clip!!)
        // Returning true consumes the long press, so the click handler does not also fire and
        // start a call or save.
        return true
    }

    init {
        // Runs after the super constructor has bound the views. Every setter and handler relies on
        // this reference.
        this.context = context
    }
}
