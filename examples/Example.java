/*
 * Writes four properties (a string, an integer, an integer list and a date) through the text codec
 * and then the binary one, prints each encoded form, and reads every pair back. Each value goes
 * out as a short property id followed by the value, so the reads must come in the same order as
 * the writes. Both readers are named ValueReader but sit in different packages, so each call
 * spells out its package.
 */
import com.galteno.temp.codec.ObjectWriter;
import com.galteno.temp.codec.TextBuffer;
import com.galteno.temp.io.reader.BinaryBuffer;
import com.galteno.temp.io.reader.ProtocolWriter;
import com.galteno.temp.serializers.BinarySerializer;
import com.galteno.temp.serializers.TextSerializer;

import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * Writes a few properties in both wire forms and reads every value back.
 */
public class Example {

	public static void main( String[] args ) {
		// The null element comes back as null in both forms.
		List<Integer> scores = Arrays.asList( 3, null, 7 );
		// A fixed instant, so the printed getTime values can be checked against 1700000000000.
		Date played = new Date( 1700000000000L );

		TextSerializer textFactory = new TextSerializer();
		TextBuffer text = new TextBuffer( "" );
		ObjectWriter.writeStringProperty( "Ana", 1, text );
		ObjectWriter.writeIntegerProperty( 42, 2, text );
		ObjectWriter.writeIntegerList( textFactory, scores, 3, text );
		ObjectWriter.writeDateProperty( played, 4, text );
		System.out.println( "text form: " + text );

		// A new buffer over the written text starts reading at its beginning, not where writing
		// stopped.
		TextBuffer textIn = new TextBuffer( text.toString() );
		System.out.println( "text read back:" );
		// Java evaluates the concatenation left to right, so the id is read before the value it
		// labels.
		System.out.println( "  " + com.galteno.temp.codec.ValueReader.readPrimitiveShort( textIn ) + " = " + com.galteno.temp.codec.ValueReader.readString( textIn ) );
		System.out.println( "  " + com.galteno.temp.codec.ValueReader.readPrimitiveShort( textIn ) + " = " + com.galteno.temp.codec.ValueReader.readInteger( textIn ) );
		System.out.println( "  " + com.galteno.temp.codec.ValueReader.readPrimitiveShort( textIn ) + " = " + com.galteno.temp.codec.ValueReader.readIntegerList( textFactory, textIn ) );
		System.out.println( "  " + com.galteno.temp.codec.ValueReader.readPrimitiveShort( textIn ) + " = " + com.galteno.temp.codec.ValueReader.readDate( textIn ).getTime() );

		BinarySerializer binaryFactory = new BinarySerializer();
		BinaryBuffer binary = new BinaryBuffer();
		ProtocolWriter.writeStringProperty( "Ana", 1, binary );
		ProtocolWriter.writeIntegerProperty( 42, 2, binary );
		ProtocolWriter.writeIntegerList( binaryFactory, scores, 3, binary );
		ProtocolWriter.writeDateProperty( played, 4, binary );
		System.out.println( "binary form: " + binary.getLength() + " bytes" );

		// toByteArray copies only the written bytes, and this constructor clones them and starts
		// the cursor at 0.
		BinaryBuffer binaryIn = new BinaryBuffer( binary.toByteArray() );
		System.out.println( "binary read back:" );
		System.out.println( "  " + com.galteno.temp.io.reader.ValueReader.readShortValue( binaryIn ) + " = " + com.galteno.temp.io.reader.ValueReader.readString( binaryIn ) );
		System.out.println( "  " + com.galteno.temp.io.reader.ValueReader.readShortValue( binaryIn ) + " = " + com.galteno.temp.io.reader.ValueReader.readInteger( binaryIn ) );
		System.out.println( "  " + com.galteno.temp.io.reader.ValueReader.readShortValue( binaryIn ) + " = " + com.galteno.temp.io.reader.ValueReader.readIntegerList( binaryFactory, binaryIn ) );
		System.out.println( "  " + com.galteno.temp.io.reader.ValueReader.readShortValue( binaryIn ) + " = " + com.galteno.temp.io.reader.ValueReader.readDate( binaryIn ).getTime() );
	}
}
