/*
 * Broadcasts each incoming message, with its real-time packet, to every registered listener in the
 * order the listeners were added.
 */
package misaria.ngdl;

import com.google.android.gms.games.multiplayer.realtime.RealTimeMessage;
import com.galteno.network.Dispatcher;
import com.galteno.network.Message;

import java.util.ArrayList;
import java.util.List;

public class GameDispatcher implements Dispatcher {

	private List<GameMessageListener> globalListeners;
	
	
	public GameDispatcher() {
		this.globalListeners = new ArrayList<GameMessageListener>();
	}
	
	@Override
	public void fireMessage(Message message, RealTimeMessage rtm) {
		// A listener added twice is called twice; adding or removing listeners from inside
		// onMessage makes the ArrayList iterator throw ConcurrentModificationException.
		for (GameMessageListener gml : globalListeners) {
			gml.onMessage(message, rtm);
		}
	}

	// -- Listener managment
	public void addGameMessageListener(GameMessageListener gml) {
		globalListeners.add(gml);
	}	

	public void removeGameMessageListener(GameMessageListener gml) {
		globalListeners.remove(gml);
	}	

	public void clear() {
		globalListeners.clear();
	}

}
