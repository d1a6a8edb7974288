package com.ixlevan;

import app.nativebridge.StringTable;

/**
 * Polynomial whose coefficients are elements of a binary field GF(2^m).
 */
public final class BinaryPolynomial {
  public final Gf2mField field;
  public int degree;          // Degree of this polynomial
  public int[] coefficients;  // Coefficients, lowest degree first

  /**
   * Sets the top coefficient to 1 so the polynomial really has the given degree, e.g. degree 3
   * gives [0, 0, 0, 1], that is x^3.
   */
  public BinaryPolynomial(Gf2mField field, int degree) {
    this.field = field;
    this.degree = degree;
    this.coefficients = new int[degree + 1];
    this.coefficients[degree] = 1;  // Always sets the highest degree coefficient to 1
  }

  /**
   * Field and stored degree must match, then coefficients are compared only up to the highest
   * non-zero one, so extra trailing zero entries do not matter.
   */
  @Override
  public boolean equals(Object another) {
    if (another == null || !(another instanceof BinaryPolynomial)) {
      return false;
    }
    BinaryPolynomial otherPoly = (BinaryPolynomial) another;
    boolean result;
    result = this.field.equals(otherPoly.field)
           && this.degree == otherPoly.degree;
    if (!result) {
      return false;
    }
    int[] localCoeff = this.coefficients;
    int[] otherCoeff = otherPoly.coefficients;
    int lsCoeff = findDegree(localCoeff);
    if (lsCoeff != findDegree(otherCoeff)) {
      return false;
    }
    result = true;
    for (int i = 0; i <= lsCoeff; i ++) {
      if (localCoeff[i] != otherCoeff[i]) {
        result = false;
        break;
      }
    }
    return result;
  }
  
  /**
   * Result length is that of the longer input, e.g. [3, 5] + [1] gives [2, 5]. The result is not
   * trimmed: [1, 4] + [0, 4] gives [1, 0].
   */
  public int[] add(int[] val, int[] val2) {
    int[] temp;
    int[] result;
    
    // WARNING!!
    // val & val2 arrays are read-only. Allocate a different array for
    // the result only.
    if (val.length < val2.length) {
      result = new int[val2.length];
      temp = val2;
      System.arraycopy(val, 0, result, 0, val.length);
    } else {
      result = new int[val.length];
      temp = val;
      System.arraycopy(val2, 0, result, 0, val2.length);
    }
    
    // Addition in GF(2^m) is XOR
    for (int i = temp.length - 1; i >= 0; i--) {
      result[i] = temp[i] ^ result[i];
    }
    return result;
  }
  
  @Override
  public String toString() {
    String result = StringTable.a(2986) + this.field.toString() + StringTable.a(2987);
    for (int i = 0; i < this.coefficients.length; i++) {
      // Bits of the coefficient, most significant first
      int value = coefficients[i];
      String bits = StringTable.a(2988);
      for (int bit = 0; bit < field.degree; bit++) {
        if (((byte) value & 1) == 0) {
          bits = StringTable.a(2989) + bits;
        } else {
          bits = StringTable.a(2990) + bits;
        }
        value >>>= 1;
      }
      result += bits + StringTable.a(2991) + i + StringTable.a(2992);
    }
    return result + StringTable.a(2993);
  }
  
  /**
   * Each coefficient takes ceil(m/8) bytes, least significant first, with m the field degree; e.g.
   * m = 13 gives 2 bytes, and 0x1234 becomes 34 12.
   */
  public byte[] toBytes() {
    int columns = 1;
    int bitMask = 8;
    for (int i = field.degree; i > 8; i -= 8) {
      columns += 1;
      bitMask += 8;
    }
    
    byte[] temp = new byte[coefficients.length * columns];
    for (int i = 0, j = 0; i < coefficients.length; i++) {
      for (int k = 0; k < bitMask; k += 8, j++) {
        temp[j] = (byte) (coefficients[i] >>> k);
      }
    }
    
    return temp;
  }
  
	@Override
	public int hashCode() {
		final int prime = 31;
	    int result = this.field.value;
	    for(int i=0; i <= findDegree(this.coefficients); i++) {
	      result = prime * result + this.coefficients[i];
	    }
	    return result;
	}

  // Creates a polynomial from the given coefficients, dropping zero high-order ones
  public BinaryPolynomial(Gf2mField theField, final int[] theCoefficient) {
    // trimmed returns a new array, so the caller's array stays separate; an all-zero input becomes
    // [0] with degree -1.
    this.field = theField;
    this.coefficients = trimmed(theCoefficient);  // truncate the coefficients to the actual degree, just remove the right side
    updateDegree();
  }
  
  /**
   * Reads ceil(m/8) bytes per coefficient, least significant first; the length must be a multiple
   * of that and each coefficient must pass field.isValid.
   */
  public BinaryPolynomial(Gf2mField field, byte[] coeffBytes) {
    this.field = field;
    
    int columns = 1;  // byte size of the field. If field is 192 bits this becomes 24 bytes
    for (int i = field.getDegree(); i > 8; i -= 8) {
      columns += 1;
    }
    
    if (coeffBytes.length % columns != 0) {
      throw new IllegalArgumentException(StringTable.a(2985));
    }
    
    this.coefficients = new int[coeffBytes.length / columns];  // copy the bits into the new polynomial
    for (int i = 0, j = 0; i < this.coefficients.length; i++) {
      for (int k = 0; k < columns * 8; k += 8, j++) {
        this.coefficients[i] ^= ((coeffBytes[j] & 0xFF) << k);
      }
    
      if (!this.field.isValid(this.coefficients[i])) {
        throw new IllegalArgumentException(StringTable.a(2985));
      }
    }
    
    // Keeps the encoding canonical: a zero leading coefficient is rejected unless it is the only
    // one, which encodes the zero polynomial.
    if (this.coefficients.length != 1 && this.coefficients[this.coefficients.length - 1] == 0) {
      throw new IllegalArgumentException(StringTable.a(2985));
    }
    
    this.updateDegree();
  }
  
  public BinaryPolynomial(BinaryPolynomial theOther) {
    this.field = theOther.field;
    this.degree = theOther.degree;
    this.coefficients = IntArrayUtil.copyIntArray(theOther.coefficients);
  }
  
  /**
   * Always returns a new array of at least one entry, e.g. [5, 0, 0] gives [5] and [0, 0] gives
   * [0].
   */
  public static int[] trimmed(int[] data) {
    int actualDegree = findDegree(data);
    if (actualDegree == -1) {
      return new int[1]; // In order to avoid 0 length arrays
    }
    if (data.length == actualDegree + 1) { // Exact match
      int[] result = new int[data.length]; // Duplicate the array
      System.arraycopy(data, 0, result, 0, data.length);
      return result;
     } else {  // trim the array
        int[] result = new int[actualDegree + 1];
        System.arraycopy(data, 0, result, 0, actualDegree + 1);
        return result;  
    }
  }


  /**
   * A zero scalar or zero polynomial gives [0]; scalar 1 copies the input untrimmed; otherwise the
   * result ends at the highest non-zero coefficient.
   */
  public int[] multiplyByScalar(int scalar, int[] other) {
    int otherDegree = findDegree(other);
    if (otherDegree == -1 || scalar == 0) {
      return new int[1]; // In order to avoid 0 length arrays
    }
    if (scalar == 1) { // Just create a duplicate and return it.
      int[] result = new int[other.length];
      System.arraycopy(other, 0, result, 0, other.length);
      return result;
    }
    int[] result;      
    result = new int[otherDegree + 1];
    for (int i = otherDegree ; i >= 0; i--) {
      result[i] = BinaryFieldMath.multiply(other[i], scalar, this.field.value);
    } 
    return result;
  }
  
  public void updateDegree() {
    this.degree = this.coefficients.length - 1;
    while (this.degree >= 0 && this.coefficients[this.degree] == 0) {
      this.degree--;
    }
  }
  
  /**
   * Index of the highest non-zero entry, -1 if all are zero or the array is empty, e.g. [4, 0, 7,
   * 0] gives 2.
   */
  public static int findDegree(int[] data) {
    int degree = data.length - 1;
    while (degree >= 0 && data[degree] == 0) {
      degree--;
    }
    return degree;
  }
  
}
