package com.galteno.mimics.serialization.binary;

import java.io.UnsupportedEncodingException;

public abstract class UTF8 {
	
	/**
	 * "UTF8" is a Java alias for UTF-8, which every Java platform must support, so neither catch
	 * branch is reached in practice.
	 */
	private static final String UTF8_ENCODING = "UTF8";

	/**
	 * Converts the given string to its UTF-8 bytes
	 * 
	 * @param str the string to convert
	 * @return the UTF-8 representation of the string
	 */
	public static byte[] fromString(String str) {
		try {
			return str.getBytes(UTF8_ENCODING);
		} catch (UnsupportedEncodingException e) {
			throw new RuntimeException("invalid UTF-8 string");
		}
	}

	/**
	 * Converts the UTF-8 bytes into a string 
	 * 
	 * @param strbytes the UTF-8 bytes
	 * @return the parsed string
	 */
	public static String toString(byte[] strbytes) {
		// Malformed bytes do not throw here; String replaces them instead.
		try {
			return new String(strbytes, UTF8_ENCODING);
		} catch (UnsupportedEncodingException e) {
			throw new RuntimeException("invalid UTF-8 string");
		}
	}
}
