/*
 * Solves the mass-concentration relation for whichever of concentration, mass and volume is left
 * empty. On Calcular, each field is validated and exactly two must hold numbers. Mass is brought
 * to kg and volume to litres, then the missing value is computed and shown in a dialog. Text that
 * is not a number sets the shared erro flag, which leads to the general error dialog, as does any
 * count of filled fields other than two.
 */
package com.jalroNix.controlador;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import com.jalroNix.H2OMobile.R;
import com.jalroNix.listener.FocusChangeListener;

import java.text.DecimalFormat;

public class ControladorConcentracaoMassaVolume extends Activity {
	private Spinner spinnerMassa, spinnerVolume;
	private EditText editTextMassa, editTextVolume, editTextConcentracao;
	private Button buttonCalcular;
	private AlertDialog.Builder alert;
	/**
	 * Set by validarEditText when a non-empty field fails to parse. It is reset at the start of
	 * each click, so only that click's inputs count.
	 */
	private boolean erro;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		prepararTela();

		getActionBar().setBackgroundDrawable(
				new ColorDrawable(Color.parseColor("#014083")));
	}

	private void prepararTela() {
		setContentView(R.layout.concentracao_massa_volume);

		editTextConcentracao = (EditText) findViewById(R.id.editTextConcentracaoCMV);
		editTextMassa = (EditText) findViewById(R.id.editTextMassaCMV);
		editTextVolume = (EditText) findViewById(R.id.editTextVolumeCMV);
		spinnerMassa = (Spinner) findViewById(R.id.spinnerMassaCMV);
		spinnerVolume = (Spinner) findViewById(R.id.spinnerVolumeCMV);

		setListaSpinner(); // Método que preenche os spinners.

		editTextConcentracao.setOnFocusChangeListener(new FocusChangeListener());
		editTextMassa.setOnFocusChangeListener(new FocusChangeListener());
		editTextVolume.setOnFocusChangeListener(new FocusChangeListener());

		buttonCalcular = (Button) findViewById(R.id.buttonCalcularCMV);
		buttonCalcular.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				erro = false;

				// Variável que controla a quantidade de campos preenchidos.
				int controleCampo = 0;
				double concentracao, massa, volume = 0;

				boolean verificarMassa, verificarConcentracao, verificarVolume;

				verificarConcentracao = validarEditText(editTextConcentracao);
				verificarMassa = validarEditText(editTextMassa);
				verificarVolume = validarEditText(editTextVolume);

				if (!erro) {

					if (verificarConcentracao)
						controleCampo++;
					if (verificarMassa)
						controleCampo++;
					if (verificarVolume)
						controleCampo++;

					// Apenas 2 campos, que irão gerar mais um resultado, pode
					// ser preenchidos.

					if (controleCampo == 2) {

						// Mass positions are 0 for mg, 1 for g and any other for kg. Volume
						// positions are 0 for ml, 2 for m³ and any other for litres.
						int spinM = spinnerMassa.getSelectedItemPosition();
						int spinV = spinnerVolume.getSelectedItemPosition();

						try {
							// An empty field is marked with -1. Since exactly two fields are
							// filled, exactly one value holds -1, and that value picks the branch
							// below.
							if (verificarConcentracao)
								concentracao = Double
										.parseDouble(editTextConcentracao
												.getText().toString());
							else
								concentracao = -1;

							if (verificarMassa)
								massa = Double.parseDouble(editTextMassa
										.getText().toString());
							else
								massa = -1;

							if (verificarVolume)
								volume = Double.parseDouble(editTextVolume
										.getText().toString());
							else
								volume = -1;
						} catch (NumberFormatException e) {
							concentracao = 0;
							massa = 0;
						}

						// Tranformando as entradas em Kilograma(Kg) e Litro(L).
						if (massa != -1 && spinM == 0)         // mg
							massa /= 1000000;
						else if (massa != -1 && spinM == 1)    // g
							massa /= 1000;

						if (volume != -1 && spinV == 0)        // ml
							volume /= 1000;
						else if (volume != -1 && spinV == 2)   // m³ 
							volume *= 1000;

						DecimalFormat df = new DecimalFormat("0.##");

						if (concentracao == -1) { //Se a concentração não foi preenchida.

							if (volume > 0) { //Se não for 0 ou menor.
								// Example: 0.5 kg in 2 L gives 0.5 / 2 · 100 = 25%. A volume of
								// zero or less is rejected before the division.
								String msg = getString(R.string.concentracao)
										+ df.format(massa / volume * 100) + "%"; 
								menssagemResultado(msg);
							} else
								menssagemErroCampo("V"); //Imprime mensagem de erro.
						} else if (massa == -1) { //Se a massa não foi preenchida.

							// The result is in kg and is also shown as mg and g. Example: 2 L at
							// 25 gives 2·25/100 = 0.5 kg, shown as 500000mg, 500g and 0.5kg.
							double mas = (volume*concentracao)/100;
							
							String msg = getString(R.string.massa)
									+ df.format(mas*1000000)+ "mg, "
									+ df.format(mas*1000) + "g,"
									+ getString(R.string.ou) + df.format(mas)
									+ "kg";
							menssagemResultado(msg);
						} else if (volume == -1) { //Se o volume não foi preenchido.

							if (concentracao > 0) {
								// The result is in litres and is also shown as ml and m³. Example:
								// 0.5 kg at 25 gives 0.5/25·100 = 2 L, shown as 2000ml and 2l. A
								// concentration of zero or less goes to the error branch instead.
								double vi = (massa / concentracao) * 100;
								String msg = getString(R.string.volume)
										+ df.format(vi * 1000) + "ml, "
										+ df.format(vi) + "l,"
										+ getString(R.string.ou)
										+ df.format(vi / 1000) + "m\u00B3";
								menssagemResultado(msg); 
							} else
								menssagemErroCampo("C"); //Imprime mensagem de erro.
						}
					} else
						menssagemErro(); //Imprime mensagem de erro.

				} else
					menssagemErro(); //Imprime mensagem de erro.
			}
		});
	}

	// Método que mostra o resultado para o usuário.
	private void menssagemResultado(String msg) {
		// Each message method replaces the shared alert builder before showing its dialog.
		alert = new AlertDialog.Builder(ControladorConcentracaoMassaVolume.this)
				.setMessage(msg);
		alert.setNeutralButton("OK", null);
		alert.show();
	}

	// Método que mostra o erro para o usuário referente ao campo informado.
	private void menssagemErroCampo(String campo) {
		alert = new AlertDialog.Builder(ControladorConcentracaoMassaVolume.this)
				.setMessage(campo + " " + getString(R.string.erro_4));
		alert.setNeutralButton("OK", null);
		alert.show();
	}

	// Método que mostra o erro para o usuário que o preenchimento dos campos foi incorreto.
	private void menssagemErro() {
		alert = new AlertDialog.Builder(ControladorConcentracaoMassaVolume.this)
				.setMessage(getString(R.string.erro_2));
		alert.setNeutralButton("OK", null);
		alert.show();
	}

	// Método que preenche os spinners
	private void setListaSpinner() {

		ArrayAdapter<String> adapterMassa = new ArrayAdapter<String>(
				ControladorConcentracaoMassaVolume.this,
				android.R.layout.simple_spinner_item, MainActivity.unidadeMassa);

		adapterMassa
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		ArrayAdapter<String> adapterVolume = new ArrayAdapter<String>(
				ControladorConcentracaoMassaVolume.this,
				android.R.layout.simple_spinner_item,
				MainActivity.unidadeVolume);

		adapterVolume
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		spinnerMassa.setAdapter(adapterMassa);
		spinnerVolume.setAdapter(adapterVolume);
	}

	// Método para validar os EditText preenchidos.
	private boolean validarEditText(EditText edit) {

		// Blank text only returns false. Text that fails to parse also sets erro, so the click
		// handler can tell a bad entry from a field left empty on purpose.
		if (edit.getText().toString().trim().length() > 0) { 
			try {
				Double.parseDouble(edit.getText().toString());
				return true;
			} catch (NumberFormatException e) {
				erro = true;
				return false;
			}
		}
		return false;
	}
}
