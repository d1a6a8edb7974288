package app.nativebridge;

/**
 * Base of the Proxy*Exception classes that native code throws. Unchecked, since the natives
 * declare nothing. Takes a message only.
 */
public class BridgeException extends RuntimeException {
    public BridgeException(String message) {
        super(message);
    }
}
