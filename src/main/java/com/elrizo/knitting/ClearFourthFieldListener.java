/*
 * Click handler that empties the owning patterns screen's filterNotesInput field, whatever view
 * was clicked.
 */
package com.elrizo.knitting;

import android.view.View;

final class ClearFourthFieldListener implements View.OnClickListener {
   ClearFourthFieldListener(final patterns owner) {
      this.owner = owner;
   }

   @Override
   public final void onClick(View view) {
      this.owner.filterNotesInput.setText("");
   }

   final patterns owner;
}
