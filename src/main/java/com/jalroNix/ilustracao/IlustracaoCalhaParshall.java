/*
 * Shows the Parshall flume illustration in the shared illustration layout. It picks the Portuguese
 * drawable when the default locale's language is "pt" and the _en drawable for any other non-empty
 * language.
 */
package com.jalroNix.ilustracao;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.widget.ImageView;

import com.jalroNix.H2OMobile.R;

import java.util.Locale;

public class IlustracaoCalhaParshall extends Activity {

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_ilustracao);

		ImageView imageIllustracao = (ImageView) findViewById(R.id.imageIlustracao);

		String language = Locale.getDefault().getLanguage();

		// With an empty language neither branch runs, so the view keeps what the layout gives it;
		// "es", for example, gets the English image.
		if (!language.isEmpty() && language.equals("pt")) {
			imageIllustracao.setImageResource(R.drawable.calha_parshall);
		} else if (!language.isEmpty() && !language.equals("pt")) {
			imageIllustracao.setImageResource(R.drawable.calha_parshall_en);
		}

		this.getActionBar().setBackgroundDrawable(
				new ColorDrawable(Color.parseColor("#014083")));
	}
}
