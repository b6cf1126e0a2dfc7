/*
 * Declares an empty class with no fields, methods or constructor parameters.
 */
package br.com.brabeza.cockpit.datastock.di.modules

class VehicleManagerModule {

}
