package com.elrizo.knitting;

import java.util.Comparator;

/**
 * Orders row entries by ascending sort key.
 * 
 */
final class RowOrderComparator implements Comparator {
    private RowOrderComparator() {
    }

    // package-visible entry point to the private constructor
    RowOrderComparator(byte unused) {
        this();
    }
    
    /**
     * Orders by sortKey alone. Comparing instead of subtracting avoids int overflow on extreme
     * keys.
     */
    @Override
    public final int compare(Object a, Object b) {
        final int aKey = ((RowEntry)a).sortKey;
        final int bKey = ((RowEntry)b).sortKey;
        return aKey == bKey ? 0 : aKey > bKey ? 1 : -1;
    }
}
