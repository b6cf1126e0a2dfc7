/*
 * Integer list created holding just one element, 0.
 */
package br.com.brabeza.cockpit.crm.tools.utils.constants;

import java.util.ArrayList;

class ModelConstants$7 extends ArrayList<Integer> {
    public ModelConstants$7() {
        add(0);
    }
}
