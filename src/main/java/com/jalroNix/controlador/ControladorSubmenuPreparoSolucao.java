package com.jalroNix.controlador;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.jalroNix.H2OMobile.R;

//classe que controla a tela referente ao submenu de preparo de solucao
public class ControladorSubmenuPreparoSolucao extends Activity{
	
	//declaracao dos widgets utilizados na classe
	public Button buttonMassaVolumeConcentracao;
	public Button buttonVolumeConcentracao;
	
	/*---------------------------------Inicio Metodo Criado---------------------------------*/
	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		prepararTela();
		// getActionBar() returns null without an action bar in the theme, so this screen needs a
		// theme that shows one.
		getActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#014083")));
		
	}
	/*----------------------------------Fim Metodo Criado-----------------------------------*/
	
	//este metodo controla tudo o que o usuario pode fazer com a tela do aplicativo(eventos)
	private void prepararTela(){
		// Must come before the findViewById calls, which only find views in this layout.
		setContentView(R.layout.submenu_preparo_de_solucao);
		
		buttonMassaVolumeConcentracao = (Button) findViewById(R.id.buttonMassaVolumeConcentracao);
		buttonMassaVolumeConcentracao.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v){
				// The target activity must be declared in the manifest, or startActivity throws
				// ActivityNotFoundException.
				final Intent iMassaVolumeConcentracao = new Intent(ControladorSubmenuPreparoSolucao.this,ControladorConcentracaoMassaVolume.class);
				startActivity(iMassaVolumeConcentracao);
			}
		});
		
		buttonVolumeConcentracao = (Button) findViewById(R.id.buttonVolumeConcentracao);
		buttonVolumeConcentracao.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v){
				final Intent iVolumeConcentracao = new Intent(ControladorSubmenuPreparoSolucao.this,ControladorVolumeConcentracao.class);
				startActivity(iVolumeConcentracao);
			}
		});
	}

}
