/*
 * Shows the chemical product submenu and turns each of its three buttons into a launcher for
 * another screen. onCreate builds the screen through prepararTela and then colours the action bar.
 * Each click handler builds an explicit Intent for its target activity and starts it, so this
 * screen keeps no state beyond the button references.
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

//classe que controla a tela referente ao submenu de produto quimico
public class ControladorSubMenuProdutoQuimico extends Activity{

	//declaracao dos widgets utilizados na classe
	public Button buttonPreparoSolucao;
	public Button buttonConsumoProdutoQuimico;
	public Button buttonDosagemProdutoQuimico;
	
	/*---------------------------------Inicio Metodo Criado---------------------------------*/
	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		// The layout is set up before the action bar is coloured. Color.parseColor throws
		// IllegalArgumentException on a malformed hex string, and getActionBar returns null when
		// the window has no action bar.
		prepararTela();
		getActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#014083")));
		
	}
	/*----------------------------------Fim Metodo Criado-----------------------------------*/
	
	//este metodo controla tudo o que o usuario pode fazer com a tela do aplicativo(eventos)
	private void prepararTela(){
		// The layout must be set first, because the findViewById calls below search it. An id
		// missing from this layout returns null, and the following setOnClickListener call would
		// then throw.
		setContentView(R.layout.submenu_produto_quimico);
		
		buttonPreparoSolucao = (Button) findViewById(R.id.buttonPreparoDeSolucao);
		buttonPreparoSolucao.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v){
				// The explicit Intent names the target class directly, so the new screen opens on
				// top of this one and Back returns here.
				final Intent iSubmenuPreparoSolucao = new Intent(ControladorSubMenuProdutoQuimico.this,ControladorSubmenuPreparoSolucao.class);
				startActivity(iSubmenuPreparoSolucao);
			}
		});
		
		buttonConsumoProdutoQuimico = (Button) findViewById(R.id.buttonConsumoDeProdutoQuimico);
		buttonConsumoProdutoQuimico.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v){
				final Intent iConsumoProdutoQuimico = new Intent(ControladorSubMenuProdutoQuimico.this,ControladorConsumoProdutoQuimico.class);
				startActivity(iConsumoProdutoQuimico);
			}
		});
		
		buttonDosagemProdutoQuimico = (Button) findViewById(R.id.buttonDosagemProdutoQuimico);
		buttonDosagemProdutoQuimico.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v){
				final Intent iDosagemProdutoQuimico = new Intent(ControladorSubMenuProdutoQuimico.this,ControladorDosagemProdutoQuimico.class);
				startActivity(iDosagemProdutoQuimico);
			}
		});
		
	}

}
