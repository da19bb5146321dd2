package misaria.ngdl;

import com.google.android.gms.games.multiplayer.realtime.RealTimeMessage;
import com.galteno.network.Message;

/**
 * Ignores every message, so a listener that extends it overrides only what it needs.
 */
public class GameMessageAdapter implements GameMessageListener {

	@Override
	public void onMessage(Message message, RealTimeMessage rtm) {
	}
}
