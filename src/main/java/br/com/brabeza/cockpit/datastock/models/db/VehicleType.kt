/*
 * Enumerates vehicle categories, each with a Long code and a shotName label, and finds an entry
 * either by that code or by its constant name.
 */
package br.com.brabeza.cockpit.datastock.models.db

enum class VehicleType(val type: Long, val shotName: String) {
    /**
     * BOTH has an empty shotName.
     */
    CAR(1, "Carro"), MOTORCYCLE(2, "Moto"), BOTH(99, "");

    /**
     * getType throws NoSuchElementException when no entry has the code, for example getType(3).
     */
    companion object {

        /** The type whose id is the given number (1 car, 2 motorcycle, 99 both). */
        fun getType(type: Int): VehicleType = entries.first { it.type == type.toLong() }

        /**
         * Compares against the constant name, not shotName, ignoring case, so "car" gives CAR but
         * "Carro" gives null.
         */
        fun getByName(name: String): VehicleType? {
            for (value in entries) {
                if (value.name.lowercase() == name.lowercase()) {
                    return value
                }
            }
            return null
        }
    }

}
