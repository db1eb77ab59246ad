/*
 * Dialog button handler that stores a "donated" preference of "true" through the owner's
 * prefsEditor, closes the dialog and asks the system to open a donation web page. If starting that
 * activity throws, a short toast reports the error.
 */
package com.elrizo.knitting;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

final class DonateClickListener implements DialogInterface.OnClickListener {
   DonateClickListener(final patterns owner) {
      this.owner = owner;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      // Committed before the launch, so the flag is saved even when opening the page fails.
      this.owner.prefsEditor.putString("donated", "true");
      this.owner.prefsEditor.commit();
      dialog.cancel();

      try {
         Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("https://www.paypal.com/cgi-bin/webscr?cmd=_s-xclick&hosted_button_id=YOUR_BUTTON_ID&item_name=Knitting Patterns Database Donation"));
         this.owner.context.startActivity(intent);
      } catch(Exception e) {
         Toast.makeText(this.owner.context, "Error opening web browser!", Toast.LENGTH_SHORT).show();
      }

   }

   final patterns owner;
}
