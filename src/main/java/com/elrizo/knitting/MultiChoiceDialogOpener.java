/*
 * Click handler that opens a needle multi-choice dialog. Each entry of choices is pre-checked when
 * its string appears among the comma-separated values in the owner's needles field. One checked
 * array is shared by reference: MultiChoiceListener edits it as boxes change, and
 * MultiChoiceConfirmListener reads it on Close to rebuild needles. labels must match choices in
 * length and order.
 */
package com.elrizo.knitting;

import android.app.AlertDialog;
import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

final class MultiChoiceDialogOpener implements View.OnClickListener {
   MultiChoiceDialogOpener(final patterns owner, final List choices, final CharSequence[] labels) {
      this.owner = owner;
      this.choices = choices;
      this.labels = labels;
   }

   public final void onClick(View view) {
      AlertDialog.Builder alerts = new AlertDialog.Builder(this.owner);
      // An empty needles string splits into a single empty entry, so a choice equal to "" is
      // checked in that case.
      List previousValuesList = new ArrayList(Arrays.asList(this.owner.needles.split(",")));
      boolean[] checked = new boolean[this.choices.size()];

      // The owner's flagBoxed field is the match flag. It is reset for each choice, set on a
      // match, and copied into checked[i] by the loop's update step. For example, needles "A,C"
      // checks only the choices "A" and "C".
      for(int i = 0; i < this.choices.size(); checked[i++] = this.owner.flagBoxed) {
         this.owner.flagBoxed = false;

         for(int j = 0; j < previousValuesList.size(); ++j) {
            if(((String)this.choices.get(i)).equals(previousValuesList.get(j))) {
               checked[i] = true;
               this.owner.flagBoxed = true;
               break;
            }
         }

         if(!this.owner.flagBoxed) {
            checked[i] = false;
         }
      }

      alerts.setMultiChoiceItems(this.labels, checked, new MultiChoiceListener(this, checked, this.labels)).setPositiveButton("Close", new MultiChoiceConfirmListener(this, this.labels, checked)).create();
      alerts.show();
   }

   private final List choices;
   private final CharSequence[] labels;
   final patterns owner;
}
