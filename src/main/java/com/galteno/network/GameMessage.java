/*
 * Message that also carries string sender and game ids.
 */
package com.galteno.network;

public interface GameMessage extends Message {
	
	String getSenderId();
	void setSenderId( String v );
	String getGameId();
	void setGameId( String v );
}
