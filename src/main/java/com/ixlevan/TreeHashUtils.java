/*
 * Computes a keyed hash-tree root from leaf values. combineNodes derives three values with
 * context.kdf from a copy of the context seed and the node parameters at phases 0, 1 and 2. It
 * masks the left and right children with the phase-1 and phase-2 values, then applies
 * computeCounterMac keyed by the phase-0 value. computeRoot combines neighbouring nodes level by
 * level, carrying an odd node upward, until one node remains.
 */
package com.ixlevan;

public final class TreeHashUtils {

  /**
   * Both children must be non-null and share a version; the result keeps node1's version.
   */
  public static VersionedBlob combineNodes(TreeContext context, VersionedBlob node1, VersionedBlob node2, TreeParams treeParams) {
    if (node1 == null) {
      throw new NullPointerException(app.nativebridge.StringTable.decode(4539));
    } else if (node2 == null) {
      throw new NullPointerException(app.nativebridge.StringTable.decode(4538));
    } else if (node1.version != node2.version) {
      throw new IllegalStateException(app.nativebridge.StringTable.decode(4537));
    } else {
      byte[] seed = ArrayUtils.copyBytes(context.seed);
      // Each derivation rebuilds the parameters with a new phase and all other fields copied. A
      // TreeParams of any other type is used unchanged, so all three derivations would see
      // identical bytes.
      if (treeParams instanceof TreeNodeParams) {
        TreeNodeParams nodeParams = (TreeNodeParams) treeParams;
        TreeNodeParams.Builder param = new TreeNodeParams.Builder();
        param.keyId = nodeParams.keyId;
        param.treeIndex = nodeParams.treeIndex;
        param.seed = nodeParams.seed;
        param.height = nodeParams.height;
        param.index = nodeParams.index;
        param.phase = 0;
        treeParams = new TreeNodeParams(param);
      } else if (treeParams instanceof TreeLeafParams) {
        TreeLeafParams leafParams = (TreeLeafParams) treeParams;
        TreeLeafParams.Builder leaf = new TreeLeafParams.Builder();
        leaf.keyId = leafParams.keyId;
        leaf.treeIndex = leafParams.treeIndex;
        leaf.seed = leafParams.seed;
        leaf.height = leafParams.height;
        leaf.phase = 0;
        treeParams = new TreeLeafParams(leaf);
      }

      byte[] kdfData = treeParams.toBytes();
      byte[] counterWrapValue = context.kdf.deriveKey(seed, kdfData);
      if (treeParams instanceof TreeNodeParams) {
        TreeNodeParams nodeParams = (TreeNodeParams) treeParams;
        TreeNodeParams.Builder param = new TreeNodeParams.Builder();
        param.keyId = nodeParams.keyId;
        param.treeIndex = nodeParams.treeIndex;
        param.seed = nodeParams.seed;
        param.height = nodeParams.height;
        param.index = nodeParams.index;
        param.phase = 1;
        treeParams = new TreeNodeParams(param);
      } else if (treeParams instanceof TreeLeafParams) {
        TreeLeafParams leafParams = (TreeLeafParams) treeParams;
        TreeLeafParams.Builder leaf = new TreeLeafParams.Builder();
        leaf.keyId = leafParams.keyId;
        leaf.treeIndex = leafParams.treeIndex;
        leaf.seed = leafParams.seed;
        leaf.height = leafParams.height;
        leaf.phase = 1;
        treeParams = new TreeLeafParams(leaf);
      }

      kdfData = treeParams.toBytes();
      byte[] ivData = context.kdf.deriveKey(seed, kdfData);
      if (treeParams instanceof TreeNodeParams) {
        TreeNodeParams nodeParams = (TreeNodeParams) treeParams;
        TreeNodeParams.Builder param = new TreeNodeParams.Builder();
        param.keyId = nodeParams.keyId;
        param.treeIndex = nodeParams.treeIndex;
        param.seed = nodeParams.seed;
        param.height = nodeParams.height;
        param.index = nodeParams.index;
        param.phase = 2;
        treeParams = new TreeNodeParams(param);
      } else if (treeParams instanceof TreeLeafParams) {
        TreeLeafParams leafParams = (TreeLeafParams) treeParams;
        TreeLeafParams.Builder leaf = new TreeLeafParams.Builder();
        leaf.keyId = leafParams.keyId;
        leaf.treeIndex = leafParams.treeIndex;
        leaf.seed = leafParams.seed;
        leaf.height = leafParams.height;
        leaf.phase = 2;
        treeParams = new TreeLeafParams(leaf);
      }

      kdfData = treeParams.toBytes();
      byte[] macData = context.kdf.deriveKey(seed, kdfData);
      int hashLen = context.config.hashLength;
      // The result is the left child masked with ivData, followed by the right child masked with
      // macData, each hashLen bytes. Payloads or derived values shorter than hashLen throw
      // ArrayIndexOutOfBoundsException.
      byte[] concatenated = new byte[hashLen * 2];
      byte[] bytes1 = ByteUtils.copyBytes(node1.payload);

      for (int i = 0; i < hashLen; ++i) {
        concatenated[i] = (byte) (bytes1[i] ^ ivData[i]);
      }

      byte[] bytes2 = ByteUtils.copyBytes(node2.payload);

      for (int i = 0; i < hashLen; ++i) {
        concatenated[i + hashLen] = (byte) (bytes2[i] ^ macData[i]);
      }

      int digestSize = context.kdf.digestSize;
      // The key must be exactly digestSize bytes, and hashLen must equal digestSize. For example,
      // a digestSize of 32 requires a hashLen of 32, which gives a 64-byte MAC input.
      if (counterWrapValue.length != digestSize) {
        throw new IllegalArgumentException(app.nativebridge.StringTable.decode(4536));
      }
      if (hashLen * 2 != digestSize * 2) {
        throw new IllegalArgumentException(app.nativebridge.StringTable.decode(4535));
      }

      kdfData = context.kdf.computeCounterMac(1, counterWrapValue, concatenated);
      return new VersionedBlob(node1.version, kdfData);
    }
  }

  public static VersionedBlob computeRoot(TreeContext context, TreeLeaves leaves, TreeNodeParams rootParams) {
    // The number of levels comes from config.leafCount, not from the number of leaves. With a
    // leafCount of 1 the first leaf is returned as is. With no leaves, nodes[0] throws.
    int leafCount = context.config.leafCount;
    byte[][] leafData = ByteUtils.copyJagged(leaves.data);
    VersionedBlob[] nodes = new VersionedBlob[leafData.length];
    for (int i = 0; i < leafData.length; ++i) {
      nodes[i] = new VersionedBlob(0, leafData[i]);
    }

    TreeNodeParams.Builder param = new TreeNodeParams.Builder();
    param.keyId = rootParams.keyId;
    param.treeIndex = rootParams.treeIndex;
    param.seed = rootParams.seed;
    // The root's own height is ignored. Height starts at 0 and rises by one per level, and index
    // is set to each pair's position j.
    param.height = 0;
    param.index = rootParams.index;
    param.phase = rootParams.phase;

    TreeNodeParams currentParams = new TreeNodeParams(param);
    // Example with leafCount 5: pairs (0,1) and (2,3) go to slots 0 and 1, and node 4 moves to
    // slot 2. With 3: pair (0,1) goes to slot 0 and node 2 moves to slot 1. With 2: one pair gives
    // the root, and the loop stops at 1.
    for (; leafCount > 1; leafCount = (int) Math.ceil((double) leafCount / 2.0D)) {

      int j;
      for (j = 0; j < (int) Math.floor((double) (leafCount / 2)); ++j) {
        TreeNodeParams.Builder nodeParam = new TreeNodeParams.Builder();
        nodeParam.keyId = currentParams.keyId;
        nodeParam.treeIndex = currentParams.treeIndex;
        nodeParam.seed = currentParams.seed;
        nodeParam.height = currentParams.height;
        nodeParam.index = j;
        nodeParam.phase = currentParams.phase;
        currentParams = new TreeNodeParams(nodeParam);
        nodes[j] = combineNodes(context, nodes[j * 2], nodes[j * 2 + 1], currentParams);
      }

      // An odd node is carried up unchanged
      if (leafCount % 2 == 1) {
        nodes[(int) Math.floor((double) (leafCount / 2))] = nodes[leafCount - 1];
      }

      TreeNodeParams.Builder nodeParam = new TreeNodeParams.Builder();
      nodeParam.keyId = currentParams.keyId;
      nodeParam.treeIndex = currentParams.treeIndex;
      nodeParam.seed = currentParams.seed;
      nodeParam.height = currentParams.height + 1;
      nodeParam.index = currentParams.index;
      nodeParam.phase = currentParams.phase;
      currentParams = new TreeNodeParams(nodeParam);
    }
    return nodes[0];
  }

}
