/*
 * Lists the selectable environments, each carrying the string saved as the active environment.
 */
package br.com.brabeza.cockpit.core.config.devmode.model

enum class CockpitEnvironment(val env: String) {
    HML("Hml"),
    AZL("Azl"),
    PRD("Prd")
}
