/*
 * Constructing it yields an ArrayList with the single entry 1.
 */
package br.com.brabeza.cockpit.crm.tools.utils.constants;

import java.util.ArrayList;

class ModelConstants$6 extends ArrayList<Integer> {
    public ModelConstants$6() {
        add(1);
    }
}
