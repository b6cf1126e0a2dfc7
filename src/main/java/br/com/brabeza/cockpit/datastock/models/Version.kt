/*
 * Vehicle version with id, year and optional description; equality covers all three.
 */
package br.com.brabeza.cockpit.datastock.models

data class Version(val id: Long, val year: Long, val description: String?)
