/*
 * Declares an empty abstract generic base over result and error types.
 */
package br.com.brabeza.cockpit.core.infra

abstract class NetworkBoundResourceGeneric<ResultType, ErrorType>
