package app.nativebridge;

/**
 * Takes a message only. No constructor accepts a cause.
 */
public class ProxyPolicyException extends BridgeException {
    public ProxyPolicyException(String message) {
        super(message);
    }
}
