/*
 * Declares an empty final class with no fields or methods.
 */
package com.elrizo.knitting;

public final class Placeholder {
}
