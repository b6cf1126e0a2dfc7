/*
 * Holds the text for a confirmation prompt, an optional title and the action to run, plus optional
 * cancel and dismiss callbacks that stay null until set. run executes the action on the calling
 * thread; the holder itself shows nothing.
 */
package com.torritec.sdk.common.view;

public class PromptedAction {
    private final String title;
    private final String prompt;
    private final Runnable action;
    private OnCancelCallback onCancelCallback;
    private OnDismissCallback onDismissCallback;

    public PromptedAction(String prompt, Runnable action) {
        // The two-argument form leaves the title null.
        this(prompt, null, action);
    }

    public PromptedAction(String prompt, String title, Runnable action) {
        this.title = title;
        this.prompt = prompt;
        this.action = action;
    }

    public OnCancelCallback getOnCancelCallback() {
        return onCancelCallback;
    }

    public OnDismissCallback getOnDismissCallback() {
        return onDismissCallback;
    }

    public String getPrompt() {
        return prompt;
    }

    public String getTitle() {
        return title;
    }

    public void run() {
        action.run();
    }

    public void setOnCancelCallback(OnCancelCallback onCancelCallback) {
        this.onCancelCallback = onCancelCallback;
    }

    public void setOnDismissCallback(OnDismissCallback onDismissCallback) {
        this.onDismissCallback = onDismissCallback;
    }

    public interface OnCancelCallback {
        void onCancel();
    }

    public interface OnDismissCallback {
        void onDimiss();
    }

}
