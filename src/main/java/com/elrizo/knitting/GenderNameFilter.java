/*
 * Input filter for the gender edit box that removes every character other than letters, digits,
 * space separators and the three marks it keeps. This keeps commas out of typed names, which
 * matters because the list is stored comma-joined in preferences.
 */
package com.elrizo.knitting;

import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.text.Spanned;

/** Keeps letters, digits, spaces and the characters ' - /. */
final class GenderNameFilter implements InputFilter {
    GenderNameFilter(CategoryOptionsListener parent) {
        this.parent = parent;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        if (source instanceof SpannableStringBuilder) {
            SpannableStringBuilder sourceAsSpannableBuilder = (SpannableStringBuilder) source;
            // Editable sources are changed in place, walking from end - 1 down to start so that a
            // deletion never shifts a character not yet checked.
            for (int i = end - 1; i >= start; i--) {
                char currentChar = source.charAt(i);
                if (!Character.isLetterOrDigit(currentChar) && !Character.isSpaceChar(currentChar)) {
                    switch (currentChar) {
                        case '\'':
                        case '-':
                        case '/':
                            break;
                        default:
                            sourceAsSpannableBuilder.delete(i, i + 1);
                            break;
                    }
                }
            }
            // Returning the edited source tells the view to use it in place of the original input.
            return source;
        }
        // Other sources are rebuilt into a new String; for example, "Baby, Boy" returns "Baby Boy"
        // and "Tot's" is kept whole.
        StringBuilder filteredStringBuilder = new StringBuilder();
        for (int i2 = 0; i2 < end; i2++) {
            char currentChar2 = source.charAt(i2);
            if (Character.isLetterOrDigit(currentChar2) || Character.isSpaceChar(currentChar2)) {
                filteredStringBuilder.append(currentChar2);
            } else {
                switch (currentChar2) {
                    case '\'':
                    case '-':
                    case '/':
                        break;
                    default:
                        continue;
                }
                filteredStringBuilder.append(currentChar2);
            }
        }
        return filteredStringBuilder.toString();
    }

    final CategoryOptionsListener parent;
}
