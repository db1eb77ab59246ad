/*
 * Applies the add-word character rule to the edit-word box: letters, digits and Unicode space
 * characters pass, and everything else is removed.
 */
package com.elrizo.knitting;

import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.text.Spanned;

final class EditWordInputFilter implements InputFilter {
	final WordItemMenuListener editListener;

	EditWordInputFilter(final WordItemMenuListener e) {
		this.editListener = e;
	}

	@Override
	public final CharSequence filter(final CharSequence source, final int start,
			final int end, final Spanned dest, final int dstart, final int dend) {
		if (source instanceof SpannableStringBuilder) {
			final SpannableStringBuilder sourceAsSpannableBuilder =
					(SpannableStringBuilder) source;
			// In-place removal runs backwards, so each deletion leaves the indices still to be
			// checked unchanged. For "a-b" the hyphen goes, and the same builder is returned
			// holding "ab".
			for (int i = end - 1; i >= start; i--) {
				final char currentChar = source.charAt(i);
				if (!Character.isLetterOrDigit(currentChar) && !Character.isSpaceChar(currentChar)) {
					sourceAsSpannableBuilder.delete(i, i + 1);
				}
			}
			return source;
		} else {
			final StringBuilder filteredStringBuilder = new StringBuilder();
			for (int i = 0; i < end; i++) {
				final char currentChar = source.charAt(i);
				if (Character.isLetterOrDigit(currentChar) || Character.isSpaceChar(currentChar)) {
					filteredStringBuilder.append(currentChar);
				}
			}
			return filteredStringBuilder.toString();
		}
	}
}
