/*
 * Shows the static about screen and gives its action bar the same dark blue used on the calculator
 * screens.
 */
package com.jalroNix.controlador;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;

import com.jalroNix.H2OMobile.R;

/**
 * Tela que apenas mostra as informacoes sobre o aplicativo
 */
	
public class ControladorSobre extends Activity{
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sobre);
		getActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#014083")));
	}
}
