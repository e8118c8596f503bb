/*
 * Estimates water flow from a measured distance, a width and a travel time, and writes it into a
 * read-only result box in the unit picked on spinnerResult. Both the Calcular button and later
 * changes of the result unit run calcular. It validates the three inputs, converts the lengths to
 * metres, computes a rate in m³/s and converts that rate for display. The isSelected flag links
 * the two paths, since the spinner only recalculates after the button has been pressed once.
 */
package com.jalroNix.controlador;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import com.jalroNix.H2OMobile.R;
import com.jalroNix.ilustracao.IlustracaoFluxoAgua;
import com.jalroNix.listener.FocusChangeListener;

import java.text.DecimalFormat;

/**
 * Metodo que calcula o fluxo de agua
 */

public class ControladorFluxoAgua extends Activity {
	private Button buttonIlustracao;
	private Button buttonCalcular;
	private EditText editTextDist;
	private EditText editTextLarg;
	private EditText editTextTempo;
	private EditText editTextResult;
	private Spinner spinnerDist;
	private Spinner spinnerLarg;
	private Spinner spinnerResult;
	/**
	 * Stays false until calcular first runs, so the selection event the spinner fires when first
	 * laid out does not start a calculation on empty fields and pop an error.
	 */
	private boolean isSelected = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		prepararTela();
		getActionBar().setBackgroundDrawable(
				new ColorDrawable(Color.parseColor("#014083")));
	}

	/**
	 * Metodo responsavel por gerenciar todos os elementos da tela
	 */
	private void prepararTela() {
		setContentView(R.layout.fluxo_agua);
		buttonIlustracao = (Button) findViewById(R.id.buttonIlustracaoFluxoAgua);
		editTextDist = (EditText) findViewById(R.id.editTextDistanciaFluxoAgua);
		editTextLarg = (EditText) findViewById(R.id.editTextLarguraFluxoAgua);

		editTextTempo = (EditText) findViewById(R.id.editTextTempoFluxoAgua);

		editTextDist.setOnFocusChangeListener(new FocusChangeListener());
		editTextLarg.setOnFocusChangeListener(new FocusChangeListener());
		editTextTempo.setOnFocusChangeListener(new FocusChangeListener());

		editTextResult = (EditText) findViewById(R.id.editTextResultFluxoAgua);
		editTextResult.setTextSize(20);
		// Disabled so the box only displays output.
		editTextResult.setEnabled(false);

		spinnerDist = (Spinner) findViewById(R.id.spinnerDistanciaFluxoAgua);
		spinnerLarg = (Spinner) findViewById(R.id.spinnerLarguraFluxoAgua);
		spinnerResult = (Spinner) findViewById(R.id.spinnerResultFluxoAgua);
		setListaSpinner();
		buttonIlustracao.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent i = new Intent(ControladorFluxoAgua.this,
						IlustracaoFluxoAgua.class);
				startActivity(i);
			}
		});
		buttonCalcular = (Button) findViewById(R.id.buttonCalcularFluxoAgua);
		buttonCalcular.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				calcular();

			}
		});

		spinnerResult
				.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

					@Override
					public void onItemSelected(AdapterView<?> parent, View view,
							int position, long id) {
						if (isSelected == true) {
							calcular();

						}

					}

					@Override
					public void onNothingSelected(AdapterView<?> parent) {
					}

				});

	}

	private void calcular() {
		// Set before validation, so even a failed attempt lets later unit changes recalculate.
		isSelected = true;

		boolean distanciaValida = false;
		boolean larguraValida = false;
		boolean tempoValido = false;

		distanciaValida = validarEditText(editTextDist);
		larguraValida = validarEditText(editTextLarg);
		tempoValido = validarEditText(editTextTempo);

		if (distanciaValida && larguraValida && tempoValido) {
			int tipoUnidadeLarg = spinnerLarg
					.getSelectedItemPosition();
			int tipoUnidadeDist = spinnerDist
					.getSelectedItemPosition();

			double resultado = 0;

			double largura = Double.parseDouble(editTextLarg
					.getText().toString());
			double distancia = Double.parseDouble(editTextDist
					.getText().toString());
			double tempoSeg = Double.parseDouble(editTextTempo.getText()
					.toString());
			
			// Only an exact zero is caught here; it would otherwise make the division below
			// infinite.
			if (tempoSeg == 0) {

				AlertDialog.Builder alert = new AlertDialog.Builder(this)
						.setMessage("T " + getString(R.string.erro_4));
				alert.setNeutralButton("OK", null);
				alert.show();
			} else {

				// converte para (metro)
				if (tipoUnidadeLarg == 0) { // cm
					largura = largura / 100;

				} else if (tipoUnidadeLarg == 2) { // Pol
					// Inches go to centimetres and then to metres; index 1 gets no conversion and
					// is treated as metres.
					largura = largura * 2.54;
					largura = largura / 100;
				} else if (tipoUnidadeLarg == 3) { // Pe
					largura = largura * 30.48;
					largura = largura / 100;
				}
				// Distance gets the same conversions, following the same spinner index order.
				if (tipoUnidadeDist == 0) {
					distancia = distancia / 100;
				} else if (tipoUnidadeDist == 2) {
					distancia = distancia * 2.54;
					distancia = distancia / 100;
				} else if (tipoUnidadeDist == 3) {
					distancia = distancia * 30.48;
					distancia = distancia / 100;
				}

				// Distance over time is a speed in m/s, and multiplying by width and distance
				// again gives m³/s. Example: 200 cm, 50 cm and 4 s become 2 m and 0.5 m, so (2 /
				// 4) × (0.5 × 2) = 0.5 m³/s.
				resultado = (distancia / tempoSeg)
						* ((largura) * (distancia));
				DecimalFormat decimal = new DecimalFormat("0.###");

				if (spinnerResult.getSelectedItemPosition() == 0) {
					// m³/s × 1000 is l/s, so the example shows 500.
					editTextResult.setText(decimal.format(resultado * 1000));
				} else if (spinnerResult.getSelectedItemPosition() == 1) {
					// l/s × 3.6 gives m³/h, so 500 l/s shows as 1800.
					editTextResult.setText(decimal.format((resultado * 1000)
							* 3.6));

				} else if (spinnerResult.getSelectedItemPosition() == 2) {
					editTextResult.setText(decimal.format((resultado)));
				} else {
					// Any other position divides by the m³ in one cubic foot, giving ft³/s.
					editTextResult.setText(decimal
							.format((resultado) / 0.0283168466));
				}

			}

		} else {
			// Reached when any of the three fields is blank or unparsable.
			AlertDialog.Builder alert = new AlertDialog.Builder(this)
					.setMessage(getString(R.string.erro_1));
			alert.setNeutralButton("OK", null);
			alert.show();

		}

	}

	/*
	 * Lista as unidades de medida na spinner
	 */
	private void setListaSpinner() {
		// Distance and width share one length-unit adapter, so their indices map to the same
		// conversions; the result spinner uses the flow-unit list.
		ArrayAdapter<String> adapterUnidadeMedida = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item,
				MainActivity.unidadeMedida);
		adapterUnidadeMedida.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinnerDist.setAdapter(adapterUnidadeMedida);
		spinnerLarg.setAdapter(adapterUnidadeMedida);

		ArrayAdapter<String> adapterUnidadeVazao = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item,
				MainActivity.unidadeVazao);
		adapterUnidadeVazao.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinnerResult.setAdapter(adapterUnidadeVazao);
	}

	/**
	 * Unlike the dosing screen, this check has no side effects: blank and unparsable text both
	 * just return false.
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
