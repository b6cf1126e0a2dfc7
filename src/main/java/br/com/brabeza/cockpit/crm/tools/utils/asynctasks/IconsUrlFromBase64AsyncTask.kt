package br.com.brabeza.cockpit.crm.tools.utils.asynctasks

import android.content.Context
import android.os.AsyncTask
import br.com.brabeza.cockpit.core.legado.db.IconsModalityDAO
import br.com.brabeza.cockpit.core.legado.db.IconsModalityModel

class IconsUrlFromBase64AsyncTask: AsyncTask<Void, Any?, Any?>() {
    lateinit var context: Context
    lateinit var iconsModalityModels: List<IconsModalityModel>

    /**
     * Copies only name, id and url of each model, then replaces the whole table: the delete runs
     * first, so a failed insert leaves the table partly filled or empty.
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
            // Null whereClause deletes every row; a failure is printed and the inserts still run.
            dao.db !!.delete("iconsformodality", null, null)
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            dao.closeConnection()
        }

        try {
            dao.openConnection()
            try {
                (0 until convertIcons.size)
                    .forEach {
                        // An exception stops the remaining rows, but the rows already inserted
                        // stay.
                        dao.db !!.insertOrThrow(
                            "iconsformodality",
                            "revendedor.db",
                            IconsModalityDAO.getIconsValues(it, convertIcons)
                        )
                    }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            dao.closeConnection()
        }
        return null
    }
}
