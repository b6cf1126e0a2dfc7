/*
 * Declares a class named CoreModule with no members, parameters or annotations.
 */
package br.com.brabeza.cockpit.core.di

class CoreModule
