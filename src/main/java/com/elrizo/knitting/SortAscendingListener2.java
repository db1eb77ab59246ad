/*
 * Dialog handler that sets the owner's sort direction to case-insensitive ascending and reloads
 * the pattern list with it, the current sortOrder and a null third argument.
 */
package com.elrizo.knitting;

import android.content.DialogInterface;

final class SortAscendingListener2 implements DialogInterface.OnClickListener {
   SortAscendingListener2(final patterns owner) {
      this.owner = owner;
   }

   public final void onClick(DialogInterface dialog, int which) {
      this.owner.sortDirection = "COLLATE NOCASE ASC";
      patterns.loadPatternList(this.owner, this.owner.sortDirection, null, this.owner.sortOrder);
   }

   final patterns owner;
}
