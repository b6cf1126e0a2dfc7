/*
 * One-method callback contract for reacting when a dialog closes.
 */
package br.com.brabeza.cockpit.core.base

/**
 * Interface projetada para receber notificação de quando o dialog foi resolvido.
 */
interface DialogDismissListener {
    fun onDialogDismissed()
}
