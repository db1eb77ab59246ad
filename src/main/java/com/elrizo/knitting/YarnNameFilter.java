/*
 * Input filter for the yarn name box. It keeps letters, digits, space characters, '/', apostrophes
 * and '-', and removes everything else, so a comma, the separator of the saved "wools" list, never
 * enters a name.
 */
package com.elrizo.knitting;

import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.text.Spanned;

final class YarnNameFilter implements InputFilter {
	final  YarnOptionsListener owner;
	
	YarnNameFilter(YarnOptionsListener owner) {
		this.owner = owner;
	}
	
    @Override
    public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        if (source instanceof SpannableStringBuilder) {
            SpannableStringBuilder sourceAsSpannableBuilder = (SpannableStringBuilder)source;
            // Deleting from the end toward start keeps the indexes of unchecked characters valid.
            // The edited source is returned as the text to insert.
            for (int i = end - 1; i >= start; i--) { 
            	char code = source.charAt(i);
            	if (!(Character.isLetterOrDigit(code) || Character.isSpaceChar(code))
            			&& code != '/' && code != '\'' && code != '-') {
            		sourceAsSpannableBuilder.delete(i, i+1);
            	}
            }
            return source;
        } else {
            StringBuilder filteredStringBuilder = new StringBuilder();
            // Copies the allowed characters into a new string; for example, "Aran, Tweed" becomes
            // "Aran Tweed".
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
