/*
 * Click handler that empties the owning patterns screen's filterLengthInput field, whatever view
 * was clicked.
 */
package com.elrizo.knitting;

import android.view.View;

final class ClearThirdFieldListener implements View.OnClickListener {
   ClearThirdFieldListener(final patterns owner) {
      this.owner = owner;
   }

   @Override
   public final void onClick(View view) {
      this.owner.filterLengthInput.setText("");
   }

   final patterns owner;
}
