/*
 * Decodes tagged values from a DataStream in the exact order they were written, since every method
 * reads forward with no seeking. Each tagged value starts with a tag byte; NULL_TAG means the
 * value is null and nothing more follows, and the readers check only for NULL_TAG, not that the
 * tag matches the type asked for. Lists carry an int length and an int count before their
 * elements, matrices a length and two short dimensions, and objects a length and a short id after
 * which the factory reads the body. skipValue lets a caller pass over one value without decoding
 * it.
 */
package com.galteno.temp.io.reader;

import com.galteno.mimics.utils.Utils;
import com.galteno.network.Serializable;
import com.galteno.temp.io.codes.TypeCodes;
import com.galteno.temp.io.stream.DataStream;
import com.galteno.temp.io.factory.ObjectFactory;
import com.galteno.util.NMatrix2;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ValueReader {
	
	/**
	 * Reads tag, length and id, then leaves the stream at the object body for
	 * factory.createObject, which receives the id boxed as a Short; any exception, including one
	 * from the factory, is rethrown as a RuntimeException with the message Can't read Object.
	 */
	public static Serializable readObject( ObjectFactory factory, DataStream ds ) throws RuntimeException {
		
		try {
			byte tag = ds.readTag();
			if ( tag == TypeCodes.NULL_TAG ) {
				
				return null;
			}
			
			// the length prefix is read but not needed here
			int len = ds.readInt();
			short id = ds.readShort();
			
			Serializable obj = factory.createObject( ds, id );
			
			return obj;
		} catch ( Exception e ) {
			
			throw new RuntimeException( "Can't read Object", e );
		}
	}
	
	/**
	 * Layout: tag, unused int length, int count, then for each element a tag and, unless
	 * NULL_TAG, the value. Null elements stay null in the list. factory is unused.
	 */
	public static List<Integer> readIntegerList( ObjectFactory factory, DataStream ds ) throws RuntimeException {

		byte tag = ds.readTag();
		if ( tag == TypeCodes.NULL_TAG ) {

			return null;
		}

		int len = ds.readInt();
		int count = ds.readInt();
		// A count of zero or less gives an empty list, which callers can tell apart from the null
		// returned for NULL_TAG.
		List<Integer> list = new ArrayList<Integer>();
		for ( int i = 0; i < count; i++ ) {

			// Each element has its own tag, so a null entry costs one byte and keeps the later
			// elements at their indexes.
			tag = ds.readTag();
			if ( tag == TypeCodes.NULL_TAG ) {

				list.add( Utils.NULL_INTEGER );
			}
			else {
				
				list.add( ds.readInt() );
			}
		}
		return list;
	}
	
	/**
	 * Follows readIntegerList's layout; readLongList, readFloatList and readDoubleList below
	 * differ only in the element read.
	 */
	public static List<Short> readShortList( ObjectFactory factory, DataStream ds ) throws RuntimeException {

		byte tag = ds.readTag();
		if ( tag == TypeCodes.NULL_TAG ) {

			return null;
		}

		int len = ds.readInt();
		int count = ds.readInt();
		List<Short> list = new ArrayList<Short>();
		for ( int i = 0; i < count; i++ ) {

			tag = ds.readTag();
			if ( tag == TypeCodes.NULL_TAG ) {

				list.add( Utils.NULL_SHORT );
			}
			else {
				
				list.add( ds.readShort() );
			}
		}
		return list;
	}
	
	public static List<Long> readLongList( ObjectFactory factory, DataStream ds ) throws RuntimeException {

		byte tag = ds.readTag();
		if ( tag == TypeCodes.NULL_TAG ) {

			return null;
		}

		int len = ds.readInt();
		int count = ds.readInt();
		List<Long> list = new ArrayList<Long>();
		for ( int i = 0; i < count; i++ ) {

			tag = ds.readTag();
			if ( tag == TypeCodes.NULL_TAG ) {

				list.add( Utils.NULL_LONG );
			}
			else {
				
				list.add( ds.readLong() );
			}
		}
		return list;
	}

	public static List<Float> readFloatList( ObjectFactory factory, DataStream ds ) throws RuntimeException {

		byte tag = ds.readTag();
		if ( tag == TypeCodes.NULL_TAG ) {

			return null;
		}

		int len = ds.readInt();
		int count = ds.readInt();
		List<Float> list = new ArrayList<Float>();
		for ( int i = 0; i < count; i++ ) {

			tag = ds.readTag();
			if ( tag == TypeCodes.NULL_TAG ) {

				list.add( Utils.NULL_FLOAT );
			}
			else {
				
				list.add( ds.readFloat() );
			}
		}
		return list;
	}
	
	public static List<Double> readDoubleList( ObjectFactory factory, DataStream ds ) throws RuntimeException {

		byte tag = ds.readTag();
		if ( tag == TypeCodes.NULL_TAG ) {

			return null;
		}

		int len = ds.readInt();
		int count = ds.readInt();
		List<Double> list = new ArrayList<Double>();
		for ( int i = 0; i < count; i++ ) {

			tag = ds.readTag();
			if ( tag == TypeCodes.NULL_TAG ) {

				list.add( Utils.NULL_DOUBLE );
			}
			else {
				
				list.add( ds.readDouble() );
			}
		}
		return list;
	}
	
	public static List<String> readStringList( ObjectFactory factory, DataStream ds ) throws RuntimeException {

		byte tag = ds.readTag();
		if ( tag == TypeCodes.NULL_TAG ) {

			return null;
		}

		int len = ds.readInt();
		int count = ds.readInt();
		List<String> list = new ArrayList<String>();
		for ( int i = 0; i < count; i++ ) {

			// No tag check here: readString consumes each element's own tag, so a NULL_TAG element
			// becomes a null entry.
			list.add( readString( ds ) );
		}
		return list;
	}
	
	public static List<Boolean> readBooleanList( ObjectFactory factory, DataStream ds ) throws RuntimeException {

		byte tag = ds.readTag();
		if ( tag == TypeCodes.NULL_TAG ) {

			return null;
		}

		int len = ds.readInt();
		int count = ds.readInt();
		List<Boolean> list = new ArrayList<Boolean>();
		for ( int i = 0; i < count; i++ ) {

			tag = ds.readTag();
			if ( tag == TypeCodes.NULL_TAG ) {

				list.add( Utils.NULL_BOOLEAN );
			}
			else {
				
				// A non-null element is one more byte, read through readTag; only the value 1
				// gives true, any other byte gives false.
				list.add( ds.readTag() == 1 );
			}
		}
		return list;
	}
	
	/**
	 * Layout: tag, unused length, short row count, short column count, then rowCount*columnCount
	 * tagged objects in stored order. For example, 3 rows of 2 columns reads six objects.
	 */
	public static NMatrix2 readMatrix( ObjectFactory factory, DataStream ds ) {

		byte tag = ds.readTag();
		if ( tag == TypeCodes.NULL_TAG ) {

			return null;
		}

		int len = ds.readInt();
		short rowCount = ds.readShort();
		short columnCount = ds.readShort();
		NMatrix2 m = new NMatrix2( rowCount, columnCount );
		// The product is taken once as int, and when either count is zero the loop never runs, so
		// i / columnCount cannot divide by zero.
		for ( int i = 0, sz = columnCount * rowCount; i < sz; i++ ) {

			// Each cell goes through readObject, so a NULL_TAG cell comes back null and a failing
			// cell aborts the whole matrix with readObject's RuntimeException.
			Serializable s = readObject( factory, ds );
			// Row-major fill: with 2 columns, i = 3 goes to row 3 / 2 = 1, column 3 % 2 = 1.
			m.setItem( s, (short) ( i / columnCount ), (short) ( i % columnCount ) );
		}
		return m;
	}

	/**
	 * Returns null for NULL_TAG; otherwise DataStream.readString decodes the payload, whose layout
	 * skipValue takes to be an int byte count plus that many bytes.
	 */
	public static String readString( DataStream ds ) {

		byte tag = ds.readTag();
		if ( tag == TypeCodes.NULL_TAG ) {

			return null;
		}
		
		String str = ds.readString();
		return str;
	}

	/**
	 * The payload is a long handed to new Date, that is milliseconds since the epoch.
	 */
	public static Date readDate( DataStream ds ) {

		byte tag = ds.readTag();
		if ( tag == TypeCodes.NULL_TAG ) {

			return Utils.NULL_DATE;
		}
		long time = ds.readLong();
		return new Date( time );
	}

	/**
	 * readDouble, readInteger, readLong, readShort and readFloat each return the matching Utils
	 * null constant for NULL_TAG and otherwise box the raw value.
	 */
	public static Double readDouble( DataStream ds ) {

		byte tag = ds.readTag();
		if ( tag == TypeCodes.NULL_TAG ) {

			return Utils.NULL_DOUBLE;
		}
		return ds.readDouble();
	}
	
	public static Integer readInteger( DataStream ds ) {

		byte tag = ds.readTag();
		if ( tag == TypeCodes.NULL_TAG ) {

			return Utils.NULL_INTEGER;
		}
		return ds.readInt();
	}
	
	public static Long readLong( DataStream ds ) {

		byte tag = ds.readTag();
		if ( tag == TypeCodes.NULL_TAG ) {

			return Utils.NULL_LONG;
		}
		return ds.readLong();
	}
	
	/**
	 * The payload byte is read through readTag, matching the one byte skipValue skips for
	 * TAG_BYTE.
	 */
	public static Byte readByte( DataStream ds ) {

		byte tag = ds.readTag();
		if ( tag == TypeCodes.NULL_TAG ) {

			return Utils.NULL_BYTE;
		}
		return ds.readTag();
	}

	public static Short readShort( DataStream ds ) {

		byte tag = ds.readTag();
		if ( tag == TypeCodes.NULL_TAG ) {

			return Utils.NULL_SHORT;
		}
		return ds.readShort();
	}

	public static Float readFloat( DataStream ds ) {

		byte tag = ds.readTag();
		if ( tag == TypeCodes.NULL_TAG ) {

			return Utils.NULL_FLOAT;
		}
		return ds.readFloat();
	}

	/**
	 * Like the elements of readBooleanList, true only when the byte after the tag is 1.
	 */
	public static Boolean readBoolean( DataStream ds ) {

		byte tag = ds.readTag();
		if ( tag == TypeCodes.NULL_TAG ) {

			return Utils.NULL_BOOLEAN;
		}
		return ds.readTag() == 1;
	}
	
	/**
	 * The three Value readers read a bare payload with no tag, so they only fit fields written
	 * without one; a tag byte there would be read as part of the number.
	 */
	public static Integer readIntegerValue( DataStream ds ) {

		Integer value = ds.readInt();
		return value;
	}

	public static Long readLongValue( DataStream ds ) {

		Long value = ds.readLong();
		return value;
	}

	public static short readShortValue( DataStream ds ) {

		short value = ds.readShort();
		return value;
	}

	// Skips one tagged value; unknown tags consume only the tag byte
	public static void skipValue( DataStream ds ) {

		byte tag = ds.readTag();
		if ( tag == TypeCodes.NULL_TAG ) {

			return;
		}
		
		// Fixed payload widths: float and int take 4 bytes, double and long take 8, short 2, byte
		// and boolean 1.
		if ( tag == TypeCodes.TAG_FLOAT ) {
			
			ds.skipBytes( 4 );
		} else if ( tag == TypeCodes.TAG_SHORT ) {
			
			ds.skipBytes( 2 );
		} else if ( tag == TypeCodes.TAG_DOUBLE ) {
			
			ds.skipBytes( 8 );
		} else if ( tag == TypeCodes.TAG_INT ) {
			
			ds.skipBytes( 4 );
		} else if ( tag == TypeCodes.TAG_LONG ) {
			
			ds.skipBytes( 8 );
		} else if ( tag == TypeCodes.TAG_BYTE || tag == TypeCodes.TAG_BOOLEAN ) {
			
			ds.skipBytes( 1 );
		} else if ( tag == TypeCodes.TAG_STRING ) {
			
			// A string carries an int byte count of the bytes after it.
			int len = ds.readInt();
			ds.skipBytes( len );
		} else if ( tag == TypeCodes.TAG_OBJECT || tag == TypeCodes.TAG_LIST || tag == TypeCodes.TAG_MATRIX ) {
			
			// A block's int length counts its own 4 bytes, which readInt has already passed.
			int len = ds.readInt();
			// For example, a length of 12 leaves 8 bytes to skip.
			ds.skipBytes( len - 4 );
		}
	}
}
