package br.com.brabeza.cockpit.crm.viewmodel.paydetail

import android.widget.Toast
import androidx.lifecycle.MutableLiveData
import br.com.brabeza.cockpit.crm.view.paydetail.BuyerDataCrmActivity
import br.com.brabeza.webmotorsrevendedor.production.R
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Saves the traded value or the buyer data: the buyer form (with its activity) is also told when
 * the client must be merged (409); the traded value form only hears success or failure.
 */
class PostSaveTradedCallback(private val requestStatus: MutableLiveData<Boolean>, private val context: BuyerDataCrmActivity?) : Callback<Any> {

    constructor(viewModel: BuyerDataViewModel, context: BuyerDataCrmActivity) : this(viewModel.requestStatus, context)

    constructor(viewModel: TradedValueViewModel) : this(viewModel.requestStatus, null)

    override fun onFailure(call: Call<Any>, t: Throwable) {
        // Any transport failure is reported as false.
        requestStatus.value = false
    }

    override fun onResponse(call: Call<Any>, response: Response<Any>) {
        if(response.isSuccessful){
            requestStatus.value = true
        } else{
            // Any error code sets false; a 409 on the buyer form also shows the merge-clients message.
            requestStatus.value = false
            if(response.code() == 409 && context != null){
                Toast.makeText(context, context.getString(R.string.merge_two_clients), Toast.LENGTH_SHORT).show()
            }

        }
    }

}
