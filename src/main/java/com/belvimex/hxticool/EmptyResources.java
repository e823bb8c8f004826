/*
 * Declares a public final class that has no fields or methods.
 */
package com.belvimex.hxticool;

public final class EmptyResources {
}
