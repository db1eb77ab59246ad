/*
 * Keeps only letters, digits and Unicode space characters in text entered into the add-word box,
 * so punctuation such as commas is dropped.
 */
package com.elrizo.knitting;

import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.text.Spanned;

final class AddWordInputFilter implements InputFilter {
	final AddWordClickListener addWordListener;
	
	AddWordInputFilter(final AddWordClickListener a) {
		this.addWordListener = a;
	}
	
	@Override
	public final CharSequence filter(final CharSequence source, final int start,
			final int end, final Spanned dest, final int dstart,
			final int dend) {
		if (source instanceof SpannableStringBuilder) {
			final SpannableStringBuilder sourceAsSpannableBuilder =
					(SpannableStringBuilder) source;
			// Editable sources are changed in place and returned. Walking from end - 1 down to
			// start keeps each deletion from shifting indices not yet visited, so "ab,c" loses the
			// comma at index 2 and becomes "abc".
			for (int i = end - 1; i >= start; i--) {
				final char currentChar = source.charAt(i);
				if (!Character.isLetterOrDigit(currentChar)
						&& !Character.isSpaceChar(currentChar)) {
					sourceAsSpannableBuilder.delete(i, i + 1);
				}
			}
			return source;
		} else {
			// Other sources are rebuilt as a new string, so "it's" comes back as "its".
			final StringBuilder filteredStringBuilder =
					new StringBuilder();
			for (int i = 0; i < end; i++) {
				final char currentChar = source.charAt(i);
				if (Character.isLetterOrDigit(currentChar)
					|| Character.isSpaceChar(currentChar)) {
					filteredStringBuilder.append(currentChar);
				}
			}
			return filteredStringBuilder
					.toString();
		}
	}	
}
