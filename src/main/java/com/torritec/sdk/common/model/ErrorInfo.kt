/*
 * Exposes one error value whose type each implementer chooses.
 */
package com.torritec.sdk.common.model

interface ErrorInfo<ERROR> {
	val error: ERROR
}
