/*
 * Cancels the information dialog and asks the system to view the online help page. Any exception
 * from startActivity, such as no app being able to open the page, is caught and reported with a
 * short toast.
 */
package com.elrizo.knitting;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

final class OpenHelpListener implements DialogInterface.OnClickListener {
    OpenHelpListener(CategoryInfoClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        dialog.cancel();
        try {
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("http://developer.example/p/kpd-advanced-help.html"));
            this.parent.activity.context.startActivity(intent);
        } catch (Exception er) {
            Toast.makeText(this.parent.activity.context, "Error opening web browser!", Toast.LENGTH_SHORT).show();
        }
    }

    final CategoryInfoClickListener parent;
}
