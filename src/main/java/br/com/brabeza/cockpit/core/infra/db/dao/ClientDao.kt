/*
 * Declares an interface with no members and no Room annotation.
 */
package br.com.brabeza.cockpit.core.infra.db.dao

interface ClientDao
