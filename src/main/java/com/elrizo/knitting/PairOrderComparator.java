/*
 * Orders IdNamePair objects from highest to lowest rowId. Because it is a Comparator<Object>, any
 * other argument type fails with a ClassCastException at the casts.
 */
package com.elrizo.knitting;

import java.util.Comparator;

final class PairOrderComparator implements Comparator<Object> {
    /* Sorts pairs by descending row id */
    final main owner;

    PairOrderComparator(main o) {
        this.owner = o;
    }

    @Override
    public final int compare(Object arg1, Object arg2) {
        final IdNamePair firstidval = (IdNamePair) arg1;
        final IdNamePair secondidval = (IdNamePair) arg2;

        // For rowIds 5 and 3 it returns -1, so 5 sorts first; equal ids return 0.
        if (firstidval.rowId > secondidval.rowId)
            return -1;
        else if (firstidval.rowId < secondidval.rowId)
            return 1;
        else
            return 0;
    }
}
