/*
 * Maps term states to integer codes: pending 0, accept 1, question 2.
 */
package br.com.brabeza.cockpit.lgpd.domain

enum class StatusTerm(val status : Int) {
    PENDING(0),
    ACCEPT(1),
    QUESTION(2)
}
