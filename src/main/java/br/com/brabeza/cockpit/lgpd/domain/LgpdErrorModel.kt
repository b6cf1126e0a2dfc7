/*
 * Error model that adds an optional message; the throwable goes to NetworkErrorModel's
 * constructor.
 */
package br.com.brabeza.cockpit.lgpd.domain

import br.com.brabeza.network.model.NetworkErrorModel

class LgpdErrorModel(val message: String? = null, e: Throwable? = null) : NetworkErrorModel(e)
