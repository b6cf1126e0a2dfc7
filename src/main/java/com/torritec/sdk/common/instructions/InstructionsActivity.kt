/*
 * Hosts an instructions screen whose fragment a subclass supplies. onCreate reads the VIN stock
 * and asset index from the launching intent and sets the layout. It then calls
 * loadInstructionsFragment, which asks the subclass to fill instructionsFragment and swaps that
 * fragment into the container.
 */
package com.torritec.sdk.common.instructions

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.torritec.sdk.common.R
import com.torritec.sdk.common.misc.Persist
import com.torritec.sdk.common.view.BaseActivity

abstract class InstructionsActivity : BaseActivity<InstructionsActivityViewModel>() {

	abstract fun onCreateInstructionsFragment()

	open var instructionsFragment: Fragment? = null

	@Persist
	lateinit var vinStock: String

	@Persist
	var index: Int = -1

	@SuppressLint("CommitTransaction")
	fun loadInstructionsFragment() {
		onCreateInstructionsFragment()

		// Nothing to show until a subclass has provided the fragment
		val fragment = instructionsFragment ?: return

		val transaction = supportFragmentManager.beginTransaction().apply {
			replace(R.id.instructions_fragment, fragment, null)
		}

		// commitNow runs the replace synchronously, so the fragment is attached before
		// loadInstructionsFragment returns.
		transaction.commitNow()
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		vinStock = intent.getStringExtra(EXTRA_VIN_STOCK).orEmpty()
		// -1 marks an intent that carries no asset index.
		index = intent.getIntExtra(EXTRA_ASSET_INDEX, -1)

		setContentView(R.layout.activity_instructions)

		// Show instructions fragment
		loadInstructionsFragment()

	}

	companion object {

		const val EXTRA_VIN_STOCK = "extra_vin_stock"
		const val EXTRA_ASSET_INDEX = "extra_asset_index"

	}

}
