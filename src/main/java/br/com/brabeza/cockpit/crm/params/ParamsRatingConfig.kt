/*
 * Holds the rating section's star states, with defaults for its icon and title resources.
 */
package br.com.brabeza.cockpit.crm.params

import br.com.brabeza.webmotorsrevendedor.production.R

data class ParamsRatingConfig(
    val starsState: List<Boolean>? = emptyList(),
    val iconTitle: Int = R.drawable.ic_rate_line,
    val title: Int = R.string.title_rate_app,
)
