/*
 * Serializable with string request id and message id accessors.
 */
package com.galteno.network;

public interface Message extends Serializable {
	
	String getRequestId();
	void setRequestId( String v );
	
	String getMessageId();
	void setMessageId( String v );
}
