/*
 * Dialog button handler that applies the color named by the spinner's selected item to the pattern
 * editor's text. It then saves that name under "edittextcolor" in Edithtmlpattern's static
 * preferences. Black, White, Grey, Green and Yellow map to Color constants, with Grey using
 * LTGRAY. Orange and Purple are parsed from hex strings. Any other name leaves the text color as
 * it was, but is still saved.
 */
package com.elrizo.knitting;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.widget.Spinner;

final class TextColorListener implements DialogInterface.OnClickListener {
   TextColorListener(final Edithtmlpattern owner, final Spinner colorSpinner) {
      this.owner = owner;
      this.colorSpinner = colorSpinner;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      // The dialog is closed first; the spinner selection is read after that and is still
      // available.
      dialog.cancel();
      if(this.colorSpinner.getSelectedItem().toString().equals("Black")) {
         this.owner.patternEditor.setTextColor(Color.BLACK);
      }

      if(this.colorSpinner.getSelectedItem().toString().equals("White")) {
         this.owner.patternEditor.setTextColor(Color.WHITE);
      }

      if(this.colorSpinner.getSelectedItem().toString().equals("Grey")) {
         this.owner.patternEditor.setTextColor(Color.LTGRAY);
      }

      if(this.colorSpinner.getSelectedItem().toString().equals("Green")) {
         this.owner.patternEditor.setTextColor(Color.GREEN);
      }

      if(this.colorSpinner.getSelectedItem().toString().equals("Yellow")) {
         this.owner.patternEditor.setTextColor(Color.YELLOW);
      }

      if(this.colorSpinner.getSelectedItem().toString().equals("Orange")) {
         this.owner.patternEditor.setTextColor(Color.parseColor("#FFA500"));
      }

      if(this.colorSpinner.getSelectedItem().toString().equals("Purple")) {
         this.owner.patternEditor.setTextColor(Color.parseColor("#800080"));
      }

      // Stores the label rather than the color value, so choosing Orange saves "Orange", not its
      // hex.
      SharedPreferences.Editor editor = Edithtmlpattern.prefs.edit();
      editor.putString("edittextcolor", this.colorSpinner.getSelectedItem().toString());
      // commit() writes synchronously, so this click handler blocks until the preference is on
      // disk.
      editor.commit();
   }

   private final Spinner colorSpinner;
   final Edithtmlpattern owner;
}
