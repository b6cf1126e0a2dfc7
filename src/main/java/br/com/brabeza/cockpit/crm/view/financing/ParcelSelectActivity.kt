/*
 * Shows a screen where the user picks an installment count. onCreate reads the list of counts from
 * the "ParcelList" extra and gives it to ParcelAdapter. The adapter then finishes this activity
 * with RESULT_OK and the chosen count under RESULT_PARCEL. Back and toolbar navigation close the
 * screen without setting a result.
 */
package br.com.brabeza.cockpit.crm.view.financing

import android.os.Bundle
import android.view.View

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import br.com.brabeza.cockpit.core.base.BaseActivity
import br.com.brabeza.cockpit.crm.databinding.ActivityParcelSelectBinding
import br.com.brabeza.cockpit.crm.viewmodel.financing.ParcelSelectViewmodel

import br.com.brabeza.webmotorsrevendedor.production.R

class ParcelSelectActivity : BaseActivity() {
    var binding: ActivityParcelSelectBinding? = null


    companion object {
        /**
         * The key callers use to read the chosen count from the result Intent, which the adapter
         * fills.
         */
        const val RESULT_PARCEL: String = "resultParcel"
    }

    lateinit var model: ParcelSelectViewmodel
    var adapter: ParcelAdapter? = null
    override fun getContentViewFromBinding(): View? {
        // Inflates the binding only on the first call, so later calls return the same root view.
        if (binding == null) {
            binding = ActivityParcelSelectBinding.inflate(layoutInflater)
        }
        return binding?.root
    }

    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(R.anim.slide_out, R.anim.slide_out_finish)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setSupportActionBar(binding?.activityParcelScheduleToolbar)
        this.supportActionBar!!.setHomeAsUpIndicator(R.drawable.ic_back)
        this.supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        this.supportActionBar!!.setHomeButtonEnabled(true)

        this.title = getString(R.string.title_select_installments)
        // Closes the screen without setting a result, so the adapter is the only path that returns
        // a chosen count.
        binding?.activityParcelScheduleToolbar?.setNavigationOnClickListener { finish() }
        model = ViewModelProvider(this).get(ParcelSelectViewmodel::class.java)

        binding?.listParcelScheduleRecyclerView?.setHasFixedSize(true)

        binding?.listParcelScheduleRecyclerView?.layoutManager = LinearLayoutManager(this)

        adapter = ParcelAdapter(this@ParcelSelectActivity)


        val listParcel = this.intent.getSerializableExtra("ParcelList") as ArrayList<Int>
        // The extra must be present and must be an ArrayList<Int>; otherwise this cast throws and
        // the screen fails to open.
        adapter!!.listStateModels = intent.getSerializableExtra("ParcelList") as ArrayList<Int>
        binding?.listParcelScheduleRecyclerView?.adapter = adapter
        // Redraws the rows from the list that was just assigned.
        adapter!!.notifyDataSetChanged()

    }

    override fun sendAnalyticsOnStart() {
    }
}
