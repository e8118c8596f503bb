/*
 * Shows the two filter-washing illustrations, one in each image view of the shared layout. It
 * chooses both by the default locale's language and then colors the action bar.
 */
package com.jalroNix.ilustracao;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.widget.ImageView;

import com.jalroNix.H2OMobile.R;

import java.util.Locale;

public class IlustracaoLavagemFiltro extends Activity{

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_ilustracao);
		
		ImageView imageIllustracao = (ImageView)findViewById(R.id.imageIlustracao);
		ImageView imageIllustracao2 = (ImageView)findViewById(R.id.imageIlustracao2);
		
		String language = Locale.getDefault().getLanguage();
		
		// Both images switch together: "pt" gets lavagem_filtro and lavagem_filtro2, any other
		// non-empty language gets the _en pair, and an empty language sets neither.
		if (!language.isEmpty() && language.equals("pt")) {
			imageIllustracao.setImageResource(R.drawable.lavagem_filtro);
			imageIllustracao2.setImageResource(R.drawable.lavagem_filtro2);
		} else if (!language.isEmpty() && !language.equals("pt")) {
			imageIllustracao.setImageResource(R.drawable.lavagem_filtro_en);
			imageIllustracao2.setImageResource(R.drawable.lavagem_filtro2_en);
		}
		
		this.getActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#014083")));
	}
}
