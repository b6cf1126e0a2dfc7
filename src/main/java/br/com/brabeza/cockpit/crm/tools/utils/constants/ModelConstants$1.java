/*
 * Integer list that holds 0 and then 1 once constructed.
 */
package br.com.brabeza.cockpit.crm.tools.utils.constants;

import java.util.ArrayList;

class ModelConstants$1 extends ArrayList<Integer> {
    public ModelConstants$1() {
        add(0);
        add(1);
    }
}
