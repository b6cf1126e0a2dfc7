/*
 * Supplies the SQLite open-helper factory that DbProviderImpl passes to AppDb.
 */
package com.torritec.sdk.repository

import android.content.Context
import androidx.sqlite.db.SupportSQLiteOpenHelper

interface SupportFactoryProvider {
    fun getSupportFactory(context: Context): SupportSQLiteOpenHelper.Factory
}
