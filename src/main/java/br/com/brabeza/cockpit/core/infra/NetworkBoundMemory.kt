/*
 * Abstract base with no members, typed by result and error, held by observers.
 */
package br.com.brabeza.cockpit.core.infra

abstract class NetworkBoundMemory<ResultType, ErrorType> {
}
