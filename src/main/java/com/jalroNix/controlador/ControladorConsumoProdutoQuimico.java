/*
 * Solves the chemical-consumption formula written in the click handler for whichever of its four
 * values is left empty. On Calcular, the four fields are validated and exactly three must hold
 * numbers. The empty one is then computed and shown in a dialog. Text that is not a number sets
 * the shared erro flag, which leads to the general error dialog, as does any count of filled
 * fields other than three.
 */
package com.jalroNix.controlador;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.jalroNix.H2OMobile.R;
import com.jalroNix.listener.FocusChangeListener;

import java.text.DecimalFormat;

public class ControladorConsumoProdutoQuimico extends Activity {
	private EditText editTextConsumo, editTextConcentracao, editTextDosagem,
			editTextVolume;
	private Button buttonCalcular;
	/**
	 * Set by validarEditText when a non-empty field fails to parse. It is cleared at the start of
	 * each click.
	 */
	private boolean erro;
	private AlertDialog.Builder alert;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		prepararTela();

		getActionBar().setBackgroundDrawable(
				new ColorDrawable(Color.parseColor("#014083")));
	}

	private void prepararTela() {

		setContentView(R.layout.consumo_produto_quimico);

		editTextConsumo = (EditText) findViewById(R.id.editTextConsumoProdQuim);
		editTextConcentracao = (EditText) findViewById(R.id.editTextConcentracaoProdQuim);
		editTextDosagem = (EditText) findViewById(R.id.editTextDosagemProdQuim);
		editTextVolume = (EditText) findViewById(R.id.editTextVolProduzProdQuim);

		editTextConsumo.setOnFocusChangeListener(new FocusChangeListener());
		editTextConcentracao.setOnFocusChangeListener(new FocusChangeListener());
		editTextDosagem.setOnFocusChangeListener(new FocusChangeListener());
		editTextVolume.setOnFocusChangeListener(new FocusChangeListener());

		buttonCalcular = (Button) findViewById(R.id.buttonCalcularConsumoProdutoQuimico);
		buttonCalcular.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				erro = false;

				// A variável "controle" é usado para controlar a quantidade de campos preenchidos.
				int controle = 0;
				double concentracao, consumo, volume, dosagem;
				boolean verificarConcentracao, verificarConsumo, verificarVolume, verificarDosagem;

				verificarConsumo = validarEditText(editTextConsumo);
				verificarConcentracao = validarEditText(editTextConcentracao);
				verificarVolume = validarEditText(editTextVolume);
				verificarDosagem = validarEditText(editTextDosagem);

				if (!erro) {

					// Filling all four fields gives 4, which falls to the general error because
					// nothing is left to compute.
					if (verificarVolume)
						controle++;
					if (verificarConsumo)
						controle++;
					if (verificarDosagem)
						controle++;
					if (verificarConcentracao)
						controle++;

					// Apenas 3 campos, que irão gerar mais um resultado, podem
					// ser preenchidos.

					if (controle == 3) {

						// A missing value is marked -1. With three fields filled, exactly one of
						// the four is -1, and it picks the branch below. No unit conversion is
						// done, so inputs are read directly as kg, ppm, m³ and percent.
						if (verificarConcentracao)
							concentracao = Double.parseDouble(editTextConcentracao
									.getText().toString());
						else
							concentracao = -1;

						if (verificarVolume)
							volume = Double.parseDouble(editTextVolume
									.getText().toString());
						else
							volume = -1;

						if (verificarDosagem)
							dosagem = Double.parseDouble(editTextDosagem
									.getText().toString());
						else
							dosagem = -1;

						if (verificarConsumo)
							consumo = Double.parseDouble(editTextConsumo
									.getText().toString());
						else
							consumo = -1;

						
						/*
						 * Formula utilizada: Q = (D*V)/(C*10)
						 * 
						 * Q é o consumo do produto químico (kg); D é o dosagem
						 * média aplicada (ppm); V é o volume produzido ou a ser
						 * tratado (m³); C é concentração do produto químico no
						 * produto comercial em peso (%).
						 */
						
						DecimalFormat df = new DecimalFormat("0.##");

						// Worked set: D = 2, V = 1000, C = 10 and Q = 20 fit the formula. With C
						// empty, the code gives (2·1000/20)/10 = 10. Each branch checks that its
						// divisor is above zero and otherwise passes a field code to the error
						// dialog.
						if (concentracao == -1) {
							if (consumo > 0) {
								String msg = getString(R.string.concentracao_media)
										+ df.format((dosagem * volume / consumo)/10)
										+ "%";
								menssagemResultado(msg);
							} else
								menssagemErroCampo("Cn");
						} else if (volume == -1) {
							// With V empty: 10·10·20/2 = 1000 m³.
							if (dosagem > 0) {
								String msg = getString(R.string.volume_estimado)
										+ df.format(concentracao*10 * consumo / dosagem) + " m\u00B3";
								menssagemResultado(msg);
							} else
								menssagemErroCampo("D");
						} else if (dosagem == -1) {
							// With D empty: 10·10·20/1000 = 2 ppm.
							if (volume > 0) {
								String msg = getString(R.string.dosagem_media)
										+ df.format(concentracao*10 * consumo
												/ volume) + " ppm";
								menssagemResultado(msg);
							} else
								menssagemErroCampo("VP");
						} else if (consumo == -1) {
							// With Q empty: 2·1000/(10·10) = 20 kg.
							if (concentracao > 0) {
								String msg = getString(R.string.consumo_produto)
										+ df.format((dosagem * volume) / (concentracao * 10)) + " kg";
								menssagemResultado(msg);
							} else
								menssagemErroCampo("C");
						}
					} else
						menssagemErro();
				} else
					menssagemErro();
			}
		});

	}

	// Método que mostra o resultado para o usuário.
	private void menssagemResultado(String msg) {
		// Each message method replaces the shared alert builder before showing its dialog.
		alert = new AlertDialog.Builder(ControladorConsumoProdutoQuimico.this)
				.setMessage(msg);
		alert.setNeutralButton("OK", null);

		alert.show();
	}

	// Método que mostra o erro para o usuário que o preenchimento dos campos foi incorreto.
	private void menssagemErro() {
		alert = new AlertDialog.Builder(ControladorConsumoProdutoQuimico.this)
				.setMessage(getString(R.string.erro_2));
		alert.setNeutralButton("OK", null);

		alert.show();
	}

	// Método que mostra o erro para o usuário referente ao campo informado.
	private void menssagemErroCampo(String msg) {
		alert = new AlertDialog.Builder(ControladorConsumoProdutoQuimico.this)
				.setMessage(msg + " " + getString(R.string.erro_4));
		alert.setNeutralButton("OK", null);

		alert.show();
	}

	// Método para validar os EditText preenchidos.
	private boolean validarEditText(EditText edit) {

		// Blank text returns false without setting erro, so an empty field counts as the one to
		// compute rather than as a mistake.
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
