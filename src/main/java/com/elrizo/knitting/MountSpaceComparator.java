package com.elrizo.knitting;

import java.util.Comparator;

/**
 * Comparator used by the choose folder selector
 * */
final class MountSpaceComparator implements Comparator {
	final FolderLocationCallback folderCallback;

	/**
	 * Constructor for the choose folder location comparator.
	 * 
	 * @param folderCallback the folder location callback that created
	 * this comparator
	 * */
	MountSpaceComparator(final FolderLocationCallback folderCallback) {
		this.folderCallback = folderCallback;
	}

	/**
	 * Puts the pair with the larger rowId first. Only IdNamePair elements may be sorted; anything
	 * else throws ClassCastException.
	 */
	@Override
	public final int compare(final Object arg0, final Object arg1) {
		final IdNamePair a = (IdNamePair) arg0;
		final IdNamePair b = (IdNamePair) arg1;
		if (a.rowId > b.rowId) {
			return -1;
		}
		return (a.rowId < b.rowId) ? 1 : 0;
	}
}
