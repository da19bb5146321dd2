package com.galteno.temp.io.reader;

import com.galteno.mimics.serialization.binary.ByteUtil;
import com.galteno.temp.io.stream.DataStream;

import java.util.Arrays;

/**
 * The binary DataStream. One cursor serves reads and writes: a write goes at the cursor and moves
 * it. Numbers are big-endian, and a string is an int byte count followed by its UTF-8 bytes.
 */
public class BinaryBuffer implements DataStream {

	private byte[] buffer;
	private int position = 0;
	private int count = 0;

	public BinaryBuffer() {
		this.buffer = new byte[64];
	}

	/**
	 * Reads begin at offset 0 of the given data.
	 */
	public BinaryBuffer( byte[] data ) {
		this.buffer = data.clone();
		this.count = data.length;
	}

	public byte[] toByteArray() {
		return Arrays.copyOf( buffer, count );
	}

	// Moves the cursor past length bytes, growing the buffer where they lie past its end, and
	// returns where they start; take it before reading the buffer field, which this may replace
	private int reserve( int length ) {
		int start = position;
		position += length;
		if ( position > buffer.length ) {
			buffer = Arrays.copyOf( buffer, Math.max( position, buffer.length * 2 ) );
		}
		count = Math.max( count, position );
		return start;
	}

	private byte[] read( int length ) {
		byte[] bytes = new byte[length];
		System.arraycopy( buffer, position, bytes, 0, length );
		position += length;
		return bytes;
	}

	private void putShort( int pos, short value ) {
		buffer[pos] = (byte) ( value >>> 8 );
		buffer[pos + 1] = (byte) value;
	}

	/**
	 * Returns the cursor; the writers take it before reserving a length field they patch later.
	 */
	@Override
	public int getPosition() {
		return position;
	}

	@Override
	public int getLength() {
		return count;
	}

	@Override
	public void skipBytes( int length ) {
		reserve( length );
	}

	/**
	 * Puts the short at pos and leaves the cursor where it is.
	 */
	@Override
	public void writeShortAt( int pos, short value ) {
		putShort( pos, value );
	}

	@Override
	public short readShort() {
		byte[] b = read( 2 );
		return (short) ( ( ( b[0] & 0xff ) << 8 ) | ( b[1] & 0xff ) );
	}

	@Override
	public double readDouble() {
		return Double.longBitsToDouble( readLong() );
	}

	@Override
	public int readInt() {
		return ByteUtil.byteArrayToInt( read( 4 ) );
	}

	@Override
	public long readLong() {
		return ByteUtil.byteArrayToLong( read( 8 ), 0 );
	}

	@Override
	public String readString() {
		return ByteUtil.getString( read( readInt() ) );
	}

	@Override
	public byte readTag() {
		return read( 1 )[0];
	}

	@Override
	public float readFloat() {
		return Float.intBitsToFloat( readInt() );
	}

	@Override
	public void writeShort( Short data ) {
		putShort( reserve( 2 ), data );
	}

	@Override
	public void writeString( String data ) {
		byte[] bytes = ByteUtil.getBytes( data );
		writeInt( bytes.length );
		int at = reserve( bytes.length );
		System.arraycopy( bytes, 0, buffer, at, bytes.length );
	}

	@Override
	public void writeByte( Byte data ) {
		int at = reserve( 1 );
		buffer[at] = data;
	}

	/**
	 * Writes the int at pos and leaves the cursor where it is.
	 */
	@Override
	public void writeIntAt( int pos, Integer data ) {
		ByteUtil.intToByteArray( data, buffer, pos );
	}

	@Override
	public void writeDouble( Double data ) {
		writeLong( Double.doubleToLongBits( data ) );
	}

	@Override
	public void writeInt( Integer data ) {
		int at = reserve( 4 );
		ByteUtil.intToByteArray( data, buffer, at );
	}

	@Override
	public void writeLong( Long data ) {
		int at = reserve( 8 );
		ByteUtil.longToByteArray( data, buffer, at );
	}

	@Override
	public void writeFloat( Float data ) {
		writeInt( Float.floatToIntBits( data ) );
	}
}
