package com.galteno.lang;

/**
 * The text store of TextBuffer; the work is handed to java.lang.StringBuilder.
 */
public class StringBuilder {

	private final java.lang.StringBuilder builder;

	public StringBuilder( String str ) {
		builder = new java.lang.StringBuilder( str );
	}

	public void appendString( String str ) {
		builder.append( str );
	}

	public String substring( int start, int end ) {
		return builder.substring( start, end );
	}

	public int length1() {
		return builder.length();
	}

	@Override
	public String toString() {
		return builder.toString();
	}
}
