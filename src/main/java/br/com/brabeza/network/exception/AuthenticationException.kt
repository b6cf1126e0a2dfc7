/*
 * Authentication failure as an IOException; the refresh interceptor throws it without a message.
 */
package br.com.brabeza.network.exception

import java.io.IOException

class AuthenticationException : IOException()
