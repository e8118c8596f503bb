/*
 * Turns an EditText light gray while it has focus and back to white when it loses focus; other
 * views are ignored.
 */
package com.jalroNix.listener;

import android.graphics.Color;
import android.view.View;
import android.widget.EditText;

public class FocusChangeListener implements View.OnFocusChangeListener {

	public void onFocusChange(View view, boolean hasFocus) {
		if(view instanceof EditText) {
			EditText editText = (EditText) view;
			
			// Reads the view's own current focus rather than the hasFocus argument.
			if (editText.hasFocus()) {
				editText.setBackgroundColor(Color.parseColor("#DCDCDC"));
			} else {
				editText.setBackgroundColor(Color.WHITE);
			}
		}	
	}
}
