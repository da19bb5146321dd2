/*
 * Exercises the binary codec. ProtocolWriter writes into a BinaryBuffer, whose bytes are copied
 * into a fresh buffer with its cursor at 0, and ValueReader reads them back in write order.
 * Besides round-tripping every value kind and a list longer than a short count, it pins the exact
 * big-endian bytes, including the length field patched into an object block. It also checks that
 * matrix cells return to their own row and column, and runs two skipValue methods over one stream
 * to show that each skips exactly one value.
 */
package com.galteno.temp.io.reader;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.galteno.temp.Point;
import com.galteno.temp.io.stream.DataStream;
import com.galteno.util.NMatrix2;

import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.function.Consumer;

import org.junit.Test;

public class BinaryCodecTest {

	private final Point.Factory factory = new Point.Factory();

	@Test
	public void readsBackEveryKindWritten() {
		BinaryBuffer out = new BinaryBuffer();
		// A null value writes nothing and returns false, so the length is still 0 and id 9 is
		// never read back.
		assertFalse( ProtocolWriter.writeIntegerProperty( null, 9, out ) );
		assertEquals( 0, out.getLength() );

		ProtocolWriter.writeStringProperty( "héllo", 1, out );
		ProtocolWriter.writeIntegerProperty( -5, 2, out );
		ProtocolWriter.writeShortProperty( (short) -300, 3, out );
		ProtocolWriter.writeLongProperty( -(1L << 40), 4, out );
		ProtocolWriter.writeFloatProperty( 1.5f, 5, out );
		ProtocolWriter.writeDoubleProperty( -2.25, 6, out );
		// This case writes false where the text case writes true, so both boolean values get a
		// round trip between them.
		ProtocolWriter.writeBooleanProperty( false, 7, out );
		ProtocolWriter.writeByteValue( (byte) -3, out );
		ProtocolWriter.writeDateProperty( new Date( 1234567890123L ), 8, out );
		ProtocolWriter.writeIntegerList( factory, Arrays.asList( 1, null, 3 ), 10, out );
		ProtocolWriter.writeShortList( factory, Arrays.asList( (short) 1, null ), 11, out );
		ProtocolWriter.writeLongList( factory, Arrays.asList( null, 5L ), 12, out );
		ProtocolWriter.writeFloatList( factory, Arrays.asList( 0.5f, null ), 13, out );
		ProtocolWriter.writeDoubleList( factory, Arrays.asList( null, 0.25 ), 14, out );
		ProtocolWriter.writeBooleanList( factory, Arrays.asList( true, null, false ), 15, out );
		ProtocolWriter.writeStringList( factory, Arrays.asList( "a", null, "" ), 16, out );
		// The id passed here is written ahead of the object, so readShortValue gives back Point.ID
		// before readObject runs.
		ProtocolWriter.writeNullableObject( factory, new Point( 42, "p" ), Point.ID, out );

		// toByteArray copies just the written bytes, and the array constructor clones them with
		// the cursor at 0.
		BinaryBuffer in = new BinaryBuffer( out.toByteArray() );
		assertEquals( 1, ValueReader.readShortValue( in ) );
		assertEquals( "héllo", ValueReader.readString( in ) );
		assertEquals( 2, ValueReader.readShortValue( in ) );
		assertEquals( Integer.valueOf( -5 ), ValueReader.readInteger( in ) );
		assertEquals( 3, ValueReader.readShortValue( in ) );
		assertEquals( Short.valueOf( (short) -300 ), ValueReader.readShort( in ) );
		assertEquals( 4, ValueReader.readShortValue( in ) );
		assertEquals( Long.valueOf( -(1L << 40) ), ValueReader.readLong( in ) );
		assertEquals( 5, ValueReader.readShortValue( in ) );
		assertEquals( Float.valueOf( 1.5f ), ValueReader.readFloat( in ) );
		assertEquals( 6, ValueReader.readShortValue( in ) );
		assertEquals( Double.valueOf( -2.25 ), ValueReader.readDouble( in ) );
		assertEquals( 7, ValueReader.readShortValue( in ) );
		assertEquals( Boolean.FALSE, ValueReader.readBoolean( in ) );
		assertEquals( Byte.valueOf( (byte) -3 ), ValueReader.readByte( in ) );
		assertEquals( 8, ValueReader.readShortValue( in ) );
		assertEquals( new Date( 1234567890123L ), ValueReader.readDate( in ) );
		assertEquals( 10, ValueReader.readShortValue( in ) );
		assertEquals( Arrays.asList( 1, null, 3 ), ValueReader.readIntegerList( factory, in ) );
		assertEquals( 11, ValueReader.readShortValue( in ) );
		assertEquals( Arrays.asList( (short) 1, null ), ValueReader.readShortList( factory, in ) );
		assertEquals( 12, ValueReader.readShortValue( in ) );
		assertEquals( Arrays.asList( null, 5L ), ValueReader.readLongList( factory, in ) );
		assertEquals( 13, ValueReader.readShortValue( in ) );
		assertEquals( Arrays.asList( 0.5f, null ), ValueReader.readFloatList( factory, in ) );
		assertEquals( 14, ValueReader.readShortValue( in ) );
		assertEquals( Arrays.asList( null, 0.25 ), ValueReader.readDoubleList( factory, in ) );
		assertEquals( 15, ValueReader.readShortValue( in ) );
		assertEquals( Arrays.asList( true, null, false ), ValueReader.readBooleanList( factory, in ) );
		assertEquals( 16, ValueReader.readShortValue( in ) );
		assertEquals( Arrays.asList( "a", null, "" ), ValueReader.readStringList( factory, in ) );
		assertEquals( Point.ID, ValueReader.readShortValue( in ) );
		Point p = (Point) ValueReader.readObject( factory, in );
		assertEquals( 42, p.x );
		assertEquals( "p", p.name );
		// Position equal to length means every written byte was consumed.
		assertEquals( in.getLength(), in.getPosition() );
	}

	@Test
	public void readsAListLongerThanAShortCountAndTheValueAfterIt() {
		BinaryBuffer out = new BinaryBuffer();
		// 40000 is more than Short.MAX_VALUE of 32767, so the size check shows that the count is
		// not limited to a short.
		ProtocolWriter.writeIntegerList( factory, Collections.nCopies( 40000, 1 ), 1, out );
		ProtocolWriter.writeIntegerProperty( 77, 2, out );

		BinaryBuffer in = new BinaryBuffer( out.toByteArray() );
		assertEquals( 1, ValueReader.readShortValue( in ) );
		assertEquals( 40000, ValueReader.readIntegerList( factory, in ).size() );
		assertEquals( 2, ValueReader.readShortValue( in ) );
		assertEquals( Integer.valueOf( 77 ), ValueReader.readInteger( in ) );
	}

	@Test
	public void writesBigEndianAndPatchesTheBlockLength() {
		BinaryBuffer out = new BinaryBuffer();
		// Id 0x0506 becomes 5, 6 with the high byte first, followed by the integer's tag 11 and
		// the value as 1, 2, 3, 4.
		ProtocolWriter.writeIntegerProperty( 0x01020304, 0x0506, out );
		// "hé" goes out as tag 16, byte count 3 (é takes two UTF-8 bytes, C3 A9), and then the
		// bytes themselves.
		ProtocolWriter.writeString( "hé", out );
		// The Point block is tag 1 followed by length 15, which counts itself. That is 4 for the
		// length field, 2 for serializer id 7, 4 for x = -2 as -1, -1, -1, -2, 4 for the name's
		// byte count 1, and 1 for 'a'.
		ProtocolWriter.writeSerializable( factory, new Point( -2, "a" ), out );

		assertArrayEquals( new byte[] {
				5, 6, 11, 1, 2, 3, 4,
				16, 0, 0, 0, 3, 'h', (byte) 0xC3, (byte) 0xA9,
				// tag, length from the length field to the end, serializer id, body
				1, 0, 0, 0, 15, 0, 7, -1, -1, -1, -2, 0, 0, 0, 1, 'a' }, out.toByteArray() );
	}

	@Test
	public void readsMatrixCellsBackWhereTheyWereWritten() {
		// Three of the six cells are set, out of row order; the loop below compares all six, so
		// the unset cells must come back null.
		NMatrix2 written = new NMatrix2( (short) 2, (short) 3 );
		written.setItem( new Point( 1, "b" ), (short) 0, (short) 1 );
		written.setItem( new Point( 2, "c" ), (short) 1, (short) 2 );
		written.setItem( new Point( 3, "d" ), (short) 1, (short) 0 );
		BinaryBuffer out = new BinaryBuffer();
		ProtocolWriter.writeMatrix( factory, written, 4, out );

		BinaryBuffer in = new BinaryBuffer( out.toByteArray() );
		assertEquals( 4, ValueReader.readShortValue( in ) );
		NMatrix2 read = ValueReader.readMatrix( factory, in );
		assertEquals( 2, read.getRowCount() );
		assertEquals( 3, read.getColumnCount() );
		for ( short row = 0; row < 2; row++ ) {
			for ( short col = 0; col < 3; col++ ) {
				Point expected = (Point) written.getItem( row, col );
				Point actual = (Point) read.getItem( row, col );
				if ( expected == null ) {
					assertNull( actual );
				} else {
					assertEquals( expected.x, actual.x );
					assertEquals( expected.name, actual.name );
				}
			}
		}
	}

	@Test
	public void bothReadersSkipExactlyOneValueOfEachTag() {
		// A 1 by 2 matrix with only the second cell set.
		NMatrix2 matrix = new NMatrix2( (short) 1, (short) 2 );
		matrix.setItem( new Point( 5, "m" ), (short) 0, (short) 1 );
		BinaryBuffer out = new BinaryBuffer();
		// A lone 0 byte, which SerializerTest's readObject reads as null, counts as the first
		// value to skip.
		out.writeByte( (byte) 0 );
		ProtocolWriter.writeSerializable( factory, new Point( 9, "skip" ), out );
		ProtocolWriter.writeIntegerList( factory, Arrays.asList( 1, null ), 1, out );
		ProtocolWriter.writeMatrix( factory, matrix, 2, out );
		ProtocolWriter.writeByteValue( (byte) 7, out );
		ProtocolWriter.writeInteger( 1, out );
		ProtocolWriter.writeShort( (short) 2, out );
		ProtocolWriter.writeLong( 3L, out );
		ProtocolWriter.writeFloat( 4f, out );
		ProtocolWriter.writeDouble( 5.0, out );
		ProtocolWriter.writeString( "six", out );
		ProtocolWriter.writeBoolean( true, out );
		ProtocolWriter.writeInteger( 77, out );

		Consumer<DataStream> ioSkip = ValueReader::skipValue;
		Consumer<DataStream> codecSkip = com.galteno.temp.codec.ValueReader::skipValue;
		// The codec reader's skipValue runs over the same binary bytes, since both methods take
		// any DataStream, and each gets its own fresh buffer.
		for ( Consumer<DataStream> skip : Arrays.asList( ioSkip, codecSkip ) ) {
			BinaryBuffer in = new BinaryBuffer( out.toByteArray() );
			// Twelve values come before the final 77: the 0 byte, the Point block, the list, the
			// matrix, and the eight single values from writeByteValue through writeBoolean.
			for ( int i = 0; i < 12; i++ ) {
				// Only the list and the matrix were written with a property id, which is not part
				// of the tagged value, so that id is read off before skipping; i - 1 turns passes
				// 2 and 3 into ids 1 and 2.
				if ( i == 2 || i == 3 ) {
					assertEquals( i - 1, ValueReader.readShortValue( in ) );
				}
				skip.accept( in );
			}
			// Reading 77 cleanly shows that every skip stopped exactly at the start of the next
			// value.
			assertEquals( Integer.valueOf( 77 ), ValueReader.readInteger( in ) );
		}
	}
}
