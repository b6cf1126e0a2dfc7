/*
 * Enumerates action outcomes whose names are embedded in BrabezaDataLog info messages.
 */
package br.com.brabeza.tracking.datalog.util.enums

enum class BrabezaActionType {
    SUCCESS, FAILED, STARTED, COMPLETED, CALL
}
