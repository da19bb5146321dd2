package com.google.android.gms.games.multiplayer.realtime;

/**
 * Stand-in for the Google Play Games real-time packet, which no registry here serves. The
 * project's code only hands it on, so it has no members.
 */
public final class RealTimeMessage {
}
