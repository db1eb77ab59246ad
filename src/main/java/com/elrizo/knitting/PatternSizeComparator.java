/*
 * Orders PatternEntry objects by ascending length, returning -1, 0 or 1. For example, lengths 500
 * and 1200 give -1, so a sort puts the 500 entry first.
 */
package com.elrizo.knitting;

import java.util.Comparator;

// Compares pattern images by their size
// ================================================================
final class PatternSizeComparator implements Comparator
{
   private PatternSizeComparator()
   {
   }

   /**
    * The byte argument is ignored; this constructor only calls the private one.
    */
   PatternSizeComparator(byte unused)
   {
    this();
   }

   public int compare(final Object obj1, final Object obj2)
   {
    int p1x = ((PatternEntry)(obj1)).length;
    int p2x = ((PatternEntry)(obj2)).length;
    return p1x==p2x?0:p1x>p2x?1:-1;
   }
} // end PatternSizeComparator
