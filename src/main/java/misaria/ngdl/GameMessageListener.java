package misaria.ngdl;

import com.google.android.gms.games.multiplayer.realtime.RealTimeMessage;
import com.galteno.network.Message;

/**
 * Registers with GameDispatcher, which hands it each message fired with its real-time packet.
 */
public interface GameMessageListener {

	void onMessage(Message message, RealTimeMessage rtm);
}
