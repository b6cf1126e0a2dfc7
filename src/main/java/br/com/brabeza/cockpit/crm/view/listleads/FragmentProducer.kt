/*
 * Function object that always returns the fragment it was built with.
 */
package br.com.brabeza.cockpit.crm.view.listleads

import androidx.fragment.app.Fragment

@PublishedApi
internal class FragmentProducer(private val fragment: Fragment) : () -> Fragment {
    override fun invoke() = fragment
}
