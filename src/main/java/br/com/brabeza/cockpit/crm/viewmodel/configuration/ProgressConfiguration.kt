/*
 * Bundles one configuration state into a single immutable value that is passed as a BaseAction:
 * notification and alert models, menu items, stores, rating flags, toggle states and the selected
 * store id.
 */
package br.com.brabeza.cockpit.crm.viewmodel.configuration

import br.com.brabeza.cockpit.core.base.BaseAction
import br.com.brabeza.cockpit.core.legado.model.configuration.ConfigurationAlertsCRMModel
import br.com.brabeza.cockpit.core.legado.model.configuration.ConfigurationNotificationCRMModel
import br.com.brabeza.cockpit.crm.models.Store

/**
 * The notification, alert and store lists may be null, but menu items and ratingBar are always
 * present; recompose is true when not given.
 */
data class ProgressConfiguration(
    val notificationModel: ArrayList<ConfigurationNotificationCRMModel>?,
    val alertsModel: List<ConfigurationAlertsCRMModel>?,
    val itensMenuConfig: List<ItemMenuConfig>,
    val listStore: List<Store>?,
    val ratingBar: List<Boolean>,
    val alertIsChecked: Boolean,
    val systemNotificationEnabled: Boolean,
    val storeIdSelected: Int,
    val recompose: Boolean = true

) : BaseAction
