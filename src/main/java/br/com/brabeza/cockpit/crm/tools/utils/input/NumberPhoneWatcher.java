/*
 * Formats a phone field as the user types. beforeTextChanged records where the edit started and
 * the text before it. afterTextChanged then strips the Editable to digits, keeps at most 11,
 * rebuilds it as "(DD) XXXX-XXXX" or "(DD) XXXXX-XXXX", and moves the cursor to match the edit.
 * Rewriting the Editable fires the watcher again, so mFormatting stops that nested pass from
 * reformatting. mWeakEditText must point to the watched field, and validateInput must be non-null,
 * before the first change.
 */
package br.com.brabeza.cockpit.crm.tools.utils.input;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;

import java.lang.ref.WeakReference;

public final class NumberPhoneWatcher implements TextWatcher {
    public int mLastStartLocation;
    public String mLastBeforeText;
    /**
     * Must be set before the first edit, because the cursor is placed through it after every
     * formatting pass.
     */
    public WeakReference<EditText> mWeakEditText;
    public boolean mFormatting = false;
    public boolean clearFlag;
    public TextInputLayout inputLayout;
    /**
     * Unboxed on every afterTextChanged, so it must not be null; when it is true, inputLayout must
     * be set as well.
     */
    public Boolean validateInput;

    @Override
    public void beforeTextChanged (CharSequence s, int start, int count, int after){
        if (after == 0 && s.toString().equals("(")) {
            clearFlag = true;
        }

        // Both values are read in afterTextChanged to place the cursor relative to where the edit
        // happened.
        mLastStartLocation = start;
        mLastBeforeText = s.toString();
    }

    @Override
    public void onTextChanged (CharSequence s, int start, int before, int count){}

    @Override
    public void afterTextChanged (Editable editable){
        // Clearing and appending to the Editable below call this method again; the flag makes that
        // nested call skip straight to validation.
        if (!mFormatting) {
            mFormatting = true;

            int curIndex = mLastStartLocation;
            String beforeValue = mLastBeforeText;
            String currentValue =editable.toString();

            StringBuilder cleanString = new StringBuilder();
            //Remove os characters não [0-9]
            for (int stringIndex = 0; stringIndex < editable.length();) {
                // Deleting in place without advancing the index leaves the next character at the
                // same position to be checked.
                if(!Character.isDigit(editable.charAt(stringIndex))) {
                    editable.delete(stringIndex, stringIndex + 1);
                } else {
                    stringIndex++;
                }
            }
            String fixed = editable.toString();
            String parenthesis = "(";
            String parenthesisBox = ") ";
            int len = fixed.length();
            // Extra digits are cut to 11, and len follows the cut length.
            if (len > 11) {
                fixed = fixed.substring(0, 11);
                len = fixed.length();
            }
            // Length of the middle group: 4 digits when there are up to 10 digits, 5 when there
            // are 11.
            int newThreshold = 4;
            if (len == 11) {
                newThreshold = 5;
            }

            if (len != 0 && (len <= 11 || fixed.startsWith("("))) {
                if (len <= 12) {
                    if (fixed.equals(parenthesis) && clearFlag) {
                        editable.clear();
                        fixed = "";
                        clearFlag = false;
                    } else {
                        int threshold = 0;

                        // For "11987654321" (len 11), "(11) " is written, then 9 remaining digits
                        // > 5 gives "98765-", then "4321", so the result is "(11) 98765-4321". Ten
                        // digits give "(11) 8765-4321", and two or fewer stay bare.
                        if (len > 2) {
                            threshold = 2;
                            cleanString.append(parenthesis + fixed.substring(0, threshold) + parenthesisBox);
                        }

                        if ((len - threshold) > newThreshold) {
                            cleanString.append(fixed.substring(threshold, threshold + newThreshold) + "-");
                            threshold += newThreshold;
                        }

                        if (len > threshold) {
                            cleanString.append(fixed.substring(threshold));
                        }

                        editable.clear();
                        editable.append(cleanString.toString());
                        fixed = cleanString.toString();
                    }
                } else {
                    editable.clear();
                    editable.append(fixed);
                }
            } else {
                // Reached when no digits are left, which leaves the field empty.
                editable.clear();
                editable.append(fixed);
            }

            int curFix = currentValue.length(); //pega o tamanho do valor digitado.
            int beforeFix = beforeValue.length(); //pega o tamanho do valor anterior da mudança.

            // When the text grew, the cursor keeps the distance from the end that the edit point
            // had in the old text. Typing at the end of "(11) 9876" therefore puts the cursor at
            // the end of the new formatted text.
            if (curFix > beforeFix) {
                int transposition = curIndex;
                int changeLen = fixed.length() - (beforeValue.length() - transposition);

                if (changeLen < 0) {
                    changeLen = 0;
                }
                mWeakEditText.get().setSelection(changeLen);
            } else {
                // On deletion or same length, the characters after the edit point keep their
                // distance from the end. A separator just left of the cursor is stepped over, so
                // the cursor sits before it.
                int location = fixed.length() - (currentValue.length() - curIndex);

                if (location > 0 && !Character.isDigit(fixed.charAt(location-1))) {
                    location--;
                }
                if (location < 0) {
                    location = 0;
                }

                mWeakEditText.get().setSelection(location);
            }

            mFormatting = false;
        }

        // Complete numbers format to 14 or 15 characters, such as "(11) 8765-4321". Any shorter
        // non-empty text, such as "(11) 8765-432" at 13, shows the error, and an empty field
        // clears it.
        if (validateInput){
            TextInputLayout textInputLayout = inputLayout;
            if (editable != null && editable.toString().length() == 0 || editable != null && editable.toString().length() > 13) {
                textInputLayout.setError(null);
                textInputLayout.setErrorEnabled(false);
            } else {
                textInputLayout.setError("Telefone Inválido");
                textInputLayout.setErrorEnabled(true);
            }
        }
    }
}
