package com.galteno.mimics.serialization.binary;

/**
 * A thin mimic over java.nio.ByteBuffer, sharing its content and position.
 */
public class ByteBuffer {

	private final java.nio.ByteBuffer buffer;

	private ByteBuffer( java.nio.ByteBuffer buffer ) {
		this.buffer = buffer;
	}

	public static ByteBuffer wrap( byte[] bytes ) {
		return new ByteBuffer( java.nio.ByteBuffer.wrap( bytes ) );
	}

	public static ByteBuffer wrap( java.nio.ByteBuffer buffer ) {
		return new ByteBuffer( buffer );
	}

	public void rewind() {
		buffer.rewind();
	}

	/**
	 * Copies length bytes from the position into dst at offset, and moves the position past them.
	 */
	public void getBytes( byte[] dst, int offset, int length ) {
		buffer.get( dst, offset, length );
	}
}
