package com.elrizo.knitting;

import java.util.Comparator;

/**
 * A String {@code Comparator} that orders runs of digits by their numeric
 * value and everything else lexicographically.
 */
public final class NaturalStringComparator implements Comparator
{
	@Override
	public final int compare(final Object o1, final Object o2)
	{
		// A non-String argument throws ClassCastException here. A null passes the cast, fails
		// instanceof, and compares equal to anything.
		final String s1 = (String) o1;
		final String s2 = (String) o2;

		if ((s1 instanceof String) && (s2 instanceof String))
		{
			int thisMarker = 0;
			int thatMarker = 0;
			final int s1Length = s1.length();
			final int s2Length = s2.length();

			// The loop stops when either string runs out, so with equal prefixes the shorter
			// string sorts first.
			while ((thisMarker < s1Length) && (thatMarker < s2Length))
			{
				String thisChunk = nextChunk(s1, s1Length, thisMarker);
				thisMarker += thisChunk.length();

				String thatChunk = nextChunk(s2, s2Length, thatMarker);
				thatMarker += thatChunk.length();

				// If both chunks contain numeric characters, sort them
				// numerically
				int result = 0;

				// A digit chunk against a text chunk falls through to plain compareTo.
				if (isDigitChar(thisChunk.charAt(0))
						&& isDigitChar(thatChunk.charAt(0)))
				{
					// Simple chunk comparison by length.
					final int thisChunkLength = thisChunk.length();
					// For digit runs the longer one is larger, so "10" follows "9". Leading zeros
					// count too: "007" follows "10".
					result = thisChunkLength - thatChunk.length();

					// If equal, the first different number counts
					if (result == 0)
					{
						for (int j = 0; j < thisChunkLength; j++)
						{
							// Digit runs of equal length compare by their first differing digit:
							// "123" against "129" gives -6.
							result = thisChunk.charAt(j) - thatChunk.charAt(j);

							if (result != 0)
							{
								return result;
							}
						}
					}
				}
				else
				{
					result = thisChunk.compareTo(thatChunk);
				}

				if (result != 0)
				{
					return result;
				}
			}

			return s1Length - s2Length;
		}

		return 0;
	}

	/** Returns the run of digits or non-digits that starts at marker. **/
	private static String nextChunk(final String s, final int length,
			final int marker)
	{
		final StringBuilder chunk = new StringBuilder();
		// The caller keeps marker below length, so every chunk has at least one character.
		char c = s.charAt(marker);
		chunk.append(c);

		int i = marker + 1;

		if (isDigitChar(c))
		{
			while (i < length)
			{
				c = s.charAt(i);

				if (isDigitChar(c))
				{
					chunk.append(c);
					i++;
				}
				else
				{
					break;
				}
			}
		}
		else
		{
			while (i < length)
			{
				c = s.charAt(i);

				if (!isDigitChar(c))
				{
					chunk.append(c);
					i++;
				}
				else
				{
					break;
				}
			}
		}

		return chunk.toString();
	}

	private static boolean isDigitChar(final char chr)
	{
		// Only ASCII 0 to 9 count as digits. Other Unicode digits are treated as text.
		return ((chr >= '0') && (chr <= '9'));
	}
}
