/*
 * Expired password signalled as an IOException subclass that carries no message.
 */
package br.com.brabeza.network.exception

import java.io.IOException

class ExpiredPasswordException : IOException()
