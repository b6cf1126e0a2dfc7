package br.com.brabeza.cockpit.vision360.domain

/**
 * Login object to log in the user
 *
 * @param login user's login
 * @param password user's password for login
 */
data class AuthenticationModel(
        var login: String = "",
        var password: String = ""
)
