package com.torritec.sdk.data.error

/**
 * Carries a numeric code from TorriTecErrorCode together with the underlying Throwable, so callers
 * can branch on the code without parsing the message.
 */
class TorriTecError : Throwable {

    val code: Int
    override val message: String
    val exception: Throwable
    var description: String? = null

    constructor(code: Int, message: String) {
        this.code = code
        this.message = message
        // When no cause is passed, a new Exception built from the same message fills exception, so
        // it is never null.
        this.exception = Exception(message)
    }

    constructor(code: Int, message: String, description: String?) {
        this.code = code
        this.message = message
        this.exception = Exception(message)
        this.description =  description
    }

    /**
     * Overloads taking a Throwable keep the caller's cause in exception instead of creating one.
     */
    constructor(code: Int, message: String, exception: Throwable) {
        this.code = code
        this.message = message
        this.exception = exception
    }

    constructor(code: Int, message: String, description: String?, exception: Throwable) {
        this.code = code
        this.message = message
        this.description = description
        this.exception = exception
    }
}
