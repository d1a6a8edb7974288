package app.nativebridge;

/**
 * Takes a message only. No constructor accepts a cause.
 */
public class ProxyAuthException extends BridgeException {
    public ProxyAuthException(String message) {
        super(message);
    }
}
