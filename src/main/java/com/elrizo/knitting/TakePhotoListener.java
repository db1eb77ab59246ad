package com.elrizo.knitting;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import java.io.File;

/**
 * Listener for clicks on the "Take/ReTake" button in the photo dialog
 */
final class TakePhotoListener implements DialogInterface.OnClickListener {
    /**
     * The parent listener
     */
    final PhotoDialogClickListener parent;

    /**
     * Create the listener
     *
     * @param   aListener   The parent listener
     */
    TakePhotoListener(PhotoDialogClickListener aListener) {
        super();

        parent = aListener;
    }

    /**
     * Initiate the photo action
     *
     * @param   anInterface The interface that was clicked
     * @param   anId        The ID of the item that was clicked
     */
    @Override
    public final void onClick(DialogInterface anInterface, int anId) {
        // The photo dialog is closed before the camera starts.
        anInterface.dismiss();

        // The newest image id is recorded before the camera runs.
        parent.activity.lastImageId = parent.activity.getLastImageId();
        // The camera writes to this path. The photo dialog and the delete handler read the same
        // path.
        parent.activity.photoPath = parent.activity.patternFolder + "/MyYarns_" + parent.activity.pendingYarn + ".jpg";

        File photoFile = new File(parent.activity.photoPath);
        Uri outputPhotoUri = Uri.fromFile(photoFile);
        Intent i = new Intent("android.media.action.IMAGE_CAPTURE");
        String model = android.os.Build.MODEL;
        String manufacturer = android.os.Build.MANUFACTURER;

        // Cropping is not requested on these Motorola tablet models
        if (manufacturer.toLowerCase().contains("moto")) {
            // A Motorola model matching none of these names still gets crop. Every other
            // manufacturer always gets it.
            if ((!model.toLowerCase().contains("xoom"))
                    && (!model.toLowerCase().contains("mz601"))
                    && (!model.toLowerCase().contains("mz604"))
                    && (!model.toLowerCase().contains("mz606"))
                    && (!model.toLowerCase().contains("mz607"))) {
                i.putExtra("crop", "true");
            }
        } else {
            i.putExtra("crop", "true");
        }

        // JPEG output matches the .jpg name in photoPath.
        i.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        i.putExtra(MediaStore.EXTRA_OUTPUT, outputPhotoUri);
        // Request code 2 identifies this capture when the result comes back to the Activity.
        parent.activity.startActivityForResult(i, 2);
    }
}
