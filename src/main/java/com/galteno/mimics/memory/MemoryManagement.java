/*
 * free does nothing, and dupString returns the same String reference it receives.
 */
package com.galteno.mimics.memory;

public class MemoryManagement {

	public static void free( Object obj ) {
		
	}
	
	public static String dupString( String str ) {
		return str;
	}
}
