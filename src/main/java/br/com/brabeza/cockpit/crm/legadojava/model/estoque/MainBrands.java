/*
 * A JSONArray filled at construction with a fixed list of ten brand entries. Each entry is an
 * object with an integer "Id" and a "Nome" string. The entries are ordered alphabetically by name,
 * not by id, so for example FORD with Id 2 comes after FIAT with Id 3.
 */
package br.com.brabeza.cockpit.crm.legadojava.model.estoque;

import org.json.JSONArray;
import org.json.JSONException;

public class MainBrands extends JSONArray {

    /**
     * The super call has to come first, so the static get() supplies the text. The
     * JSONArray(String) constructor then parses it, which is why JSONException is declared.
     */
    public MainBrands() throws JSONException {
        super(MainBrands.get());
    }

    /**
     * Builds one literal from concatenated pieces. The spaces are only for layout and the parser
     * ignores them. For example, the third element parses to Id 2 with Nome "FORD".
     */
    private static String get() {
        return "" +
                "[" +
                "   {" +
                "       \"Id\": 1," +
                "       \"Nome\": \"CHEVROLET\"" +
                "   }," +
                "   {" +
                "       \"Id\": 3," +
                "       \"Nome\": \"FIAT\"" +
                "   }," +
                "   {" +
                "       \"Id\": 2," +
                "       \"Nome\": \"FORD\"" +
                "   }," +
                "   {" +
                "       \"Id\": 15," +
                "       \"Nome\": \"HONDA\"" +
                "   }," +
                "   {" +
                "       \"Id\": 16," +
                "       \"Nome\": \"HYUNDAI\"" +
                "   }," +
                "   {" +
                "       \"Id\": 24," +
                "       \"Nome\": \"MITSUBISHI\"" +
                "   }," +
                "   {" +
                "       \"Id\": 26," +
                "       \"Nome\": \"PEUGEOT\"" +
                "   }," +
                "   {" +
                "       \"Id\": 28," +
                "       \"Nome\": \"RENAULT\"" +
                "   }," +
                "   {" +
                "       \"Id\": 33," +
                "       \"Nome\": \"TOYOTA\"" +
                "   }," +
                "   {" +
                "       \"Id\": 4," +
                "       \"Nome\": \"VOLKSWAGEN\"" +
                "   }" +
                "]";
    }
}
