package br.com.brabeza.cockpit.crm.tools.utils;

import com.google.android.material.textfield.TextInputLayout;

/** Clears the error of the "other origin" field of the walk-in flow once it is filled. */
public class OriginOtherMaskWatcher extends NameMaskWatcher {
    public OriginOtherMaskWatcher(TextInputLayout layout) {
        super(layout);
    }
}
