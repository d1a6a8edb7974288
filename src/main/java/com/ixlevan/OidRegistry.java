/*
 * Maps digest names to identifiers and back, and builds a digest engine for an identifier. The
 * static block loads the same four pairs into both maps, so getName and getOid are inverses over
 * them. createEngine instead tests identifiers with matches and returns a new engine on each call.
 */
package com.ixlevan;

import java.util.HashMap;

import org.bouncycastle.asn1.bc.BCObjectIdentifiers;

public final class OidRegistry {

  /**
   * Known supported digest.
   */
  public static final HashMap nameToOid = new HashMap();
  public static final HashMap oidToName = new HashMap();

  static {
    // This local digestOid shadows the static field of the same name declared below. That field is
    // initialized after this block in textual order and is not used here.
    CurveIdentifier digestOid = DigestOids.digest;
    String digestName = app.nativebridge.StringTable.a(838);
    nameToOid.put(digestName, digestOid);
    CurveIdentifier sha512Oid = DigestOids.sha512;
    String sha512Name = app.nativebridge.StringTable.a(839);
    nameToOid.put(sha512Name, sha512Oid);
    CurveIdentifier keccak128Oid = DigestOids.keccak128;
    String keccak128Name = app.nativebridge.StringTable.a(840);
    nameToOid.put(keccak128Name, keccak128Oid);
    CurveIdentifier keccak256Oid = DigestOids.keccak256;
    String keccak256Name = app.nativebridge.StringTable.a(841);
    nameToOid.put(keccak256Name, keccak256Oid);

    oidToName.put(digestOid, digestName);
    oidToName.put(sha512Oid, sha512Name);
    oidToName.put(keccak128Oid, keccak128Name);
    oidToName.put(keccak256Oid, keccak256Name);
  }

  /**
   * Unknown identifiers throw IllegalArgumentException with the identifier appended, rather than
   * returning null.
   */
  public static String getName(CurveIdentifier oid) {
    String name = (String) oidToName.get(oid);
    if (name == null) {
      throw new IllegalArgumentException(app.nativebridge.StringTable.a(842) + oid);
    }

    return name;
  }

  public static Digest2 createEngine(CurveIdentifier oid) {
    if (oid.matches(DigestOids.digest)) {
      return new Digest();
    } else if (oid.matches(DigestOids.sha512)) {
      return new Sha512Digest();
    } else if (oid.matches(DigestOids.keccak128)) {
      // The two Keccak identifiers share one engine class, sized 128 or 256 by whichever
      // identifier matched.
      return new KeccakSponge(128);
    } else if (oid.matches(DigestOids.keccak256)) {
      return new KeccakSponge(256);
    } else {
      throw new IllegalArgumentException(app.nativebridge.StringTable.a(843) + oid);
    }
  }

  /**
   * Lookup is by exact name, and an unknown name throws with the name appended.
   */
  public static CurveIdentifier getOid(String algorithm) {
    CurveIdentifier oid = (CurveIdentifier) nameToOid.get(algorithm);
    if (oid == null) {
      throw new IllegalArgumentException(app.nativebridge.StringTable.a(844) + algorithm);
    }

    return oid;
  }

  /** The hash-based and lattice key algorithms' identifiers, as BouncyCastle registers them. */
  public static final CurveIdentifier digestOid = new CurveIdentifier(BCObjectIdentifiers.sphincs256.getId());
  public static final CurveIdentifier agreementOid = new CurveIdentifier(BCObjectIdentifiers.newHope.getId());
  public static final CurveIdentifier keyOid = new CurveIdentifier(BCObjectIdentifiers.xmss.getId());
  public static final CurveIdentifier encryptionOid = new CurveIdentifier(BCObjectIdentifiers.xmss_mt.getId());
  public static final CurveIdentifier macOid = new CurveIdentifier(BCObjectIdentifiers.qTESLA_p_I.getId());
  public static final CurveIdentifier defaultOid = new CurveIdentifier(BCObjectIdentifiers.qTESLA_p_III.getId());
}
