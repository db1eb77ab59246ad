/*
 * Click handler that empties the owning patterns screen's filterNameInput field, whatever view was
 * clicked.
 */
package com.elrizo.knitting;

import android.view.View;

final class ClearFirstFieldListener implements View.OnClickListener {
   ClearFirstFieldListener(final patterns owner) {
      this.owner = owner;
   }

   @Override
   public final void onClick(View view) {
      this.owner.filterNameInput.setText("");
   }

   final patterns owner;
}
