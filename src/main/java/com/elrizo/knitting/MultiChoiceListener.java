/*
 * Toggle handler for the needle multi-choice dialog. It keeps the shared checked array and the
 * dialog's visible list in step, and treats an entry with an empty label as an exclusive "none"
 * choice. Checking a real entry unchecks the empty one. If the empty one ends up checked, every
 * real entry is unchecked. If nothing is left checked, the empty one is checked again. Without an
 * empty label, only the mirroring step has any effect.
 */
package com.elrizo.knitting;

import android.app.AlertDialog;
import android.content.DialogInterface;

final class MultiChoiceListener implements DialogInterface.OnMultiChoiceClickListener {
   MultiChoiceListener(final MultiChoiceDialogOpener owner, final boolean[] checked, final CharSequence[] items) {
      this.owner = owner;
      this.checked = checked;
      this.items = items;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which, boolean isChecked) {
      boolean useNothing = false;
      boolean useAll = false;

      // Mirrors the toggle into the array that MultiChoiceConfirmListener reads when Close is
      // pressed.
      if(isChecked) {
         this.checked[which] = true;
      } else {
         this.checked[which] = false;
      }

      // Selecting a real item clears the empty ("none") entry
      if(!this.items[which].equals("")) {
         for(int i = 0; i < this.items.length; ++i) {
            if(this.items[i].equals("")) {
               this.checked[i] = false;
               ((AlertDialog)dialog).getListView().setItemChecked(i, false);
               break;
            }
         }
      }

      // This can only be true when the empty entry itself was just checked, because the step above
      // clears it whenever a real entry is toggled.
      for(int i = 0; i < this.items.length; ++i) {
         if(this.items[i].equals("") && this.checked[i]) {
            useNothing = true;
            break;
         }
      }

      if(useNothing) {
         for(int i = 0; i < this.items.length; ++i) {
            if(!this.items[i].equals("")) {
               this.checked[i] = false;
               ((AlertDialog)dialog).getListView().setItemChecked(i, false);
            }
         }
      }

      // For example, unchecking the last checked real entry, or unchecking the empty entry while
      // it is the only one checked, leaves nothing checked, so the block below rechecks the empty
      // entry.
      for(int i = 0; i < this.items.length; ++i) {
         if(this.checked[i]) {
            useAll = true;
            break;
         }
      }

      // Nothing left checked: fall back to the empty entry
      if(!useAll) {
         for(int i = 0; i < this.items.length; ++i) {
            if(this.items[i].equals("")) {
               this.checked[i] = true;
               ((AlertDialog)dialog).getListView().setItemChecked(i, true);
               // Returns at the first empty label, so only one such entry is rechecked.
               return;
            }
         }
      }

   }

   private final boolean[] checked;
   private final CharSequence[] items;
   final MultiChoiceDialogOpener owner;
}
