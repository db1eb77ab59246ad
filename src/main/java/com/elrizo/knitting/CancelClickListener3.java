/*
 * Dialog button handler that cancels the dialog whose button was pressed, whichever button that
 * was.
 */
package com.elrizo.knitting;

import android.content.DialogInterface;

final class CancelClickListener3 implements DialogInterface.OnClickListener {
   CancelClickListener3(final patterns owner) {
      this.owner = owner;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      dialog.cancel();
   }

   final patterns owner;
}
