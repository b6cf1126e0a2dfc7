/*
 * Retrofit callback that reports a schedule deletion to DeleteScheduleViewModel: a failed call
 * shows a short error toast and posts false, while a response posts whether its status was successful.
 */
package br.com.brabeza.cockpit.crm.viewmodel.myActivities

import android.content.Context
import android.widget.Toast

import br.com.brabeza.webmotorsrevendedor.production.R

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

internal class DeleteScheduleCallback(private val viewModel: DeleteScheduleViewModel, private val context: Context) : Callback<Any> {

    override fun onFailure(call: Call<Any>, t: Throwable) {
        Toast.makeText(context, context.getString(R.string.error_delete_visit), Toast.LENGTH_SHORT).show()
        // Assigning value directly depends on Retrofit delivering callbacks on the Android main
        // thread, since LiveData.setValue throws off it.
        viewModel.deleteScheduleSuccess.value = false
    }

    override fun onResponse(call: Call<Any>, response: Response<Any>) {
        // This sets true only when the server returns a successful status code.
        viewModel.deleteScheduleSuccess.value = response.isSuccessful
    }
}
