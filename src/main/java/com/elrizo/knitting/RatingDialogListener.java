package com.elrizo.knitting;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

/**
 * Listener for clicks on the rating reminder dialog buttons
 */
final class RatingDialogListener implements DialogInterface.OnClickListener {
    /**
     * The encapsulating Activity
     */
    final patterns activity;

    /**
     * Create the listener
     *
     * @param   anActivity  The encapsulating Activity
     */
    RatingDialogListener(patterns anActivity) {
        super();

        activity = anActivity;
    }

    /**
     * Handle the user action
     *
     * @param   anInterface The interface that was clicked
     * @param   anId        The ID of the item that was clicked
     */
    @Override
    public final void onClick(DialogInterface anInterface, int anId) {
        final SharedPreferences.Editor editor = patterns.prefs.edit();

        switch (anId) {
            // Only ratedcount is reset to 1, and "rated" is left unset.
            case DialogInterface.BUTTON_NEGATIVE:
                // Postpone rating
                editor.putInt("ratedcount", 1);
                editor.commit();
                break;
            case DialogInterface.BUTTON_POSITIVE:
                // Open the store page
                final Intent goToMarket = new Intent(Intent.ACTION_VIEW);
                // Market platform URI
                goToMarket.setData(Uri.parse("market://details?id=com.elrizo.knitting"));

                // startActivitySafely returns false when the store URI cannot be opened. The web
                // page is tried next.
                if (!activity.startActivitySafely(goToMarket)) {
                    // Web page URI
                    goToMarket.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.elrizo.knitting"));
                    activity.startActivitySafely(goToMarket);
                }

                // Save the rated state
                editor.putString("rated", "true");
                // "rated" is saved even if neither page opened.
                editor.commit();
                break;
            // Any other button leaves the preferences unchanged.
            default:
                // Nothing to do
                break;
        }
    }
}
