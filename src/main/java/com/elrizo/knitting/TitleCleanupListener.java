/*
 * Toggles the pattern name field between a cleaned title and the text it held before. The first
 * click saves the current text in owner.pendingEditNote, runs it through a fixed chain of
 * replacements and sets owner.editChanged. The next click puts the saved text back and clears the
 * flag. owner.pendingEditName serves only as the working buffer for the cleanup.
 */
package com.elrizo.knitting;

import android.view.View;

final class TitleCleanupListener implements View.OnClickListener {
	final patterns owner;

	TitleCleanupListener (patterns owner) {
        this.owner = owner;
    }
	
	public final void onClick(View v) {
		if (owner.nameInput.getText().length() > 0) { // If empty title, do nothing!
			owner.pendingEditName = owner.nameInput.getText().toString();
			// editChanged false means the field shows the user's own text, so this click cleans
			// it.
			if (owner.editChanged == false) {
				// The untouched text is kept first so a second click can restore it exactly.
				owner.pendingEditNote = owner.pendingEditName;
				owner.editChanged = true;
				// Replacements run strictly in this order, each working on the result of the ones
				// before, so moving a line can change the outcome.
				owner.pendingEditName = owner.pendingEditName.replace("*", "");
				owner.pendingEditName = owner.pendingEditName.replace("En_Us", " ");
				owner.pendingEditName = owner.pendingEditName.replace("www", "");
				// Longer forms such as ".com" and ".co.uk" must go before the bare "." near the
				// end, which would otherwise split them into separate words.
				owner.pendingEditName = owner.pendingEditName.replace(".com", " ");
				owner.pendingEditName = owner.pendingEditName.replace(".co.uk", " ");
				owner.pendingEditName = owner.pendingEditName.replace("WWW", "");
				owner.pendingEditName = owner.pendingEditName.replace(".COM", " ");
				owner.pendingEditName = owner.pendingEditName.replace(".CO.UK", " ");
				owner.pendingEditName = owner.pendingEditName.replace("-com", " ");
				owner.pendingEditName = owner.pendingEditName.replace("-co-uk", " ");
				owner.pendingEditName = owner.pendingEditName.replace("-COM", " ");
				owner.pendingEditName = owner.pendingEditName.replace("-CO-UK", " ");
				owner.pendingEditName = owner.pendingEditName.replace("_", " ");
				owner.pendingEditName = owner.pendingEditName.replace("-", " ");
				owner.pendingEditName = owner.pendingEditName.replace("~", " ");
				owner.pendingEditName = owner.pendingEditName.replace("=", " ");
				owner.pendingEditName = owner.pendingEditName.replace("!", " ");
				owner.pendingEditName = owner.pendingEditName.replace("+", " ");
				owner.pendingEditName = owner.pendingEditName.replace("^", " ");
				owner.pendingEditName = owner.pendingEditName.replace("$", " ");
				owner.pendingEditName = owner.pendingEditName.replace("£", " ");
				owner.pendingEditName = owner.pendingEditName.replace("(", " ");
				owner.pendingEditName = owner.pendingEditName.replace(")", " ");
				owner.pendingEditName = owner.pendingEditName.replace("[", " ");
				owner.pendingEditName = owner.pendingEditName.replace("]", " ");
				owner.pendingEditName = owner.pendingEditName.replace("@", " ");
				owner.pendingEditName = owner.pendingEditName.replace("?", " ");
				owner.pendingEditName = owner.pendingEditName.replace(":", " ");
				owner.pendingEditName = owner.pendingEditName.replace(";", " ");
				owner.pendingEditName = owner.pendingEditName.replace("#", " ");
				owner.pendingEditName = owner.pendingEditName.replace(">", " ");
				owner.pendingEditName = owner.pendingEditName.replace("<", " ");
				owner.pendingEditName = owner.pendingEditName.replace("|", " ");
				// The encoded space "%20" is replaced before the bare "%" below; if the order were
				// swapped, "%20" would leave a stray "20".
				owner.pendingEditName = owner.pendingEditName.replace("%20", " ");
				owner.pendingEditName = owner.pendingEditName.replace("%26", " ");
				owner.pendingEditName = owner.pendingEditName.replace("%", " ");
				// From here on, fixed words and phrases are blanked wherever they appear, even
				// inside longer words, so "Freedom" becomes " dom".
				owner.pendingEditName = owner.pendingEditName.replace("Bbc", " ");
				owner.pendingEditName = owner.pendingEditName.replace("Stoke & Staffordshire", " ");
				owner.pendingEditName = owner.pendingEditName.replace("Beginner ", " ");
				// "Patterns" must precede "Pattern", or "Patterns" would leave a lone "s".
				owner.pendingEditName = owner.pendingEditName.replace("Patterns", " ");
				owner.pendingEditName = owner.pendingEditName.replace("Pattern", " ");
				owner.pendingEditName = owner.pendingEditName.replace("Detail", " ");
				owner.pendingEditName = owner.pendingEditName.replace("Bernat", " ");
				owner.pendingEditName = owner.pendingEditName.replace("Freebies At Two Sisters", " ");
				owner.pendingEditName = owner.pendingEditName.replace("Free", " ");
				owner.pendingEditName = owner.pendingEditName.replace("Berroco", " ");
				owner.pendingEditName = owner.pendingEditName.replace("®", " ");
				owner.pendingEditName = owner.pendingEditName.replace("»", " ");
				owner.pendingEditName = owner.pendingEditName.replace("Drops", " ");
				owner.pendingEditName = owner.pendingEditName.replace("Knitting", " ");
				owner.pendingEditName = owner.pendingEditName.replace("Knitted", " ");
				owner.pendingEditName = owner.pendingEditName.replace("Lion Brand Yarn Company", " ");
				// "Issue" is replaced rather than removed: "Issue 12" becomes "Yours  12" until
				// the double space is collapsed.
				owner.pendingEditName = owner.pendingEditName.replace("Issue", "Yours ");
				owner.pendingEditName = owner.pendingEditName.replace(" page ", " ");
				owner.pendingEditName = owner.pendingEditName.replace("Knit A ", " ");
				owner.pendingEditName = owner.pendingEditName.replace("Knitonthenet", " ");
				owner.pendingEditName = owner.pendingEditName.replace("For Beginners", " ");
				owner.pendingEditName = owner.pendingEditName.replace("Microsoft Word", " ");
				owner.pendingEditName = owner.pendingEditName.replace("Patons ", " ");
				owner.pendingEditName = owner.pendingEditName.replace(" Detail ", " ");
				owner.pendingEditName = owner.pendingEditName.replace("Quickie ", " ");
				owner.pendingEditName = owner.pendingEditName.replace("Spin ", " ");
				owner.pendingEditName = owner.pendingEditName.replace("Crystal Palace Yarns", " ");
				owner.pendingEditName = owner.pendingEditName.replace("Taos ", " ");
				owner.pendingEditName = owner.pendingEditName.replace("Tizzyweb1", " ");
				owner.pendingEditName = owner.pendingEditName.replace("Tizzyweb2", " ");
				owner.pendingEditName = owner.pendingEditName.replace("Tizzyweb3", " ");
				owner.pendingEditName = owner.pendingEditName.replace("Tizzyweb4", " ");
				owner.pendingEditName = owner.pendingEditName.replace("Tizzyweb5", " ");
				owner.pendingEditName = owner.pendingEditName.replace("New ", " ");
				owner.pendingEditName = owner.pendingEditName.replace(" Kn ", " ");
				owner.pendingEditName = owner.pendingEditName.replace("Warmwoolies", " ");
				// Dot runs are replaced longest first, so "a...b" becomes "a b" in one step.
				owner.pendingEditName = owner.pendingEditName.replace("...", " ");
				owner.pendingEditName = owner.pendingEditName.replace("..", " ");
				owner.pendingEditName = owner.pendingEditName.replace(".", " ");
				// Space runs of six down to two collapse to one, with a single pass each. For
				// example, seven spaces become two after this line and one after the last.
				owner.pendingEditName = owner.pendingEditName.replace("      ", " ");
				owner.pendingEditName = owner.pendingEditName.replace("     ", " ");
				owner.pendingEditName = owner.pendingEditName.replace("    ", " ");
				owner.pendingEditName = owner.pendingEditName.replace("   ", " ");
				owner.pendingEditName = owner.pendingEditName.replace("  ", " ");
				// Trimming removes the spaces left at either end where words were stripped.
				owner.nameInput.setText(owner.pendingEditName.trim());
			} else {
				// On the second click the saved original replaces the cleaned text, and clearing
				// the flag lets a later click clean again.
				owner.nameInput.setText(owner.pendingEditNote);
				owner.editChanged = false;
			}
		}
	}
}
