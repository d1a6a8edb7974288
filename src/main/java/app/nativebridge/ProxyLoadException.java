package app.nativebridge;

/**
 * Takes a message only. No constructor accepts a cause.
 */
public class ProxyLoadException extends BridgeException {
    public ProxyLoadException(String message) {
        super(message);
    }
}
