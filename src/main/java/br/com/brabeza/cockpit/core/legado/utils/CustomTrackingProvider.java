package br.com.brabeza.cockpit.core.legado.utils;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/** Classe responsável por fazer as requisições de log do cliente */
public interface CustomTrackingProvider {

    /**
     * Método responsável por enviar as ações dos usuários para uma API de monitoramento.
     *
     * @param trackingRequestModel modelo da request com os dados de rastreamento.
     * @return resposta de requisição.
     */
    @POST("v2/monitoramento/salvar-log")
    Call<Object> sendTracking(@Body TrackingRequestModel trackingRequestModel);
}
