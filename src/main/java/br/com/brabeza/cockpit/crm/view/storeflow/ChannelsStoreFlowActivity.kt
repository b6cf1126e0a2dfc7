/*
 * Shows a list of lead-origin channels and hands the one the user taps back to the calling screen.
 * On create it reads cached channels from the local "iconsforchannel" table and measures how many
 * days lie between today and a stored last-update date. If the cache has rows and that gap is
 * under two days, the adapter is filled directly. Otherwise a spinner starts, the view model
 * fetches the list, and ChannelsStoreFlowObserver fills the adapter and rewrites the table.
 */
package br.com.brabeza.cockpit.crm.view.storeflow

import android.content.Intent
import android.database.Cursor
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import br.com.brabeza.cockpit.core.base.BaseActivity
import br.com.brabeza.cockpit.core.infra.sharedpreferences.SharedPreferencesUtil
import br.com.brabeza.cockpit.crm.databinding.ActivityChannelsStoreFlowBinding
import br.com.brabeza.cockpit.crm.domain.storeflow.ChannelsList
import br.com.brabeza.cockpit.crm.repositories.dao.iconsmodalitydao.IconsChannelListDAO
import br.com.brabeza.cockpit.crm.viewmodel.storeflow.ChannelsStoreFlowViewModel
import br.com.brabeza.webmotorsrevendedor.production.R
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlin.math.abs

class ChannelsStoreFlowActivity : BaseActivity() {
    
    lateinit var model: ChannelsStoreFlowViewModel
    lateinit var channelsStoreFlowAdapter: ChannelsStoreFlowAdapter

    /**
     * Created on first call of getContentViewFromBinding and reused afterwards;
     * ChannelsStoreFlowObserver reaches the recycler through this public field, as it does with
     * model and the adapter.
     */
    var binding: ActivityChannelsStoreFlowBinding? = null

    override fun getContentViewFromBinding(): View? {
        if (binding == null) {
            binding = ActivityChannelsStoreFlowBinding.inflate(layoutInflater)
        }
        return binding?.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to this activity, so the observer's reads of model.channelsList see the same
        // instance that requestChannelsList fills.
        model = ViewModelProvider(this).get(ChannelsStoreFlowViewModel::class.java)
        setSupportActionBar(binding?.activityChannelsListOptionsToolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)
        title = getString(R.string.select_the_origin_of_lead)
        binding?.activityChannelsListOptionsToolbar?.setNavigationOnClickListener {
            onBackPressed()
        }



        binding?.channelsListRecycler?.setHasFixedSize(true)
        val layoutManager = LinearLayoutManager(this@ChannelsStoreFlowActivity)
        binding?.channelsListRecycler?.layoutManager = layoutManager
        binding?.channelsListRecycler?.isNestedScrollingEnabled = false
        channelsStoreFlowAdapter = ChannelsStoreFlowAdapter()
        channelsStoreFlowAdapter.context = this@ChannelsStoreFlowActivity
        // listenerClick is lateinit in the adapter, so it must be set before any row is bound or
        // the bind throws.
        channelsStoreFlowAdapter.listenerClick = listenerClickSellers
        // Stays empty if opening or querying the table throws, which sends the flow to the network
        // path below.
        var arrChannels = ArrayList<ChannelsList>()
        val dao = IconsChannelListDAO(this@ChannelsStoreFlowActivity)
                try {
                    dao.openConnection()

                    try {
                        // If the connection left db null, this throws and the inner catch skips
                        // the read, leaving arrChannels empty.
                        val db = dao.db!!
                        val cursor: Cursor = db.query(
                            "iconsforchannel",
                            null,
                            null,
                            null,
                            null,
                            null,
                            null
                        )
                        arrChannels = IconsChannelListDAO.getValues(cursor)
                        cursor.close()
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                } finally {
                    // Runs whether the query succeeded or not, so the connection is never left
                    // open by this block.
                    dao.closeConnection()
                }
        
        val calendar = Calendar.getInstance()
        val format = SimpleDateFormat(getString(R.string.date_format_MM_dd_yyyy), Locale.ENGLISH)
        val strDate = format.format(calendar.time)
        // When nothing is stored under this key, today's string comes back, so the gap works out
        // to 0 days.
        val strLastUpdate =
            SharedPreferencesUtil(baseContext).get("br.com.brabeza.revendedor.date_last_update_leads_filter", strDate)
        var days = 0

        try {
            val date1 = format.parse(strDate)
            val date2 = format.parse(strLastUpdate)
            days = if (date1 != null && date2 != null) {
                (abs(date1.time - date2.time) / (1000 * 60 * 60 * 24)).toInt()
            } else {
                0
            }

        } catch (e: ParseException) {
            e.printStackTrace()
        }

        // With five cached rows, a 1-day gap uses the cache, while a 2-day gap or an empty table
        // triggers a fetch.
        val useCachedChannels = !arrChannels.isNullOrEmpty() && days < 2

        if (useCachedChannels) {
            binding?.channelsListRecycler?.adapter = channelsStoreFlowAdapter
            channelsStoreFlowAdapter.listFilters = arrChannels
            channelsStoreFlowAdapter.notifyDataSetChanged()
        }else{
            startLoadingSpinner()
            // Registered before the request is made, so the fetched list reaches the observer that
            // fills the adapter and the table.
            model.channelsList.observeWithRedirect(this, ChannelsStoreFlowObserver(this@ChannelsStoreFlowActivity))
            model.requestChannelsList(
                this@ChannelsStoreFlowActivity,
                buildConstants.BASE_URL_CRM_INTERNATIONAL_LEGACY
            )
        }

    }
    override fun sendAnalyticsOnStart() {
    }
    private val listenerClickSellers
            : ChannelsStoreFlowAdapter.ClickListener =
            object :
                ChannelsStoreFlowAdapter.ClickListener {
                override fun onClick(channelsList: ChannelsList) {
                        val result = Intent().apply {
                            putExtra("channelSelected", channelsList)
                    }

                        // The caller gets result code 1 and reads the chosen channel from the
                        // "channelSelected" extra.
                        setResult(1, result)
                        finish()
                        overridePendingTransition(R.anim.slide_out, R.anim.slide_out_finish)
                }


            }

}
