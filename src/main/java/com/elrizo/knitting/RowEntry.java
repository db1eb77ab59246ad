package com.elrizo.knitting;

/**
 * An entry holding a sort key, a count, a label and an associated object.
 * 
 */
public final class RowEntry
{
    public int sortKey;
    public int count;
    public String label;
    public com.a.b.e.h.ap stitchType;

    /**
     * All fields stay public and mutable. RowOrderComparator sorts entries by sortKey only.
     */
    public RowEntry(int key, int count, String label, com.a.b.e.h.ap stype) {
        this.sortKey = key;
        this.count = count;
        this.label = label;
        this.stitchType = stype;
    }
}
