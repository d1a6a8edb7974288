package app.nativebridge;

/**
 * Takes a message only. No constructor accepts a cause.
 */
public class ProxyInitException extends BridgeException {
    public ProxyInitException(String message) {
        super(message);
    }
}
