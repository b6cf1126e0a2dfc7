/*
 * Declares DaoModule, an empty class with no members.
 */
package br.com.brabeza.cockpit.datastock.di.modules

class DaoModule
