/*
 * Builds lists of OfferType plans from a response whose "Retorno" array holds media entries with
 * "IdMidia", "NomeMidia" and a "Modalidades" array. getNameModalityAndRespectiveList scans the
 * entries, and for each one whose IdMidia text is "4.0" or "15.0" it calls
 * buildListValidForExpandableList. That method rescans the whole array, keeps the entries that
 * pass the matching modality check and appends a do-not-publish option named after the media.
 * Results are keyed by media name, so a repeated name keeps only the last list built. Each wrapper
 * then reads its id, media client id and first modality from its own JSON on demand.
 */
package br.com.brabeza.cockpit.crm.legadojava.model.json;

import br.com.brabeza.cockpit.crm.legadojava.model.estoque.DontPublishOfferType;
import br.com.brabeza.cockpit.crm.legadojava.model.estoque.OfferType;
import br.com.brabeza.cockpit.crm.legadojava.model.estoque.OfferTypeModality;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OfferTypeJSONSerializer implements OfferType {
    private JSONObject data;

    public OfferTypeJSONSerializer(JSONObject jsonObject) {
        this.data = jsonObject;
    }

    /**
     * One pass fills both lists, and the id then decides which list is returned: "4.0" gives the
     * entries that passed the media-4 check, "15.0" gives those that passed the media-15 check,
     * and any other id gives an empty list with no extra option. The level argument switches the
     * media-4 check between modality types 1 and 2, and the media-15 check passes only at level
     * null or "1".
     */
    public static List<OfferType> buildListValidForExpandableList(String nameIntegrator,
                                                                  JSONObject jsonObject, String
                                                                          idLevelCrm, String id)
            throws JSONException {
        List<OfferType> listValid = new ArrayList<>();
        List<OfferType> listValidBuscaCarros = new ArrayList<>();
        JSONArray jsonArray = jsonObject.getJSONArray("Retorno");

        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject objectJsonTemp = jsonArray.getJSONObject(i);

            // Brabeza is tested first, so an entry can land in only one of the two lists.
            if (isModalityValidBrabeza(objectJsonTemp, idLevelCrm)) {
                listValid.add(new OfferTypeJSONSerializer(objectJsonTemp));
            } else if (isModalityBuscaCarros(objectJsonTemp, idLevelCrm)) {
                listValidBuscaCarros.add(new OfferTypeJSONSerializer(objectJsonTemp));
            }
        }

        // Matching is on exact strings, so an id of "4" without the ".0" falls to the default
        // branch.
        switch (id) {
            case "4.0":
                // The do-not-publish option is added after the matched entries, so it is always
                // the last item of the list returned.
                listValid.add(generateDontPublishType(nameIntegrator));
                return listValid;
            case "15.0":
                listValidBuscaCarros.add(generateDontPublishType(nameIntegrator));
                return listValidBuscaCarros;
            default:
                return new ArrayList<>();
        }
    }

    private static OfferType generateDontPublishType(String nameIntegrator) {
        return new DontPublishOfferType(nameIntegrator);
    }

    public static Map<String, List<OfferType>> getNameModalityAndRespectiveList(JSONObject
                                                                                        jsonObject, String modality) throws JSONException {
        Map<String, List<OfferType>> listOfPlans = new HashMap<>();
        JSONArray jsonArray = jsonObject.getJSONArray("Retorno");

        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject objectJsonTemp = jsonArray.getJSONObject(i);
            // Here the id is compared as raw text such as "4.0", while the modality checks read
            // the same field through getInt and compare it with "4" or "15".
            String id = objectJsonTemp.getString("IdMidia");
            String nameIntegrator = objectJsonTemp.getString("NomeMidia");

            // Both branches make the same call, and the id passed along decides which list comes
            // back. Each match triggers a full rescan of the "Retorno" array.
            if (id.equals("4.0")) {
                listOfPlans.put(nameIntegrator, buildListValidForExpandableList
                        (nameIntegrator, jsonObject, modality, id));
            } else if (id.equals("15.0")) {
                listOfPlans.put(nameIntegrator, buildListValidForExpandableList
                        (nameIntegrator, jsonObject, modality, id));
            }
        }

        return listOfPlans;
    }

    /**
     * Passes only when the level is null or "1", the entry's integer IdMidia is 15, and its first
     * modality has TipoModalidade 0 and a non-empty NomeModalidade. Because && short-circuits, a
     * failed read leaves b false before IdMidia or NomeModalidade is used.
     */
    private static boolean isModalityBuscaCarros(JSONObject objJsonTemp, String idLevelCrm) {
        String IdMidia = null;
        int TipoModalidade = -1;
        String NomeModalidade = null;

        try {
            IdMidia = String.valueOf(objJsonTemp.getInt("IdMidia"));
            // Only the first element of "Modalidades" is examined. An empty array throws here and
            // lands in the catch.
            JSONObject jsonObjectModality = objJsonTemp.getJSONArray("Modalidades").getJSONObject(0);
            TipoModalidade = jsonObjectModality.getInt("TipoModalidade");
            NomeModalidade = jsonObjectModality.getString("NomeModalidade");
        } catch (Exception ignored) {
            // The reset matters when the failure comes after TipoModalidade was already read, for
            // example when NomeModalidade is missing. Without it, b could stay true while
            // NomeModalidade is still null.
            TipoModalidade = -1;
        }

        boolean a = idLevelCrm == null || idLevelCrm.equals("1");
        boolean b = TipoModalidade == 0;
        return a && b && IdMidia.equals("15") && !NomeModalidade.equals("");
    }

    private static boolean isModalityValid(JSONObject objJsonTemp, String level) {
        String IdMidia = null;

        int TipoModalidade = -1;

        try {
            IdMidia = String.valueOf(objJsonTemp.getInt("IdMidia"));
            TipoModalidade = objJsonTemp.getJSONArray("Modalidades").getJSONObject(0).getInt
                    ("TipoModalidade");
        } catch (Exception ignored) {
        }

        if (level == null || level.equals("1"))
            return TipoModalidade == 1 && IdMidia.equals("4");

        return TipoModalidade == 2 && IdMidia.equals("4");
    }

    /**
     * Reads the same fields as the media-15 check but for IdMidia 4. At level null or "1" it needs
     * modality type 1, at any other level type 2, and in both cases a non-empty modality name. A
     * failed read sets the type to -1, which fails the first comparison before IdMidia or
     * NomeModalidade is touched.
     */
    private static boolean isModalityValidBrabeza(JSONObject objJsonTemp, String level) {
        String IdMidia = null;

        int TipoModalidade = -1;
        String NomeModalidade = null;

        try {
            IdMidia = String.valueOf(objJsonTemp.getInt("IdMidia"));
            JSONObject jsonObjectModality = objJsonTemp.getJSONArray("Modalidades").getJSONObject(0);
            TipoModalidade = jsonObjectModality.getInt("TipoModalidade");
            NomeModalidade = jsonObjectModality.getString("NomeModalidade");
        } catch (Exception ignored) {
            // As in the media-15 check, the reset covers a failure that happens after the type was
            // already read.
            TipoModalidade = -1;
        }

        if (level == null || level.equals("1"))
            return TipoModalidade == 1 && IdMidia.equals("4") && !NomeModalidade.equals("");

        return TipoModalidade == 2 && IdMidia.equals("4") && !NomeModalidade.equals("");
    }

    @Override
    public String NomeMidia() {
        return data.optString("NomeMidia");
    }

    @Override
    public String getId() {
        return data.optString("Id");
    }

    @Override
    public Integer getMidiaId() {
        // The media id comes from "IdClienteMidia" rather than "IdMidia", and defaults to 0 when
        // that key is absent.
        return data.optInt("IdClienteMidia");
    }

    @Override
    public OfferTypeModality getModality() {
        // Only the first modality is returned. The result is null when "Modalidades" is empty or
        // holds a non-object element, since buildList throws a JSONException that is swallowed
        // here.
        OfferTypeModality offerType = null;
        try {
            List<OfferTypeModality> modalities = OfferTypeModalityJSONSerializer
                    .buildList(data.optJSONArray("Modalidades"));

            if (modalities.size() > 0) {
                offerType = modalities.get(0);
            }
        } catch (JSONException ignored) {
        }

        return offerType;
    }
}
