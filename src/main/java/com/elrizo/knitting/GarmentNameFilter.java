/*
 * Input filter for the garment name box. It keeps letters, digits, space characters, '/',
 * apostrophes and '-', and drops everything else, so a comma, the separator in the saved list,
 * never reaches the text.
 */
package com.elrizo.knitting;

import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.text.Spanned;

final class GarmentNameFilter implements InputFilter {
	final  GarmentOptionsListener owner;
	
	GarmentNameFilter(GarmentOptionsListener owner) {
		this.owner = owner;
	}

    @Override
    public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        if (source instanceof SpannableStringBuilder) {
        	// Remove disallowed characters in place
            SpannableStringBuilder sourceAsSpannableBuilder = (SpannableStringBuilder)source;
            // The loop walks backwards so that deleting a character does not shift the positions
            // still to be checked. Returning the edited source makes it the text that gets
            // inserted.
            for (int i = end - 1; i >= start; i--) { 
            	char code = source.charAt(i);
            	if (!(Character.isLetterOrDigit(code) || Character.isSpaceChar(code)) && code != '/' && code != '\'' && code != '-') {
            		sourceAsSpannableBuilder.delete(i, i+1);
            	}
            }
            return source;
        } else {
        	// Build a copy with only the allowed characters
            StringBuilder filteredStringBuilder = new StringBuilder();
            // Builds a new string of the allowed characters only; for example, "Top, Vest" becomes
            // "Top Vest".
            for (int i = 0; i < end; i++) { 
               char code = source.charAt(i);
               if (Character.isLetterOrDigit(code) || Character.isSpaceChar(code) || code == '/' || code == '\'' || code == '-') {
                   filteredStringBuilder.append(code);
               }
            }
            return filteredStringBuilder.toString();
        }
    }
}
