/*
 * Defines the tag byte that starts each encoded value. ValueReader treats NULL_TAG, value 0, as an
 * absent value with no payload, and skipValue uses the other tags to decide how many payload bytes
 * follow.
 */
package com.galteno.temp.io.codes;

public class TypeCodes {
	
	public static final byte NULL_TAG = 0;
	
    public static final byte TAG_STRING = 16;
	public static final byte TAG_BYTE = 10;
    public static final byte TAG_SHORT = 12;
    public static final byte TAG_INT = 11;
    public static final byte TAG_LONG = 13;
    public static final byte TAG_DOUBLE = 15;
    public static final byte TAG_FLOAT = 14;
    public static final byte TAG_BOOLEAN = 18;

    // No writer writes an array.
    public static final byte TAG_ARRAY = 4;
    public static final byte TAG_LIST = 2;
    public static final byte TAG_MATRIX = 3;
    
    public static final byte TAG_DATE = 17;

    public static final byte TAG_OBJECT = 1;
}
