package com.elrizo.knitting;

import java.io.File;
import java.io.FilenameFilter;

/**
 * Filename filter that accepts names ending with a given suffix.
 */
final class SuffixFilenameFilter implements FilenameFilter {

    /** The suffix to use for this filename filter. */
    private String suffix;

    /** Handle to the parent activity */
	final main activity;

    /**
     * Constructs a new SuffixFilenameFilter with the given suffix for
     * filtering.
     * @param sfx - the suffix to be used for filtering, eg. ".xml"
     */
    public SuffixFilenameFilter(final main main, final String sfx) {
    	this.activity = main;
        this.suffix = sfx;
    }

    @Override
    public boolean accept(final File dir, final String name) {
    	// The match is case-sensitive and ignores the directory. For example, ".xml" accepts
    	// "a.xml" but not "a.XML".
    	return (name.endsWith(this.suffix));
    }
}
