/*
 * On a help dialog button, closes the dialog, then asks the system to view the help web page
 * through the owner's appContext. If starting that activity throws, for example when nothing can
 * handle the view action, it shows a short error toast instead.
 */
package com.elrizo.knitting;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

final class HelpLinkListener implements DialogInterface.OnClickListener {
    /* Help dialog web link event handler */
    final main owner;

    HelpLinkListener(main o) {
        this.owner = o;
    }

    @Override
    public final void onClick(DialogInterface dialog, int id) {
        dialog.cancel();
        try {
            final Intent i = new Intent("android.intent.action.VIEW",
                    Uri.parse(
                            "http://docs.example/"
                                    + "p/kpd-advanced-help.html"));
            owner.appContext.startActivity(i);
        } catch (Exception e) {
            Toast.makeText(owner.appContext,
                    "Error opening web browser!", Toast.LENGTH_SHORT).show();
        }
    }
}
