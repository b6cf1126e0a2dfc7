/*
 * Marks which kind of evaluation a ReviewAppModel records.
 */
package br.com.brabeza.cockpit.core.reviewapp.model

enum class EvaluationTypes {
    WM,
    STORE,
}
