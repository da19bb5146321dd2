/*
 * Sequential byte stream used by the readers: each read consumes its value at the current position
 * and advances. Reads return primitives while writes take boxed types, and writeIntAt and
 * writeShortAt write at a given position instead.
 */
package com.galteno.temp.io.stream;

public interface DataStream {

	int getPosition();
	int getLength();
	
	void skipBytes( int length );
	void writeShortAt( int position, short data );
	
	short readShort();
	double readDouble();
	int readInt();
	long readLong();
	String readString();
	byte readTag();
	float readFloat();
	
	void writeShort( Short data );
	void writeString( String data );
	void writeByte( Byte data );
	void writeIntAt( int position, Integer data );
	void writeDouble( Double data );
	void writeInt( Integer data );
	void writeLong( Long data );
	void writeFloat( Float data );
}
