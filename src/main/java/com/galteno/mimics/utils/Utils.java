/*
 * Holds typed null constants and matching null tests for boxed values and Date. ValueReader
 * returns these constants when it meets NULL_TAG, so a null field reads back as a plain Java null
 * of the right type. Every isNull method returns true only for a null reference; zero, false and
 * empty values count as present.
 */
package com.galteno.mimics.utils;

import java.util.Date;

public class Utils {

	public static Integer NULL_INTEGER = null;
	public static Short NULL_SHORT = null;
	public static Long NULL_LONG = null;
	public static Float NULL_FLOAT = null;
	public static Double NULL_DOUBLE = null;
	public static Boolean NULL_BOOLEAN = null;
	public static Byte NULL_BYTE = null;
	public static Date NULL_DATE = null;
	
	public static boolean isNull( Object value ) {
		
		return value == null;
	}
	
	public static boolean isNullInteger( Integer value ) {
		
		return value == null;
	}
	
	public static boolean isNullShort( Short value ) {
		
		return value == null;
	}
	
	public static boolean isNullLong( Long value ) {
		
		return value == null;
	}
	
	public static boolean isNullFloat( Float value ) {
		
		return value == null;
	}
	
	public static boolean isNullDouble( Double value ) {
		
		return value == null;
	}
	
	public static boolean isNullBoolean( Boolean value ) {
		
		return value == null;
	}
	
	public static boolean isNullByte( Byte value ) {
		
		return value == null;
	}
	
	public static boolean isNullDate( Date value ) {
		
		return value == null;
	}
}
