/*
 * Maps a Retrofit answer holding a JSON array to a list of VersionModel and posts it to
 * versionsList. Failure or an unsuccessful status posts null.
 */
package br.com.brabeza.cockpit.crm.viewmodel.interestedvehicle.versionsviewmodel

import br.com.brabeza.cockpit.crm.domain.versionslist.VersionModel
import com.google.gson.Gson
import br.com.brabeza.cockpit.core.utils.ArraysUtilJVM
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ListVersionsRequestCallback(private val viewModel: ListVersionsViewModel) : Callback<Any> {
    override fun onFailure(call: Call<Any>, t: Throwable) {
        viewModel.versionsList.value = null
    }

    override fun onResponse(call: Call<Any>, response: Response<Any>) {
        viewModel.versionsList.value = if (response.isSuccessful) {

            // The body is read as a JSON array, then its text is given to Gson, which maps each
            // element onto VersionModel.
            val result = ArraysUtilJVM.jsonArrayDeserializer(response)
            val versions = Gson().fromJson(result.toString(), Array<VersionModel>::class.java)

            // An empty array posts an empty list, which observers can tell apart from the null
            // posted on failure.
            versions.toList()

        } else {
            null
        }
    }
}
