/*
 * Fixed price types, each with a numeric id and a display description: DOLAR has id 1 and PESOS
 * has id 2.
 */
package br.com.brabeza.cockpit.datastock.models.db

enum class PriceType(val id: Long, val description: String) {
    DOLAR(1, "Dólar"),
    PESOS(2, "Pesos"),
}
