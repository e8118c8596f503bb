/*
 * Shows the water flow submenu and links each of its four buttons to a separate calculation
 * screen. onCreate calls prepararTela to inflate the layout and wire the buttons, then colours the
 * action bar. Every handler does the same two steps, building an explicit Intent and starting the
 * activity, so adding a screen means repeating that pattern with a new layout id and target class.
 */
package com.jalroNix.controlador;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.jalroNix.H2OMobile.R;

//classe que controla a tela referente ao submenu de cálculos com a vazao da agua
public class ControladorSubMenuVazaoAgua extends Activity {

	//declaracao dos widgets utilizados na classe
	public Button buttonCalhaParshall;
	public Button buttonVertedorRetangular;
	public Button buttonVertedorTriangular;
	public Button buttonFluxoAgua;
	
	/*---------------------------------Inicio Metodo Criado---------------------------------*/
	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		prepararTela();
		// The bar colour comes from a hex string. parseColor throws on a malformed value, and
		// getActionBar returns null if the theme provides no action bar.
		getActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#014083")));
		
	}
	/*----------------------------------Fim Metodo Criado-----------------------------------*/
	
	//este metodo controla tudo o que o usuario pode fazer com a tela do aplicativo(eventos)
	private void prepararTela(){
		// setContentView has to come before the lookups below, because findViewById searches the
		// current layout and returns null for ids it doesn't contain.
		setContentView(R.layout.submenu_vazao_de_agua);
		
		buttonCalhaParshall = (Button) findViewById(R.id.buttonCalhaParshall);
		buttonCalhaParshall.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v){
				// Each click creates a fresh Intent, and repeated taps start repeated instances of
				// the target screen on the back stack.
				final Intent iCalhaParshall = new Intent(ControladorSubMenuVazaoAgua.this,ControladorCalhaParshall.class);
				startActivity(iCalhaParshall);
			}
		});
		
		buttonVertedorRetangular = (Button) findViewById(R.id.buttonVertedorRetangular);
		buttonVertedorRetangular.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v){
				final Intent iVertedorRetangular = new Intent(ControladorSubMenuVazaoAgua.this,ControladorVertedorRetangular.class);
				startActivity(iVertedorRetangular);
			}
		});
		
		buttonVertedorTriangular = (Button) findViewById(R.id.buttonVertedorTriangular);
		buttonVertedorTriangular.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v){
				final Intent iVertedorTriangular = new Intent(ControladorSubMenuVazaoAgua.this,ControladorVertedorTriangular.class);
				startActivity(iVertedorTriangular);
			}
		});
		
		buttonFluxoAgua = (Button) findViewById(R.id.buttonFluxoDaAgua);
		buttonFluxoAgua.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v){
				final Intent iFluxoAgua = new Intent(ControladorSubMenuVazaoAgua.this,ControladorFluxoAgua.class);
				startActivity(iFluxoAgua);
			}
		});
	}

}
