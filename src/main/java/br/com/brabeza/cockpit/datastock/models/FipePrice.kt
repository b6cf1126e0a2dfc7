/*
 * Price data in which every level may be null: the fipe value and code, plus Brabeza state figures
 * for smaller, bigger and average.
 */
package br.com.brabeza.cockpit.datastock.models

class FipePrice(
    val fipe: Double?,
    val fipeCode: String?,
    val brabeza: Brabeza?
) {
    class Brabeza(
        val state: State?
    )

    class State(
        val smaller: Double?,
        val bigger: Double?,
        val average: Double?
    )
}
