/*
 * Integer list whose construction leaves the single value 0.
 */
package br.com.brabeza.cockpit.crm.tools.utils.constants;

import java.util.ArrayList;

class ModelConstants$2 extends ArrayList<Integer> {
    public ModelConstants$2() {
        add(0);
    }
}
