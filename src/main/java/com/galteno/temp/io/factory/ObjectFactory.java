/*
 * Creates, writes and reads Serializable objects; ValueReader.readObject calls createObject once
 * tag, length and short id have been read.
 */
package com.galteno.temp.io.factory;

import com.galteno.network.Serializable;
import com.galteno.temp.io.stream.DataStream;

public interface ObjectFactory {

	Serializable createObject( DataStream ds, Short objectId );
	
	void writeObject( Serializable object, DataStream ds );
	Serializable readObject( DataStream ds );
}
