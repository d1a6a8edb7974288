/*
 * Pairs an integer seed with an OidAndParams key and encodes them as a two-element DerSequence,
 * seed first. The key-only constructor sets the seed to 0. The sequence constructor reads element
 * 0 as the seed and element 1 as the key.
 */
package com.ixlevan;

public final class SeedRecord
    extends Asn1InputStream
{
    public final Asn1Integer   seed;
    public final OidAndParams  key;

    public SeedRecord(
        OidAndParams key)
    {
        this.seed = new Asn1Integer(0L);
        this.key = key;
    }

    @Override
    public EncodableValue toEncodable()
    {
        // Capacity 10 only reserves room; the sequence holds two items.
        ObjectList v = new ObjectList(10);

        v.add(seed);
        v.add(key);

        return new DerSequence(v);
    }

    public SeedRecord(
        Asn1Sequence seq)
    {
        this.seed = Asn1Integer.fromObject(seq.getObjectAt(0));
        this.key = OidAndParams.getInstance(seq.getObjectAt(1));
    }
}
