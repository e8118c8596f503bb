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
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;

import com.jalroNix.H2OMobile.R;
import com.jalroNix.listener.FocusChangeListener;

import java.text.DecimalFormat;

//classe que controla a tela referente aos calculos com tempo de detencao floculador/decantador
public class ControladorTempoDetencaoFloculadorDecantador extends Activity{

	//declaracao dos widgets utilizados na classe
	private Button buttonCalcular;
	private EditText editTextVazao;
	private EditText editTextVolume;
	private RadioGroup radioGroupVolume;
	private Spinner spinnerVazao;
	
	/*---------------------------------Inicio Metodo Criado---------------------------------*/
	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		prepararTela();
		getActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#014083")));
		
	}
	/*----------------------------------Fim Metodo Criado-----------------------------------*/

	//este metodo controla tudo o que o usuario pode fazer com a tela do aplicativo(eventos)
	private void prepararTela() {
		setContentView(R.layout.tempo_detencao_decantador);
		buttonCalcular = (Button) findViewById(R.id.buttonCalcularTempoDetencao);
		editTextVazao = (EditText) findViewById(R.id.editTextVazaoDetencao);
		editTextVolume = (EditText) findViewById(R.id.editTextVolumeDetencao);
		spinnerVazao = (Spinner) findViewById(R.id.spinnerVazaoDetencao);
		radioGroupVolume = (RadioGroup) findViewById(R.id.radioGroupVolumeDetencao);

        // Runs after spinnerVazao is assigned, since it sets that spinner's adapter.
        setListaSpinner();

        editTextVazao.setOnFocusChangeListener(new FocusChangeListener());
        editTextVolume.setOnFocusChangeListener(new FocusChangeListener());

		buttonCalcular.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// All three checks pass before any parse, so parseDouble below gets text that
				// already parsed once.
				boolean botaoRadioGroup = validarRadioGroup(radioGroupVolume);
				boolean volume = validarEditText(editTextVolume);
				boolean vazao = validarEditText(editTextVazao);

				if ((botaoRadioGroup == true) && (volume == true) && (vazao == true)) {
					// Only the first child is inspected, and it must be a RadioButton or the cast
					// throws. When it is checked, the volume is divided by 1000. Any other option
					// keeps the volume as typed.
					RadioButton radio = (RadioButton) radioGroupVolume.getChildAt(0);
					double vol = Double.parseDouble(editTextVolume.getText().toString());
					double vaz = Double.parseDouble(editTextVazao.getText().toString());

					// Position 0 multiplies by 3.6, position 2 by 1000 then 3.6, and position 3 by
					// 0.0283168466, 1000 and 3.6. Position 1 stays as typed.
					if (spinnerVazao.getSelectedItemPosition() == 0) {
						vaz = vaz * 3.6; // transforma vazao para metro cubico por hora


					} else if (spinnerVazao.getSelectedItemPosition() == 2) {
						vaz = vaz * 1000;
						vaz = vaz * 3.6;
					} else if (spinnerVazao.getSelectedItemPosition() == 3) {
						vaz = vaz * 0.0283168466;
						vaz = vaz * 1000;
						vaz = vaz * 3.6;
					}

					if (radio.isChecked()) {
						vol = vol / 1000; // volume transformado para metro cubico
					}

					// Checked after conversion, to guard the division below. Only an exact zero
					// flow is rejected.
					if (vaz == 0.0) {
						AlertDialog.Builder alert = new AlertDialog.Builder(ControladorTempoDetencaoFloculadorDecantador.this)
								.setMessage("Q " + getString(R.string.erro_4));

						// exibe um botao que se apertado, finaliza o alerta
						alert.setNeutralButton("OK", null);
						alert.show();
					} else {
						// Volume over flow gives hours, rounded to the whole minute. The int cast
						// truncates toward zero, and the fractional part becomes minutes. Example:
						// 90 / 36 = 2.5, so 2 hours and 30 minutes.
						double tempoHoras = Math.round(vol / vaz * 60) / 60.0;
						int horas = (int) tempoHoras;
						double minutos = 60 * (tempoHoras - horas);

						// The pattern 0 rounds the minutes to a whole number.
						DecimalFormat df = new DecimalFormat("0"); // usa a classe
																	// DecimalFormat,
						// para formatar o numero

						AlertDialog.Builder alert = new AlertDialog.Builder(ControladorTempoDetencaoFloculadorDecantador.this)
								.setMessage(getString(R.string.tempo_de_detencao)
										+ horas + getString(R.string.horas) + getString(R.string.e)
										+ df.format(minutos)
										+ getString(R.string.minutos));
						// exibe um botao que se apertado, finaliza o alerta
						alert.setNeutralButton("OK", null);
						alert.show();
					}
				} else {
					AlertDialog.Builder alert = new AlertDialog.Builder(ControladorTempoDetencaoFloculadorDecantador.this)
							.setMessage(getString(R.string.erro_1));

					// exibe um botao que se apertado, finaliza o alerta
					alert.setNeutralButton("OK", null);

					alert.show();
				}
			}

		});

	}

    public boolean validarRadioGroup(RadioGroup radioG) {
        // getCheckedRadioButtonId returns -1 when no button is checked.
        return radioG.getCheckedRadioButtonId() >= 0; // Verifica se algum
                                                        // item foi
                                                        // selecionado
    }

    private void setListaSpinner(){
        ArrayAdapter<String> lista = new ArrayAdapter<String>(ControladorTempoDetencaoFloculadorDecantador.this,android.R.layout.simple_spinner_item,MainActivity.unidadeVazao);

        lista.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        spinnerVazao.setAdapter(lista);
    }

    private boolean validarEditText(EditText editText){
        if ((editText.getText().toString().trim().length() > 0)){
            try{
                Double.parseDouble(editText.getText().toString());
                return true;
            }
            catch(NumberFormatException e){
                return false;
            }
        }
        else{
            return false;
        }
    }

}
