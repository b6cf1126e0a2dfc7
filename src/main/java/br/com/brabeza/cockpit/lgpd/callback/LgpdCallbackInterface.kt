/*
 * Callback contract with three hooks for accepting, declining or questioning a term.
 */
package br.com.brabeza.cockpit.lgpd.callback

interface LgpdCallbackInterface {
    fun onAcceptTerm()
    fun onDeclineTerm()
    fun onQuestionTerm()
}
