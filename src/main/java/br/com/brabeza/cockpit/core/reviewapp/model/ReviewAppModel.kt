/*
 * Holds one app review submission, and only evaluationType must be given; Serializable lets it be
 * put into Intents or Bundles.
 */
package br.com.brabeza.cockpit.core.reviewapp.model

import java.io.Serializable

data class ReviewAppModel(
    val userId: Int? = null,
    val storeId: Int? = null,
    val rating: Int? = 0,
    val comment: String? = null,
    val evaluationDate: String? = null,
    val deviceModel: String? = null,
    val appVersion: String? = null,
    val platform: String? = null,
    val evaluationType: EvaluationTypes,
) : Serializable
