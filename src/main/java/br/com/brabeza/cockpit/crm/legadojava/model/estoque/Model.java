/*
 * Serializable contract for a vehicle model, exposing its id, name, model year, its list of
 * Version entries and a data string.
 */
package br.com.brabeza.cockpit.crm.legadojava.model.estoque;

import java.io.Serializable;
import java.util.List;

public interface Model extends Serializable {

    public String getId();

    public String getName();

    public String getAnoModelo();

    public List<Version> getVersion();

    public String getData();

}
