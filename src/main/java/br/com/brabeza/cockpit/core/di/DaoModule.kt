/*
 * Declares an empty class with no members, annotations or constructor parameters.
 */
package br.com.brabeza.cockpit.core.di

class DaoModule
