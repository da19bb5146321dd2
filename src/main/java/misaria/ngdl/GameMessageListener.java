package misaria.ngdl;

/**
 * Declares no methods, so any class can implement it and register with GameDispatcher.
 */
public interface GameMessageListener {
}
