/*
 * An observer switched across three screens by classId. With 0, a non-null ModalityResponse makes
 * ConsultVehicleDetailFragment show its published message. With 1, StoreListCRMActivity takes an
 * API response, saves the returned JWT data locally and finishes with a result, or finishes with
 * an error toast. With any other value, IncludeOptionalsVehicleFragment builds its step indicator,
 * sized by stock region and vehicle type.
 */
package br.com.brabeza.cockpit.stock.view.ui

import android.content.Intent
import android.view.View
import androidx.lifecycle.Observer
import br.com.brabeza.cockpit.core.infra.sharedpreferences.SharedPreferencesUtil
import br.com.brabeza.cockpit.core.utils.Utils
import br.com.brabeza.cockpit.crm.legadojava.activities.store.v3.StoreListCRMActivity
import br.com.brabeza.cockpit.datastock.models.ModalityResponse
import br.com.brabeza.cockpit.datastock.models.db.VehicleModel
import br.com.brabeza.cockpit.datastock.models.db.VehicleType
import br.com.brabeza.cockpit.vehiclemanager.view.ui.IncludeOptionalsVehicleFragment
import br.com.brabeza.network.model.JwtModel
import br.com.brabeza.network.utils.ApiResponse
import br.com.brabeza.network.utils.ApiSuccessResponse
import br.com.brabeza.webmotorsrevendedor.production.R

class ConsultVehicleDetailFragmentLambda5(private val target: Any, private val classId: Int) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (classId) {
            0 -> {
                val consultVehicleDetailFragment = target as ConsultVehicleDetailFragment
                // Only whether the value is non-null matters; the response content is not read.
                if ((value as ModalityResponse?) != null) {
                    consultVehicleDetailFragment.showPublishedMessage()
                }
            }
            1 -> {
                val storeListCRMActivity = target as StoreListCRMActivity
                val apiResponse = value as ApiResponse<*, *>?
                if (apiResponse is ApiSuccessResponse<*, *>) {
                    // The cast sits outside the try, so only failures from saving onward reach the
                    // catch block.
                    val jwt = apiResponse.body as JwtModel
                    try {
                        Utils.saveUserDataLocally(jwt, SharedPreferencesUtil(storeListCRMActivity.context))
                        val intent = Intent()
                        intent.putExtra("nomeRevenda", storeListCRMActivity.nomeRevenda)
                        // The caller receives result code 2 with the store name under
                        // "nomeRevenda". The slide-out transition is applied right after finish.
                        storeListCRMActivity.setResult(2, intent)
                        storeListCRMActivity.finish()
                        storeListCRMActivity.overridePendingTransition(R.anim.slide_out, R.anim.slide_out_finish)
                    } catch (e: Exception) {
                        storeListCRMActivity.stopLoading()
                        storeListCRMActivity.toast(storeListCRMActivity.getString(R.string.error_to_access_store))
                        storeListCRMActivity.finish()
                        storeListCRMActivity.overridePendingTransition(R.anim.slide_out, R.anim.slide_out_finish)
                    }
                } else {
                    storeListCRMActivity.stopLoading()
                    storeListCRMActivity.toast(storeListCRMActivity.getString(R.string.error_to_access_store))
                    storeListCRMActivity.finish()
                    storeListCRMActivity.overridePendingTransition(R.anim.slide_out, R.anim.slide_out_finish)
                }
            }
            else -> {
                val includeOptionalsVehicleFragment = target as IncludeOptionalsVehicleFragment
                val vehicleModel = value as VehicleModel?
                if (vehicleModel != null) {
                    // The first argument to create is 8 when isStockBrazil is false, 7 for a car
                    // otherwise, and 6 for any other or missing type. The second argument is 3 in
                    // every case. A null isStockBrazil takes the else branch, because only false
                    // matches.
                    if (includeOptionalsVehicleFragment.viewModel.isStockBrazil == false) {
                        includeOptionalsVehicleFragment.binding?.steps?.create(8, 3)
                    } else {
                        val id = vehicleModel.type?.id
                        if (id != null && id == VehicleType.CAR.type) {
                            includeOptionalsVehicleFragment.binding?.steps?.create(7, 3)
                        } else {
                            includeOptionalsVehicleFragment.binding?.steps?.create(6, 3)
                        }
                    }
                    // The indicator is made visible only after create runs. A null vehicle leaves
                    // it untouched.
                    includeOptionalsVehicleFragment.binding?.steps?.visibility = View.VISIBLE
                }
            }
        }
    }
}
