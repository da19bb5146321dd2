/*
 * Round-trips every value kind through a TextBuffer. ObjectWriter writes each kind as a short
 * property id followed by the value. ValueReader then reads the id and value back in the same
 * order from a new buffer built on the written text. The second case checks that a list longer
 * than a short can count keeps its full length and leaves the stream lined up for the next
 * property.
 */
package com.galteno.temp.codec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.galteno.temp.Point;
import com.galteno.util.NMatrix2;

import java.util.Arrays;
import java.util.Collections;
import java.util.Date;

import org.junit.Test;

public class TextCodecTest {

	@Test
	public void readsBackEveryKindWritten() {
		Point.Factory factory = new Point.Factory();
		// A 2 by 2 matrix with only row 1, column 0 filled; the three null cells are checked after
		// reading.
		NMatrix2 matrix = new NMatrix2( (short) 2, (short) 2 );
		matrix.setItem( new Point( 8, "m" ), (short) 1, (short) 0 );
		TextBuffer out = new TextBuffer( "" );
		// A null value writes nothing at all, not even its id 9, and reports false, so id 9 never
		// shows up below.
		assertFalse( ObjectWriter.writeStringProperty( null, 9, out ) );
		assertEquals( "", out.toString() );

		// The accented letter checks that non-ASCII text survives the text form.
		ObjectWriter.writeStringProperty( "héllo", 1, out );
		ObjectWriter.writeIntegerProperty( -5, 2, out );
		ObjectWriter.writeShortProperty( (short) -300, 3, out );
		ObjectWriter.writeLongProperty( -(1L << 40), 4, out );
		ObjectWriter.writeFloatProperty( 1.5f, 5, out );
		ObjectWriter.writeDoubleProperty( -2.25, 6, out );
		ObjectWriter.writeBooleanProperty( true, 7, out );
		// writeByte takes no property id, so readByte follows readBoolean directly, with no
		// readPrimitiveShort between them.
		ObjectWriter.writeByte( (byte) -3, out );
		ObjectWriter.writeDateProperty( new Date( 1234567890123L ), 8, out );
		// The lists put null at the start, middle and end, and the string list also holds "", to
		// show that null and the empty string stay apart.
		ObjectWriter.writeIntegerList( factory, Arrays.asList( 1, null, 3 ), 10, out );
		ObjectWriter.writeShortList( factory, Arrays.asList( (short) 1, null ), 11, out );
		ObjectWriter.writeLongList( factory, Arrays.asList( null, 5L ), 12, out );
		ObjectWriter.writeFloatList( factory, Arrays.asList( 0.5f, null ), 13, out );
		ObjectWriter.writeDoubleList( factory, Arrays.asList( null, 0.25 ), 14, out );
		ObjectWriter.writeBooleanList( factory, Arrays.asList( true, null, false ), 15, out );
		ObjectWriter.writeStringList( factory, Arrays.asList( "a", null, "" ), 16, out );
		ObjectWriter.writeObjectProperty( factory, new Point( 42, "p" ), (short) 17, out );
		ObjectWriter.writeMatrix( factory, matrix, 18, out );

		// Reading uses a separate buffer over the written text, so its position starts at the
		// beginning.
		TextBuffer in = new TextBuffer( out.toString() );
		assertEquals( 1, ValueReader.readPrimitiveShort( in ) );
		assertEquals( "héllo", ValueReader.readString( in ) );
		assertEquals( 2, ValueReader.readPrimitiveShort( in ) );
		assertEquals( Integer.valueOf( -5 ), ValueReader.readInteger( in ) );
		assertEquals( 3, ValueReader.readPrimitiveShort( in ) );
		assertEquals( Short.valueOf( (short) -300 ), ValueReader.readShort( in ) );
		assertEquals( 4, ValueReader.readPrimitiveShort( in ) );
		assertEquals( Long.valueOf( -(1L << 40) ), ValueReader.readLong( in ) );
		assertEquals( 5, ValueReader.readPrimitiveShort( in ) );
		assertEquals( Float.valueOf( 1.5f ), ValueReader.readFloat( in ) );
		assertEquals( 6, ValueReader.readPrimitiveShort( in ) );
		assertEquals( Double.valueOf( -2.25 ), ValueReader.readDouble( in ) );
		assertEquals( 7, ValueReader.readPrimitiveShort( in ) );
		assertEquals( Boolean.TRUE, ValueReader.readBoolean( in ) );
		assertEquals( Byte.valueOf( (byte) -3 ), ValueReader.readByte( in ) );
		assertEquals( 8, ValueReader.readPrimitiveShort( in ) );
		assertEquals( new Date( 1234567890123L ), ValueReader.readDate( in ) );
		assertEquals( 10, ValueReader.readPrimitiveShort( in ) );
		assertEquals( Arrays.asList( 1, null, 3 ), ValueReader.readIntegerList( factory, in ) );
		assertEquals( 11, ValueReader.readPrimitiveShort( in ) );
		assertEquals( Arrays.asList( (short) 1, null ), ValueReader.readShortList( factory, in ) );
		assertEquals( 12, ValueReader.readPrimitiveShort( in ) );
		assertEquals( Arrays.asList( null, 5L ), ValueReader.readLongList( factory, in ) );
		assertEquals( 13, ValueReader.readPrimitiveShort( in ) );
		assertEquals( Arrays.asList( 0.5f, null ), ValueReader.readFloatList( factory, in ) );
		assertEquals( 14, ValueReader.readPrimitiveShort( in ) );
		assertEquals( Arrays.asList( null, 0.25 ), ValueReader.readDoubleList( factory, in ) );
		assertEquals( 15, ValueReader.readPrimitiveShort( in ) );
		assertEquals( Arrays.asList( true, null, false ), ValueReader.readBooleanList( factory, in ) );
		assertEquals( 16, ValueReader.readPrimitiveShort( in ) );
		assertEquals( Arrays.asList( "a", null, "" ), ValueReader.readStringList( factory, in ) );
		assertEquals( 17, ValueReader.readPrimitiveShort( in ) );
		// The object comes back through the Point factory, which rebuilds x and name from the
		// body.
		Point p = (Point) ValueReader.readObject( factory, in );
		assertEquals( 42, p.x );
		assertEquals( "p", p.name );
		assertEquals( 18, ValueReader.readPrimitiveShort( in ) );
		// The Point written at row 1, column 0 must be found at that same cell.
		NMatrix2 read = ValueReader.readMatrix( factory, in );
		assertEquals( 8, ( (Point) read.getItem( (short) 1, (short) 0 ) ).x );
		assertNull( read.getItem( (short) 0, (short) 0 ) );
		assertNull( read.getItem( (short) 0, (short) 1 ) );
		assertNull( read.getItem( (short) 1, (short) 1 ) );
		// Position equal to length means the reads consumed exactly what was written, with nothing
		// left over.
		assertEquals( in.getLength(), in.getPosition() );
	}

	@Test
	public void readsAListLongerThanAShortCountAndTheValueAfterIt() {
		Point.Factory factory = new Point.Factory();
		TextBuffer out = new TextBuffer( "" );
		// 40000 is more than a short can hold (32767), so the size check shows that the element
		// count is not limited to a short.
		ObjectWriter.writeIntegerList( factory, Collections.nCopies( 40000, 1 ), 1, out );
		ObjectWriter.writeIntegerProperty( 77, 2, out );

		TextBuffer in = new TextBuffer( out.toString() );
		assertEquals( 1, ValueReader.readPrimitiveShort( in ) );
		assertEquals( 40000, ValueReader.readIntegerList( factory, in ).size() );
		// Reading id 2 and then 77 shows that the list read consumed exactly its own elements.
		assertEquals( 2, ValueReader.readPrimitiveShort( in ) );
		assertEquals( Integer.valueOf( 77 ), ValueReader.readInteger( in ) );
	}
}
