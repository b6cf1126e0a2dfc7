/*
 * Maps integer codes to Portuguese status labels: codes 0 through 5 are consecutive, then 91 and
 * 92 follow, and get returns null for any other code.
 */
package br.com.brabeza.cockpit.crm.tools.utils.constants;

import java.util.HashMap;

class ModelConstants$8 extends HashMap<Integer, String> {
    public ModelConstants$8() {
        put(0, "Sem status");
        put(1, "Em negociação");
        put(2, "Venda realizada");
        put(3, "Sem sucesso");
        put(4, "Outros");
        put(5, "Agendado");
        put(91, "Atendida");
        put(92, "Não atendida");
    }
}
