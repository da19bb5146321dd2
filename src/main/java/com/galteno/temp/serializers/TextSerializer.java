/*
 * Serves as the object factory for TextBuffer streams, passing reads to the codec ValueReader with
 * itself as factory; createObject throws NError naming the type for every type code.
 */
package com.galteno.temp.serializers;

import com.galteno.NError;
import com.galteno.network.Serializable;
import com.galteno.temp.io.stream.DataStream;
import com.galteno.temp.io.factory.ObjectFactory;
import com.galteno.temp.codec.TextBuffer;
import com.galteno.temp.codec.ValueReader;

public class TextSerializer implements ObjectFactory {

	@Override
	public void writeObject(Serializable message, DataStream buffer)  {
		TextBuffer textBuffer = ((TextBuffer) buffer);
	}
	
	@Override
	public Serializable readObject(DataStream buffer){
		// A stream that is not a TextBuffer fails here with ClassCastException.
		return ValueReader.readObject(this, ((TextBuffer) buffer) );
	}
	
	@Override
	public Serializable createObject(DataStream buffer, Short type) {
		TextBuffer textBuffer = ((TextBuffer) buffer);
		throw new NError("No serializer found for type " + type, null);
	}

}
