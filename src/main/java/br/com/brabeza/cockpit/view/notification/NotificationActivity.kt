/*
 * Shows notifications by hosting a NotificationFragment under a toolbar whose navigation icon goes
 * back. The fragment receives a fixed pair of product keys through its arguments bundle.
 */
package br.com.brabeza.cockpit.view.notification

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import br.com.brabeza.cockpit.core.legado.activity.BaseActivity
import br.com.brabeza.cockpit.notification.view.NotificationFragment
import br.com.brabeza.webmotorsrevendedor.databinding.ActivityNotificationBinding
import br.com.brabeza.webmotorsrevendedor.production.R

class NotificationActivity : BaseActivity() {

    var binding: ActivityNotificationBinding? = null

    /**
     * Inflates only on the first call and returns the same root afterward. onCreate reads binding
     * after super.onCreate, so each use there is null-safe and does nothing if the binding was
     * never inflated.
     */
    override fun getContentViewFromBinding(): View? {
        if (binding == null) {
            val inflater: LayoutInflater = layoutInflater
            binding = ActivityNotificationBinding.inflate(inflater)
        }
        return binding?.root
    }

    /**
     * Passed to the fragment unchanged under the PRODUCT_KEY argument.
     */
    val productNotificationKey = arrayOf("5ed57043ad432f0002697ade", "5e1554b84016f4b90d2d6f37")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The toolbar becomes the action bar before its navigation icon and click handler are set.
        setSupportActionBar(binding?.tbNotification)

        binding?.tbNotification?.setNavigationIcon(R.drawable.ic_arrow_back_gray)
        binding?.tbNotification?.setNavigationOnClickListener {
            onBackPressed()
        }

        val transaction = supportFragmentManager.beginTransaction()

        val arguments = Bundle()
        arguments.putStringArray("PRODUCT_KEY", productNotificationKey)

        val notificationFragment = NotificationFragment()
        notificationFragment.arguments = arguments

        // The fragment is added into flNotification, and commit schedules the transaction instead
        // of running it immediately.
        transaction.add(R.id.flNotification, notificationFragment)

        transaction.commit()
    }

    // The notification centre sends no screen view of its own; its fragment tracks the list.
    override fun sendAnalyticsOnStart() {
    }
}
