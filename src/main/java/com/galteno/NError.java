package com.galteno;

/**
 * An unchecked error with a message and the cause, if any, that led to it.
 */
public class NError extends RuntimeException {

	public NError( String message, Throwable cause ) {
		super( message, cause );
	}
}
