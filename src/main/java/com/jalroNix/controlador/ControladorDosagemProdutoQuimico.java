/*
 * Solves the dosing relation concentration × volume in 10 s = flow × dose for whichever one of the
 * four fields the user left blank. The Calcular handler checks each field through validarEditText,
 * which also raises the shared erro flag on unparsable text. It then requires exactly three filled
 * fields, converts the flow to l/s from the spinner unit, and picks the branch for the missing
 * value. Results and errors go through three dialog helpers, each of which builds a fresh builder
 * into the alert field.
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

/**
 * Metodo para calcular a quantidade de produto Químico que deve ser dosado
 */
public class ControladorDosagemProdutoQuimico extends Activity {
	private EditText editTextConcentracao;
	private EditText editTextDosagem;
	private EditText editTextVolume;
	private EditText editTextVazao;
	private AlertDialog.Builder alert;
	private Button buttonCalcular;
	private Spinner spinnerVazao;
	/**
	 * Set by validarEditText when a non-empty field fails to parse, and reset at the start of
	 * every click so a bad entry only affects that one calculation.
	 */
	private boolean erro;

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

		setContentView(R.layout.dosagem_produto_quimico);

		editTextConcentracao = (EditText) findViewById(R.id.editTextConcentracaoDosProdQui);
		editTextDosagem = (EditText) findViewById(R.id.editTextDosagemDosProdQui);
		editTextVolume = (EditText) findViewById(R.id.editTextVol10segDosProdQui);
		editTextVazao = (EditText) findViewById(R.id.editTextVazaoDosProdQui);

		buttonCalcular = (Button) findViewById(R.id.buttonCalcularDosagemProdutoQuimico);
		spinnerVazao = (Spinner) findViewById(R.id.spinnerVazaoDosagem);

		setListaSpinner();

		editTextConcentracao
				.setOnFocusChangeListener(new FocusChangeListener());
		editTextDosagem.setOnFocusChangeListener(new FocusChangeListener());
		editTextVazao.setOnFocusChangeListener(new FocusChangeListener());
		editTextVolume.setOnFocusChangeListener(new FocusChangeListener());

		buttonCalcular.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Counts the fields holding a valid number; the calculation needs exactly three,
				// leaving one unknown.
				int preenchimento = 0;
				boolean concentracao = false;
				boolean volume = false;
				boolean vazao = false;
				boolean dosagem = false;

				erro = false;

				concentracao = validarEditText(editTextConcentracao);
				volume = validarEditText(editTextVolume);
				vazao = validarEditText(editTextVazao);
				dosagem = validarEditText(editTextDosagem);

				// Any unparsable text leads to the generic error, even when three other fields are
				// valid.
				if (!erro) {
					if (concentracao) {
						preenchimento++;
					}
					if (volume) {
						preenchimento++;
					}
					if (vazao) {
						preenchimento++;
					}
					if (dosagem) {
						preenchimento++;
					}

					// With all four filled, or fewer than three, there is nothing to solve, so the
					// generic error is shown.
					if (preenchimento == 3) {
						double concentracaoDouble;
						double volume10seg;
						double dosagemDouble;
						double vazaoDouble;

						if (concentracao) {
							concentracaoDouble = Double
									.parseDouble(editTextConcentracao.getText()
											.toString());
						} else {
							// -1 marks the blank field, and the branch chain below finds the
							// unknown by testing for it.
							concentracaoDouble = -1;
						}

						if (dosagem) {
							dosagemDouble = Double.parseDouble(editTextDosagem
									.getText().toString());
						} else {
							dosagemDouble = -1;
						}

						if (volume) {
							volume10seg = Double.parseDouble(editTextVolume
									.getText().toString());
						} else {
							volume10seg = -1;
						}

						if (vazao) {
							vazaoDouble = Double.parseDouble(editTextVazao
									.getText().toString());
							// converte a vazao para l/s
							switch (spinnerVazao.getSelectedItemPosition()) {
							case 0: // l/s
								break;

							case 1: // m³/h
								// 1 m³/h is 1000 l over 3600 s, so 36 m³/h / 3.6 = 10 l/s.
								vazaoDouble /= 3.6;
								break;
							case 2: // m³/s
								vazaoDouble *= 1000;
								break;
							case 3: // pe³ por seg
								// Cubic feet go to m³ here, then to litres on the next line, so 2
								// ft³/s becomes about 56.63 l/s.
								vazaoDouble *= 0.0283168466;
								vazaoDouble *= 1000;
								break;
							}
						} else {
							vazaoDouble = -1;
						}

						// Shows up to two decimals with no trailing zeros, so 25.0 prints as 25.
						DecimalFormat decimal = new DecimalFormat("0.##");
						String str = "";
						/**
						 * Caso a dosagem nao foi preenchida ele calculara a
						 * dosagem do produto quimico
						 */
						if (dosagemDouble == -1) {
							// Each branch checks that its divisor is positive before dividing;
							// otherwise it names that field by its letter in the error. Example:
							// concentration 10, volume 5 and flow 2 l/s give 10 × 5 / 2 = 25 ppm.
							if (vazaoDouble > 0) {
								str += getString(R.string.dosagem)
										+ decimal.format(concentracaoDouble
												* volume10seg / vazaoDouble)
										+ " " + "ppm";
								menssagemResultado(str);
							} else {
								menssagemErroCampo("Q");
							}
							/**
							 * Caso a dosagem do produto quimico for fornecido
							 * ele calculara a concentrcao do produto quimico
							 */
						} else if (concentracaoDouble == -1) {
							// Rearranged as C = Q × D / V, so flow 2 l/s, dose 25 and volume 5
							// give 10%.
							if (volume10seg > 0) {
								str += getString(R.string.concentracao)
										+ decimal.format(vazaoDouble
												* dosagemDouble / volume10seg)
										+ "%";
								menssagemResultado(str);
							} else {
								menssagemErroCampo("V");
							}
							/**
							 * caso nao seja preenchido o volume de produto
							 * quimico ele calculara a quantidade que sera
							 * consumida em 10 segundos
							 */
						} else if (volume10seg == -1) {
							// Rearranged as V = Q × D / C and reported in ml.
							if (concentracaoDouble > 0) {
								str += getString(R.string.volume_10_seg)
										+ decimal.format(vazaoDouble
												* dosagemDouble
												/ concentracaoDouble) + " "
										+ "ml";
								menssagemResultado(str);
							} else {
								menssagemErroCampo("C");
							}
							/**
							 * Caso nao seja preenchido o valor de vazao ele
							 * calculara a vazao
							 */
						} else if (vazaoDouble == -1) {
							// Rearranged as Q = V × C / D and labelled l/s.
							if (dosagemDouble > 0) {
								str += getString(R.string.vazao)
										+ decimal.format(volume10seg
												* concentracaoDouble
												/ dosagemDouble) + " " + "l/s";
								menssagemResultado(str);
							} else {
								menssagemErroCampo("D");
							}
						}
					} else {
						menssagemErro();
					}
				} else {
					menssagemErro();
				}

			}

		});

	}

	/**
	 * Each of the three dialog helpers replaces the alert field with a new builder whose only
	 * button, OK, just dismisses the dialog.
	 */
	private void menssagemResultado(String mensagem) {
		alert = new AlertDialog.Builder(this).setMessage(mensagem);
		alert.setNeutralButton("OK", null);
		alert.show();
	}

	private void menssagemErro() {
		alert = new AlertDialog.Builder(this).setMessage(getString(R.string.erro_2));
		alert.setNeutralButton("OK", null);
		alert.show();
	}

	private void menssagemErroCampo(String mensagem) {
		// Puts the field letter (Q, V, C or D) in front of the erro_4 text.
		alert = new AlertDialog.Builder(this).setMessage(mensagem + " " + getString(R.string.erro_4));
		alert.setNeutralButton("OK", null);
		alert.show();
	}

	/*
	 * Lista as unidades de medida na spinner
	 */
	private void setListaSpinner() {
		// Flow units come from the shared MainActivity.unidadeVazao array, and the switch in the
		// click handler depends on its order being l/s, m³/h, m³/s, ft³/s.
		ArrayAdapter<String> adpt = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item,
				MainActivity.unidadeVazao);
		adpt.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinnerVazao.setAdapter(adpt);
	}

	/**
	 * Returns true only for non-blank text that parses as a double. Blank text returns false
	 * without setting erro, so it counts as the unknown rather than as a mistake.
	 */
	private boolean validarEditText(EditText campo) {
		if (campo.getText().toString().trim().length() > 0) {
			try {
				Double.parseDouble(campo.getText().toString());
				
				return true;
			} catch (NumberFormatException ex) {
				erro = true;
				return false;
			}

		} else {
			return false;
		}
	}

}
