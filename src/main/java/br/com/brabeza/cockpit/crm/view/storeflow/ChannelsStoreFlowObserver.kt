/*
 * Reacts to LiveData values in a way that depends on the owner's runtime type. For
 * ChannelsStoreFlowActivity it stops the spinner and gives the view model's channel list to the
 * activity's adapter. It then replaces the "iconsforchannel" table: all rows are deleted, and each
 * channel is inserted again. The activity reads that table on its next start as its cache. For
 * IncludeCharacteristicsVehicleFragment the value is read as a StockErrorModel and shown in a
 * snackbar.
 */
package br.com.brabeza.cockpit.crm.view.storeflow

import androidx.lifecycle.Observer
import br.com.brabeza.cockpit.core.utils.Utils
import br.com.brabeza.cockpit.crm.domain.storeflow.ChannelsList
import br.com.brabeza.cockpit.crm.repositories.dao.iconsmodalitydao.IconsChannelListDAO
import br.com.brabeza.cockpit.datastock.models.StockErrorModel
import br.com.brabeza.cockpit.vehiclemanager.view.ui.IncludeCharacteristicsVehicleFragment
import br.com.brabeza.webmotorsrevendedor.production.R

class ChannelsStoreFlowObserver<T>(private val owner: Any) :
    Observer<T> {
    override fun onChanged(it: T) {
        when (owner) {
                is ChannelsStoreFlowActivity -> {
                    val f = owner as ChannelsStoreFlowActivity

                    var channels = it as List<ChannelsList>

                    f.stopLoading()

                    // The list shown is read again from the view model's LiveData rather than
                    // taken from the value passed in.
                    if (f.model.channelsList.value != null) {

                        f.binding?.channelsListRecycler?.adapter = f.channelsStoreFlowAdapter

                        f.model.channelsList.value?.let { channel ->
                            f.channelsStoreFlowAdapter.listFilters = channel

                            f.channelsStoreFlowAdapter.notifyDataSetChanged()
                            // Clearing the table first means the rows written below hold only the
                            // current list; if the delete throws, the exception is only printed
                            // and the insert pass still runs.
                            val daoClean =
                                IconsChannelListDAO(f!!).getInstanceDAO()
                            if (daoClean != null) {
                                try {
                                    daoClean.openConnection()
                                    val db = daoClean.db!!
                                    db.delete("iconsforchannel", null, null)
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                } finally {
                                    daoClean.closeConnection()
                                }
                            }
                            val dao =
                                IconsChannelListDAO(f!!).getInstanceDAO()
                            if (dao != null) {
                                try {
                                    dao.openConnection()

                                    try {
                                        // Each index is passed with the whole list to
                                        // getIconsValues to build one row; an exception on any
                                        // insert leaves the loop, so later channels are not
                                        // written.
                                        for (i in channel.indices) {

                                            val db = dao.db!!
                                            db.insertOrThrow(
                                                "iconsforchannel",
                                                "revendedor.db",
                                                IconsChannelListDAO.getIconsValues(i, channel)
                                            )
                                        }
                                    } catch (e: java.lang.Exception) {
                                        e.printStackTrace()
                                    }
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                } finally {
                                    // Closes the connection whether the inserts finished or
                                    // stopped early.
                                    dao.closeConnection()
                                }
                            }
                        }
                    }
                }
                is IncludeCharacteristicsVehicleFragment -> {
                    val f = owner as IncludeCharacteristicsVehicleFragment
                    // A null value means there is no error, so nothing is shown.
                    val stockErrorModel = it as StockErrorModel?
                    if (stockErrorModel != null) {
                        //Show error message

                            val contentView = stockErrorModel.data?.message
                                ?: f.getString(R.string.error_generic)


                        // Uses the server's message when data and message are present, otherwise
                        // the generic error string, shown on the fragment's root view.
                        Utils.snackBarMessage(
                            contentView,
                            f.binding?.root
                        )
                    }
                }
        }
    }

}
