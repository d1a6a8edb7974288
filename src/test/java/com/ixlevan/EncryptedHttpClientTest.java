/*
 * Starts a local server and configures an EncryptedClientHolder with the server's URL and public
 * key. It then sends one request, expecting a RuntimeException caused by
 * UnsupportedEncodingException before anything reaches the network. The finally block stops the
 * server on every path.
 */
package com.ixlevan;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ixlevan.encap.android.client.api.EncapConfig;
import encapserver.EncapServer;
import java.io.UnsupportedEncodingException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EncryptedHttpClientTest {

    /**
     * Under the string-table stand-in a request configured for the local server stops in
     * QueryStrings.toQueryString (the charset name is table entry 8547) before any connection: the
     * server receives nothing.
     */
    @Test
    public void requestStopsAtTheHiddenCharsetBeforeTheNetwork() throws Exception {
        EncapServer server = EncapServer.start();
        try {
            EncryptedClientHolder holder = new EncryptedClientHolder();
            holder.configure(new ClientRequest(new EncapConfig.Builder()
                    .setServerUrl(server.url())
                    .setPublicKeyBase64(server.publicKeyBase64())
                    .build()));
            try {
                holder.getClient().sendRequest(new NamedRecord("token", "device", new DeviceStore(RuntimeEnvironment.getApplication())));
                // Reached only if sendRequest returns normally, which counts as a failure.
                fail();
            } catch (RuntimeException e) {
                assertTrue(e.getCause() instanceof UnsupportedEncodingException);
            }
            // Together these two checks place the failure before any connection: the server
            // recorded nothing, and the client never created a connection object.
            assertTrue(server.received.isEmpty());
            assertTrue(holder.getClient().connection == null);
        } finally {
            server.stop();
        }
    }
}
