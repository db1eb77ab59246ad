/*
 * Input filter for needle names that drops every character except letters, digits, space
 * characters, apostrophe, period, hyphen, pipe and char 166.
 */
package com.elrizo.knitting;

import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.text.Spanned;

final class NeedleCharacterFilter implements InputFilter {
    final NeedleOptionsListener owner;

    NeedleCharacterFilter(NeedleOptionsListener needleOptionsListener) {
        this.owner = needleOptionsListener;
    }

    @Override
    public final CharSequence filter(CharSequence source, int start, int end, Spanned spanned, int start2, int end2) {
        // Editable sources are trimmed in place, walking from end down to start so that each
        // deletion leaves the not-yet-checked lower indices unchanged; char 166 is kept as it is
        // on this path.
        if (source instanceof SpannableStringBuilder) {
            SpannableStringBuilder sb = (SpannableStringBuilder) source;
            for (int i = end - 1; i >= start; i--) {
                char currentChar = source.charAt(i);
                if (!Character.isLetterOrDigit(currentChar) && !Character.isSpaceChar(currentChar) && currentChar != '\'' && currentChar != '.' && currentChar != '-' && currentChar != '|' && currentChar != 166) {
                    sb.delete(i, i + 1);
                }
            }
            return source;
        }
        // Other sources are rebuilt from index 0 up to end, and the new string replaces the
        // inserted text; for example "3,5mm" becomes "35mm".
        StringBuilder filteredStringBuilder = new StringBuilder();
        for (int i2 = 0; i2 < end; i2++) {
            char currentChar2 = source.charAt(i2);
            if (Character.isLetterOrDigit(currentChar2) || Character.isSpaceChar(currentChar2) || currentChar2 == '\'' || currentChar2 == '.' || currentChar2 == '-' || currentChar2 == '|' || currentChar2 == 166) {
                // the broken bar is stored as a plain pipe
                if (currentChar2 == 166) {
                    currentChar2 = '|';
                }
                filteredStringBuilder.append(currentChar2);
            }
        }
        return filteredStringBuilder.toString();
    }
}
