/*
 * Declares one custom permission name string as a nested constant.
 */
package com.lorderex.marmot;

public final class Manifest {

	public static final class permission {
		public static final java.lang.String MIPUSH_RECEIVE = "com.lorderex.marmot.permission.MIPUSH_RECEIVE";
	}
}
