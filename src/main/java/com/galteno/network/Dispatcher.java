/*
 * Receives a decoded Message together with the Play Games RealTimeMessage packet it arrived in.
 */
package com.galteno.network;

import com.google.android.gms.games.multiplayer.realtime.RealTimeMessage;

public interface Dispatcher {
	
	void fireMessage( Message msg, RealTimeMessage packet );
}
