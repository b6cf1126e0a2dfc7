/*
 * Integer list that starts out containing only 1.
 */
package br.com.brabeza.cockpit.crm.tools.utils.constants;

import java.util.ArrayList;

class ModelConstants$4 extends ArrayList<Integer> {
    public ModelConstants$4() {
        add(1);
    }
}
