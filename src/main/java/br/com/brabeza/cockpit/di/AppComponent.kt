/*
 * Declares an empty AppComponent class with no members or behaviour.
 */
package br.com.brabeza.cockpit.di

class AppComponent
