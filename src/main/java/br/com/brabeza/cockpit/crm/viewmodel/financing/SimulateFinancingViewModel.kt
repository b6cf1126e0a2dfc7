/*
 * Backs the financing simulation flow: it validates the form fields, loads the negotiation's lead
 * and posts the simulation, and each result reaches the screen through a MutableLiveData filled by
 * RegistrosCallback or FinancingCallback. The network getRegistros and requestSimulateFinancing
 * create their LiveData before enqueuing. A screen must therefore call them before observing, and
 * must observe the new instance after each call. registros holds the last known lead, seeded from
 * the intent.
 */
package br.com.brabeza.cockpit.crm.viewmodel.financing

import android.content.Context
import android.content.Intent
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import android.util.Patterns

import br.com.brabeza.cockpit.crm.domain.simulatefinancing.Cliente
import br.com.brabeza.cockpit.crm.domain.simulatefinancing.RetornoFinancing
import br.com.brabeza.cockpit.core.infra.provider.RetrofitApiProvider
import br.com.brabeza.cockpit.crm.legadojava.model.leads.v3.LeadDetailCRMGETRequestModel
import br.com.brabeza.cockpit.crm.legadojava.model.leads.v3.Registros
import br.com.brabeza.cockpit.crm.legadojava.provider.leads.LeadsCRMProvider
import br.com.brabeza.cockpit.crm.tools.utils.Utils
import br.com.brabeza.cockpit.crm.view.financing.FinancingData
import com.google.gson.Gson
import org.json.JSONObject

import java.text.SimpleDateFormat

import org.joda.time.DateTime
import org.joda.time.Days

class SimulateFinancingViewModel : ViewModel(), LifecycleObserver {

    /**
     * These are lateinit, so reading either one before its request method has run throws
     * UninitializedPropertyAccessException.
     */
    lateinit var registrosModel: MutableLiveData<Registros>
    lateinit var financingModel: MutableLiveData<RetornoFinancing>

    var registros = Registros()
    /**
     * Holds weights 11 down to 2, aligned from the end: the first check digit uses 10..2 and the
     * second uses 11..2.
     */
    val pesoCPF = intArrayOf(11, 10, 9, 8, 7, 6, 5, 4, 3, 2)


    /**
     * Recomputes both check digits from the first nine digits and compares the rebuilt string with
     * the input. For example, "111444777" yields 3 and then 5, so "11144477735" is valid. Expects
     * digits only, because parseInt throws on any other character.
     */
    fun isValidCpf(cpf: String): Boolean {
        return if (cpf.length == 11) {
            cpf == cpf.substring(0, 9) + calcularDigito(
                cpf.substring(0, 9),
                pesoCPF
            ) + calcularDigito(cpf.substring(0, 9) + calcularDigito(
                cpf.substring(0, 9),
                pesoCPF
            ), pesoCPF)
        } else false
    }

    /** Each validateUser* gives the field's error text, or null when the field is fine. */
    fun validateUserName(name: String): String? =
        if (name.trim().isEmpty()) "Informe o nome" else null

    fun validateUserEmail(email: String): String? =
        if (Patterns.EMAIL_ADDRESS.matcher(email.trim()).matches()) null else "E-mail inválido"

    /** phone: digits only, area code included (10 or 11 digits). */
    fun validateUserPhone(phone: String): String? =
        if (phone.length in 10..11) null else "Telefone inválido"

    /** cpf: digits only; a CPF must pass its check digits, a CNPJ (14 digits) is checked by the form. */
    fun validateUserCpf(cpf: String): String? =
        if ((cpf.length == 11 && cpf.all { it.isDigit() } && isValidCpf(cpf)) || cpf.length == 14) null else "CPF inválido"

    /** birthDate: "dd/MM/yyyy"; the client must be 18 or older. */
    fun validateUserBirthDate(birthDate: String): String? {
        val formatted = try {
            // Non-lenient, so an impossible date such as 31/02/2000 fails instead of rolling over
            // into March.
            SimpleDateFormat("dd/MM/yyyy").apply { isLenient = false }.parse(birthDate) != null
        } catch (e: java.text.ParseException) {
            false
        }
        // Age is checked only after the date has parsed, because isUser18Older parses the string
        // again.
        return when {
            !formatted -> "Data de nascimento inválida"
            !isUser18Older(birthDate) -> "O cliente deve ter 18 anos ou mais"
            else -> null
        }
    }

    fun validateUserState(state: String): String? =
        if (state.trim().isEmpty()) "Selecione o estado" else null

    /**
     * listOf evaluates all six validators before all runs, so every field is checked even after an
     * error.
     */
    fun validateForm(name: String, email: String, phone: String, cpf: String, birthDate: String, state: String): Boolean =
        listOf(
            validateUserName(name), validateUserEmail(email), validateUserPhone(phone),
            validateUserCpf(cpf), validateUserBirthDate(birthDate), validateUserState(state)
        ).all { it == null }

    /** A typed or stored value without the spaces around it (e-mail, masked phone, CPF). */
    fun cleanUserData(data: String): String = data.trim()

    /** The lead the flow was opened for, sent as JSON under "LEAD_MODEL" (only its negotiation id is set). */
    fun getRegistros(intent: Intent) {
        intent.getStringExtra("LEAD_MODEL")?.let { registros = Gson().fromJson(it, Registros::class.java) }
    }

    /** Loads the whole lead of the negotiation; RegistrosCallback fills registrosModel. */
    fun getRegistros(baseUrlCrm: String, idNegotiation: Int, context: Context) {
        // A fresh LiveData per request drops any value left by an earlier lookup.
        registrosModel = MutableLiveData()
        provider(baseUrlCrm, context).getLeadDetails(Utils.toMap(LeadDetailCRMGETRequestModel(idNegotiation).param as JSONObject))
            .enqueue(RegistrosCallback(this))
    }

    /** Simulates the financing for the person on the form; FinancingCallback fills financingModel. */
    fun requestSimulateFinancing(financing: FinancingData, baseUrlCrm: String, context: Context) {
        financingModel = MutableLiveData()
        // With no person data, an empty Person is used, so the request still goes out with blank
        // fields.
        val person = financing.data ?: FinancingData.Person()
        // Null text becomes an empty string. OutraPessoa is true only when idFormulario is 17.
        val body = hashMapOf<String, Any>("IdFormulario" to person.idFormulario, "Cliente" to hashMapOf(
            "Nome" to person.nome.orEmpty(), "Email" to person.email.orEmpty(), "DataNascimento" to person.dtNasicmento.orEmpty(),
            "Telefone" to person.telefone.orEmpty(), "CPF" to person.rgCNPJ.orEmpty(), "EstadoLicenciamento" to person.estado.orEmpty(),
            "OutraPessoa" to (person.idFormulario == 17)))
        // The negotiation id goes into the path; for example, 42 gives
        // "v3/crm/negociacao/42/simulacao-financiamento-santander".
        provider(baseUrlCrm, context)
            .postSimulateFinancing(body, "v3/crm/negociacao/${person.idNegociacao}/simulacao-financiamento-santander")
            .enqueue(FinancingCallback(this))
    }

    private fun provider(baseUrl: String, context: Context) =
        RetrofitApiProvider.getRetrofit(context, baseUrl).create(LeadsCRMProvider::class.java)

    companion object {
        val V_RECOMMENDED_PHONE_SIZE = 13

        // Accepts only 10-character strings. Someone born exactly 18 years ago today gives 0 days
        // and passes, while someone born a year later gives about −365 and fails.
        fun isUser18Older(birthDate: String): Boolean {
            val df = SimpleDateFormat("dd/MM/yyyy")
            return if (birthDate.length == 10) {
                val birthday = DateTime(df.parse(birthDate))
                // Birth date must be on or before the date 18 years ago
                val days = Days.daysBetween(birthday, DateTime().minusYears(18)).days

                days >= 0
            } else {
                false
            }
        }

        // CPF check digit (mod 11)
        private fun calcularDigito(str: String, peso: IntArray): Int {
            var soma = 0
            var indice = str.length - 1
            var digito: Int
            while (indice >= 0) {
                digito = Integer.parseInt(str.substring(indice, indice + 1))
                // peso.size − str.length shifts the weights so that the last digit always meets
                // weight 2.
                soma += digito * peso[peso.size - str.length + indice]
                indice--
            }
            // Example: a sum of 162 leaves 8, so the digit is 3. Remainders 0 and 1 give 11 and
            // 10, and both become 0.
            soma = 11 - soma % 11
            return if (soma > 9) 0 else soma
        }

        fun isValidPhone(phone: String): Boolean {
            // Passes only strings of 14 or more characters.
            return (phone.length > V_RECOMMENDED_PHONE_SIZE)
        }

        fun populateModelForVisual(
            email: String, dateOfBirth: String, cpf: String,
            phone: String, eslUsuario: String
        ): Cliente {
            // Copies the five values into a new Cliente; the name is not set.
            val cliente = Cliente()
            cliente.email = email
            cliente.dataNascimento = dateOfBirth
            cliente.telefone = phone
            cliente.cPF = cpf
            cliente.estadoLicenciamento = eslUsuario
            return cliente
        }
    }
}
