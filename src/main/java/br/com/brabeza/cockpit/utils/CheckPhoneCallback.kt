/*
 * Ignores the incoming value and passes the service's configBoolean result for key to callback.
 */
package br.com.brabeza.cockpit.utils

internal class CheckPhoneCallback(val callback: (Boolean) -> Unit, val service: FirebaseMessageService, val key: String) : (Boolean?) -> Unit {
    override operator fun invoke(value: Boolean?) {
        callback(service.firebaseConfigsUtils.configBoolean(key))
    }
}
