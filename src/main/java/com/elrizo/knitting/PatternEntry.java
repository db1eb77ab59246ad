/*
 * Holder for one image collected by SearchResultCollector: the length value PatternSizeComparator
 * sorts by, the page number, the file path and the image object.
 */
package com.elrizo.knitting;

public final class PatternEntry
{
 public int length;
 public int pageNumber;
 public String filePath;
 public com.a.b.e.h.ap image;
 public PatternEntry(int len, int pno, String fPath, com.a.b.e.h.ap img)
 {
  this.length = len;
  this.pageNumber = pno;
  this.filePath = fPath;
  this.image = img;
 }
}
