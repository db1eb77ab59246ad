/*
 * Click handler that empties the owning patterns screen's filterQtyInput field, whatever view was
 * clicked.
 */
package com.elrizo.knitting;

import android.view.View;

final class ClearSecondFieldListener implements View.OnClickListener {
   ClearSecondFieldListener(final patterns owner) {
      this.owner = owner;
   }

   @Override
   public final void onClick(View view) {
      this.owner.filterQtyInput.setText("");
   }

   final patterns owner;
}
