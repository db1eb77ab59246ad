package com.elrizo.knitting;

import android.content.DialogInterface;

/**
 * Listener for clicks on the "Cancel" button in the pattern warning dialog
 */
final class CancelMatchListener implements DialogInterface.OnClickListener {
    /**
     * The parent listener
     */
    final MatchPatternsClickListener parent;

    /**
     * Create the listener
     *
     * @param   aListener   The parent listener
     */
    CancelMatchListener(MatchPatternsClickListener aListener) {
        super();

        parent = aListener;
    }

    /**
     * Abort the pattern match action
     *
     * @param   anInterface The interface that was clicked
     * @param   anId        The ID of the item that was clicked
     */
    @Override
    public final void onClick(DialogInterface anInterface, int anId) {
        // Closing the warning ends the match, and no patterns screen is started.
        anInterface.dismiss();
    }
}
