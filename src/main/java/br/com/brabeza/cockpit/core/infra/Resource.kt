package br.com.brabeza.cockpit.core.infra

/**
 * Combines status, data, error and HTTP code; code is null while loading or when served from
 * cache.
 */
data class Resource<out T, E>(
    val status: Status,
    val data: T?,
    val error: E?,
    val code: Int?
)
