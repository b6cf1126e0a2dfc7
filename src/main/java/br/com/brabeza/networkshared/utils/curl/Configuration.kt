package br.com.brabeza.networkshared.utils.curl

/**
 * Settings of [CurlCommandGenerator]: bodies longer than [limit] characters are cut; 0 keeps them
 * whole.
 */
class Configuration(val limit: Int)
