/*
 * Runs BinarySerializer and TextSerializer, each as an ObjectFactory, over the same sequence in
 * its own wire form: a 0 byte followed by a written Point. readObject turns the 0 byte into null.
 * On the Point's block, whose type 7 neither serializer knows, it throws a RuntimeException whose
 * cause is an NError naming that type.
 */
package com.galteno.temp.serializers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.galteno.NError;
import com.galteno.temp.Point;
import com.galteno.temp.codec.ObjectWriter;
import com.galteno.temp.codec.TextBuffer;
import com.galteno.temp.io.factory.ObjectFactory;
import com.galteno.temp.io.reader.BinaryBuffer;
import com.galteno.temp.io.reader.ProtocolWriter;
import com.galteno.temp.io.stream.DataStream;

import org.junit.Test;

public class SerializerTest {

	@Test
	public void readObjectGivesNullOnNullTagAndNErrorOnObjectBlock() {
		BinaryBuffer binary = new BinaryBuffer();
		binary.writeByte( (byte) 0 );
		ProtocolWriter.writeSerializable( new Point.Factory(), new Point( 1, "a" ), binary );
		TextBuffer text = new TextBuffer( "" );
		text.writeByte( (byte) 0 );
		ObjectWriter.writeObject( new Point.Factory(), new Point( 1, "a" ), text );

		assertFailsOnBlockAfterNull( new BinarySerializer(), new BinaryBuffer( binary.toByteArray() ) );
		assertFailsOnBlockAfterNull( new TextSerializer(), new TextBuffer( text.toString() ) );
	}

	/**
	 * Both calls share one stream, so the second call reaches the Point block only if the first
	 * consumed exactly the 0 byte.
	 */
	private static void assertFailsOnBlockAfterNull( ObjectFactory serializer, DataStream in ) {
		assertNull( serializer.readObject( in ) );
		RuntimeException e = assertThrows( RuntimeException.class, () -> serializer.readObject( in ) );
		assertTrue( e.getCause() instanceof NError );
		assertEquals( "No serializer found for type " + Point.ID, e.getCause().getMessage() );
	}
}
