/*
 * Input filter for the new category text box that drops disallowed characters as they are entered,
 * choosing its allowed set from the static catagories.pendingPhrase. A SpannableStringBuilder
 * source is edited in place and returned, while any other source is rebuilt into a new String.
 */
package com.elrizo.knitting;

import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.text.Spanned;

/** Keeps letters, digits, spaces and a few punctuation marks; needles also allow '.', '|' and the broken bar. */
final class CategoryNameFilter implements InputFilter {
    CategoryNameFilter(AddCategoryClickListener parent) {
        this.parent = parent;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        if (source instanceof SpannableStringBuilder) {
            SpannableStringBuilder sourceAsSpannableBuilder = (SpannableStringBuilder) source;
            // Walking backwards from end - 1 to start means each delete only shifts characters
            // already checked; walking forwards would skip the character that follows each
            // deletion.
            for (int i = end - 1; i >= start; i--) {
                char currentChar = source.charAt(i);
                // Needle entries keep ', -, ., the broken bar and |, but not '/'; every other type
                // keeps ', - and / instead.
                if (catagories.pendingPhrase.equals("Needle")) {
                    // isSpaceChar accepts Unicode space separators such as the ordinary space, but
                    // not tabs or newlines, so those are removed.
                    if (!Character.isLetterOrDigit(currentChar) && !Character.isSpaceChar(currentChar)) {
                        switch (currentChar) {
                            case '\'':
                            case '-':
                            case '.':
                            case '¦':
                            case '|':
                                break;
                            default:
                                sourceAsSpannableBuilder.delete(i, i + 1);
                                break;
                        }
                    }
                } else if (!Character.isLetterOrDigit(currentChar) && !Character.isSpaceChar(currentChar)) {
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
            return source;
        }
        // Plain sources are copied character by character into a new String; for example, a
        // non-needle entry typed as "Men, Boys" comes back as "Men Boys".
        StringBuilder filteredStringBuilder = new StringBuilder();
        for (int i2 = 0; i2 < end; i2++) {
            char currentChar2 = source.charAt(i2);
            if (catagories.pendingPhrase.equals("Needle")) {
                if (Character.isLetterOrDigit(currentChar2) || Character.isSpaceChar(currentChar2)) {
                    filteredStringBuilder.append(currentChar2);
                } else {
                    switch (currentChar2) {
                        case '\'':
                        case '-':
                        case '.':
                        case '¦':
                        case '|':
                            break;
                        default:
                            continue;
                    }
                    // In this path the broken bar is stored as a pipe, so "2.0 mm ¦ UK 14" becomes
                    // "2.0 mm | UK 14" and later checks for a pipe find it.
                    if (currentChar2 == '¦') {
                        currentChar2 = '|';
                    }
                    filteredStringBuilder.append(currentChar2);
                }
            } else if (Character.isLetterOrDigit(currentChar2) || Character.isSpaceChar(currentChar2)) {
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

    final AddCategoryClickListener parent;
}
