/*
 * Click handler that asks the owner screen to show its managed dialog with id 4.
 */
package com.elrizo.knitting;

import android.view.View;

final class ShowDialogListener implements View.OnClickListener {
   ShowDialogListener(final patterns owner) {
      this.owner = owner;
   }

   @Override
   public final void onClick(View view) {
      this.owner.showDialog(4);
   }

   final patterns owner;
}
