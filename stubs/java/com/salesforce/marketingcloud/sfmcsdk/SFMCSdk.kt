// A plain stand-in for Salesforce Marketing Cloud's SDK entry point (not served by any registry
// here), written for this build: configure makes it ready at once; requests made before then wait.
package com.salesforce.marketingcloud.sfmcsdk

import android.app.Application
import com.salesforce.marketingcloud.InitializationStatus
import com.salesforce.marketingcloud.MarketingCloudSdk

class SFMCSdk private constructor() {
    val identity = Identity()
    private val push = PushModuleInterface()

    fun mp(ready: (PushModuleInterface) -> Unit) = ready(push)

    companion object {
        private var instance: SFMCSdk? = null
        private val waiting = mutableListOf<(SFMCSdk) -> Unit>()

        @Synchronized
        fun configure(application: Application, config: SFMCSdkModuleConfig, done: (InitializationStatus) -> Unit) {
            val sdk = instance ?: SFMCSdk().also { instance = it }
            MarketingCloudSdk.init()
            done(InitializationStatus(InitializationStatus.Status.SUCCESS))
            waiting.forEach { it(sdk) }
            waiting.clear()
        }

        @Synchronized
        fun requestSdk(ready: (SFMCSdk) -> Unit) {
            instance?.let(ready) ?: waiting.add(ready)
        }
    }
}
