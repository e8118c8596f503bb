/*
 * Computes a filtration rate from a flow and the width and depth of an area, and shows it or an
 * error in an AlertDialog. prepararTela looks up the widgets, fills the spinners with shared unit
 * lists and wires the buttons. On Calcular, validarEditText checks all three fields, and the
 * spinner positions then rescale each value before the division. The illustration button only
 * opens another screen.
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
import com.jalroNix.ilustracao.IlustracaoTaxaFiltracao;
import com.jalroNix.listener.FocusChangeListener;

import java.text.DecimalFormat;

//classe que controla a tela referente a taxa de filtracao 
public class ControladorTaxaFiltracao extends Activity{

	//declaracao dos widgets utilizados na classe
	private Button buttonIlustracao;
	private Button buttonCalcular;
	private EditText editTextVazao;
	private EditText editTextProfundidade;
	private EditText editTextLargura;
	private Spinner spinnerVazao;
	private Spinner spinnerLargura;
	private Spinner spinnerProfundidade;
	
	/*---------------------------------Inicio Metodo Criado---------------------------------*/
	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		prepararTela();
		getActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#014083")));
		
	}
	/*----------------------------------Fim Metodo Criado-----------------------------------*/
	
	//este metodo controla tudo o que o usuario pode fazer com a tela do aplicativo(eventos)
	private void prepararTela(){
		setContentView(R.layout.taxa_filtracao);
		
		buttonIlustracao = (Button) findViewById(R.id.buttonIlustracaoTaxaFiltracao);
		editTextVazao = (EditText) findViewById(R.id.editTextVazaoTaxaFilt);
		editTextLargura = (EditText) findViewById(R.id.editTextLarguraTaxaFilt);
		editTextProfundidade = (EditText) findViewById(R.id.editTextProfundidadeTaxaFilt);
		spinnerVazao = (Spinner) findViewById(R.id.spinnerVazaoTaxaFilt);
		spinnerLargura = (Spinner) findViewById(R.id.spinnerLarguraTaxaFilt);
		spinnerProfundidade = (Spinner) findViewById(R.id.spinnerProfundidadeTaxaFilt);
		
		// Runs after the spinners are found, since it sets adapters on them.
		setListaSpinner();
		editTextLargura.setOnFocusChangeListener(new FocusChangeListener());
		editTextProfundidade.setOnFocusChangeListener(new FocusChangeListener());
		editTextVazao.setOnFocusChangeListener(new FocusChangeListener());
		
		buttonIlustracao.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v){
				final Intent iIlustracaoTaxaFiltracao = new Intent(ControladorTaxaFiltracao.this,IlustracaoTaxaFiltracao.class);
				startActivity(iIlustracaoTaxaFiltracao);
			}
		});
		
		buttonCalcular = (Button) findViewById(R.id.buttonCalcularTaxaFiltracao);
		buttonCalcular.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v){
				// All three fields are checked before any parse, so the parseDouble calls below
				// can't throw NumberFormatException.
				boolean profundidade=validarEditText(editTextProfundidade);
				boolean vazao=validarEditText(editTextVazao);
				boolean largura = validarEditText(editTextLargura);
				
				if((profundidade == true) && (vazao == true) && (largura == true)){
					double larguraDouble = Double.parseDouble(editTextLargura.getText().toString());
					double profundidadeDouble = Double.parseDouble(editTextProfundidade.getText().toString());
					double vazaoDouble = Double.parseDouble(editTextVazao.getText().toString());
							
							// Width is rescaled by spinner position. Position 1, or any other
							// position, keeps the typed value. 150 at position 0 becomes 1.5. 10
							// at position 2 becomes 25.4 and then 0.254. 10 at position 3 becomes
							// 304.8 and then 3.048. 2.54 and 30.48 are the centimetres in an inch
							// and in a foot.
							if(spinnerLargura.getSelectedItemPosition() == 0){
								larguraDouble=larguraDouble/100;
							}
							else if(spinnerLargura.getSelectedItemPosition() == 2){
								larguraDouble=larguraDouble*2.54;
								larguraDouble=larguraDouble/100;
							}
							else if(spinnerLargura.getSelectedItemPosition() == 3){
								larguraDouble=larguraDouble*30.48;
								larguraDouble=larguraDouble/100;
							}
							
							// Depth uses the same position rules as width, because both spinners
							// share one adapter.
							if(spinnerProfundidade.getSelectedItemPosition() == 0){
								profundidadeDouble=profundidadeDouble/100;
							}
							else if(spinnerProfundidade.getSelectedItemPosition() == 2){
								profundidadeDouble=profundidadeDouble*2.54;
								profundidadeDouble=profundidadeDouble/100;
							}
							else if(spinnerProfundidade.getSelectedItemPosition() == 3){
								profundidadeDouble=profundidadeDouble*30.48;
								profundidadeDouble=profundidadeDouble/100;
							}
							
							// Flow is rescaled by position, with position 1 left unchanged. 10 at
							// position 0 gives 36. 0.01 at position 2 gives 10 and then 36. 1 at
							// position 3 gives 0.0283168466, then 28.3168466, then about 101.94.
							if(spinnerVazao.getSelectedItemPosition() == 0){
								vazaoDouble=vazaoDouble*3.6;
							}
							else if(spinnerVazao.getSelectedItemPosition() == 2){
								vazaoDouble=vazaoDouble*1000;
								vazaoDouble=vazaoDouble*3.6;
							}
							else if(spinnerVazao.getSelectedItemPosition() == 3){
								vazaoDouble=vazaoDouble*0.0283168466;
								vazaoDouble=vazaoDouble*1000;
								vazaoDouble=vazaoDouble*3.6;
							}
							
							// The check runs after conversion. Scaling keeps zero at zero, so it
							// catches a typed 0 in any unit and prevents a division by zero. A
							// zero flow is allowed and yields a rate of 0.
							if((larguraDouble == 0) || (profundidadeDouble == 0)){
								AlertDialog.Builder alert = new AlertDialog.Builder(ControladorTaxaFiltracao.this);
								// The message joins the letters W and H with two string resources.
								alert.setMessage("W "+getString(R.string.e)+" H "+getString(R.string.erro_4));
								
								//exibe um botao que se apertado, finaliza o alerta
								alert.setNeutralButton("OK", null);
								alert.show();
							}
							else{
								// Flow over the area width × depth, times 24 for a daily rate.
								// Example: flow 36, width 2 and depth 3 give 36 / 6 × 24 = 144.
								double taxaFiltracao = vazaoDouble/(larguraDouble*profundidadeDouble) * 24;
								
								//usa a classe DecimalFormat, para formatar o numero
								DecimalFormat df = new DecimalFormat("0.##");
								
								AlertDialog.Builder alert = new AlertDialog.Builder(ControladorTaxaFiltracao.this)
								.setMessage(getString(R.string.taxa_de_filtracao)+df.format(taxaFiltracao)+" m³/m²/"+getString(R.string.dia));
								//exibe um botao que se apertado, finaliza o alerta
								alert.setNeutralButton("OK", null);
								alert.show();
							}
					}
				else{
						AlertDialog.Builder alert = new AlertDialog.Builder(ControladorTaxaFiltracao.this)
						.setMessage(getString(R.string.erro_1));
						
						//exibe um botao que se apertado, finaliza o alerta
						alert.setNeutralButton("OK", null);
							
						alert.show();
					}
				}
		});
	}
	
	private void setListaSpinner(){
		// Both lists come from static arrays on MainActivity, so spinner positions match the order
		// of those arrays.
		ArrayAdapter<String> adapterUnidadeMedida = new ArrayAdapter<String>(ControladorTaxaFiltracao.this,android.R.layout.simple_spinner_item,MainActivity.unidadeMedida);
		
		adapterUnidadeMedida.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		
		ArrayAdapter<String> adapterUnidadeVazao = new ArrayAdapter<String>(ControladorTaxaFiltracao.this,android.R.layout.simple_spinner_item,MainActivity.unidadeVazao);
		adapterUnidadeVazao.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		
		spinnerLargura.setAdapter(adapterUnidadeMedida);
		// Width and depth share a single adapter, so the same position means the same unit for
		// both.
		spinnerProfundidade.setAdapter(adapterUnidadeMedida);
		spinnerVazao.setAdapter(adapterUnidadeVazao);
	}
	
	private boolean validarEditText(EditText editText){
		// Blank or whitespace-only text fails before parsing is tried. Text that
		// Double.parseDouble rejects, such as "1,5", returns false through the catch. Negative
		// numbers pass.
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
