/*
 * Abstract base that each instruction screen's view model extends to supply the ordered
 * Instruction list and the hint that InstructionsFragment renders. It passes the IO dispatcher to
 * BaseViewModel.
 */
package com.torritec.sdk.common.instructions;

import android.app.Application;

import androidx.annotation.NonNull;

import com.torritec.sdk.common.viewmodel.BaseViewModel;

import java.util.List;

public abstract class InstructionsFragmentViewModel extends BaseViewModel {

    public InstructionsFragmentViewModel(@NonNull Application application) {
        super(kotlinx.coroutines.Dispatchers.getIO());
    }

    public abstract List<Instruction> getInstructions();

    public abstract String getHelpfulHint();
}
