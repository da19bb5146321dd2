/*
 * Serves as the object factory for BinaryBuffer streams: reading is handed to ValueReader with
 * this factory, and createObject throws NError naming the type for every type code.
 */
package com.galteno.temp.serializers;

import com.galteno.NError;
import com.galteno.network.Serializable;
import com.galteno.temp.io.stream.DataStream;
import com.galteno.temp.io.factory.ObjectFactory;
import com.galteno.temp.io.reader.BinaryBuffer;
import com.galteno.temp.io.reader.ValueReader;

public class BinarySerializer implements ObjectFactory {

	@Override
	public void writeObject(Serializable message, DataStream buffer)  {
		// The cast throws ClassCastException for any stream that is not a BinaryBuffer.
		BinaryBuffer binaryBuffer = ((BinaryBuffer) buffer);
	}
	
	@Override
	public Serializable readObject(DataStream buffer){
		return ValueReader.readObject(this, ((BinaryBuffer) buffer) );
	}
	
	@Override
	public Serializable createObject(DataStream buffer, Short type) {
		BinaryBuffer binaryBuffer = ((BinaryBuffer) buffer);
		throw new NError("No serializer found for type " + type, null);
	}

}
