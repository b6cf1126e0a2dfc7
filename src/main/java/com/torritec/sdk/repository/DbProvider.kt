/*
 * Supplies an AppDb instance so callers don't construct the database themselves.
 */
package com.torritec.sdk.repository

import com.torritec.sdk.repository.roomdb.AppDb

interface DbProvider {
    fun getAppDb(): AppDb
}
