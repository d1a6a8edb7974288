/*
 * Builds four fixed parameter sets when the class loads and lazily provides one shared
 * SecureRandom. Each set is made from three hexadecimal integers plus validation bytes and a tag.
 * The array of sets is stored under one key, and the same sets, converted by buildParams, are
 * stored under a second key. getSecureRandom coordinates through lock so that every caller gets
 * the same instance.
 */
package com.ixlevan;

import java.math.BigInteger;
import java.security.SecureRandom;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class CurveRegistry {

    /**
     * Created on the first call to getSecureRandom and shared after that; it is read and written
     * only while holding lock.
     */
    public static SecureRandom secureRandom;

    public static final Object lock;

    // registers the default parameter sets in a thread-local and a global map
    static {
        new RegistryProperty(app.nativebridge.StringTable.a(4880));
        new RegistryProperty(app.nativebridge.StringTable.a(4881));
        new RegistryProperty(app.nativebridge.StringTable.a(4882));
        ThreadLocal<Map<String, Object>> local = new ThreadLocal<>();
        Map<String, Object> global = Collections.synchronizedMap(new HashMap<>());
        lock = new Object();

        // The last argument of each set holds seed bytes decoded from hex and an integer tag,
        // which buildParams reads as the counter.
        DhParameterSet bp0 = new DhParameterSet(new BigInteger(app.nativebridge.StringTable.a(4883), 16),
                new BigInteger(app.nativebridge.StringTable.a(4884), 16), new BigInteger(
                app.nativebridge.StringTable.a(4885), 16),
                new ByteArrayKey(ByteCodec.fromHex(app.nativebridge.StringTable.a(4886)), 0x7b));
        DhParameterSet bp1 = new DhParameterSet(new BigInteger(app.nativebridge.StringTable.a(4887), 16),
                new BigInteger(app.nativebridge.StringTable.a(4888), 16), new BigInteger(
                app.nativebridge.StringTable.a(4889), 16),
                new ByteArrayKey(ByteCodec.fromHex(app.nativebridge.StringTable.a(4890)), 0x107));
        DhParameterSet bp2 = new DhParameterSet(new BigInteger(app.nativebridge.StringTable.a(4891), 16),
                new BigInteger(app.nativebridge.StringTable.a(4892), 16), new BigInteger(
                app.nativebridge.StringTable.a(4893), 16),
                new ByteArrayKey(ByteCodec.fromHex(app.nativebridge.StringTable.a(4894)), 0x5c));
        DhParameterSet bp3 = new DhParameterSet(new BigInteger(app.nativebridge.StringTable.a(4895), 16),
                new BigInteger(app.nativebridge.StringTable.a(4896), 16), new BigInteger(
                app.nativebridge.StringTable.a(4897), 16),
                new ByteArrayKey(ByteCodec.fromHex(app.nativebridge.StringTable.a(4898)), 0x1f1));

        DhParameterSet[] pcans = new DhParameterSet[]{
                bp0, bp1, bp2, bp3};

        boolean assignable = DhParameterSet.class.isAssignableFrom(bp0.getClass());
        String error = app.nativebridge.StringTable.a(4899);
        if (!assignable) {
            throw new IllegalArgumentException(error);
        }
        // The thread-local map is created on first use for the loading thread, and the same array
        // object goes into both maps.
        Map<String, Object> localMap = local.get();
        if (localMap == null) {
            localMap = new HashMap<>();
            local.set(localMap);
        }
        String baseKey = app.nativebridge.StringTable.a(4900);
        localMap.put(baseKey, pcans);
        global.put(baseKey, pcans);

        Class<KeyParametersExt> extClass = KeyParametersExt.class;
        // Converted in the same order as pcans, so index i in both arrays refers to the same
        // parameter set.
        KeyParametersExt[] pcans2 = new KeyParametersExt[]{
                buildParams(bp0),
                buildParams(bp1),
                buildParams(bp2),
                buildParams(bp3)};
        if (!extClass.isAssignableFrom(pcans2[0].getClass())) {
            throw new IllegalArgumentException(error);
        }
        Map<String, Object> localMap2 = local.get();
        if (localMap2 == null) {
            localMap2 = new HashMap<>();
            local.set(localMap2);
        }
        String extKey = app.nativebridge.StringTable.a(4901);
        localMap2.put(extKey, pcans2);
        global.put(extKey, pcans2);
    }

    /**
     * Chooses a security level from the bit length of p: up to 1024 gives 160, up to 2048 gives
     * 224, up to 3072 gives 256, up to 7680 gives 384, and anything larger gives 512. For example,
     * a 2048-bit p yields 224. p, g and q are passed through unchanged.
     */
    public static KeyParametersExt buildParams(DhParameterSet paramSet) {
        int bitLength = paramSet.p.bitLength();

        int securityLevel = bitLength > 1024 ? bitLength <= 2048 ? 224 : bitLength <= 3072 ? 256
                : bitLength <= 7680 ? 384 : 512 : 160;

        BigInteger firstX = paramSet.p;
        BigInteger firstY = paramSet.g;
        BigInteger secondX = paramSet.q;

        byte[] seed = ArrayUtils.copyBytes(paramSet.validation.data);
        int counter = paramSet.validation.tag;
        ArrayUtils.copyBytes(seed);

        return new KeyParametersExt(firstX, firstY, secondX, securityLevel);
    }

    /**
     * Returns the cached instance when one exists. Otherwise it creates one outside the lock and
     * installs it only if no other thread got there first, so callers racing here all receive the
     * first stored instance.
     */
    public static SecureRandom getSecureRandom() {
        synchronized (lock) {
            SecureRandom existing = secureRandom;
            if (existing != null) {
                return existing;
            }
        }

        SecureRandom provided = new SecureRandom();

        synchronized (lock) {
            if (secureRandom == null) {
                secureRandom = provided;
            }
            return secureRandom;
        }
    }
}
