/*
 * Enumerates keys for user data: base URLs, environment, token expiry and identity fields.
 */
package br.com.brabeza.networkshared.model

enum class UserDataKeys {
    authBaseURL,
    cockpitBaseURL,
    environment,
    expirationDate,
    JWTCockpitToken,
    userEmail,
    userID,
    username,
    passwd,
    uuid,
    uniqueName,
    tenant,
    legacyBaseURL,
    userType,
}
