package br.com.brabeza.cockpit.crm.viewmodel.paydetail

import android.widget.Toast
import br.com.brabeza.cockpit.crm.view.paydetail.BuyerDataCrmActivity
import br.com.brabeza.webmotorsrevendedor.production.R
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PostSaveTradedCallback(private val viewModel: BuyerDataViewModel, private val context: BuyerDataCrmActivity) : Callback<Any> {

    override fun onFailure(call: Call<Any>, t: Throwable) {
        // Any transport failure is reported as false.
        viewModel.requestStatus.value = false
    }

    override fun onResponse(call: Call<Any>, response: Response<Any>) {
        if(response.isSuccessful){
            viewModel.requestStatus.value = true
        } else{
            // Only a 409 sets false and shows the merge-clients message. Other error codes leave
            // requestStatus unchanged, so observers get no result.
            if(response.code() == 409){
                viewModel.requestStatus.value = false
                Toast.makeText(context, context.getString(R.string.merge_two_clients), Toast.LENGTH_SHORT).show()
            }

        }
    }

}
