/*
 * Computes the flow through a Parshall flume from the throat width W and the approach depth H.
 * prepararTela wires the views and listeners, and the Calcular button runs calcular. calcular
 * converts both inputs to metres, derives the flow in m³/s and writes it in the unit picked in the
 * result spinner. After the first calculation, changing that spinner recalculates at once.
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
import com.jalroNix.ilustracao.IlustracaoCalhaParshall;
import com.jalroNix.listener.FocusChangeListener;

import java.text.DecimalFormat;

public class ControladorCalhaParshall extends Activity {

	private Spinner spinnerW, spinnerH, spinnerResult;
	private EditText editTextW, editTextH, editTextResult;
	private boolean isSelected = false; //Verifica a troca do spinner de resultado.
	private Button buttonCalcular, buttonIlustracao;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		getActionBar().setBackgroundDrawable(
				new ColorDrawable(Color.parseColor("#014083")));

		prepararTela();
	}

	private void prepararTela() {
		setContentView(R.layout.calhaparshall);

		spinnerH = (Spinner) findViewById(R.id.spinnerHCalhaParshall);
		spinnerW = (Spinner) findViewById(R.id.spinnerWCalhaParshall);
		spinnerResult = (Spinner) findViewById(R.id.spinnerResultParshall);

		editTextW = (EditText) findViewById(R.id.editTextWCalhaParshall);
		editTextH = (EditText) findViewById(R.id.editTextHCalhaParshall);
		
		editTextResult = (EditText) findViewById(R.id.editTextResultParshall);
		buttonIlustracao = (Button) findViewById(R.id.buttonIlustracaoParshall);

		editTextResult.setTextSize(20);
		// The result field is output only.
		editTextResult.setEnabled(false);
		
		setListaSpinner(); //Metodo que preenche os spinners.
		
		editTextW.setOnFocusChangeListener(new FocusChangeListener());
		editTextH.setOnFocusChangeListener(new FocusChangeListener());
		
		buttonIlustracao.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				Intent intent;
				intent = new Intent(ControladorCalhaParshall.this, IlustracaoCalhaParshall.class);
				startActivity(intent);
			}
		});
		
		buttonCalcular = (Button) findViewById(R.id.buttonCalcularCalhaParshall);
		
		buttonCalcular.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				calcular();
			}
		});
		
		spinnerResult.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				
				// isSelected stays false until calcular first runs. This keeps the selection
				// callback that fires when the result spinner is first laid out from calculating,
				// or from showing an error dialog over the empty fields.
				if (isSelected) calcular();
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
				
			}
		});
	}
	
	private void calcular() {
		
		double w=0, h=0, q=0;//w = largura i.e. largura da garganta da calha e h = profundidade do fluxo de aproximação.
		
		// Set even when validation fails, so a later change of result unit reruns calcular and
		// shows the error again while the inputs stay invalid.
		isSelected = true;
		
		boolean validoH = validarEditText(editTextH);
		boolean validoW = validarEditText(editTextW);
		
		if(validoW && validoH) {
		
			// Position 0 is cm, 2 is inches, 3 is feet, and any other position, such as 1, is
			// taken as metres. Example: 12 inches becomes 12·2.54 = 30.48 cm, then 0.3048 m.
			int spinH = spinnerH.getSelectedItemPosition();
			int spinW = spinnerW.getSelectedItemPosition();
			
			double entradaW = Double.parseDouble(editTextW.getText().toString());
			double entradaH = Double.parseDouble(editTextH.getText().toString());
			
			//Tranformando em metro para o calculo.
			
			if(spinW == 0) { //cm
				
				w = entradaW/100;			
			}else if(spinW == 2) { //polegadas
			
				w = entradaW*2.54;
				w = w/100;
			}else if(spinW == 3) { //pés
				
				w = entradaW*30.48;
				w = w/100;
			}else { //m
				
				w = entradaW;
			}
			
			if(spinH == 0) { //cm
				
				h = entradaH/100;
			}else if(spinH == 2) { //polegadas
				
				h = entradaH*2.54;
				h = h/100;
			}else if(spinH == 3) { //pés
				
				h = entradaH*30.48;
				h = h/100;
			}else { //m
				
				h = entradaH;
			}
			
			// Example: W = 0.3 m and H = 0.4 m give H^1.5 ≈ 0.25298, so q ≈ 2.2·0.3·0.25298 ≈
			// 0.16697 m³/s.
			q = (w*2.2)*(Math.pow(h, 1.5)); //A vazão é calculada em metro cúbico.
			// Keeps at most two decimals and drops trailing zeros, with the separator taken from
			// the device locale.
			DecimalFormat df = new DecimalFormat("0.##");
			
			// For the example flow, position 0 shows 166.97, position 1 shows 166.97·3.6 = 601.09,
			// position 2 shows 0.17, and any other position shows about 5.9.
			if (spinnerResult.getSelectedItemPosition() == 0) { //l/s
				editTextResult.setText(df.format(q*1000));
			}else if(spinnerResult.getSelectedItemPosition() == 1) { //m3/h
				editTextResult.setText(df.format((q*1000)*3.6));
			}else if(spinnerResult.getSelectedItemPosition() == 2) { //m3/s
				editTextResult.setText(df.format(q));
			}else { //pés3/s
				editTextResult.setText(df.format(q/0.0283168466));
			}
		}else {
			
			AlertDialog.Builder alert;
			
			// Shown when either input is blank or not a number, so no result is written.
			alert = new AlertDialog.Builder(ControladorCalhaParshall.this).setMessage(getString(R.string.erro_1));
			alert.setNeutralButton("OK", null);
			
			alert.show();
		}
	}
	
	// Método que preenche os spinners
	private void setListaSpinner() {

		// Both length spinners share this adapter, so a given position means the same unit for W
		// and for H.
		ArrayAdapter<String> adapterUnidadeMedida = new ArrayAdapter<String>(
				ControladorCalhaParshall.this,
				android.R.layout.simple_spinner_item,
				MainActivity.unidadeMedida);

		adapterUnidadeMedida.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		ArrayAdapter<String> adapterUnidadeVazao = new ArrayAdapter<String>(
				ControladorCalhaParshall.this,
				android.R.layout.simple_spinner_item,
				MainActivity.unidadeVazao);

		adapterUnidadeVazao.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		spinnerH.setAdapter(adapterUnidadeMedida);
		spinnerW.setAdapter(adapterUnidadeMedida);
		spinnerResult.setAdapter(adapterUnidadeVazao);
	}
	
	// Método para validar os EditText preenchidos.
	private boolean validarEditText(EditText edit) {

		if (edit.getText().toString().trim().length() > 0) { // O EditText não
																// pode está
																// vazio

			try {
				// Blank or whitespace-only text is invalid. Other text is valid only if
				// Double.parseDouble accepts it, and that parser ignores surrounding spaces.
				Double.parseDouble(edit.getText().toString());
				return true;
			} catch (NumberFormatException e) {
				return false;
			}

		}
		return false;
	}
}
