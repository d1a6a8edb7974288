package app.nativebridge;

/**
 * Message-only subclass of BridgeException, with no cause parameter.
 */
public class ProxyRoutingException extends BridgeException {
    public ProxyRoutingException(String message) {
        super(message);
    }
}
