/*
 * Declares a class with no members, so it holds no state and offers only a default constructor.
 */
package br.com.brabeza.cockpit.vision360.di

class Vision360Module {
}
