/*
 * Callback interface with a single method that hands one string to its implementer.
 */
package com.elrizo.knitting;

public interface StringCallback {
    void accept(String string);
}
