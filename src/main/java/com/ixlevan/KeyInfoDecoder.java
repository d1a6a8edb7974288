/*
 * Turns a key-info record into a ParamsBase by choosing a branch on its algorithm identifier. OIDs
 * below the prefix OID yield TypedBytes sized from KeyAlgorithms.sizeMap; the digest, agreement,
 * PublicKeyParams, key and encryption OIDs each unwrap the encoded key with Asn1Encoder or a
 * packet class, read the algorithm parameters from keyInfo.algorithmId, and build the matching key
 * object. Parameters and packets that arrive as plain sequences are first wrapped in their typed
 * classes. Any other OID ends in a RuntimeException.
 */
package com.ixlevan;

import app.nativebridge.StringTable;

import java.io.IOException;
import java.util.Set;
import java.util.TreeMap;

public final class KeyInfoDecoder {
    public static ParamsBase decodeKeyInfo(final EncodedKey2 keyInfo) throws IOException {
        final CurveIdentifier algorithmOid = keyInfo.algorithmId.oid;
        final String oidName = algorithmOid.name;
        final String prefixName = KeyTypeOids.prefixOid.name;
        // The algorithm lies on a branch below the prefix OID.
        if (oidName.length() > prefixName.length() && oidName.charAt(prefixName.length()) == '.'
                && oidName.startsWith(prefixName)) {
            final Asn1Encoder encoded = Asn1Encoder.getInstance((Object) keyInfo.getEncoded());
            // The OID must be a key of sizeMap, since the looked-up Integer is unboxed.
            final int size = (Integer) KeyAlgorithms.sizeMap.get(keyInfo.algorithmId.oid);
            return new TypedBytes(size, encoded.data);
        } else if (algorithmOid.matches(ObjectIdentifiers.digestOid)) {
            final byte[] encodedKey = Asn1Encoder.getInstance((Object) keyInfo.getEncoded()).data;
            final EncodableValue parameters = keyInfo.algorithmId.parameters;
            final SeedRecord params;
            // Parameters may already be a SeedRecord or a raw sequence to wrap; the key and
            // encryption branches follow the same pattern.
            if (parameters == null) {
                params = null;
            } else if (parameters instanceof SeedRecord) {
                params = (SeedRecord) parameters;
            } else {
                params = new SeedRecord(Asn1Sequence.getInstance(parameters));
            }
            final AlgorithmId baseAlgorithm = KeyAlgorithms.baseAlgorithm;
            final String algorithm;
            // The parameter key OID picks one of two algorithm names from the string table; any
            // other OID is rejected with an IllegalArgumentException that names it.
            if (params.key.oid.matches(KeyAlgorithms.primaryAlgorithm.oid)) {
                algorithm = StringTable.lookup(4578);
            } else if (params.key.oid.matches(KeyAlgorithms.alternateAlgorithm.oid)) {
                algorithm = StringTable.lookup(4579);
            } else {
                throw new IllegalArgumentException(StringTable.lookup(4580) + params.key.oid);
            }
            return new IntPackedBytes(algorithm, encodedKey);
        } else if (algorithmOid.matches(ObjectIdentifiers.agreementOid)) {
            final byte[] encodedKey = Asn1Encoder.getInstance((Object) keyInfo.getEncoded()).data;
            // Bytes are read in little-endian pairs, so bytes 0x34 and 0x12 give the short 0x1234;
            // with an odd length the last byte is dropped by the halved array size.
            final short[] shortArray = new short[encodedKey.length / 2];
            for (int i = 0, size = shortArray.length; i != size; i++) {
                shortArray[i] = (short)((encodedKey[i * 2] & 0xFF) | (encodedKey[i * 2 + 1] & 0xFF) << 8);
            }
            return new ShortArrayValue(shortArray);
        } else if (algorithmOid.matches(PublicKeyParams.oid)) {
            final byte[] paramsAndKey = Asn1Encoder.getInstance((Object) keyInfo.getEncoded()).data;
            final BitStringValue payload = keyInfo.bitString;
            // The value unpacked from offset 0 selects the branch, and everything from offset 4 on
            // is key data, so a four-byte header is assumed.
            final int paramsType = IntPacker.unpack(0, paramsAndKey);
            if (paramsType == 1) {
                if (payload != null) {
                    // A present bit string must have zero pad bits; its data after the first four
                    // bytes is decoded with EncodedKey and attached to the parsed KeyDerivation.
                    if (payload.padBits != 0) {
                        throw new IllegalStateException(StringTable.lookup(4581));
                    }
                    final byte[] paramsBytes = ArrayUtils.copyBytes(payload.data);
                    final byte[] keyBytes = ArrayUtils.copyRange(paramsAndKey, 4, paramsAndKey.length);
                    final byte[] kfpKeyBytes = ArrayUtils.copyRange(paramsBytes, 4, paramsBytes.length);
                    final KeyDerivation params = KeyDerivation.parse(keyBytes);
                    params.key = EncodedKey.decode(kfpKeyBytes);
                    return params;
                }
                // Without a bit string only the parsed KeyDerivation is returned.
                final byte[] keyBytes = ArrayUtils.copyRange(paramsAndKey, 4, paramsAndKey.length);
                return KeyDerivation.parse(keyBytes);
            } else {
                if (payload != null) {
                    if (payload.padBits != 0) {
                        throw new IllegalStateException(StringTable.lookup(4581));
                    }
                    final byte[] paramsBytes = ArrayUtils.copyBytes(payload.data);
                    final byte[] keyBytes = ArrayUtils.copyRange(paramsAndKey, 4, paramsAndKey.length);
                    // For any other type a PacketIndex is parsed from the key data; a present bit
                    // string must have zero pad bits and is passed to KeyBytesDecoder.decode
                    // before the index is returned.
                    final PacketIndex index = PacketIndex.parse(keyBytes);
                    KeyBytesDecoder.decode(paramsBytes);
                    return index;
                }
                final byte[] keyBytes = ArrayUtils.copyRange(paramsAndKey, 4, paramsAndKey.length);
                return PacketIndex.parse(keyBytes);
            }
        } else if (algorithmOid.matches(ObjectIdentifiers.keyOid)) {
            final EncodableValue parameters = keyInfo.algorithmId.parameters;
            final VersionedSequence params;
            if (parameters == null) {
                params = null;
            } else if (parameters instanceof VersionedSequence) {
                params = (VersionedSequence) parameters;
            } else {
                params = new VersionedSequence(Asn1Sequence.getInstance(parameters));
            }
            // The payload OID is resolved to an algorithm name and then to a KeyTypes entry, which
            // together with params.type forms the ECPointParams.
            final CurveIdentifier payloadOid = params.payload.oid;
            final Encodable encodedKey = keyInfo.getEncoded();
            final PacketA packet;
            // The encoded key may already be a PacketA or a sequence to wrap.
            if (encodedKey == null) {
                packet = null;
            } else if ((Object) encodedKey instanceof PacketA) {
                packet = (PacketA) (Object) encodedKey;
            } else {
                packet = new PacketA(Asn1Sequence.getInstance((Object) encodedKey));
            }
            try {
                final ECPointParams stdParams = new ECPointParams(params.type,
                        KeyTypes.lookup(KeyAlgorithms.lookupOid(payloadOid).getName()));
                final EncryptedKey.Builder builder = new EncryptedKey.Builder(stdParams);
                // The packet's version and four decoded values are copied into the builder; limit
                // is copied only when hasLimit is non-zero.
                builder.version = packet.type;
                builder.x = ObjectDecoder.decode(ArrayUtils.copyBytes(packet.x));
                builder.y = ObjectDecoder.decode(ArrayUtils.copyBytes(packet.y));
                builder.z = ObjectDecoder.decode(ArrayUtils.copyBytes(packet.privateKey));
                builder.v = ObjectDecoder.decode(ArrayUtils.copyBytes(packet.publicKey));
                if (packet.hasLimit != 0) {
                    builder.limit = packet.limit;
                }
                // An extension, when present, is deserialized as a KeyState and rebound to the
                // payload OID.
                if (ArrayUtils.copyBytes(packet.extension) != null) {
                    final KeyState state = (KeyState) ObjectDecoder.decode(
                            ArrayUtils.copyBytes(packet.extension), KeyState.class);
                    builder.sigMap = new KeyState(state, payloadOid);
                }
                return new EncryptedKey(builder);
            } catch (ClassNotFoundException e) {
                throw new IOException(StringTable.lookup(4582) + e.getMessage());
            }
        } else if (algorithmOid.matches(ObjectIdentifiers.encryptionOid)) {
            final EncodableValue parameters = keyInfo.algorithmId.parameters;
            final EcKeySpec params;
            if (parameters == null) {
                params = null;
            } else if (parameters instanceof EcKeySpec) {
                params = (EcKeySpec) parameters;
            } else {
                params = new EcKeySpec(Asn1Sequence.getInstance(parameters));
            }
            // Same steps as the key branch, but with PacketB and CipherParams built from the
            // version and seed.
            final CurveIdentifier payloadOid = params.curve.oid;
            final Encodable encodedKey = keyInfo.getEncoded();
            final PacketB packet;
            if (encodedKey == null) {
                packet = null;
            } else if ((Object) encodedKey instanceof PacketB) {
                packet = (PacketB) (Object) encodedKey;
            } else {
                packet = new PacketB(Asn1Sequence.getInstance((Object) encodedKey));
            }
            try {
                final CipherParams stdParams = new CipherParams(params.version, params.seed,
                        KeyTypes.lookup(KeyAlgorithms.lookupOid(payloadOid).getName()));
                final ExtendedKey.Builder builder = new ExtendedKey.Builder(stdParams);
                builder.version = packet.version;
                builder.x = ObjectDecoder.decode(ArrayUtils.copyBytes(packet.x));
                builder.y = ObjectDecoder.decode(ArrayUtils.copyBytes(packet.y));
                builder.z = ObjectDecoder.decode(ArrayUtils.copyBytes(packet.z));
                builder.v = ObjectDecoder.decode(ArrayUtils.copyBytes(packet.w));
                if (packet.hasLimit != 0) {
                    builder.limit = packet.limit;
                }
                if (ArrayUtils.copyBytes(packet.extension) != null) {
                    final CurveRecord sigMap = (CurveRecord) ObjectDecoder.decode(
                        ArrayUtils.copyBytes(packet.extension), CurveRecord.class);
                    final CurveRecord signedCurve = new CurveRecord(sigMap.version);
                    // Each KeyState in the extension's map is copied into a new CurveRecord under
                    // the same index and rebound to the payload OID.
                    for (final Integer bitIndex : (Set<Integer>) sigMap.map.keySet()) {
                        final TreeMap signedMap = signedCurve.map;
                        signedMap.put(bitIndex, new KeyState((KeyState) sigMap.map.get(bitIndex), payloadOid));
                    }
                    // A record with version 0 is given (1 << params.version) - 1 as its value:
                    // params.version 3 gives 7.
                    if (signedCurve.version == 0L) {
                        builder.sigMap = new CurveRecord(signedCurve, (1L << params.version) - 1L);
                    } else {
                        builder.sigMap = signedCurve;
                    }
                }
                return new ExtendedKey(builder);
            } catch (ClassNotFoundException e) {
                throw new IOException(StringTable.lookup(4582) + e.getMessage());
            }
        } else {
            // Any OID not matched above ends here.
            throw new RuntimeException(StringTable.lookup(4583));
        }
    }
}
