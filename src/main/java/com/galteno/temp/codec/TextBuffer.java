/*
 * Holds text in a StringBuilder and reads and writes values as length-prefixed decimal strings:
 * one digit gives the width of the length, then the length, then the text, so "hello" is stored as
 * "15hello". Writes either append at the end or splice in at an offset, and each moves position to
 * the end of the buffer. Reads start at position, which the constructor sets to 0, and advance it
 * by what they consume. Every typed read and write goes through readPrefixedString or
 * writePrefixedString, so numbers round-trip as their String.valueOf text.
 */
package com.galteno.temp.codec;

import com.galteno.temp.io.stream.DataStream;

public class TextBuffer implements DataStream {
	
	private int                position        = 0;
	private int                length     	   = 0;
	private StringBuilder buffer;
	
	public TextBuffer(String data) {
		this.length = data.length();
		this.buffer = new StringBuilder(data);
	}
	
	/**
	 * Takes length chars starting at position and advances past them; substring throws
	 * StringIndexOutOfBoundsException if they run past the end of the buffer.
	 */
	public String readChars(int length) {
		String result = buffer.substring(position, position+length);
		position += length;
		return result;
	}
	
	public void appendRaw(String rawValue) {
		buffer.append(rawValue);
		position = buffer.length();
	}
	
	@Override
	public String toString() {
		return buffer.toString();
	}
	
	
	
	@Override
	public int getPosition() {
		return position;
	}
	
	@Override
	public int getLength() {
		return buffer.length();
	}
	
	@Override
	public void skipBytes(int count) {
		// No bytes to skip
	}

	@Override
	public void writeShortAt(int pos, short value) {
		// Splices value, with its length header, in at offset pos.
		insertString(pos, String.valueOf(value));
	}
	 
	// Inserts strValue, prefixed with its length header, at pos
	protected void insertString(int pos, String strValue) {
		 
		// Rebuilds the buffer as the text before pos, then the header and value, then the rest;
		// inserting 7 at pos 2 of "abcd" gives "ab117cd" and sets position to 7.
		StringBuilder sb = new StringBuilder("");
	 
		sb.append( buffer.substring(0, pos) );
			 
	 int      valueLength = strValue.length();
	 String valueString        = String.valueOf(valueLength);
	 int      lengthDigits   = valueString.length();
	 
	 sb.append( String.valueOf(lengthDigits) );
	 sb.append( valueString );
	 sb.append( strValue );
	 
	 sb.append( buffer.substring(pos, buffer.length()) );
	 
	 buffer = sb;
	 position = sb.length();
	 length  = sb.length();
	}
	
	// -- Public write
	public void writePrefixedString(String strValue) {
		// The header goes straight onto the buffer without moving position; appendRaw then adds
		// the text and moves position to the new end.
		writeLengthHeader(strValue.length() );
		appendRaw(strValue);
	}
	
	// Reads
	@Override
	public short readShort() {
		return Short.parseShort( readPrefixedString() );
	}

	@Override
	public double readDouble() {
		return Double.parseDouble( readPrefixedString() );
	}

	@Override
	public int readInt() {
		return Integer.parseInt( readPrefixedString() );
	}

	@Override
	public long readLong() {
		return Long.parseLong( readPrefixedString() );
	}

	@Override
	public String readString() {
		return readPrefixedString();
	}

	@Override
	public byte readTag() {
		return Byte.parseByte( readPrefixedString() );
	}

	@Override
	public float readFloat() {
		return Float.parseFloat( readPrefixedString() );
	}

	// Writes
	@Override
	public void writeShort(Short value) {
		writePrefixedString( String.valueOf(value) );
	}

	@Override
	public void writeString(String strValue) {
		writePrefixedString(strValue);
	}
	
	@Override
	public void writeByte(Byte value) {
		writePrefixedString( String.valueOf(value) );
	}

	@Override
	public void writeIntAt(int pos, Integer value) {
		insertString(pos, String.valueOf(value));
	}

	@Override
	public void writeDouble(Double value) {
		writePrefixedString( String.valueOf(value) );
	}

	@Override
	public void writeInt(Integer value) {
		writePrefixedString( String.valueOf(value) );
	}

	@Override
	public void writeLong(Long value) {
		writePrefixedString( String.valueOf(value) );
	}

	@Override
	public void writeFloat(Float value) {
		writePrefixedString( String.valueOf(value) );
	}

	/**
	 * A 12-char value gives the header "212": one digit of width, then the two digits of the
	 * length.
	 */
	protected void writeLengthHeader(int length) {
		String lengthString = String.valueOf(length);
		int lengthDigits = lengthString.length();
		
		buffer.append( String.valueOf(lengthDigits) );
		buffer.append( lengthString );
	}
	
	public String padLeft(String str, int length) {
	    int count = str.length();
	    // Prepends zeros until str reaches length, so padLeft("7", 3) gives "007"; a str already
	    // at or past length comes back unchanged.
	    for (int i=count ; i < length; i++) {
	        str = "0" + str;
	    }
	    return str;
	}
	
	// -- "private" read
	public String readPrefixedString() {
		 
		// Get prefix length
		int  prefixLength = Integer.parseInt( readChars(1) ); // Data length always 1 digit
		int  dataLength   = Integer.parseInt( readChars( prefixLength ) );
		
		return readChars(dataLength);
	}
	
	
	
}
