package com.torritec.sdk.common.mvi

/** Wrapper which stores value for single time */
class OneTimeValue<out T>(
	private val value: T
) {

	private var isDirty = false

	/**
	 * Only the first call gets the value; every later call returns null.
	 */
	fun getValue(): T? {
		if (isDirty) return null
		isDirty = true
		return value
	}

	/** Runs block with the value, only on the first read. */
	fun read(block: (T) -> Unit) {
		getValue()?.let(block)
	}

}
