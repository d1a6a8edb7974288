package app.nativebridge;

/**
 * Message-only subclass of BridgeException, with no cause parameter.
 */
public class ProxyTimeoutException extends BridgeException {
    public ProxyTimeoutException(String message) {
        super(message);
    }
}
