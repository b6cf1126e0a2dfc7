/*
 * Holds the Retrofit instance and tenant number that the LGPD resources read.
 */
package br.com.brabeza.cockpit.lgpd.infra.repositories

import br.com.brabeza.cockpit.lgpd.infra.AppExecutors
import retrofit2.Retrofit

class LgpdRepository(val provider: Retrofit, val tenant: Int) {
    val appExecutors = AppExecutors()
}
