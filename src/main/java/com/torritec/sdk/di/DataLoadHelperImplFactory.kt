/*
 * Koin definition function that assembles DataLoadHelperImpl from a coroutine scope and eight use
 * cases resolved from the Koin scope. The coroutine scope comes from the applicationScope
 * extension on the Koin Android context, run on the IO dispatcher. The use cases cover shot lists,
 * feature flags, vehicles, wireframe groups, damage data, additional videos, additional groups and
 * capture order. Each get call throws if its binding is missing.
 */
package com.torritec.sdk.di

import com.torritec.sdk.common.extensions.applicationScope
import com.torritec.sdk.helper.DataLoadHelperImpl
import com.torritec.sdk.usecases.LoadCaptureOrderUseCase
import com.torritec.sdk.usecases.UpdateDamageDataUseCase
import com.torritec.sdk.usecases.UpdateFeatureFlagsUseCase
import com.torritec.sdk.usecases.UpdateShotListsUseCase
import com.torritec.sdk.usecases.UpdateSpinsWithAdditionalGroupsUseCase
import com.torritec.sdk.usecases.UpdateSpinsWithAdditionalVideosUseCase
import com.torritec.sdk.usecases.UpdateVehiclesListUseCase
import com.torritec.sdk.usecases.UpdateWireframeGroupsUseCase
import kotlinx.coroutines.Dispatchers
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DataLoadHelperImplFactory : Function2<Scope, ParametersHolder, DataLoadHelperImpl> {
    /**
     * Arguments are positional, so this order must track the DataLoadHelperImpl constructor's
     * parameters exactly, with the coroutine scope first.
     */
    override fun invoke(koinScope: Scope, it: ParametersHolder): DataLoadHelperImpl = DataLoadHelperImpl(
        koinScope.androidContext().applicationScope(Dispatchers.IO),
        koinScope.get<UpdateShotListsUseCase>(),
        koinScope.get<UpdateFeatureFlagsUseCase>(),
        koinScope.get<UpdateVehiclesListUseCase>(),
        koinScope.get<UpdateWireframeGroupsUseCase>(),
        koinScope.get<UpdateDamageDataUseCase>(),
        koinScope.get<UpdateSpinsWithAdditionalVideosUseCase>(),
        koinScope.get<UpdateSpinsWithAdditionalGroupsUseCase>(),
        koinScope.get<LoadCaptureOrderUseCase>()
    )
}
