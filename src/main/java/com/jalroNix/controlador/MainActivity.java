/*
 * Main menu of the calculator: it shows the activity_main layout, sends each of five buttons to
 * its own calculator screen, adds an action bar item that opens ControladorSobre, and colors the
 * action bar. onCreate also rebuilds four public static unit lists that were first filled when the
 * class loaded. It then asks the Play review service for a review flow and, if one comes back,
 * launches it over this screen. The request is asynchronous, so the menu can be used before it
 * finishes.
 */
package com.jalroNix.controlador;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import com.jalroNix.H2OMobile.R;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.play.core.tasks.OnCompleteListener;
import com.google.android.play.core.tasks.Task;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends Activity {
	
	/**
	 * These are public static so they can be read without an instance. They are filled when the
	 * class loads, so a screen that the system recreates without this one still finds them, and
	 * each onCreate replaces them with new lists.
	 */
	public static List<String> unidadeMedida;
	public static List<String> unidadeMassa;
	public static List<String> unidadeVolume;
	public static List<String> unidadeVazao;
	
	static {
		// Runs once when the class is initialized, before any onCreate, so code that reads a list
		// through the class finds it already built.
		listarUnidadesMedida();
		listarUnidadesMassa();
		listarUnidadesVolume();
		listarUnidadesVazao();
	}
	
	private Button buttonVazaoAgua;
	private Button buttonLavagemFiltros;
	private Button buttonProdutosQuimicos;
	private Button buttonTempoDetencaoFloculadorDecantador;
	private Button buttonTaxaFiltracao;
	
	/**
	 * Kept in fields so the anonymous completion listener can reach the manager and store the
	 * returned ReviewInfo.
	 */
	private ReviewManager manager;
	private ReviewInfo reviewInfo;

	//Inicializa o aplicativo
	protected void onCreate(Bundle savedInstanceState) { 
		super.onCreate(savedInstanceState);
		
		// Must come first: it sets the content view that its findViewById calls search, and a view
		// not found would leave a null button whose setOnClickListener throws.
		this.carregarTelaPrincipal();
		listarUnidadesMedida();
		listarUnidadesMassa();
		listarUnidadesVolume();
		listarUnidadesVazao();
		this.getActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#014083")));
		
		// Started last; the request completes later in a callback, so onCreate returns without
		// waiting for it.
		callReviewManager();
	}
	
	private void callReviewManager() {
		this.manager = ReviewManagerFactory.create(this);
		
		Task<ReviewInfo> request = this.manager.requestReviewFlow();
		request.addOnCompleteListener(new OnCompleteListener<ReviewInfo>() {
			@Override
			public void onComplete(Task<ReviewInfo> taskReview) {
				// A failed request only prints its exception, and nothing is shown or retried; on
				// success a null ReviewInfo is skipped as well.
				if(taskReview.isSuccessful()) {
					reviewInfo = taskReview.getResult();
					if(reviewInfo != null) {
						Task<Void> flow = manager.launchReviewFlow(MainActivity.this, reviewInfo);
						flow.addOnCompleteListener(new OnCompleteListener<Void>() {
							@Override
							public void onComplete(Task<Void> task) {
							}
						});
					}
				} else {
					System.out.print(taskReview.getException());
				}
				
			}
		});
	}
	
	//Carrega opções da tela principal da calculadora
	private void carregarTelaPrincipal() {
		this.setContentView(R.layout.activity_main);
		
		// Each button starts one screen with an explicit Intent that carries no extras.
		this.buttonVazaoAgua = (Button) this.findViewById(R.id.buttonVazaoAgua);
		this.buttonVazaoAgua.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				Intent intent = new Intent(MainActivity.this,
						ControladorSubMenuVazaoAgua.class);
				startActivity(intent);
			}
		});
		
		this.buttonLavagemFiltros = (Button) this.findViewById(R.id.buttonLavagemFiltros);
		this.buttonLavagemFiltros.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				Intent intent = new Intent(MainActivity.this,
						ControladorLavagemFiltro.class);
				startActivity(intent);
			}
		});
		
		this.buttonProdutosQuimicos = (Button) this.findViewById(R.id.buttonProdutosQuimicos);
		this.buttonProdutosQuimicos.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				Intent intent = new Intent(MainActivity.this,
						ControladorSubMenuProdutoQuimico.class);
				startActivity(intent);
			}
		});
		
		this.buttonTempoDetencaoFloculadorDecantador = (Button) this.findViewById(R.id.buttonTempoDetencaoDecantadorFloculador);
		this.buttonTempoDetencaoFloculadorDecantador.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				Intent intent = new Intent(MainActivity.this,
						ControladorTempoDetencaoFloculadorDecantador.class);
				startActivity(intent);
			}
		});
		
		this.buttonTaxaFiltracao = (Button) this.findViewById(R.id.buttonTaxaDeFiltracao);
		this.buttonTaxaFiltracao.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				Intent intent = new Intent(MainActivity.this,
						ControladorTaxaFiltracao.class);
				startActivity(intent);
			}
		});
	}
	
	//Inseri o item "Sobre" na ActionBar
	public boolean onCreateOptionsMenu(Menu menu) {
		// Returning true makes the inflated sobre menu appear in the action bar.
		this.getMenuInflater().inflate(R.menu.sobre, menu);
	    return true;
	}
	
	//Ao clicar no item "Sobre" abre a tela ControladorSobre
    public boolean onOptionsItemSelected(MenuItem item)  {
        int itemId = item.getItemId();
        // Only itemSobre is handled here and consumed by returning true; any other item falls
        // through to the Activity default.
        if (itemId == R.id.itemSobre) {
        	Intent intent = new Intent(MainActivity.this, ControladorSobre.class);
    		startActivity(intent);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
    
	/**
	 * Builds a new list of four length units in a fixed order, so index 0 is cm and index 3 is ft.
	 * A reference taken before a rebuild still points to the old list.
	 */
	private static void listarUnidadesMedida() {
		unidadeMedida = new ArrayList<String>();
		unidadeMedida.add("cm");
		unidadeMedida.add("m");
		unidadeMedida.add("in");
		unidadeMedida.add("ft");
	}

	/**
	 * Three mass units, smallest first: mg at index 0, kg at index 2.
	 */
	private static void listarUnidadesMassa() {
		unidadeMassa = new ArrayList<String>();
		unidadeMassa.add("mg");
		unidadeMassa.add("g");
		unidadeMassa.add("kg");
	}
	
	/**
	 * Three volume units: ml at index 0, m³ at index 2.
	 */
	private static void listarUnidadesVolume() {
		unidadeVolume = new ArrayList<String>();
		unidadeVolume.add("ml");
		unidadeVolume.add("l");
		unidadeVolume.add("m³");
	}
	
	/**
	 * Four flow-rate units, from l/s at index 0 to ft³/s at index 3.
	 */
	private static void listarUnidadesVazao() {
		unidadeVazao = new ArrayList<String>();
		unidadeVazao.add("l/s");
		unidadeVazao.add("m³/h");
		unidadeVazao.add("m³/s");
		unidadeVazao.add("ft³/s");
	}
}
