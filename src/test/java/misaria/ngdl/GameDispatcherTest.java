/*
 * Checks that GameDispatcher hands a fired message and its packet to each listener still
 * registered, and to none that was removed before the fire.
 */
package misaria.ngdl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.galteno.network.Message;
import com.google.android.gms.games.multiplayer.realtime.RealTimeMessage;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class GameDispatcherTest {

	/**
	 * A Message with fixed values; only its identity matters here.
	 */
	static class Chat implements Message {
		public String getRequestId() { return "r"; }
		public void setRequestId( String v ) { }
		public String getMessageId() { return "m"; }
		public void setMessageId( String v ) { }
		public Object clone() { return new Chat(); }
		public short getSerializerID() { return 1; }
	}

	/**
	 * Records the message and then the packet, in the order onMessage receives them.
	 */
	static class Recorder extends GameMessageAdapter {
		final List<Object> heard = new ArrayList<Object>();

		@Override
		public void onMessage( Message message, RealTimeMessage rtm ) {
			heard.add( message );
			heard.add( rtm );
		}
	}

	@Test
	public void firesToTheListenersStillRegistered() {
		GameDispatcher dispatcher = new GameDispatcher();
		Recorder kept = new Recorder();
		Recorder removed = new Recorder();
		dispatcher.addGameMessageListener( kept );
		dispatcher.addGameMessageListener( removed );
		// Removing one of the two listeners must leave the other in place.
		dispatcher.removeGameMessageListener( removed );

		Message message = new Chat();
		RealTimeMessage packet = new RealTimeMessage();
		dispatcher.fireMessage( message, packet );

		assertEquals( 2, kept.heard.size() );
		// assertSame shows that the listener gets the very objects passed to fireMessage, not
		// copies.
		assertSame( message, kept.heard.get( 0 ) );
		assertSame( packet, kept.heard.get( 1 ) );
		assertEquals( 0, removed.heard.size() );
	}
}
