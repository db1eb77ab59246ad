/*
 * Close-button handler for the needle multi-choice dialog. It joins the label of every checked
 * entry with commas, then writes the result to the owner screen's needlesButton text and to its
 * needles string.
 */
package com.elrizo.knitting;

import android.content.DialogInterface;

final class MultiChoiceConfirmListener implements DialogInterface.OnClickListener {
   MultiChoiceConfirmListener(final MultiChoiceDialogOpener owner, final CharSequence[] items, final boolean[] checked) {
      this.owner = owner;
      this.items = items;
      this.checked = checked;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      dialog.dismiss();
      String selectedItem = "";

      for(int i = 0; i < this.items.length; ++i) {
         if(this.checked[i]) {
            selectedItem += this.items[i] + ",";
         }
      }

      try {
         // Drops the trailing comma, so checked labels A and B build "A,B," and become "A,B". With
         // nothing checked the string is empty, so substring(0, -1) throws and the catch sets both
         // values to "".
         selectedItem = selectedItem.substring(0, selectedItem.length() - 1);
         this.owner.owner.needlesButton.setText(selectedItem);
         this.owner.owner.needles = selectedItem;
      } catch(Exception e) {
         this.owner.owner.needlesButton.setText("");
         this.owner.owner.needles = "";
      }
   }

   private final boolean[] checked;
   private final CharSequence[] items;
   final MultiChoiceDialogOpener owner;
}
