/*
 * Maps the index of the chosen sort-field entry to the numeric sortOrder code stored on the owner
 * screen. For example, which 0 gives 13 and which 3 gives 6. An index outside 0 to 10 leaves
 * sortOrder unchanged. The list is not reloaded here; SortAscendingListener2 and
 * SortDescendingListener2 pass the stored sortOrder to loadPatternList.
 */
package com.elrizo.knitting;

import android.content.DialogInterface;

final class SortFieldListener implements DialogInterface.OnClickListener {
   SortFieldListener(final patterns owner) {
      this.owner = owner;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      switch(which) {
         case 0:
            this.owner.sortOrder = 13;
            break;
         case 1:
            this.owner.sortOrder = 0;
            break;
         case 2:
            this.owner.sortOrder = 8;
            break;
         case 3:
            this.owner.sortOrder = 6;
            break;
         case 4:
            this.owner.sortOrder = 2;
            break;
         case 5:
            this.owner.sortOrder = 3;
            break;
         case 6:
            this.owner.sortOrder = 4;
            break;
         case 7:
            this.owner.sortOrder = 15;
            break;
         case 8:
            this.owner.sortOrder = 5;
            break;
         case 9:
            this.owner.sortOrder = 11;
            break;
         case 10:
            this.owner.sortOrder = 9;
            break;
      }

   }

   final patterns owner;
}
