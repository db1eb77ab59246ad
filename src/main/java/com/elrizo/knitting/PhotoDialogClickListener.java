package com.elrizo.knitting;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * Listener for clicks on the "Photo" button in the context menu
 */
final class PhotoDialogClickListener implements View.OnClickListener {
    /**
     * The encapsulating Activity
     */
    final myyarns activity;

    /**
     * Create the listener
     *
     * @param   anActivity  The encapsulating Activity
     */
    PhotoDialogClickListener(myyarns anActivity) {
        super();

        activity = anActivity;
    }

    /**
     * Display photo dialog and remove the context menu
     *
     * @param   anAddView   The View being clicked
     */
    @Override
    public final void onClick(View anAddView) {
        activity.removeDialog(9);

        final AlertDialog.Builder alert = new AlertDialog.Builder(activity);

        alert.setTitle(activity.selectedManufacturer + " / " + activity.selectedLine);
        // photoView is replaced on every click, so it always refers to the view in the newest
        // photo dialog.
        activity.photoView = new ImageView(activity);

        LinearLayout linearLayout = new LinearLayout(activity);

        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.addView(activity.photoView);
        alert.setView(linearLayout);

        alert.setPositiveButton("Take/ReTake", new TakePhotoListener(this));
        alert.setNegativeButton("Cancel", new CancelPhotoListener(this));
        // The dialog is shown first. The image appears once setImageBitmap runs below.
        alert.show();

        // This uses the same file name scheme as TakePhotoListener and the delete handler.
        activity.photoPath = activity.patternFolder + "/MyYarns_" + activity.pendingYarn + ".jpg";
        // decodeFile returns null when no photo exists, which leaves the view empty.
        final Bitmap photoMap = BitmapFactory.decodeFile(activity.photoPath);

        activity.photoView.setImageBitmap(photoMap);

        // The shared database is reopened if it has been closed.
        if ((myyarns.database == null) || (!myyarns.database.isOpen())) {
            myyarns.database = new DatabaseHelper(activity).getWritableDatabase();
        }
    }
}
