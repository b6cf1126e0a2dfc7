/*
 * Collects one phone number and saves it to a store client through the CRM legacy API. A caller
 * builds the intent with getAddPhoneActivityIntent, which stores the client, the phone type and
 * the CRM base URL as extras; onCreate reads them back and builds an input field and a button in
 * code. Pressing confirm appends the new phone to a copy of the client's phones and posts the
 * whole list. A successful response writes that list back to the client and closes the screen,
 * while a failure shows a toast and leaves the screen open.
 */
package br.com.brabeza.cockpit.crm.legadojava.activities.leads.v3

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import br.com.brabeza.cockpit.core.base.BaseActivity
import br.com.brabeza.cockpit.core.infra.provider.RetrofitApiProvider
import br.com.brabeza.cockpit.core.utils.extensions.textWithoutMask
import br.com.brabeza.cockpit.crm.legadojava.model.leads.v3.ClienteLoja
import br.com.brabeza.cockpit.crm.legadojava.model.leads.v3.TelefonesContato
import br.com.brabeza.cockpit.crm.legadojava.provider.leads.LeadsCRMProvider
import br.com.brabeza.webmotorsrevendedor.production.R
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Adds a phone of the given type (a WhatsApp phone for the message screen) to a store client:
 * the typed number joins the client's contact phones, which are saved with the client's phone
 * update call, and the screen closes once they are.
 */
class AddPhoneToUserActivity : AppCompatActivity() {

    companion object {
        /**
         * Public so callers can pass it as the phone type; it is also the type used when the type
         * extra is missing.
         */
        const val WHATSAPP_PHONE = "Whatsapp"
        private const val EXTRA_CLIENT = "clienteLoja"
        private const val EXTRA_PHONE_TYPE = "phoneType"
        private const val EXTRA_BASE_URL = "baseUrlCrm"

        /**
         * The base URL comes from BaseActivity's build constants, so any other context leaves it
         * null and confirm then does nothing.
         */
        fun getAddPhoneActivityIntent(context: Context, clienteLoja: ClienteLoja?, phoneType: String): Intent =
            Intent(context, AddPhoneToUserActivity::class.java)
                .putExtra(EXTRA_CLIENT, clienteLoja)
                .putExtra(EXTRA_PHONE_TYPE, phoneType)
                .putExtra(EXTRA_BASE_URL, (context as? BaseActivity)?.buildConstants?.BASE_URL_CRM_INTERNATIONAL_LEGACY)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val client = intent.getSerializableExtra(EXTRA_CLIENT) as? ClienteLoja
        val input = EditText(this).apply { inputType = InputType.TYPE_CLASS_PHONE }
        val confirm = Button(this).apply { setText(R.string.confirm) }
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(input)
            addView(confirm)
        })
        confirm.setOnClickListener {
            val number = input.text.toString().textWithoutMask()
            val baseUrl = intent.getStringExtra(EXTRA_BASE_URL)
            // A missing client, an empty number or a missing base URL ends the click silently,
            // with no message.
            if (client == null || number.isEmpty() || baseUrl == null) return@setOnClickListener
            val phone = TelefonesContato().apply {
                tipo = intent.getStringExtra(EXTRA_PHONE_TYPE) ?: WHATSAPP_PHONE
                numeroTelefone = number
            }
            // A null phone list counts as empty, and the number is appended without checking for
            // duplicates.
            val phones = client.telefonesContato.orEmpty() + phone
            val params = mapOf<String, Any>("IdClienteLoja" to (client.idClienteLoja ?: 0), "TelefonesContato" to phones)
            RetrofitApiProvider.getRetrofit(this, baseUrl, true).create(LeadsCRMProvider::class.java)
                .getLeadDetailsUpdatePhone("v3/clienteloja/${client.idClienteLoja}/telefone", params, emptyMap())
                .enqueue(object : Callback<Any> {
                    override fun onResponse(call: Call<Any>, response: Response<Any>) {
                        if (response.isSuccessful) {
                            client.telefonesContato = phones
                            finish()
                        } else {
                            // Non-2xx responses go to onFailure, so HTTP errors and network errors
                            // show the same toast.
                            onFailure(call, IllegalStateException("HTTP ${response.code()}"))
                        }
                    }

                    override fun onFailure(call: Call<Any>, t: Throwable) {
                        Toast.makeText(this@AddPhoneToUserActivity, R.string.error_try_again_later, Toast.LENGTH_SHORT).show()
                    }
                })
        }
    }
}
