/*
 * newInstance stores every option in the fragment's arguments, so the dialog can be rebuilt from
 * them after the fragment is recreated; onCreateDialog reads them back and builds a single-choice
 * AlertDialog. A tap hands an Item to the hosting activity when it implements
 * OnItemSelectedListener and always dismisses the dialog.
 */
package br.com.brabeza.cockpit.crm.tools.utils;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * A single-choice list dialog. The picked item goes back to the hosting activity (an
 * OnItemSelectedListener) with the int value the caller gave, e.g. the id of the field to fill.
 */
public class ItemPickerDialogFragment extends DialogFragment {
    private static final String ARG_TITLE = "title";
    private static final String ARG_ITEMS = "items";
    private static final String ARG_SELECTED = "selected";
    private static final String ARG_CANCELABLE = "cancelable";
    private static final String ARG_VALUE = "value";

    public interface OnItemSelectedListener {
        void onItemSelected(ItemPickerDialogFragment fragment, Item item);
    }

    public static class Item {
        private final String title;
        /**
         * The caller's value, the same for every item of one dialog; the title tells which option
         * was picked.
         */
        private final int intValue;

        public Item(String title, int intValue) {
            this.title = title;
            this.intValue = intValue;
        }

        public String getTitle() {
            return title;
        }

        public int getIntValue() {
            return intValue;
        }
    }

    public static ItemPickerDialogFragment newInstance(String title, List<String> items, int selectedIndex,
                                                       boolean cancelable, int value) {
        Bundle args = new Bundle();
        args.putString(ARG_TITLE, title);
        // Copied because the Bundle takes an ArrayList and the caller's list may be any List.
        args.putStringArrayList(ARG_ITEMS, new ArrayList<>(items));
        args.putInt(ARG_SELECTED, selectedIndex);
        args.putBoolean(ARG_CANCELABLE, cancelable);
        args.putInt(ARG_VALUE, value);
        ItemPickerDialogFragment fragment = new ItemPickerDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = requireArguments();
        ArrayList<String> items = args.getStringArrayList(ARG_ITEMS);
        // Missing items give an empty array, so the dialog shows only its title.
        String[] titles = items == null ? new String[0] : items.toArray(new String[0]);
        int value = args.getInt(ARG_VALUE);
        // Set on the DialogFragment, so back presses and outside taps follow the caller's choice.
        setCancelable(args.getBoolean(ARG_CANCELABLE));
        return new AlertDialog.Builder(requireContext())
                .setTitle(args.getString(ARG_TITLE))
                .setSingleChoiceItems(titles, args.getInt(ARG_SELECTED), (dialog, which) -> {
                    // The activity is looked up at tap time, so a recreated host still receives
                    // the pick; with items A and B and value 7, tapping B sends Item("B", 7). A
                    // host without the interface gets nothing, but the dialog still closes.
                    if (getActivity() instanceof OnItemSelectedListener) {
                        ((OnItemSelectedListener) getActivity()).onItemSelected(this, new Item(titles[which], value));
                    }
                    dismiss();
                })
                .create();
    }
}
