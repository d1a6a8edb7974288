/*
 * Implements a JCE cipher for elliptic-curve integrated encryption. Update calls only collect
 * bytes, and doFinal processes the whole message in one pass through the shared ClientConfig
 * engine. engineInit must run first: it settles the spec, building a default when none is given,
 * and turns the key into keyHolder. For an IESKey it also turns the other half into peerKey, then
 * records mode and random and empties the buffer. doFinal builds key-derivation parameters from
 * the spec, adds the nonce when there is one, and sets up the engine either with two fixed keys
 * or, without peerKey, with an ephemeral-key generator for encryption or an encoded-point reader
 * for decryption.
 */
package com.ixlevan;

import java.io.ByteArrayOutputStream;
import java.security.AlgorithmParameters;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.CipherSpi;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.ShortBufferException;

import org.bouncycastle.jcajce.provider.asymmetric.ec.BCECPublicKey;
import org.bouncycastle.jce.interfaces.IESKey;
import app.nativebridge.StringTable;

public final class Client extends CipherSpi {
    /**
     * Mode from the last accepted engineInit, -1 before; engineGetOutputSize throws
     * IllegalStateException for any value outside the four cipher modes.
     */
    public  int                      opmode = -1;
    /**
     * Random from engineInit, possibly null; encrypting without peerKey then falls back to
     * CurveRegistry's SecureRandom.
     */
    public  SecureRandom             random;
    public final ClientConfig engine;
    /**
     * Local key as parameters: the recipient public key when encrypting, the own private key when
     * decrypting; cast to KeyParameters wherever its curve is needed.
     */
    public  ParamsBase             keyHolder;
    public  AlgorithmParameters      params = null;
    /**
     * Spec from the last init, or null before; doFinal reads its key sizes, derivation and
     * encoding vectors, nonce and point-compression flag.
     */
    public  EciesSpec spec = null;
    /**
     * Set only from an IESKey; when present both keys are fixed, the engine gets empty ephemeral
     * key bytes, and output size counts no point bytes.
     */
    public  ParamsBase             peerKey = null;

    /**
     * Holds all input from engineUpdate and doFinal; emptied by engineInit and before processing
     * in doFinal.
     */
    public final ByteArrayOutputStream buffer = new ByteArrayOutputStream();
    /**
     * Provider used only to create AlgorithmParameters in engineGetParameters.
     */
    public final JcaProviderHolder providerHolder = new JcaProviderHolder(new org.bouncycastle.jce.provider.BouncyCastleProvider());

    public final int ivLength;

    public Client(ClientConfig engine) {
        this.engine = engine;
        // The buffered cipher's block size, or 0 without one; when non-zero, engineInit rejects
        // any spec whose nonce is missing or of another length.
        this.ivLength = (engine.bufferedCipher != null) ? engine.bufferedCipher.cipher.getBlockSize() : 0;
    }

    @Override
    public final int engineGetBlockSize() {
        if (this.engine.bufferedCipher != null) {
            return this.engine.bufferedCipher.cipher.getBlockSize();
        }
        return 0;
    }

    @Override
    public final byte[] engineGetIV() {
        return this.spec != null ? ArrayUtils.copyBytes(this.spec.nonce) : null;
    }

    @Override
    public final int engineGetKeySize(Key key) {
        // Reports the field size of the key's curve; keys that can't supply domain parameters
        // throw IllegalArgumentException.
        if (key instanceof ParamsSupplier) {
            ParamsSupplier domainKey = (ParamsSupplier)key;

            return domainKey.supply().curve.getFieldSize();
        }
        throw new IllegalArgumentException(StringTable.get(896));
    }

    @Override
    public final int engineGetOutputSize(int inputLen) {
        if (this.keyHolder == null) {
            throw new IllegalStateException(StringTable.get(897));
        }

        int macSize = this.engine.mac.getDigestSize();
        int extraSize = 0;

        // if we don't have a peerKey there is always space for an encoded point
        if (this.peerKey == null) {
            // Two field-sized values: a 256-bit field gives (256 + 7) / 8 = 32 bytes, so 64; a
            // 521-bit field gives 66, so 132.
            extraSize = 2 * ((((KeyParameters)this.keyHolder).parameters.curve.getFieldSize() + 7) / 8);
        }

        // With a block cipher the payload length becomes its padded output size; when decrypting,
        // the MAC and point bytes are first taken off the input.
        if (this.engine.bufferedCipher != null) {
            switch(this.opmode) {
                case Cipher.ENCRYPT_MODE:
                case Cipher.WRAP_MODE: {
                    inputLen = this.engine.bufferedCipher.getOutputSize(inputLen);
                    break;
                }
                case Cipher.DECRYPT_MODE:
                case Cipher.UNWRAP_MODE: {
                    inputLen = this.engine.bufferedCipher.getOutputSize(inputLen - macSize - extraSize);
                    break;
                }
                default:
                    throw new IllegalStateException(StringTable.get(897));
            }
        }

        int bufferSize = -1;

        // Example with an empty buffer, a 20-byte MAC, extraSize 64 and no block cipher:
        // encrypting 10 bytes gives 0 + 20 + 1 + 64 + 10 = 95, and decrypting 94 bytes gives 0 -
        // 20 - 64 + 94 = 10.
        switch(this.opmode) {
            case Cipher.ENCRYPT_MODE:
            case Cipher.WRAP_MODE: {
                bufferSize = this.buffer.size() + macSize + 1 + extraSize;
                break;
            }
            case Cipher.DECRYPT_MODE:
            case Cipher.UNWRAP_MODE: {
                bufferSize = this.buffer.size() - macSize - extraSize;
                break;
            }
            default:
                throw new IllegalStateException(StringTable.get(897));
        }

        return bufferSize + inputLen;
    }

    @Override
    public final AlgorithmParameters engineGetParameters() {
        // Built lazily from spec through the held provider and cached; engineInit clears the
        // cache, and a failure surfaces as RuntimeException carrying only the cause's text.
        if (this.params == null && this.spec != null) {
            try {
                this.params = AlgorithmParameters.getInstance(StringTable.get(898), this.providerHolder.provider);
                this.params.init(this.spec);
            } catch (Exception e) {
                throw new RuntimeException(e.toString());
            }
        }

        return this.params;
    }

    @Override
    public final void engineSetMode(String mode)
        throws NoSuchAlgorithmException {
        String modeName = HexFormatter.normalize(mode);

        // Two normalized mode names are accepted and change nothing; any other throws
        // IllegalArgumentException.
        if (modeName.equals(StringTable.get(913)) || modeName.equals(StringTable.get(914))) {
            return;
        }

        throw new IllegalArgumentException(StringTable.get(915) + mode);
    }

    @Override
    public final void engineSetPadding(String padding)
        throws NoSuchPaddingException {
        String pad = HexFormatter.normalize(padding);

        // Three normalized padding names are accepted and ignored; others throw
        // NoSuchPaddingException.
        if (pad.equals(StringTable.get(916)) || pad.equals(StringTable.get(917)) || pad.equals(StringTable.get(918))) {
            return;
        }

        throw new NoSuchPaddingException(StringTable.get(919));
    }

    @Override
    public final void engineInit(int opmode, Key key, SecureRandom random)
        throws InvalidKeyException {
        // Passes no spec so defaults are built; a resulting InvalidAlgorithmParameterException,
        // such as a missing nonce when decrypting with a block cipher, is rethrown as
        // IllegalArgumentException because this signature can't declare it.
        try {
            this.engineInit(opmode, key, (AlgorithmParameterSpec)null, random);
        } catch (InvalidAlgorithmParameterException e) {
            throw new IllegalArgumentException(StringTable.get(900) + e.getMessage());
        }
    }

    @Override
    public final void engineInit(int opmode, Key key, AlgorithmParameters params, SecureRandom random)
        throws InvalidKeyException, InvalidAlgorithmParameterException {
        AlgorithmParameterSpec algSpec;

        try {
            // Only an EciesSpec is extracted; any failure to get one becomes
            // InvalidAlgorithmParameterException.
            algSpec = (params != null) ? params.getParameterSpec(EciesSpec.class) : null;
        } catch (Exception e) {
            throw new InvalidAlgorithmParameterException(StringTable.get(899) + e.toString());
        }

        engineInit(opmode, key, algSpec, random);

        // Stored after delegating because the spec overload resets this.params; storing it first
        // would lose the caller's object.
        this.params = params;
    }

    @Override
    public final void engineInit(int opmode, Key key, AlgorithmParameterSpec params, SecureRandom random)
        throws InvalidAlgorithmParameterException, InvalidKeyException {
        // Cleared before anything can throw, so even a failed init keeps no peer key or cached
        // parameters from an earlier one.
        peerKey = null;
        this.params = null;

        if (params == null) {
            byte[] iv = null;

            // Only ENCRYPT_MODE gets a fresh random nonce; in other modes with a block cipher it
            // stays null, so the length check below demands an explicit spec.
            if (this.ivLength != 0 && (opmode == Cipher.ENCRYPT_MODE)) {
                iv = new byte[this.ivLength];
                random.nextBytes(iv);
            }

            // Default sizes: 128 and -1 with no nonce when there is no block cipher; otherwise 64,
            // 80 or 256 for the listed algorithm names and 128 for any other.
            if (this.engine.bufferedCipher == null) {
                spec = new EciesSpec(128, -1, null);
            } else {
                CipherEngine alg = this.engine.bufferedCipher.cipher;

                if (alg.getAlgorithmName().equals(StringTable.get(901)) || alg.getAlgorithmName().equals(StringTable.get(902)) ||
                    alg.getAlgorithmName().equals(StringTable.get(903)) || alg.getAlgorithmName().equals(StringTable.get(904))) {
                    spec = new EciesSpec(64, 64, iv);
                } else if (alg.getAlgorithmName().equals(StringTable.get(905))) {
                    spec = new EciesSpec(80, 80, iv);
                } else if (alg.getAlgorithmName().equals(StringTable.get(906))) {
                    spec = new EciesSpec(256, 256, iv);
                } else {
                    spec = new EciesSpec(128, 128, iv);
                }
            }
        } else {
            if (params instanceof EciesSpec) {
                spec = (EciesSpec)params;
            } else {
                throw new InvalidAlgorithmParameterException(StringTable.get(912));
            }
        }

        byte[] iv = ArrayUtils.copyBytes(spec.nonce);

        // A block cipher needs a nonce of exactly one block: with a 16-byte block, an absent or
        // 12-byte nonce throws; without a block cipher any nonce passes.
        if (this.ivLength != 0 && (iv == null || iv.length != this.ivLength)) {
            throw new InvalidAlgorithmParameterException(StringTable.get(907) + this.ivLength + StringTable.get(908));
        }

        switch (opmode) {
            case Cipher.ENCRYPT_MODE:
            case Cipher.WRAP_MODE:
                // Encryption takes a recipient PublicKey, or an IESKey whose public half is the
                // recipient and whose private half becomes peerKey.
                if (key instanceof PublicKey) {
                    PublicKey pubKey = (PublicKey)key;
                    if (pubKey instanceof BCECPublicKey) {
                        keyHolder = KeyParamsUtil.fromPublicKey(pubKey);
                    } else {
                        keyHolder = KeyParamsUtil.fromPublicKey(pubKey);
                    }
                } else if (key instanceof IESKey) {
                    IESKey sKey = (IESKey)key;
                    PublicKey pubKey = sKey.getPublic();
                    if (pubKey instanceof BCECPublicKey) {
                        keyHolder = KeyParamsUtil.fromPublicKey(pubKey);
                    } else {
                        keyHolder = KeyParamsUtil.fromPublicKey(pubKey);
                    }
                    peerKey = KeyParamsUtil.fromPrivateKey(sKey.getPrivate());
                } else {
                    throw new InvalidKeyException(StringTable.get(911));
                }
                break;
            case Cipher.DECRYPT_MODE:
            case Cipher.UNWRAP_MODE:
                // Decryption mirrors this: the private key goes to keyHolder and an IESKey's
                // public half becomes peerKey.
                if (key instanceof PrivateKey) {
                    keyHolder = com.ixlevan.KeyParamsUtil.fromPrivateKey((PrivateKey) key);
                } else if (key instanceof IESKey) {
                    IESKey sKey = (IESKey)key;
                    PublicKey pubKey = sKey.getPublic();
                    if (pubKey instanceof BCECPublicKey) {
                        peerKey = KeyParamsUtil.fromPublicKey(pubKey);
                    } else {
                        peerKey = KeyParamsUtil.fromPublicKey(pubKey);
                    }
                    keyHolder = KeyParamsUtil.fromPrivateKey(sKey.getPrivate());
               } else {
                    throw new InvalidKeyException(StringTable.get(910));
                }
                break;
            default:
                throw new InvalidKeyException(StringTable.get(909));

        }

        // Mode and random are recorded only once the key was accepted; emptying the buffer drops
        // input left from an unfinished earlier operation.
        this.random = random;
        this.opmode = opmode;

        buffer.reset();
    }

    @Override
    public final byte[] engineDoFinal(byte[] in, int inOff, int inLen)
        throws IllegalBlockSizeException, BadPaddingException {
        byte[] bytes = null;

        // Input from this call goes after anything from engineUpdate; the buffer is emptied before
        // processing, so a failure still leaves the next operation starting empty.
        if (inLen != 0) {
            buffer.write(in, inOff, inLen);
        }

        bytes = buffer.toByteArray();
        buffer.reset();

        // Derivation parameters are built afresh each call from the spec's two sizes and its
        // derivation and encoding vectors; a nonce, when present, is wrapped around them with its
        // length.
        CipherParameters tGen = new IndexedBlock(spec.macKeySize, spec.cipherKeySize,
            ArrayUtils.copyBytes(spec.derivation), ArrayUtils.copyBytes(spec.encoding));

        if (ArrayUtils.copyBytes(spec.nonce) != null) {
            byte[] iv = ArrayUtils.copyBytes(spec.nonce);

            tGen = new NonceParameters(tGen, iv, iv.length);
        }

        DomainParameters2 domainParams = ((KeyParameters)keyHolder).parameters;

        // With two fixed keys no ephemeral point is made or read; the private and public engine
        // slots swap between peerKey and keyHolder with the mode.
        if (peerKey != null) {
            try {
                switch (opmode) {
                    case Cipher.ENCRYPT_MODE:
                    case Cipher.WRAP_MODE: {
                        // Only the engine fields a path needs are written, so others such as
                        // ephemeralGenerator or pointReader keep values from an earlier call.
                        engine.forEncryption = true;
                        engine.privateParam = peerKey;
                        engine.publicParam = keyHolder;
                        engine.ephemeralKeyBytes = new byte[0];

                        if (tGen instanceof NonceParameters) {
                            NonceParameters withNonce = (NonceParameters)tGen;

                            engine.iv = withNonce.nonce;
                            engine.keyMaterial = (KeyMaterial)withNonce.parameters;
                        } else {
                            engine.iv = null;
                            engine.keyMaterial = (KeyMaterial)tGen;
                        }

                        break;
                    }
                    case Cipher.DECRYPT_MODE:
                    case Cipher.UNWRAP_MODE:
                    default: {
                        engine.forEncryption = false;
                        engine.privateParam = keyHolder;
                        engine.publicParam = peerKey;
                        engine.ephemeralKeyBytes = new byte[0];

                        if (tGen instanceof NonceParameters) {
                            NonceParameters withNonce = (NonceParameters)tGen;

                            engine.iv = withNonce.nonce;
                            engine.keyMaterial = (KeyMaterial)withNonce.parameters;
                        } else {
                            engine.iv = null;
                            engine.keyMaterial = (KeyMaterial)tGen;
                        }

                        break;
                    }
                }

                return engine.process(bytes, bytes.length);
            } catch (Exception e) {
                throw new BlockProcessingException(e);
            }
        } else {
            switch (opmode) {
                case Cipher.ENCRYPT_MODE:
                case Cipher.WRAP_MODE: {
                    // Without a peer the sender needs an ephemeral key; its generator works over
                    // the recipient's curve and draws from this.random or, when init got none,
                    // CurveRegistry's SecureRandom.
                    final SecureRandomHolder rGen = new SecureRandomHolder();
                    SecureRandom random = this.random;

                    domainParams.order.bitLength();

                    if (random == null) {
                        random = CurveRegistry.getSecureRandom();
                    } else {
                        Object lock = CurveRegistry.lock;
                    }

                    rGen.random = random;
                    rGen.config = domainParams;

                    // The spec's point-compression choice goes to the engine alongside the
                    // generator, wrapped in CipherFlagHolder.
                    final boolean encoding = spec.pointCompression;
                    final CipherFlagHolder cf = new CipherFlagHolder(encoding);

                    final KeySpecPair kdf = new KeySpecPair(rGen, cf);

                    try {
                        engine.forEncryption = true;
                        engine.publicParam = keyHolder;
                        engine.ephemeralGenerator = kdf;

                        if (tGen instanceof NonceParameters) {
                            NonceParameters withNonce = (NonceParameters)tGen;

                            engine.iv = withNonce.nonce;
                            engine.keyMaterial = (KeyMaterial)withNonce.parameters;
                        } else {
                            engine.iv = null;
                            engine.keyMaterial = (KeyMaterial)tGen;
                        }

                        return engine.process(bytes, bytes.length);
                    } catch (Exception e) {
                        throw new BlockProcessingException(e);
                    }
                }
                case Cipher.DECRYPT_MODE:
                case Cipher.UNWRAP_MODE: {
                    try {
                        engine.forEncryption = false;
                        engine.privateParam = keyHolder;
                        // The receiver reads the sender's encoded point from the input against the
                        // curve of its own private key; only EncapException is wrapped here,
                        // others pass through unchanged.
                        engine.pointReader = new EncodedPointReader(domainParams);

                        if (tGen instanceof NonceParameters) {
                            NonceParameters withNonce = (NonceParameters)tGen;

                            engine.iv = withNonce.nonce;
                            engine.keyMaterial = (KeyMaterial)withNonce.parameters;
                        } else {
                            engine.iv = null;
                            engine.keyMaterial = (KeyMaterial)tGen;
                        }

                        return engine.process(bytes, bytes.length);
                    } catch (EncapException e) {
                        throw new BlockProcessingException(e);
                    }
                }
                default:
                    throw new IllegalStateException(StringTable.get(895));
            }
        }
    }

    @Override
    public final int engineDoFinal(byte[] in, int inOff, int inLen, byte[] out, int outOff)
            throws ShortBufferException, IllegalBlockSizeException, BadPaddingException {

        // The array overload does the work; out needs tranBuf.length bytes from outOff or
        // System.arraycopy throws IndexOutOfBoundsException.
        byte[] tranBuf = engineDoFinal(in, inOff, inLen);

        System.arraycopy(tranBuf, 0, out, outOff, tranBuf.length);

        return tranBuf.length;
    }

    @Override
    public final byte[] engineUpdate(byte[] input, int inputOffset, int inputLen) {
        // Only buffers: output appears solely at doFinal, so this returns null and the other
        // overload reports 0 bytes.
        buffer.write(input, inputOffset, inputLen);

        return null;
    }

    @Override
    public final int engineUpdate(byte[] input, int inputOffset, int inputLen, byte[] output, int outputOffset) {
        buffer.write(input, inputOffset, inputLen);

        return 0;
    }
}
