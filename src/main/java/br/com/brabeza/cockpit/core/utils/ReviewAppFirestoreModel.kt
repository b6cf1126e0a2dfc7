/*
 * Holds one app review record; every field defaults to null except the evaluation type, which
 * defaults to EvaluationTypes.WM, so a no-argument instance is valid.
 */
package br.com.brabeza.cockpit.core.utils

import br.com.brabeza.cockpit.core.reviewapp.model.EvaluationTypes

internal data class ReviewAppFirestoreModel(
    val idUsuario: Int? = null,
    val idLoja: Int? = null,
    val nota: Int? = null,
    val comentario: String? = null,
    val data: String? = null,
    val dispositivo: String? = null,
    val appVersion: String? = null,
    val plataforma: String? = null,
    val tipo: EvaluationTypes = EvaluationTypes.WM
)
