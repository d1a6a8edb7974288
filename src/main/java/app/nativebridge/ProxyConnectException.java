package app.nativebridge;

/**
 * Message-only subclass of BridgeException, with no cause parameter.
 */
public class ProxyConnectException extends BridgeException {
    public ProxyConnectException(String message) {
        super(message);
    }
}
