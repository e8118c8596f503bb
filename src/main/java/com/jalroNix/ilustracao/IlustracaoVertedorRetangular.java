/*
 * Shows two rectangular weir illustrations in the shared layout: the first is the same for every
 * language, and the second is chosen by the default locale's language.
 */
package com.jalroNix.ilustracao;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.widget.ImageView;

import com.jalroNix.H2OMobile.R;

import java.util.Locale;

public class IlustracaoVertedorRetangular extends Activity {

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_ilustracao);

		ImageView imageIllustracao = (ImageView) findViewById(R.id.imageIlustracao);
		ImageView imageIllustracao2 = (ImageView) findViewById(R.id.imageIlustracao2);
		
		String language = Locale.getDefault().getLanguage();
		
		// Set before the language check, so the first image appears even when the language is
		// empty and only the second view stays unset; "pt" picks vertedor_retangular_2 and other
		// languages the _en one.
		imageIllustracao.setImageResource(R.drawable.vertedor_retangular);
		
		if (!language.isEmpty() && language.equals("pt")) {
			imageIllustracao2.setImageResource(R.drawable.vertedor_retangular_2);
		} else if (!language.isEmpty() && !language.equals("pt")) {
			imageIllustracao2.setImageResource(R.drawable.vertedor_retangular_2_en);
		}
		this.getActionBar().setBackgroundDrawable(
				new ColorDrawable(Color.parseColor("#014083")));
	}
}
