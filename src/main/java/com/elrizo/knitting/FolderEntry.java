/*
 * File subclass used as a row of the folder browser list; the constructor whose byte argument only
 * selects the overload builds the flagged "up" entry for the parent folder.
 */
package com.elrizo.knitting;

import java.io.File;

final class FolderEntry extends File {
	boolean upFolder;
	final FolderBrowser browser;
	
	public FolderEntry(FolderBrowser browser, File file) {
		super(file.getAbsolutePath());
		this.browser = browser;
	}
	// Entry pointing to the parent folder of the given file
	public FolderEntry(FolderBrowser browser, File file,byte b) {
		super(file.getParent());
		this.browser = browser;
		upFolder=true;
	}
	public FolderEntry(FolderBrowser browser, String name) {
		super(name);
		this.browser = browser;
	}
}
