/*
 * Integer list that starts out containing only 0.
 */
package br.com.brabeza.cockpit.crm.tools.utils.constants;

import java.util.ArrayList;

class ModelConstants$3 extends ArrayList<Integer> {
    public ModelConstants$3() {
        add(0);
    }
}
