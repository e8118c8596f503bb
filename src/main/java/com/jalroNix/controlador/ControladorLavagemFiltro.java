/*
 * Computes the filter wash speed and the water volume a wash uses. It works from the filter's
 * width and length, a distance covered in a measured time, and the wash duration. The Calcular
 * handler validates all five fields and converts the three lengths to metres through their
 * spinners. It then shows speed in m/min and volume in m³ in one dialog, or an error dialog when a
 * field is invalid or the time is zero. The illustration button only opens
 * IlustracaoLavagemFiltro.
 */
package com.jalroNix.controlador;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import com.jalroNix.H2OMobile.R;
import com.jalroNix.ilustracao.IlustracaoLavagemFiltro;
import com.jalroNix.listener.FocusChangeListener;

import java.text.DecimalFormat;

/**
 *Método para calcular a velocidade de lavagem e o volume gasto na lavagem de filtros.
 */
public class ControladorLavagemFiltro extends Activity {
	private EditText editTextTempoLav;
	private EditText editTextDist ;
	private EditText editTextLarg;
	private EditText editTextTempo;
	private EditText editTextComp;

	private Spinner spinnerDist;
	private Spinner spinnerLarg;
	private Spinner spinnerComp;
	private Button buttonCalcular;
	private Button buttonIlustracao;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		prepararTela();
		getActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#014083")));
	}	

	/**
	 * Inflates the layout, binds the views, fills the unit spinners and installs the listeners;
	 * onCreate calls it before touching the action bar.
	 */
	private void prepararTela() {
		setContentView(R.layout.lavagem_de_filtros);
		
		buttonIlustracao = (Button) findViewById(R.id.buttonIlustracaoLavagemFiltro);
		editTextLarg = (EditText) findViewById(R.id.editTextLarguraLavFiltro);
		editTextComp = (EditText) findViewById(R.id.editTextComprimentoLavFiltro);
		editTextDist = (EditText) findViewById(R.id.editTextDistanciaLavFiltro);
		editTextTempoLav = (EditText) findViewById(R.id.editTextTempoLavagemFiltro);
		editTextTempo = (EditText) findViewById(R.id.editTextTempoLavFiltro);

		spinnerLarg = (Spinner) findViewById(R.id.spinnerLarguraLavFiltro);
		spinnerComp = (Spinner) findViewById(R.id.spinnerComprimentoLavFiltro);
		spinnerDist = (Spinner) findViewById(R.id.spinnerDistanciaLavFiltro);

		setListaSpinner();
		
		editTextLarg.setOnFocusChangeListener(new FocusChangeListener());
		editTextComp.setOnFocusChangeListener(new FocusChangeListener());
		editTextDist.setOnFocusChangeListener(new FocusChangeListener());
		editTextTempo.setOnFocusChangeListener(new FocusChangeListener());
		editTextTempoLav.setOnFocusChangeListener(new FocusChangeListener());	
		
		buttonIlustracao.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent i = new Intent(ControladorLavagemFiltro.this, IlustracaoLavagemFiltro.class);
				startActivity(i);
			}
		});
		
		buttonCalcular = (Button) findViewById(R.id.buttonCalcularLavagemFiltro);
		buttonCalcular.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				boolean largura = false;
				boolean comprimento = false;
				boolean distancia = false;
				boolean tempoD = false;
				boolean tempoL = false;

				
				largura = validarEditText(editTextLarg);
				comprimento = validarEditText(editTextComp);
				distancia = validarEditText(editTextDist);
				tempoL = validarEditText(editTextTempoLav);
				tempoD = validarEditText(editTextTempo);

				// All five fields must hold a number; any blank or unparsable field shows erro_1
				// instead.
				if (largura && comprimento && distancia && tempoL && tempoD) {
					
					int tipoUnidadeDist = spinnerDist.getSelectedItemPosition();  
					int tipoUnidadeLarg = spinnerLarg.getSelectedItemPosition();
					int tipoUnidadeComp = spinnerComp.getSelectedItemPosition();
				
					// tempo is the time for the distance and tempoLavagem is the wash duration;
					// only tempo is used as a divisor.
					double tempo = Double.parseDouble(editTextTempo
							.getText().toString());
					double dist = Double.parseDouble(editTextDist
							.getText().toString());
					double larg = Double.parseDouble(editTextLarg
							.getText().toString());
					double comp = Double.parseDouble(editTextComp
							.getText().toString());
					double tempoLavagem = Double.parseDouble(editTextTempoLav.getText().toString());
					
					//realiza os calculos
					//conversao para metros
					if (tipoUnidadeDist == 0) { // converte para metros
						dist = dist / 100;
					} else if (tipoUnidadeDist == 2) {//Polegada
						// Inches go to centimetres and then metres, and feet do the same through
						// 30.48; index 1 is left as metres.
						dist = dist * 2.54;
						dist = dist / 100;
					} else if (tipoUnidadeDist == 3) {//pe
						dist = dist * 30.48;
						dist = dist / 100;
					}
					if (tipoUnidadeComp == 0) { // converte para metros
						comp = comp / 100;
					} else if (tipoUnidadeComp == 2) {//Polegada
						comp = comp * 2.54;
						comp = comp / 100;
					} else if (tipoUnidadeComp == 3) {//pe
						comp = comp * 30.48;
						comp = comp / 100;
					}
					if (tipoUnidadeLarg == 0) { // converte para metros
						larg = larg / 100;
					} else if (tipoUnidadeLarg == 2) {//Polegada
						larg = larg * 2.54;
						larg = larg / 100;
					} else if (tipoUnidadeLarg == 3) {//pe
						larg = larg * 30.48;
						larg = larg / 100;
					}
					// Filter surface in m².
					double area = larg * comp;
					// A zero time would make the speed infinite, so it is reported with the T
					// prefix.
					if (tempo == 0) {
						AlertDialog.Builder alert = new AlertDialog.Builder(ControladorLavagemFiltro.this)
								.setMessage("T " + getString(R.string.erro_4));
						alert.setNeutralButton("OK", null);
						alert.show();
					} else {
						// Speed in m/s. Example: 30 cm in 60 s gives 0.3 / 60 = 0.005 m/s, shown
						// ×60 as 0.3 m/min.
						double velocidade = (dist / tempo);

						DecimalFormat decimal = new DecimalFormat("0.##");
						
						// Volume is area × speed × tempoLavagem. Because the speed is in m/s, the
						// wash time must be in seconds for the m³ label to hold. Example: a 2 m by
						// 3 m filter at 0.005 m/s for 600 s uses 6 × 0.005 × 600 = 18 m³.
						AlertDialog.Builder alert = new AlertDialog.Builder(ControladorLavagemFiltro.this)
								.setMessage(getString(R.string.velocidade_lavagem)
										+ decimal.format((velocidade * 60))
										+ " m/min. "
										+ getString(R.string.volume_gasto_lavagem_filtro) + decimal.format(area * velocidade * tempoLavagem)
										+ " m³");
						alert.setNeutralButton("OK", null);
						alert.show();

					}

				}else{
					AlertDialog.Builder alert = new AlertDialog.Builder(ControladorLavagemFiltro.this)
					.setMessage(getString(R.string.erro_1));
					alert.setNeutralButton("OK", null);
					alert.show();
				}
			}

		});
	}
	
	/*
	 * Lista as unidades de medida na spinner
	 */
	private void setListaSpinner() {
		// One adapter serves all three length spinners, which keeps their index-to-unit mapping
		// identical.
		ArrayAdapter<String> adpt = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item,
				MainActivity.unidadeMedida);
		adpt.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinnerComp.setAdapter(adpt);
		spinnerDist.setAdapter(adpt);
		spinnerLarg.setAdapter(adpt);
	}

	/**
	 * Returns true only for non-blank text that parses as a double; it sets no state.
	 */
	private boolean validarEditText(EditText campo) {
		if (campo.getText().toString().trim().length() > 0) {
			try {
				Double.parseDouble(campo.getText().toString());
				return true;
			} catch (NumberFormatException ex) {
				return false;
			}

		} else {
			return false;
		}
	}
}
