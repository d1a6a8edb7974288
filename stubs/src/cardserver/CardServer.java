/*
 * Stand-in for the card server that the card companion SDK (com.welrotec.cardcompanionsdk) talks to:
 * a small local HTTP server on 127.0.0.1 that does the server's side of the requests the SDK sends
 * for WelrotecCordovaPlugin's four actions: the PIN captcha (RSA-wrapped AES key) and its notify, the
 * PIN token captcha (ECDH-wrapped AES key) and its notify, the RSA key and PIN definition, and the
 * ECDH key exchange and PIN block definition. It does the real work: ECDH with the client's public
 * point, RSA/AES encryption and decryption of what the protocol carries, sessions, exchanged keys and
 * defined PINs kept in memory. Paths, form keys and the codes the SDK compares against are the
 * string table's entries that the SDK itself uses (so it speaks whatever the table holds); the
 * algorithms (P-256 ECDH, RSA PKCS#1, AES/ECB/PKCS5) and the error codes are the stand-in's own.
 * Setting: system property cardserver.port (0, the default, binds any free port); url() is the base
 * URL to pass to the plugin. Started by main(), with the README's exec command.
 */
package cardserver;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.AlgorithmParameters;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.interfaces.ECPublicKey;
import java.security.spec.ECGenParameterSpec;
import java.security.spec.ECParameterSpec;
import java.security.spec.ECPoint;
import java.security.spec.ECPublicKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.IntFunction;
import javax.crypto.Cipher;
import javax.crypto.KeyAgreement;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;

public class CardServer {

    public static final String PORT_SETTING = "cardserver.port";

    /** Error codes of the stand-in, sent in errorCode when the client's input is bad. */
    public static final String BAD_PARAMS = "CS-PARAMS";
    public static final String UNKNOWN_SESSION = "CS-SESSION";
    public static final String UNKNOWN_TOKEN = "CS-TOKEN";
    public static final String BAD_KEY = "CS-KEY";
    public static final String BAD_PIN = "CS-PIN";

    private static final String CURVE = "secp256r1";
    private static final SecureRandom RANDOM = new SecureRandom();

    private final IntFunction<String> table;
    private final HttpServer http;
    private final Map<String, String> routes = new HashMap<>();
    private final Map<String, String[]> sessions = new ConcurrentHashMap<>();
    private final Map<String, KeyPair> rsaKeys = new ConcurrentHashMap<>();
    private final Map<String, BigInteger> ecdhSecrets = new ConcurrentHashMap<>();
    /** PINs defined, by bank id and unique id (RSA definition) or by token (ECDH definition). */
    public final Map<String, String> definedPins = new ConcurrentHashMap<>();

    /**
     * Runs on its own, outside the host, until stopped: the table is then the host stand-in's tokens
     * (what the plugin sends under Robolectric).
     */
    public static void main(String[] args) throws IOException {
        CardServer server = new CardServer(Integer.getInteger(PORT_SETTING, 0), app.nativebridge.ShadowStringTable::token);
        System.out.println("card server at " + server.url());
    }

    public CardServer(int port, IntFunction<String> table) throws IOException {
        this.table = table;
        routes.put(table.apply(2759), "captcha");
        routes.put(table.apply(2768), "notify");
        routes.put(table.apply(2761), "tokenCaptcha");
        routes.put(table.apply(2773), "tokenNotify");
        routes.put(table.apply(6529), "rsaKey");
        routes.put(table.apply(6528), "definePin");
        routes.put(table.apply(6543), "ecdh");
        routes.put(table.apply(6545), "pinBlock");
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1);
        String route = routes.get(exchange.getRequestURI().getPath().substring(1));
        JsonObject reply = new JsonObject();
        int status = 200;
        try {
            if (route == null) {
                status = 404;
            } else if (route.equals("captcha")) {
                captcha(form(body, true, 2752, 2754, 2755, 2756, 2757, 2758), reply);
            } else if (route.equals("notify")) {
                notify(form(body, true, 2767, 2766, 2765, 2764), reply);
            } else if (route.equals("tokenCaptcha")) {
                tokenCaptcha(form(body, false, 2975, 2976, 2977, 2978), reply);
            } else if (route.equals("tokenNotify")) {
                tokenNotify(form(body, false, 2772, 2771, 2770), reply);
            } else if (route.equals("rsaKey")) {
                rsaKey(form(body, true, 6522, 6524, 6525, 6526), reply);
            } else if (route.equals("definePin")) {
                definePin(form(body, true, 6516, 6518, 6519, 6520, 6521), reply);
            } else if (route.equals("ecdh")) {
                ecdh(form(body, false, 2975, 2976, 2977, 2978), reply);
            } else {
                pinBlock(form(body, false, 6542, 6541, 6540, 6539), reply);
            }
        } catch (GeneralSecurityException | RuntimeException e) {
            error(reply, BAD_KEY);
        }
        byte[] out = (status == 200 ? reply.toString() : "").getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    /**
     * Splits a body made of each key's table entry followed by its value, in order; null when a key
     * is missing or a value is blank.
     */
    private String[] form(String body, boolean urlEncoded, int... keys) {
        String[] values = new String[keys.length];
        int at = 0;
        for (int i = 0; i < keys.length; i++) {
            String key = table.apply(keys[i]);
            if (!body.startsWith(key, at)) {
                return null;
            }
            at += key.length();
            int end = i + 1 < keys.length ? body.indexOf(table.apply(keys[i + 1]), at) : body.length();
            if (end < 0) {
                return null;
            }
            String value = body.substring(at, end);
            values[i] = urlEncoded ? URLDecoder.decode(value, StandardCharsets.UTF_8) : value;
            if (values[i].isBlank()) {
                return null;
            }
            at = end;
        }
        return values;
    }

    private static void error(JsonObject reply, String code) {
        reply.addProperty("errorCode", code);
        reply.addProperty("errorMessage", code);
    }

    /** PIN captcha: the PIN defined for this bank id and unique id (else a new one) drawn as a PNG, encrypted under a fresh AES key wrapped for the client's RSA key. */
    private void captcha(String[] f, JsonObject reply) throws GeneralSecurityException, IOException {
        if (f == null) {
            error(reply, BAD_PARAMS);
            return;
        }
        PublicKey clientRsa = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(Base64.getMimeDecoder().decode(f[5])));
        SecretKey aes = newAesKey();
        Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        rsa.init(Cipher.ENCRYPT_MODE, clientRsa);
        String sessionId = UUID.randomUUID().toString();
        sessions.put(sessionId, new String[] {f[0], f[1]});
        reply.addProperty("errorCode", table.apply(2760));
        reply.addProperty("sessionId", sessionId);
        reply.addProperty("pin", aesEncrypt(aes, pinImage(definedPins.getOrDefault(f[0] + "/" + f[1], newPin()))));
        reply.addProperty("key", Base64.getEncoder().encodeToString(rsa.doFinal(aes.getEncoded())));
    }

    /** Notify after the captcha: the session must have been issued to this bank id and unique id. */
    private void notify(String[] f, JsonObject reply) {
        String[] owner = f == null ? null : sessions.get(f[2]);
        if (owner == null || !owner[0].equals(f[0]) || !owner[1].equals(f[1])) {
            error(reply, f == null ? BAD_PARAMS : UNKNOWN_SESSION);
            return;
        }
        sessions.remove(f[2]);
        reply.addProperty("errorCode", table.apply(2760));
    }

    /** PIN token captcha: the PIN defined for this token (else a new one); ECDH with the client's point; the AES key travels xored with the secret's digest. */
    private void tokenCaptcha(String[] f, JsonObject reply) throws GeneralSecurityException, IOException {
        if (f == null) {
            error(reply, BAD_PARAMS);
            return;
        }
        KeyPair server = newEcdhKeys();
        BigInteger secret = sharedSecret(server, f[2], f[3]);
        SecretKey aes = newAesKey();
        String pin = aesEncrypt(aes, pinImage(definedPins.getOrDefault(f[0], newPin())));
        String sessionId = UUID.randomUUID().toString();
        sessions.put(sessionId, new String[] {f[0]});
        ECPoint w = ((ECPublicKey) server.getPublic()).getW();
        reply.addProperty("errorCode", table.apply(2775));
        reply.addProperty("sessionId", sessionId);
        reply.addProperty("pin", pin);
        reply.addProperty("codesize", String.valueOf(pin.length()));
        reply.addProperty("keyX", w.getAffineX().toString());
        reply.addProperty("keyY", w.getAffineY().toString());
        reply.addProperty("key", Base64.getEncoder().encodeToString(xorDigest(aes.getEncoded(), secret)));
    }

    /** Notify after the token captcha: the session must have been issued to this token. */
    private void tokenNotify(String[] f, JsonObject reply) {
        String[] owner = f == null ? null : sessions.get(f[1]);
        if (owner == null || !owner[0].equals(f[0])) {
            error(reply, f == null ? BAD_PARAMS : UNKNOWN_SESSION);
            return;
        }
        sessions.remove(f[1]);
        reply.addProperty("errorCode", table.apply(2775));
    }

    /** RSA key for the PIN definition, kept for the bank id and unique id until the PIN comes. */
    private void rsaKey(String[] f, JsonObject reply) throws GeneralSecurityException {
        if (f == null) {
            error(reply, BAD_PARAMS);
            return;
        }
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        KeyPair pair = generator.generateKeyPair();
        rsaKeys.put(f[0] + "/" + f[1], pair);
        reply.addProperty("errorCode", table.apply(6530));
        reply.addProperty("key", Base64.getEncoder().encodeToString(pair.getPublic().getEncoded()));
    }

    /** PIN definition: the PIN is decrypted with the key issued to the same bank id and unique id. */
    private void definePin(String[] f, JsonObject reply) throws GeneralSecurityException {
        KeyPair pair = f == null ? null : rsaKeys.remove(f[0] + "/" + f[1]);
        if (pair == null) {
            error(reply, f == null ? BAD_PARAMS : UNKNOWN_TOKEN);
            return;
        }
        Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        rsa.init(Cipher.DECRYPT_MODE, pair.getPrivate());
        keepPin(f[0] + "/" + f[1], new String(rsa.doFinal(Base64.getMimeDecoder().decode(f[4])), StandardCharsets.UTF_8), reply, 6530);
    }

    /** ECDH key exchange before the PIN block: the shared secret is kept for the token. */
    private void ecdh(String[] f, JsonObject reply) throws GeneralSecurityException {
        if (f == null) {
            error(reply, BAD_PARAMS);
            return;
        }
        KeyPair server = newEcdhKeys();
        ecdhSecrets.put(f[0], sharedSecret(server, f[2], f[3]));
        ECPoint w = ((ECPublicKey) server.getPublic()).getW();
        reply.addProperty("errorCode", table.apply(6546));
        reply.addProperty("keyX", w.getAffineX().toString());
        reply.addProperty("keyY", w.getAffineY().toString());
    }

    /** PIN block: AES key unmasked with the secret of the token's exchange, then the PIN decrypted. */
    private void pinBlock(String[] f, JsonObject reply) throws GeneralSecurityException {
        BigInteger secret = f == null ? null : ecdhSecrets.remove(f[0]);
        if (secret == null) {
            error(reply, f == null ? BAD_PARAMS : UNKNOWN_TOKEN);
            return;
        }
        byte[] aes = xorDigest(Base64.getMimeDecoder().decode(f[2]), secret);
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(aes, "AES"));
        keepPin(f[0], new String(cipher.doFinal(Base64.getMimeDecoder().decode(f[3])), StandardCharsets.UTF_8), reply, 6546);
    }

    private void keepPin(String owner, String pin, JsonObject reply, int okIndex) {
        if (!pin.matches("[0-9]{4,6}")) {
            error(reply, BAD_PIN);
            return;
        }
        definedPins.put(owner, pin);
        reply.addProperty("errorCode", table.apply(okIndex));
    }

    private static KeyPair newEcdhKeys() throws GeneralSecurityException {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("EC");
        generator.initialize(new ECGenParameterSpec(CURVE));
        return generator.generateKeyPair();
    }

    private static PublicKey clientPoint(String x, String y) throws GeneralSecurityException {
        AlgorithmParameters parameters = AlgorithmParameters.getInstance("EC");
        parameters.init(new ECGenParameterSpec(CURVE));
        ECParameterSpec spec = parameters.getParameterSpec(ECParameterSpec.class);
        ECPoint point = new ECPoint(new BigInteger(x), new BigInteger(y));
        return KeyFactory.getInstance("EC").generatePublic(new ECPublicKeySpec(point, spec));
    }

    /** The client's secret: the raw agreement bytes as a positive number (a point off the curve fails). */
    private static BigInteger sharedSecret(KeyPair server, String x, String y) throws GeneralSecurityException {
        KeyAgreement agreement = KeyAgreement.getInstance("ECDH");
        agreement.init(server.getPrivate());
        agreement.doPhase(clientPoint(x, y), true);
        return new BigInteger(1, agreement.generateSecret());
    }

    /** XOR with the lowercase hex SHA-256 of the secret's decimal text, repeated as needed. */
    private static byte[] xorDigest(byte[] data, BigInteger secret) throws GeneralSecurityException {
        byte[] digest = MessageDigest.getInstance("SHA-256").digest(secret.toString().getBytes(StandardCharsets.UTF_8));
        byte[] mask = String.format("%064x", new BigInteger(1, digest)).getBytes(StandardCharsets.US_ASCII);
        byte[] out = new byte[data.length];
        for (int i = 0; i < data.length; i++) {
            out[i] = (byte) (data[i] ^ mask[i % mask.length]);
        }
        return out;
    }

    private static SecretKey newAesKey() throws GeneralSecurityException {
        KeyGenerator generator = KeyGenerator.getInstance("AES");
        generator.init(128);
        return generator.generateKey();
    }

    private static String aesEncrypt(SecretKey key, byte[] data) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, key);
        return Base64.getEncoder().encodeToString(cipher.doFinal(data));
    }

    private static String newPin() {
        return String.format("%04d", RANDOM.nextInt(10000));
    }

    /** The PIN's digits drawn in a 3x5 dot font, scaled, as a PNG. */
    private static byte[] pinImage(String pin) throws IOException {
        String[] font = {"7B6F", "2C97", "73E7", "73CF", "5BC9", "79CF", "79EF", "7292", "7BEF", "7BCF"};
        int scale = 8;
        BufferedImage image = new BufferedImage((pin.length() * 4 + 1) * scale, 7 * scale, BufferedImage.TYPE_BYTE_GRAY);
        for (int d = 0; d < pin.length(); d++) {
            int bits = Integer.parseInt(font[pin.charAt(d) - '0'], 16);
            for (int i = 0; i < 15; i++) {
                if ((bits >> (14 - i) & 1) == 0) {
                    continue;
                }
                int x0 = (d * 4 + 1 + i % 3) * scale;
                int y0 = (1 + i / 3) * scale;
                for (int y = y0; y < y0 + scale; y++) {
                    for (int x = x0; x < x0 + scale; x++) {
                        image.setRGB(x, y, 0xFFFFFF);
                    }
                }
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        return png.toByteArray();
    }
}
