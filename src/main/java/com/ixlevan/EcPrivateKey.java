package com.ixlevan;

import java.io.IOException;
import java.security.PrivateKey;

import app.nativebridge.StringTable;

public final class EcPrivateKey implements PrivateKey, CipherParameters
{
    /**
     * The data representing the key parameters.
     */
    public final ChannelSettings keyParams;

    /**
     *  The serial version id.
     */
    private static final long serialVersionUID = 0;

    static
    {
        StringTable.init(EcPrivateKey.class, 237);
    }

    /**
     * Main Constructor.
     *
     * @param keyParams the key parameters
     */
    public EcPrivateKey(final ChannelSettings keyParams)
    {
        this.keyParams = keyParams;
    }

    /**
     * Retrieve the algorithm identifier.
     *
     * @return algorithm
     */
    @Override
    public final String getAlgorithm ()
    {
        return StringTable.get(836);
    }

    /**
     * Retrieve the encoding of this key.
     *
     * @return encoded key or "null" if none could be created
     */
    @Override
    public final byte[] getEncoded ()
    {
        byte[] retval;

        EcPrivateKeyStructure s = new EcPrivateKeyStructure (keyParams.capacity,
                keyParams.width,
                keyParams.keyConfig,
                keyParams.cipherConfig,
                keyParams.sendBuffer,
                keyParams.receiveBuffer,
                keyParams.callback);
        try
        {
            OidAndParams aid = new OidAndParams (ObjectIdentifiers.extendedOids);

            EncodedKey privInfo = new EncodedKey (aid, s);

            byte[] derPrivate = privInfo.getEncoded();

            retval = derPrivate;
        }
        catch (final IOException ignored)
        {
            retval = null;
        }

        return retval;
    }

    /**
     * Retrieve the format.
     *
     * @return format literal
     */
    @Override
    public final String getFormat ()
    {
        return StringTable.get(837);
    }

    /**
     * Compare this Private Key object to another type.
     *
     * @param other to compare against
     * @return true if they are equal, false if not equal, or other class
     */
    @Override
    public final boolean equals (final Object other)
    {
        if (!(other instanceof EcPrivateKey))
            return false;

        EcPrivateKey p = (EcPrivateKey) other;
        return keyParams.capacity == p.keyParams.capacity &&
                keyParams.width == p.keyParams.width &&
                keyParams.keyConfig.equals (p.keyParams.keyConfig) &&
                keyParams.cipherConfig.equals(p.keyParams.cipherConfig) &&
                keyParams.callback.equals(p.keyParams.callback) &&
                keyParams.sendBuffer.equals(p.keyParams.sendBuffer) &&
                keyParams.receiveBuffer.equals(p.keyParams.receiveBuffer);
    }

    /**
     * Generate a hashcode for the object.
     *
     * @return the hashcode
     */
    @Override
    public final int hashCode ()
    {
        int result;
        result = keyParams.width;
        result = 37 * result + keyParams.capacity;
        result = 37 * result + keyParams.keyConfig.code;
        result = 37 * result + keyParams.cipherConfig.hashCode();
        result = 37 * result + ArrayUtils.hashBytes(keyParams.sendBuffer.data);
        result = 37 * result + ArrayUtils.hashBytes(keyParams.receiveBuffer.data);
        result = 37 * result + keyParams.callback.hashCode();

        return result;

    }

}
