/*
 * An EditTextPreference whose summary is always its current text, read through getText, so the
 * shown summary follows each stored value instead of a fixed summary.
 */
package com.torritec.sdk.common.view;

import android.content.Context;
import android.preference.EditTextPreference;
import android.util.AttributeSet;

public class FixedEditTextPreference extends EditTextPreference {

    public FixedEditTextPreference(final Context context) {
        super(context);
    }

    public FixedEditTextPreference(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public FixedEditTextPreference(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
    }

    public FixedEditTextPreference(final Context context, final AttributeSet attrs, final int defStyle, final int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
    }

    @Override
    public CharSequence getSummary() {
        // Any summary set in XML or through setSummary is ignored by this getter.
        return super.getText();
    }

}
