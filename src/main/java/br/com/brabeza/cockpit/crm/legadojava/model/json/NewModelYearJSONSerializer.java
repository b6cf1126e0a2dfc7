/*
 * ModelYear backed by one Double year, which also serves as the model id in text form: 2020.0
 * gives "2020.0".
 */
package br.com.brabeza.cockpit.crm.legadojava.model.json;

import br.com.brabeza.cockpit.crm.legadojava.model.estoque.ModelYear;

public class NewModelYearJSONSerializer implements ModelYear {

    private Double year;

    public NewModelYearJSONSerializer(Double value){
        this.year = value;
    }

    @Override
    public String getModelID() {
        return year.toString();
    }

    @Override
    public Double getYear() {
        return year;
    }

}
