/*
 * Converts between Java primitives, strings and byte arrays. Integers use big-endian order, most
 * significant byte first, in both directions, so an int written by intToByteArray reads back
 * through byteArrayToInt. Strings go through UTF8 by default, or through a caller-supplied charset
 * encoder or decoder, with the package's ByteBuffer wrapper used on the encoding side.
 */
package com.galteno.mimics.serialization.binary;

import java.nio.CharBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.CharsetDecoder;
import java.nio.charset.CharsetEncoder;

public class ByteUtil {

	public static byte[] intToByteArray( int value ) {
		
		// Allocates exactly four bytes and writes them at offset 0.
		return intToByteArray( value, new byte[4], 0 );
	}

	/**
	 * Writes into res starting at index, so res needs index + 3 in range or an
	 * ArrayIndexOutOfBoundsException is thrown; for example 258 gives 0, 0, 1, 2.
	 */
	public static byte[] intToByteArray( int value, byte[] res, int index ) {
		
		res[index+0] = (byte)((value >>> 24) & 0xFF);
    	res[index+1] = (byte)((value >>> 16) & 0xFF);
    	res[index+2] = (byte)((value >>>  8) & 0xFF);
    	res[index+3] = (byte)((value >>>  0) & 0xFF);
    	
		return res;
	}
	
	public static byte[] longToByteArray( long value ) {
		
		return longToByteArray( value, new byte[8], 0 );
	}

	/**
	 * Same order over eight bytes; res must hold index + 7.
	 */
	public static byte[] longToByteArray( long value, byte[] res, int index ) {
		
		int pos = index;
		res[pos++] = (byte)((value >>> 56) & 0xFF);
		res[pos++] = (byte)((value >>> 48) & 0xFF);
		res[pos++] = (byte)((value >>> 40) & 0xFF);
		res[pos++] = (byte)((value >>> 32) & 0xFF);
		res[pos++] = (byte)((value >>> 24) & 0xFF);
		res[pos++] = (byte)((value >>> 16) & 0xFF);
    	res[pos++] = (byte)((value >>>  8) & 0xFF);
    	res[pos++] = (byte)((value >>>  0) & 0xFF);
    	
		return res;
	}
	
	/**
	 * Reads only buff[0] to buff[3]. Masking with 0xff turns a stored -1 into 255 before shifting,
	 * and a top byte of 0xFF makes the sum negative as two's complement requires; for example 0,
	 * 0, 1, 2 gives 258.
	 */
	public static final int byteArrayToInt( byte[] buff ) {
		
		int b0 = buff[0] & 0xff;
		int b1 = buff[1] & 0xff;
		int b2 = buff[2] & 0xff;
		int b3 = buff[3] & 0xff;
		
		return (b0<<24) + (b1<<16) + (b2<<8) + (b3<<0);
	}

	public static final long byteArrayToLong( byte[] buff, int index ) {

		int pos = index;
		// The bytes are held as long so the shifts by 32 and more act on 64 bits; an int shifted
		// by 56 would shift by only 24.
		long b0 = buff[pos++] & 0xff;
		long b1 = buff[pos++] & 0xff;
		long b2 = buff[pos++] & 0xff;
		long b3 = buff[pos++] & 0xff;
		long b4 = buff[pos++] & 0xff;
		long b5 = buff[pos++] & 0xff;
		long b6 = buff[pos++] & 0xff;
		long b7 = buff[pos++] & 0xff;
		
		return   (b0<<56) + (b1<<48) + (b2<<40) + (b3<<32)
				+(b4<<24) + (b5<<16) + (b6<< 8) + (b7<< 0);
	}

	/**
	 * Delegates to UTF8, which throws a RuntimeException if the charset name is not supported.
	 */
	public static final byte[] getBytes( String str ) {

		return UTF8.fromString( str );
	}

	public static final String getString( byte[] buff ) {

		return UTF8.toString( buff );
	}

	/**
	 * stringToByteArray passes the encoded limit as length, so only the encoded bytes are copied
	 * out.
	 */
	public static byte[] bytesFromByteBuffer(ByteBuffer buff, int length)
	{
		byte[] b = new byte[length];
		buff.rewind();
		buff.getBytes(b, 0, length);
		buff.rewind();
		return b;
	}

	public static ByteBuffer byteBufferFromBytes(byte[] buff)
	{
		return ByteBuffer.wrap(buff);
	}

	public static final byte[] stringToByteArray( String str, CharsetEncoder encoder ) throws CharacterCodingException {

		java.nio.ByteBuffer ms = encoder.encode( CharBuffer.wrap( str ) );
		// The encoder's result may have a backing array longer than its content, so the limit,
		// which marks the end of the encoded bytes, fixes the output length.
		int len = ms.limit();
		ByteBuffer mec = ByteBuffer.wrap( ms );
		return ByteUtil.bytesFromByteBuffer( mec, len );
	}
	
	/**
	 * Wraps bytes with java.nio directly; a malformed sequence raises CharacterCodingException
	 * when the decoder reports errors.
	 */
	public static final String byteArrayToString( byte[] bytes, CharsetDecoder decoder ) throws CharacterCodingException {
		
		java.nio.ByteBuffer nioBB = java.nio.ByteBuffer.wrap( bytes );
		CharBuffer p = decoder.decode( nioBB );
		return p.toString();
	}
}
