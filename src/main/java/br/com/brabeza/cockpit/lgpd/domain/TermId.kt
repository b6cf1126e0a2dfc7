/*
 * Holds a single term id constant, DEFAULT, with the value 4.
 */
package br.com.brabeza.cockpit.lgpd.domain

enum class TermId(val id: Int) {
    DEFAULT(4)
}
