/*
 * A Serializable with serializer id 7. Its nested Factory writes the body as an int x and then a
 * string name, and reads both back in that order. The codec tests use it for objects and matrix
 * cells, and as the factory argument to the list writers and readers.
 */
package com.galteno.temp;

import com.galteno.network.Serializable;
import com.galteno.temp.io.factory.ObjectFactory;
import com.galteno.temp.io.reader.ValueReader;
import com.galteno.temp.io.stream.DataStream;

/**
 * A caller's Serializable, with its own factory that writes and reads its body.
 */
public class Point implements Serializable {

	public static final short ID = 7;

	public final int x;
	public final String name;

	public Point( int x, String name ) {
		this.x = x;
		this.name = name;
	}

	@Override
	public Object clone() {
		return new Point( x, name );
	}

	@Override
	public short getSerializerID() {
		return ID;
	}

	public static class Factory implements ObjectFactory {

		@Override
		public Serializable createObject( DataStream ds, Short objectId ) {
			// Any id but 7 is refused, and a null objectId fails on unboxing with a
			// NullPointerException.
			if ( objectId != ID ) {
				throw new IllegalArgumentException( "unknown type " + objectId );
			}
			// The int comes off the stream before the string, the order in which writeObject puts
			// them.
			int x = ds.readInt();
			return new Point( x, ds.readString() );
		}

		@Override
		public void writeObject( Serializable object, DataStream ds ) {
			// Any object that is not a Point fails this cast with ClassCastException.
			Point p = (Point) object;
			ds.writeInt( p.x );
			ds.writeString( p.name );
		}

		@Override
		public Serializable readObject( DataStream ds ) {
			return ValueReader.readObject( this, ds );
		}
	}
}
