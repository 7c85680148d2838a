/*
 * Declares an empty public class with no fields or methods.
 */
package com.lorderex.marmot.share;

public class ShareClass {
}
