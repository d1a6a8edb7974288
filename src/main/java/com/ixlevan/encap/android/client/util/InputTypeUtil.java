/*
 * Sets up an EditText from a maximum length and an input type: its visibility, keyboard, password
 * masking and input filters, and finally its focus.
 */
package com.ixlevan.encap.android.client.util;

import android.content.res.Configuration;
import android.text.InputFilter;
import android.text.method.DigitsKeyListener;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;

import com.ixlevan.encap.android.client.api.InputType;

public abstract class InputTypeUtil {
	public static void initEditText(EditText editText, int maxSize, InputType type, int androidInputType) {
		// INVISIBLE keeps the field's layout space; the field still gets focus at the end.
		if (maxSize == 0) {
			// No input expected: hide the field
			editText.setVisibility(View.INVISIBLE);
		} else {
			editText.setVisibility(View.VISIBLE);
			editText.setInputType(androidInputType);
			// Mask the characters of a password field
			if (androidInputType == android.text.InputType.TYPE_TEXT_VARIATION_PASSWORD) {
				editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
			}
			InputFilter.LengthFilter lengthFilter = new InputFilter.LengthFilter(maxSize);
			// setFilters replaces any filters already on the field, so each case includes the
			// length filter itself; a null type throws NullPointerException.
			switch (type) {
				case ANY:
					editText.setFilters(new InputFilter[] { lengthFilter });
					break;
				case NUMERIC:
					editText.setFilters(new InputFilter[] { lengthFilter });
					// The default DigitsKeyListener accepts only the digits 0 to 9, with no sign
					// or decimal point.
					editText.setKeyListener(DigitsKeyListener.getInstance());
					editText.setRawInputType(Configuration.KEYBOARD_12KEY);
					break;
				case ALPHA:
					editText.setFilters(new InputFilter[] { lengthFilter, InputFilterUtil.createAlphaInputFilter() });
					break;
				case ALPHA_NUMERIC:
					editText.setFilters(new InputFilter[] { lengthFilter, InputFilterUtil.createAlphaNumericInputFilter() });
					break;
			}
		}
		editText.requestFocus();
	}
}
