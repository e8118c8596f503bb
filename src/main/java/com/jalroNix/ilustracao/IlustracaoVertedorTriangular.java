/*
 * Shows the triangular weir illustration in the shared illustration layout with one drawable for
 * every locale, and colors the action bar to match the other illustration screens.
 */
package com.jalroNix.ilustracao;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.widget.ImageView;

import com.jalroNix.H2OMobile.R;

public class IlustracaoVertedorTriangular extends Activity{

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_ilustracao);
		
		ImageView imageIllustracao = (ImageView)findViewById(R.id.imageIlustracao);
		
		imageIllustracao.setImageResource(R.drawable.vertedor_triangular);
		
		this.getActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#014083")));
	}
}
