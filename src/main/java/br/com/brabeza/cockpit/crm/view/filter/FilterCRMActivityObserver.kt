/*
 * Observer shared by two screens, chosen by classId. With 0, it handles the filter list the view
 * model fetched for FilterCRMActivity: it keeps the result on the activity, appends the channel
 * and seller rows, and shows the list with the current selections. It then rewrites the local
 * filter cache that onCreate reads on later visits. With any other id, it treats the emitted value
 * as a Boolean that starts or stops the loading spinner on IncludeDetailsVehicleFragment.
 */
package br.com.brabeza.cockpit.crm.view.filter

import androidx.lifecycle.Observer
import br.com.brabeza.cockpit.core.legado.db.dao.filtercrm.LeadsFilterCrmDAO
import br.com.brabeza.cockpit.core.legado.interfaces.UserDataLocal
import br.com.brabeza.cockpit.core.legado.model.FilterModel
import br.com.brabeza.cockpit.vehiclemanager.view.ui.IncludeDetailsVehicleFragment
import br.com.brabeza.webmotorsrevendedor.production.R
import android.util.Log
import android.widget.Toast

class FilterCRMActivityObserver<T>(target: Any, classId: Int) : Observer<T> {
    private val target: Any
    private val classId: Int
    /**
     * For class id 0, the emitted value t is ignored and model.listFilters.value is read instead;
     * a null value stops loading and shows an error toast.
     */
    override fun onChanged(t: T) {
        when (classId) {
            0 -> {
                val activity = target as FilterCRMActivity
                activity.run {
                    model.listFilters.value?.also { listFilters = it }?.let {
                        FilterModel().run {
                            name = getString(R.string.txt_filter_channel)
                            // Added to the fetched list itself, so these rows are also written to
                            // the cache below.
                            activity.listFilters.retorno.add(this)
                        }

                        if (applicationContext.let { context -> UserDataLocal.getInstance(context).role } != 4) {
                            FilterModel().run {
                                name = getString(R.string.txt_filter_seller)
                                activity.listFilters.retorno.add(this)
                            }
                        }

                        binding?.listRecycler?.adapter = adapter
                        adapter?.run {
                            listFilters = activity.listFilters.retorno
                        }
                        adapter?.setItemSelected(filterModel, activity)
                        adapter?.notifyDataSetChanged()

                        // The old cache is deleted before the connection opens, then every filter
                        // and its combo options are inserted. An exception stops the remaining
                        // inserts, keeping the rows already written, and is only printed.
                        LeadsFilterCrmDAO(this).run {
                            deleteAll()

                            try {
                                openConnection()
                                try {
                                    for (i in activity.listFilters.retorno.indices) {
                                        // insertOrThrow returns the new row id, which is only
                                        // logged.
                                        Log.d("Leads_Filter_new",
                                                db!!.insertOrThrow("Leads_Filter_new", "revendedor.db",
                                                        LeadsFilterCrmDAO.getFilterValuesCRM(activity.listFilters.retorno[i])).toString()
                                        )
                                        if (activity.listFilters.retorno[i].combo != null) {
                                            // Option rows are stored under their parent filter's
                                            // key, which must be non-null whenever the filter has
                                            // a combo.
                                            for (j in activity.listFilters.retorno[i].combo!!.indices) {
                                                Log.d("Leads_Filter_options_new",
                                                        db!!.insertOrThrow("Leads_Filter_options_new", "revendedor.db",
                                                                LeadsFilterCrmDAO.getOptionFilterValuesCRM(activity.listFilters.retorno[i].combo!![j], activity.listFilters.retorno[i].key!!)).toString())
                                            }
                                        }
                                    }
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            } finally {
                                closeConnection()
                            }
                        }
                        stopLoading()
                    } ?: run {
                        stopLoading()
                        Toast.makeText(activity, getString(R.string.error_loading_filters), Toast.LENGTH_SHORT).show()
                    }
                }
            }
            else -> (target as IncludeDetailsVehicleFragment).run {
                // The cast throws if the emitted value is not a Boolean.
                t as Boolean
                if (t) startLoadingSpinner()
                else stopLoadingSpinner()
            }
        }
    }

    init {
        this.target = target
        this.classId = classId
    }
}
