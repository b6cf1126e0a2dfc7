package com.torritec.sdk.common.view;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torritec.sdk.common.R;

/**
 * Wraps an optional title bar in the activity layout; every setter tolerates a layout that lacks
 * the bar or any of its children.
 */
public class TitleBarHelper {
    private final View titleBar;
    private TextView title;
    private ImageView leftTitleIcon;
    private TextView leftTitleButton;
    private TextView rightTitleButton;

    /**
     * Must be built after the activity's content view is set, or the bar is not found and every
     * call does nothing.
     */
    public TitleBarHelper(Activity activity) {
        // Find the title bar. If it doesn't exist, do not initialize.
        titleBar = activity.findViewById(R.id.title_bar);
        if (titleBar == null) {
            // With no bar, all child fields stay null, which the null checks in each setter rely
            // on.
            return;
        }

        // All the following can be null.
        // Calls to them must be checked for null before use.
        title = titleBar.findViewById(R.id.title);
        leftTitleIcon = titleBar.findViewById(R.id.left_title_icon);
        leftTitleButton = titleBar.findViewById(R.id.left_title_button);
        rightTitleButton = titleBar.findViewById(R.id.right_title_button);
    }

    /**
     * Toggle visibility of this title bar's left button.  This will hide one and show
     * the other.  So if visible==true, then show left_title_icon and hide
     * left_title_button and vice versa.
     * <p>
     * If the title bar is uninitialized, this does nothing.
     *
     * @param visible true to make visible, false to make invisible.
     */
    private void setLeftTitleButtonVisible(boolean visible) {
        if (leftTitleIcon != null) {
            // The icon and the text button are mutually exclusive: exactly one of them is shown
            // whenever both exist.
            leftTitleIcon.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
        if (leftTitleButton != null) {
            leftTitleButton.setVisibility(!visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Display an image button on the left side of the title bar.
     * <p>
     * If the title bar is uninitialized, this does nothing.
     *
     * @param image a drawable to display on the button.
     */
    public void setLeftTitleButton(Drawable image) {
        // Switches to the icon variant before setting the image, so a previously shown text button
        // is hidden.
        setLeftTitleButtonVisible(true);
        if (leftTitleIcon != null) {
            leftTitleIcon.setImageDrawable(image);
        }
    }

    /**
     * Display a tinted image button on the left side of the title bar.
     * <p>
     * If the title bar is uninitialized, this does nothing.
     *
     * @param image    a drawable to display on the button.
     * @param iconTint the tint applied to the image.
     */
    public void setLeftTitleButton(Drawable image, ColorStateList iconTint) {
        // Delegates first so that visibility and image are set before the tint is applied to the
        // icon.
        setLeftTitleButton(image);
        if (leftTitleIcon != null) {
            leftTitleIcon.setImageTintList(iconTint);
        }
    }

    /**
     * Register an onClickListener for the left title bar button.
     * <p>
     * If the title bar is uninitialized, this does nothing.
     *
     * @param onClickListener onClickListener to register with the left icon and the left button.
     */
    public void setLeftTitleButtonListener(View.OnClickListener onClickListener) {
        // The same listener is attached to both variants, so a click works whichever one is
        // currently visible.
        if (leftTitleIcon != null) {
            leftTitleIcon.setOnClickListener(onClickListener);
        }
        if (leftTitleButton != null) {
            leftTitleButton.setOnClickListener(onClickListener);
        }
    }

    /**
     * Does nothing when the right button is absent from the layout.
     */
    public void setRightTitleButtonEnabled(boolean enabled) {
        if(rightTitleButton != null) {
            rightTitleButton.setEnabled(enabled);
        }
    }

    /**
     * Register an onClickListener for the right title bar button
     * <p>
     * If the title bar is uninitialized, this does nothing.
     *
     * @param onClickListener onClickListener to register with the right button.
     */
    public void setRightTitleButtonListener(View.OnClickListener onClickListener) {
        if (rightTitleButton != null) {
            rightTitleButton.setOnClickListener(onClickListener);
        }
    }

    /**
     * Display a text button on the right side of the title bar.
     * <p>
     * If the title bar is uninitialized, this does nothing.
     *
     * @param text the string to display on the button.
     */
    public void setRightTitleButtonText(String text) {
        if (rightTitleButton != null) {
            // Setting text also makes the button visible, so a button hidden in the layout appears
            // once it has a label.
            rightTitleButton.setVisibility(View.VISIBLE);
            rightTitleButton.setText(text);
        }
    }

    /**
     * Set the title displayed in the title bar.
     * <p>
     * If the title bar is uninitialized, this does nothing.
     *
     * @param text the string to display as the title.
     */
    public void setTitle(String text) {
        if (title != null) {
            title.setText(text);
        }
    }

    /**
     * Set the title bar's background resource.
     * <p>
     * If the title bar is uninitialized, this does nothing.
     *
     * @param resId a drawable or color resource id.
     */
    public void setTitleBarBackground(int resId) {
        if (titleBar != null) {
            titleBar.setBackgroundResource(resId);
        }
    }

    /**
     * Display a text button on the left side of the title bar.
     * <p>
     * If the title bar is uninitialized, this does nothing.
     *
     * @param text the string to display on the button.
     */
    public void setLeftTitleButton(String text) {
        // Switches to the text variant, hiding the icon.
        setLeftTitleButtonVisible(false);
        if (leftTitleButton != null) {
            leftTitleButton.setText(text);
        }
    }
}
