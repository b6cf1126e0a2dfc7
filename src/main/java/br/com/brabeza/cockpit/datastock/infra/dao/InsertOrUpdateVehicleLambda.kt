package br.com.brabeza.cockpit.datastock.infra.dao

import br.com.brabeza.cockpit.datastock.models.db.VehicleModel

import kotlin.coroutines.Continuation

/**
 * Inserts the vehicle; when the insert is ignored (-1) it updates the row instead
 * and returns either the draft id or the vehicle id.
 */
class InsertOrUpdateVehicleLambda(
  private val dao: VehicleDao_Impl,
  private val model: VehicleModel,
  private val useDraftId: Boolean
) : Function1<Continuation<*>, Long?> {
  override fun invoke(continuation: Continuation<*>): Long? {
    // Room returns -1 when the insert is ignored by conflict; any other value is the new rowid and
    // is returned as is.
    val id = dao.insertVehicleEntity(model)
    return if (id == -1L) {
      dao.updateVehicleEntity(model)
      // After an update the rowid is unknown, so the id comes from the model, which may be null.
      if (useDraftId) model.draftID else model.id
    } else {
      id
    }
  }
}
