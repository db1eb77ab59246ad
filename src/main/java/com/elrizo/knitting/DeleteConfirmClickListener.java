package com.elrizo.knitting;

import android.app.AlertDialog;
import android.view.View;

/**
 * Listener for clicks on the "Delete" button in the context menu
 */
final class DeleteConfirmClickListener implements View.OnClickListener {
    /**
     * The encapsulating Activity
     */
    final myyarns activity;

    /**
     * Create the listener
     *
     * @param   anActivity  The encapsulating Activity
     */
    DeleteConfirmClickListener(myyarns anActivity) {
        super();

        activity = anActivity;
    }

    /**
     * Display confirmation dialog and remove the context menu
     *
     * @param   anAddView   The View being clicked
     */
    @Override
    public final void onClick(View anAddView) {
        // The menu is removed first. The confirmation below is not a managed dialog, so it is
        // built again on every click.
        activity.removeDialog(9);

        final AlertDialog.Builder alert = new AlertDialog.Builder(activity);

        alert.setTitle("Confirm Delete");
        // Both buttons take this listener as their parent so they can reach the Activity through
        // it.
        alert.setPositiveButton("Yes", new ConfirmDeleteListener3(this));
        alert.setNegativeButton("No", new CancelDeleteListener4(this));

        final AlertDialog deleteDialog = alert.create();

        deleteDialog.show();
    }
}
