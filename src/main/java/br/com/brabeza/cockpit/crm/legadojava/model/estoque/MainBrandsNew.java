/*
 * A JSONArray filled at construction with the same ten brands, ids and alphabetical order as
 * MainBrands. The only difference is the key names: lowercase "id" and "description" replace "Id"
 * and "Nome", for consumers that expect that shape.
 */
package br.com.brabeza.cockpit.crm.legadojava.model.estoque;

import org.json.JSONArray;
import org.json.JSONException;

public class MainBrandsNew extends JSONArray {

    /**
     * The static get() runs before super receives the text. JSONArray(String) parses it and
     * declares JSONException if parsing fails.
     */
    public MainBrandsNew() throws JSONException {
        super(MainBrandsNew.get());
    }

    /**
     * Concatenated literal whose spacing the parser ignores. For example, the last element parses
     * to id 4 with description "VOLKSWAGEN", even though higher ids appear earlier in the list.
     */
    private static String get() {
        return "" +
                "[" +
                "   {" +
                "       \"id\": 1," +
                "       \"description\": \"CHEVROLET\"" +
                "   }," +
                "   {" +
                "       \"id\": 3," +
                "       \"description\": \"FIAT\"" +
                "   }," +
                "   {" +
                "       \"id\": 2," +
                "       \"description\": \"FORD\"" +
                "   }," +
                "   {" +
                "       \"id\": 15," +
                "       \"description\": \"HONDA\"" +
                "   }," +
                "   {" +
                "       \"id\": 16," +
                "       \"description\": \"HYUNDAI\"" +
                "   }," +
                "   {" +
                "       \"id\": 24," +
                "       \"description\": \"MITSUBISHI\"" +
                "   }," +
                "   {" +
                "       \"id\": 26," +
                "       \"description\": \"PEUGEOT\"" +
                "   }," +
                "   {" +
                "       \"id\": 28," +
                "       \"description\": \"RENAULT\"" +
                "   }," +
                "   {" +
                "       \"id\": 33," +
                "       \"description\": \"TOYOTA\"" +
                "   }," +
                "   {" +
                "       \"id\": 4," +
                "       \"description\": \"VOLKSWAGEN\"" +
                "   }" +
                "]";
    }
}
