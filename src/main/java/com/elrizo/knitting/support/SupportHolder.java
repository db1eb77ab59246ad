/*
 * Final class with no members, so it has no state or behaviour.
 */
package com.elrizo.knitting.support;

public final class SupportHolder
    {
    }
