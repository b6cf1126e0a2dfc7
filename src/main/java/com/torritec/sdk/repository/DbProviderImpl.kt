/*
 * Builds a new AppDb on each call and passes the provider's SQLite factory, or null when there is
 * no provider.
 */
package com.torritec.sdk.repository

import android.content.Context
import com.torritec.sdk.repository.roomdb.AppDb

class DbProviderImpl(private val context: Context, private val factoryProvider: SupportFactoryProvider? = null) : DbProvider {

    override fun getAppDb(): AppDb {
        return AppDb(context, factoryProvider?.getSupportFactory(context))
    }
}
