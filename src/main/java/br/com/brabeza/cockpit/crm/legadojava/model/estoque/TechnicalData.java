/*
 * Read-only view of a vehicle's fuel, gearbox and door data, each paired with a numeric id.
 */
package br.com.brabeza.cockpit.crm.legadojava.model.estoque;

public interface TechnicalData {

    int getFuelId();
    String getFuelName();
    String getGearName();
    int getNumberOfDoors();
    int getNumberOfDoorsId();
    int getSwithGearId();
}
