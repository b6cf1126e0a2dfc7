/*
 * Hands Kotlin's IO coroutine dispatcher to BaseViewModel and adds no state or behaviour of its
 * own.
 */
package com.torritec.sdk.common.instructions;

import android.app.Application;

import androidx.annotation.NonNull;

import com.torritec.sdk.common.viewmodel.BaseViewModel;

public class InstructionsActivityViewModel extends BaseViewModel {
    public InstructionsActivityViewModel(@NonNull Application application) {
        super(kotlinx.coroutines.Dispatchers.getIO());
    }
}
