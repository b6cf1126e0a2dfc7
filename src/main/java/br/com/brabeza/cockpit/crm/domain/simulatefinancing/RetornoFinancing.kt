/*
 * Models a financing-simulation reply as Gson reads it: a success flag, a list of messages and a
 * FinancingSimulate payload.
 */
package br.com.brabeza.cockpit.crm.domain.simulatefinancing

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Any JSON key that is absent leaves its property null.
 */
data class RetornoFinancing(
    @field:SerializedName("Sucesso")
    val sucesso: Boolean? = null,
    @field:SerializedName("Mensagens")
    val mensagens: List<String>? = null,
    @field:SerializedName("Retorno")
    val retorno: FinancingSimulate? = null
) : Serializable
