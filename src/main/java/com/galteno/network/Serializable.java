/*
 * Requires clone, toString and a short serializer id, the same width as the id
 * ValueReader.readObject reads.
 */
package com.galteno.network;

public interface Serializable {
	
	Object clone();
	String toString();
	short getSerializerID();
}
