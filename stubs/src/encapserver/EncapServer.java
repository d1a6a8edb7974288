/*
 * Stand-in for the sign-in server that the client SDK's (com.ixlevan) EncryptedHttpClient posts
 * to: a small local HTTP server on 127.0.0.1. It holds the key pair whose public key init's
 * config carries (publicKeyBase64(), Base64 X.509 text; the key kind is the stand-in's own, RSA
 * 2048, as the SDK's key algorithm name is a hidden constant) and serves the SDK's one request
 * route: the endpoint, the service path (StringConstants.servicePath) and the request segment
 * (table entry 4544), as UrlBuilder joins them.
 *
 * Written only as far as a request can reach it. Under the string-table stand-in none does:
 * EncryptedHttpClient.sendRequest stops before opening a connection, in QueryStrings.toQueryString
 * (URLEncoder given the charset name of table entry 8547), and sendAndParse stops serializing the
 * ClientRequest message (an empty message layout and field names from table entries 703-709). So the
 * stand-in does the first step of the server's side only: it reads the posted envelope (the five
 * Base64 form values under the SDK's own parameter names: macKeyParam, sessionKeyParam, ivKeyParam,
 * tagParam, extraBytesParam), keeps each envelope it got (received) and answers 400 with its own
 * error code, since the next step, unwrapping the key material with the algorithm named by the hidden
 * constant StringConstants.SERVER_KEY_TRANSFORMATION, is where the SDK's names stop it too.
 * Activation, authentication, add or update and deactivation answers are not written: no request
 * reaches them.
 * Setting: system property encapserver.port (0, the default, binds any free port); url() is the base
 * URL to give init's config as its server URL. start() starts it; EncryptedHttpClientTest does so.
 */
package encapserver;

import app.nativebridge.StringTable;
import com.ixlevan.StringConstants;
import com.ixlevan.UrlBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Pattern;

public class EncapServer {

    public static final String PORT_SETTING = "encapserver.port";

    /** Error codes of the stand-in, sent as the body of a 400 answer. */
    public static final String BAD_ENVELOPE = "ES-ENVELOPE";
    public static final String UNREADABLE = "ES-UNREADABLE";

    private final HttpServer http;
    private final String route;
    private final KeyPair keyPair;
    /** The envelopes received, each as its five decoded values in the order of the parameter names. */
    public final List<byte[][]> received = new CopyOnWriteArrayList<>();

    /** Starts on the port of the setting encapserver.port (0: any free port). */
    public static EncapServer start() throws IOException, GeneralSecurityException {
        return new EncapServer(Integer.getInteger(PORT_SETTING, 0), StringTable.lookup(4544));
    }

    public EncapServer(int port, String segment) throws IOException, GeneralSecurityException {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        keyPair = generator.generateKeyPair();
        route = UrlBuilder.buildUrl("/", StringConstants.servicePath, segment);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    /** The public key init's config carries, Base64 X.509. */
    public String publicKeyBase64() {
        return Base64.getEncoder().encodeToString(keyPair.getPublic().getEncoded());
    }

    public void stop() {
        http.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1);
        int status;
        String reply;
        if (!exchange.getRequestURI().getPath().equals(route) || !exchange.getRequestMethod().equals("POST")) {
            status = 404;
            reply = "";
        } else {
            byte[][] envelope = envelope(body);
            status = 400;
            if (envelope == null) {
                reply = BAD_ENVELOPE;
            } else {
                received.add(envelope);
                reply = UNREADABLE;
            }
        }
        byte[] out = reply.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    /**
     * The five values of the envelope, Base64-decoded; null when one is missing or unreadable. The
     * form is read as QueryStrings.toQueryString writes it: its separators and charset are the
     * table's entries 8548, 8549 and 8547.
     */
    private static byte[][] envelope(String body) {
        String charset = StringTable.decode(8547);
        String separator = StringTable.decode(8548);
        String assign = StringTable.decode(8549);
        Map<String, String> form = new HashMap<>();
        try {
            for (String pair : body.split(Pattern.quote(separator))) {
                int at = pair.indexOf(assign);
                if (at > 0) {
                    form.put(URLDecoder.decode(pair.substring(0, at), charset),
                            URLDecoder.decode(pair.substring(at + assign.length()), charset));
                }
            }
        } catch (UnsupportedEncodingException e) {
            return null;
        }
        String[] names = {StringConstants.macKeyParam, StringConstants.sessionKeyParam, StringConstants.ivKeyParam,
                StringConstants.tagParam, StringConstants.extraBytesParam};
        byte[][] values = new byte[names.length][];
        try {
            for (int i = 0; i < names.length; i++) {
                String value = form.get(names[i]);
                if (value == null) {
                    return null;
                }
                values[i] = Base64.getDecoder().decode(value);
            }
        } catch (IllegalArgumentException e) {
            return null;
        }
        return values;
    }
}
