/*
 * Checks that ByteUtil turns ints and longs into big-endian bytes and back, both at offset 0 and
 * at a given offset, and that its string helpers agree with the JDK's UTF-8 encoding in both
 * directions.
 */
package com.galteno.mimics.serialization.binary;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.nio.charset.StandardCharsets;

import org.junit.Test;

public class ByteUtilTest {

	@Test
	public void intsAndLongsGoToBigEndianBytesAndBack() {
		assertArrayEquals( new byte[] { 1, 2, 3, 4 }, ByteUtil.intToByteArray( 0x01020304 ) );
		// -2 is 0xFFFFFFFE in two's complement, so the bytes come out as -1, -1, -1, -2.
		assertArrayEquals( new byte[] { -1, -1, -1, -2 }, ByteUtil.intToByteArray( -2 ) );
		assertEquals( -2, ByteUtil.byteArrayToInt( new byte[] { -1, -1, -1, -2 } ) );
		assertEquals( Integer.MIN_VALUE, ByteUtil.byteArrayToInt( ByteUtil.intToByteArray( Integer.MIN_VALUE ) ) );

		// The low byte 0x88 is above 127, so it needs the cast and is stored as -120.
		assertArrayEquals( new byte[] { 1, 2, 3, 4, 5, 6, 7, (byte) 0x88 }, ByteUtil.longToByteArray( 0x0102030405060788L ) );
		byte[] room = new byte[10];
		// Fills indexes 2 to 9 of the ten-byte array, and the read must use the same offset.
		ByteUtil.longToByteArray( -3L, room, 2 );
		assertEquals( -3L, ByteUtil.byteArrayToLong( room, 2 ) );
		assertEquals( Long.MIN_VALUE + 1, ByteUtil.byteArrayToLong( ByteUtil.longToByteArray( Long.MIN_VALUE + 1 ), 0 ) );
	}

	@Test
	public void textGoesThroughEncoderAndDecoderAndBack() throws Exception {
		// Mixes characters that take one, two and three UTF-8 bytes.
		String text = "Zoë ŝ 東京 €";
		byte[] bytes = ByteUtil.stringToByteArray( text, StandardCharsets.UTF_8.newEncoder() );
		assertArrayEquals( text.getBytes( StandardCharsets.UTF_8 ), bytes );
		assertEquals( text, ByteUtil.byteArrayToString( bytes, StandardCharsets.UTF_8.newDecoder() ) );
	}
}
