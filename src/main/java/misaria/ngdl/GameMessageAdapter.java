package misaria.ngdl;

/**
 * Has no members, since the listener interface declares nothing to override.
 */
public class GameMessageAdapter implements GameMessageListener {
}
