/*
 * Single-method contract for a submit action that takes two integer codes, codeAd and
 * codeVarejista.
 */
package br.com.brabeza.cockpit.crm.legadojava.fragment.leads

interface WhatsappClickDelegate {
    fun submit(codeAd: Int, codeVarejista: Int)
}
