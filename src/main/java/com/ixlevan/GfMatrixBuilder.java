/*
 * Builds a bit matrix from a polynomial over GF(2^m), with one column for each of the n = 2^m
 * field elements j. Each of the t field-element rows combines the polynomial's coefficients with
 * powers of j. Each row is then expanded into m bit rows.
 */
package com.ixlevan;

public final class GfMatrixBuilder
{
	public static GfMatrix buildMatrix(Gf2mField field, BinaryPolynomial polynomial)
	{
		int m = field.degree;
		int n = 1 << m;
		int t = polynomial.coefficients.length - 1;
		// a zero leading coefficient leaves the degree undefined
		if (polynomial.coefficients[t] == 0)
		{
			t = -1;
		}
		int hMatrix[][] = new int[t][n];
		int powers[][] = new int[t][n];
		for (int j = 0; j < n; j++)
		{
			// evaluate the polynomial at j (Horner's rule) and invert the result
			int value = polynomial.coefficients[polynomial.degree];
			for (int k = polynomial.degree - 1; k >= 0; k--)
			{
				value = BinaryFieldMath.modMultiply(value, j, polynomial.field.value) ^ polynomial.coefficients[k];
			}
			// powers[0][j] holds field.pow of the polynomial's value at j. Each later row
			// multiplies the previous one by j, so powers[i][j] = j^i·powers[0][j].
			powers[0][j] = field.pow(value);
		}

		for (int i = 1; i < t; i++)
		{
			for (int j = 0; j < n; j++)
			{
				powers[i][j] = BinaryFieldMath.modMultiply(powers[i - 1][j], j, field.value);
			}

		}

		for (int i = 0; i < t; i++)
		{
			for (int j = 0; j < n; j++)
			{
				// hMatrix[i][j] XOR-sums powers[k][j]·coefficient[t + k − i] over k ≤ i, using
				// zero for any index outside 0..degree.
				for (int k = 0; k <= i; k++)
				{
					int row[] = hMatrix[i];
					int previous = row[j];
					int power = powers[k][j];
					int index = (t + k) - i;
					int coefficient;
					if (index < 0 || index > polynomial.degree)
					{
						coefficient = 0;
					}
					else
					{
						coefficient = polynomial.coefficients[index];
					}
					row[j] = previous ^ BinaryFieldMath.modMultiply(power, coefficient, field.value);
				}

			}

		}

		// spread every field element over m rows of packed bits
		int bits[][] = new int[t * m][n + 31 >>> 5];
		for (int j = 0; j < n; j++)
		{
			// Columns are packed 32 per int, so j = 37 goes to word 1, bit 5.
			int word = j >>> 5;
			int bit = 1 << (j & 0x1f);
			for (int i = 0; i < t; i++)
			{
				int entry = hMatrix[i][j];
				for (int b = 0; b < m; b++)
				{
					if ((entry >>> b & 1) != 0)
					{
						// Bit b of row i lands in bit row (i+1)·m − b − 1, top bit first. With m =
						// 4, b = 3 goes to row 0 and b = 0 to row 3.
						bits[(i + 1) * m - b - 1][word] ^= bit;
					}
				}

			}

		}

		return new GfMatrix(n, bits);
	}
}
