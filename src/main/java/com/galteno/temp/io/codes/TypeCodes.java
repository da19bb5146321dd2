package com.galteno.temp.io.codes;

public class TypeCodes {
	
	/**
	 * Each value starts with one of these tags; NULL_TAG means null with no payload. The values
	 * must stay distinct.
	 */
	public static final byte NULL_TAG = 0;
	
    public static final byte TAG_STRING = 16;
	public static final byte TAG_BYTE = 18;
    public static final byte TAG_SHORT = 12;
    public static final byte TAG_INT = 14;
    public static final byte TAG_LONG = 15;
    public static final byte TAG_DOUBLE = 13;
    public static final byte TAG_FLOAT = 11;

    public static final byte TAG_ARRAY = 1;
    public static final byte TAG_LIST = 2;
    public static final byte TAG_MATRIX = 3;
    
    public static final byte TAG_DATE = 17;

    public static final byte TAG_OBJECT = 10;
}
