/*
 * Renders a numbered list of capture instructions plus a hint text into the layout named by
 * getLayoutResource. Once the activity is created, it gets the view model, subscribes to its error
 * stream, and inflates one row per Instruction. It then fills the hint from the same view model. A
 * concrete InstructionsFragmentViewModel subclass decides the content; this class only draws it.
 * onCreateView simply defers to BaseFragment.
 */
package com.torritec.sdk.common.instructions;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.torritec.sdk.common.R;
import com.torritec.sdk.common.view.BaseFragment;

public abstract class InstructionsFragment extends BaseFragment<InstructionsFragmentViewModel> {

    private void addInstructionsView(LinearLayout container, Instruction instruction) {
        // attachToRoot is false so the row gets the container's layout params but is not attached
        // yet; the explicit addView below attaches it, and inflating with true as well would add
        // it twice.
        View view = getLayoutInflater().inflate(R.layout.view_capture_instruction, container, false);

        TextView stepNumberText = view.findViewById(R.id.step_number_text);
        // The step number is passed as a string argument into the step_number format, e.g. step 3
        // is formatted with "3".
        stepNumberText.setText(getString(R.string.step_number, String.valueOf(instruction.getStepNumber())));

        TextView descriptionText = view.findViewById(R.id.view_capture_instruction_text);
        descriptionText.setText(instruction.getDescription());
        // The instruction's image is drawn on the left of the description at its own size; the
        // zeros leave top, right and bottom without drawables.
        descriptionText.setCompoundDrawablesWithIntrinsicBounds(instruction.getImageResourceId(), 0, 0, 0);
        container.addView(view);
    }

    @Override
    public int getLayoutResource() {
        return R.layout.fragment_capture_instructions;

    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The view model must be assigned here, before any of the getViewModelInstance calls below
        // run.
        viewModel = createViewModelInstance();

        // Bound to the view lifecycle, so the error observer is dropped when the fragment's view
        // is destroyed and re-added with the new view.
        getViewModelInstance().getErrorLiveData().observe(getViewLifecycleOwner(), this::onError);

        LinearLayout container = getView().findViewById(R.id.view_capture_instructions_container);
        // Rows are appended in list order; an empty list leaves the container empty.
        for (Instruction instruction : getViewModelInstance().getInstructions()) {
            addInstructionsView(container, instruction);
        }

        TextView captureHints = getView().findViewById(R.id.capture_instructions_hint);
        captureHints.setText(getViewModelInstance().getHelpfulHint());
    }

    @Override
    public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }
}
