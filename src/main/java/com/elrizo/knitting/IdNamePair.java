/*
 * Plain holder pairing a database row id with a display name.
 */
package com.elrizo.knitting;

public final class IdNamePair
{
 public long   rowId;
 public String name;
 public IdNamePair(long rid, String nam)
 {
  this.rowId = rid;
  this.name = nam;
 }
}
