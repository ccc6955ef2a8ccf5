/*
 * Static helpers that set up an activity's custom action bar for fragment screens and spin a badge
 * text view. Both title methods read the title view from the bar's custom view, so the activity
 * must already have a custom view that contains R.id.screenTitleText. The badge methods work on
 * one shared static text view, which must be assigned before they are called.
 */
package com.obvedex.clavo.util;

import android.animation.ObjectAnimator;
import android.app.ActionBar;
import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.TextView;

import com.obvedex.clavo.R;

public class ActionBarHelper {

    /**
     * Shared by every caller because it is static; setBadgeCounter and animateBadgeCounter both
     * act on whatever view is stored here.
     */
    static TextView textFieldBadgeCounter;

    public static void setFragmentActionBar(Activity activity, int titleId) {
        ActionBar customActionBar = activity.getActionBar();
        TextView screenTitle = customActionBar != null ? (TextView) customActionBar.getCustomView().findViewById(R.id.screenTitleText) : null;
        // A titleId of -1 keeps the current title text; any other value is treated as a string
        // resource id.
        if (titleId != -1) {
            screenTitle.setText(titleId);
        }
        customActionBar.setDisplayHomeAsUpEnabled(true);
        customActionBar.setDisplayShowHomeEnabled(true);

        // Hides the bar's built-in title so that only the custom title view shows; the String
        // overload leaves this setting unchanged.
        customActionBar.setDisplayShowTitleEnabled(false);

        // Transparent drawables for the icon and logo keep the home area, and so the up arrow,
        // without showing any image.
        customActionBar.setIcon(new ColorDrawable(activity.getResources().getColor(android.R.color.transparent)));
        customActionBar.setLogo(new ColorDrawable(activity.getResources().getColor(android.R.color.transparent)));
    }

    /**
     * Same setup as the int overload, except that it sets the given text directly and has no -1
     * case.
     */
    public static void setFragmentActionBar(Activity activity, String titleId) {
        ActionBar customActionBar = activity.getActionBar();
        TextView screenTitle = customActionBar != null ? (TextView) customActionBar.getCustomView().findViewById(R.id.screenTitleText) : null;

        screenTitle.setText(titleId);
        customActionBar.setDisplayHomeAsUpEnabled(true);
        customActionBar.setDisplayShowHomeEnabled(true);
        customActionBar.setIcon(new ColorDrawable(activity.getResources().getColor(android.R.color.transparent)));
        customActionBar.setLogo(new ColorDrawable(activity.getResources().getColor(android.R.color.transparent)));

    }

    public static void setBadgeCounter(Activity activity, int counter) {
        // The count is shown as plain text, so 3 becomes "3"; the badge is then spun.
        textFieldBadgeCounter.setText(counter + "");
        animateBadgeCounter();
    }

    static void animateBadgeCounter() {
        ObjectAnimator animation = ObjectAnimator.ofFloat(textFieldBadgeCounter, "rotationY", 0.0f, 360f);
        animation.setDuration(200);
        // One full turn about the vertical axis takes 200 ms, and a repeat count of 2 plays it
        // three times, about 600 ms in all.
        animation.setRepeatCount(2);
        animation.setInterpolator(new AccelerateDecelerateInterpolator());
        animation.start();
    }
}
