package br.com.brabeza.cockpit.crm.tools.utils.asynctasks

import android.content.Context
import android.os.AsyncTask
import br.com.brabeza.cockpit.core.legado.db.IconsModalityDAO
import br.com.brabeza.cockpit.core.legado.db.IconsModalityModel

class IconsUrlFromBase64AsyncTask: AsyncTask<Void, Any?, Any?>() {
    lateinit var context: Context
    lateinit var iconsModalityModels: List<IconsModalityModel>

    /**
     * Copies only name, id and url of each model, then replaces the whole table in one
     * transaction, so a failed insert leaves the previous rows in place.
     */
    override fun doInBackground(vararg params: Void?): Any? {
        val convertIcons = ArrayList<IconsModalityModel>()
        for (it in iconsModalityModels) {
            val icon = IconsModalityModel()
            icon.nomeClassificado = it.nomeClassificado
            icon.idClassificado = it.idClassificado
            icon.urlClassificado = it.urlClassificado
            convertIcons.add(icon)
        }

        val dao = IconsModalityDAO(context).instanceDAO!!
        try {
            dao.openConnection()
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            dao.closeConnection()
        }

        try {
            dao.openConnection()
            dao.db !!.beginTransaction()
            try {
                // Null whereClause deletes every row; it is undone with the inserts on failure.
                dao.db !!.delete("iconsformodality", null, null)
                (0 until convertIcons.size)
                    .forEach {
                        // An exception stops the remaining rows and rolls back the whole
                        // transaction.
                        dao.db !!.insertOrThrow(
                            "iconsformodality",
                            "revendedor.db",
                            IconsModalityDAO.getIconsValues(it, convertIcons)
                        )
                    }
                dao.db !!.setTransactionSuccessful()
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                dao.db !!.endTransaction()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            dao.closeConnection()
        }
        return null
    }
}
