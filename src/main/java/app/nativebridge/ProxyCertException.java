package app.nativebridge;

/**
 * Takes a message only. No constructor accepts a cause.
 */
public class ProxyCertException extends BridgeException {
    public ProxyCertException(String message) {
        super(message);
    }
}
