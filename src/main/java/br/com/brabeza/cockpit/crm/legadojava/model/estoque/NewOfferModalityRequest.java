/*
 * Builds the JSON payloads for publishing a stock offer to integrators, from an Offer, a map of
 * chosen ModalidadesItem values and a Context. The Context is only used, lazily, to read the user
 * hash from shared preferences. getParam sends one entry with the literal integrator id 15 and a
 * modality id derived from the offer. getParamNew sends one entry per map value, and
 * getSeletedItensNewOffer lists the integrator ids of the chosen items.
 */
package br.com.brabeza.cockpit.crm.legadojava.model.estoque;

import android.content.Context;
import android.text.TextUtils;

import br.com.brabeza.cockpit.core.infra.sharedpreferences.SharedPreferencesUtil;
import br.com.brabeza.cockpit.crm.legadojava.model.BaseRequestModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewOfferModalityRequest implements BaseRequestModel{

    public Offer newOfferResponseData;
    /**
     * Raw map whose values are cast to ModalidadesItem; its keys are never read.
     */
    private Map mapIntegradores;
    private Context context;

    private SharedPreferencesUtil sharedPreferencesUtil;

    public NewOfferModalityRequest(Offer newOfferResponse, Context context, HashMap mapIntegradores) {
        this.newOfferResponseData = newOfferResponse;
        this.mapIntegradores = mapIntegradores;
        this.context = context;
    }

    // Falls back to the ad type when the offer has no integrators
    private int getIdIntegradorModalidade(){

        // A null or empty list falls back to the ad type.
        if (newOfferResponseData.getIntegradores() == null || newOfferResponseData.getIntegradores().isEmpty()) {
            return Double.valueOf(newOfferResponseData.getTipoAnuncio()).intValue() ;
        } else {
            // Only the first integrator is used; any others in the list are ignored.
            return Double.valueOf(newOfferResponseData.getIntegradores().get(0).getId().intValue()).intValue() ;
        }
    }

    private SharedPreferencesUtil getSharedPreferencesUtil() {
        // Created on first use and then reused, so the Context is touched only when a hash is
        // needed.
        if (sharedPreferencesUtil == null) {
            sharedPreferencesUtil = new SharedPreferencesUtil(context);
        }

        return sharedPreferencesUtil;
    }

    private String getUserHash() {
        // Yields null when the key is missing; org.json's put then leaves hash_usuario out of the
        // object.
        return  getSharedPreferencesUtil().get("br.com.brabeza.revendedor.user-hash", null);
    }

    public JSONObject getHash(){
        JSONObject objHash = new JSONObject();
        try {
            objHash.put("hash_usuario", getUserHash());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return objHash;
    }

    public JSONArray getParamNew() {

        JSONArray array = new JSONArray();
        JSONObject obj;
        // Entry order follows the map's iteration order, which a HashMap does not fix.
        Iterator iterator = mapIntegradores.entrySet().iterator();

        while (iterator.hasNext()) {
            Map.Entry pair = (Map.Entry) iterator.next();
            obj = new JSONObject();
            try {
                obj.put("IdAnuncio", newOfferResponseData.getIDEstoque());
                obj.put("IdIntegrador", ((ModalidadesItem)pair.getValue()).getIdIntegrador());
                obj.put("IdIntegradorModalidade",  ((ModalidadesItem)pair.getValue()).getId());
                obj.put("IntegradorPreco", newOfferResponseData.getPrecoClassificados());
                // A JSONException skips only the current entry; the others are still added.
                array.put(obj);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return array;
    }

    public String getSeletedItensNewOffer(){
        ArrayList<String> seleted = new ArrayList();
        if(mapIntegradores != null){
            Iterator iterator2 = mapIntegradores.entrySet().iterator();
            while (iterator2.hasNext()) {
                Map.Entry pair = (Map.Entry) iterator2.next();
                // Items named exactly "Não Publicar" (case-sensitive) are left out of the list.
                if((!((ModalidadesItem)pair.getValue()).getNomeModalidade().equals("Não Publicar")))
                    seleted.add(String.valueOf(((ModalidadesItem)pair.getValue()).getIdIntegrador()));
            }
        }
        // Example: two chosen items with integrator ids 3 and 7 give "3,7"; an empty or null map
        // gives "".
        return TextUtils.join(",", seleted);
    }

    @Override
    public JSONArray getParam() {
        JSONArray array = new JSONArray();
        JSONObject obj = new JSONObject();
        try {
            obj.put("IdAnuncio", newOfferResponseData.getIDEstoque());
            // The integrator id here is the constant 15, whatever the map holds.
            obj.put("IdIntegrador", 15);
            obj.put("IdIntegradorModalidade", getIdIntegradorModalidade());
            obj.put("IntegradorPreco", newOfferResponseData.getPrecoClassificados());
            obj.put("hash_usuario", getUserHash());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The object is added even after a JSONException, so it may lack the fields after the
        // failing put.
        array.put(obj);
        return array;
    }
}
