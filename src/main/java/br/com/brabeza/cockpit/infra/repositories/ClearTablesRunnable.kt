/*
 * Clears the cockpit database, then the stock database, reaching both through the repository's
 * public fields.
 */
package br.com.brabeza.cockpit.infra.repositories

// Wipes both local databases.
class ClearTablesRunnable(private val repository: LoginRepository) : Runnable {
    override fun run() {
        repository.cockpitDataBase.clearAllTables()
        repository.stockDataBase.clearAllTables()
    }
}
