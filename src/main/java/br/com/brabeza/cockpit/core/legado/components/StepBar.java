/*
 * A step navigation bar with previous and next buttons and a step counter label. The counter text
 * is rebuilt from the stepbar_step_format string with currentStep and totalSteps each time either
 * setter runs, so the label reflects both stored values. Until the other value has been set, it is
 * passed to the format as null. StepBar_ViewBinding wires the button clicks to the click methods.
 */
package br.com.brabeza.cockpit.core.legado.components;

import android.widget.Button;
import android.widget.LinearLayout;

import br.com.brabeza.webmotorsrevendedor.production.R;

import butterknife.BindView;
import butterknife.OnClick;

public class StepBar extends LinearLayout {

    @BindView(R.id.step_bar_next_button) protected Button nextButton;
    @BindView(R.id.step_bar_previous_button) protected Button previousButton;
    @BindView(R.id.step_bar_step_count) protected CustomTextView stepCountTextView;

    /**
     * Both values are stored so that each setter can reformat the label together with the value
     * the other setter last stored.
     */
    public String currentStep;
    public String totalSteps;

    @OnClick
    public void onNextClick() {
        throw null;
    }

    @OnClick
    public void onPreviousClick() {
        throw null;
    }

    public void setCurrentStep(String currentStep) {
        this.currentStep = currentStep;
        String text = String.format(getContext().getString(R.string.stepbar_step_format),
                                            currentStep, totalSteps);
        stepCountTextView.setText(text);
    }

    /**
     * The button setters touch only their own button; the step label is not affected.
     */
    public void setNextButtonTitle(String title) {
        nextButton.setText(title);
    }

    public void setNextButtonVisibility(int visibility) {
        nextButton.setVisibility(visibility);
    }

    public void setPreviousButtonVisibility(int visibility) {
        previousButton.setVisibility(visibility);
    }

    public void setTotalSteps(String totalSteps) {
        this.totalSteps = totalSteps;
        String text = String.format(getContext().getString(R.string.stepbar_step_format),
                                    currentStep, this.totalSteps);
        stepCountTextView.setText(text);
    }

    protected StepBar() {
        super(null);
    }

    public void setStepBarClickListener(StepBarClickListener stepBarClickListener){
    }

    public interface StepBarClickListener {
    }
}
