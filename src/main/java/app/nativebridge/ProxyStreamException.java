package app.nativebridge;

/**
 * Message-only subclass of BridgeException, with no cause parameter.
 */
public class ProxyStreamException extends BridgeException {
    public ProxyStreamException(String message) {
        super(message);
    }
}
