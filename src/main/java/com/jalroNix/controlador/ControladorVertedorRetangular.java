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
import android.widget.ImageView;
import android.widget.Spinner;

import com.jalroNix.H2OMobile.R;
import com.jalroNix.ilustracao.IlustracaoVertedorRetangular;
import com.jalroNix.listener.FocusChangeListener;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Activity that computes flow over a rectangular weir from width L and head H, with zero, one or
 * two end contractions. The result is shown in the unit picked in spinnerResult.
 */
public class ControladorVertedorRetangular extends Activity {
	
	private EditText editTextL;
	private EditText editTextH;
	private EditText editTextResult;
	private Spinner spinnerL;
	private Spinner spinnerH;
	private Spinner spinnerResult;
	private Spinner spinnerContracao;
	private Button buttonCalcular;
	private Button buttonIlustracao;
	private ImageView imageViewFormula;
	private List<String> listContracao;
	/**
	 * Stays false until calcular() first runs. Android also calls spinnerResult's onItemSelected
	 * for the initial selection once the layout is set up, and without this flag that call would
	 * compute on empty fields and open the error dialog before the user presses Calcular.
	 */
	private boolean isSelected = false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		prepararTela();
		//Muda a cor do Action Bar para azul
		getActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#014083")));
	}
	
	private void prepararTela()
	{		
		setContentView(R.layout.vertedor_retangular);	
		//Buscando os EditText na View
		editTextL = (EditText)findViewById(R.id.editTextLarguraVertRet);
		editTextH = (EditText)findViewById(R.id.editTextAlturaVertRet);
		//Buscando os Spinner na View
		spinnerContracao = (Spinner)findViewById(R.id.spinnerContracao);
		spinnerH = (Spinner)findViewById(R.id.spinnerAlturaVertRet);
		spinnerL = (Spinner)findViewById(R.id.spinnerLarguraVertRet);
		spinnerResult = (Spinner)findViewById(R.id.spinnerResultVertRet);
		//Buscando o ImageView (Imagem da fórmula)
		imageViewFormula = (ImageView)findViewById(R.id.imageViewFormulaVertedorRetangular);
		//Iniciando os Spinner's
		setListaSpinner();
		//Adicionando Listener de FocusChange nos EditText's L e H
		editTextL.setOnFocusChangeListener(new FocusChangeListener());
		editTextH.setOnFocusChangeListener(new FocusChangeListener());
		//Buscando o editText do resultado e desabilitando ele
		editTextResult = (EditText)findViewById(R.id.editTextResultVertRet);
		editTextResult.setTextSize(20);
		// The result field is output only; disabling it keeps the user from typing into it.
		editTextResult.setEnabled(false);
		//Adicionando Listener para mudar a figura da fórmula apartir das opções escolhidas no spinnerContracao
		spinnerContracao.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				String escolha = parent.getItemAtPosition(position).toString();
				// Matches by text against listContracao, so the formula images follow the order of
				// the three strings added in setListaSpinner.
				if(escolha.equals(listContracao.get(0)))
					imageViewFormula.setImageResource(R.drawable.formula_vertedor_retangular);
				else if(escolha.equals(listContracao.get(1)))
					imageViewFormula.setImageResource(R.drawable.formula_vertedor_retangular_uma_contracao);
				else if(escolha.equals(listContracao.get(2)))
					imageViewFormula.setImageResource(R.drawable.formula_vertedor_retangular_duas_contracoes);
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
		//Buscando o botão de ilustração e adicionando um Listener de Click
		buttonIlustracao = (Button)findViewById(R.id.buttonIlustracaoVertedorRetangular);
		buttonIlustracao.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(ControladorVertedorRetangular.this, IlustracaoVertedorRetangular.class);
				startActivity(intent);
			}
		});
		//Buscando o botão de Calcular e adicionando um Listener de Click
		buttonCalcular = (Button)findViewById(R.id.buttonCalcularVertedorRetangular);
		buttonCalcular.setOnClickListener(new View.OnClickListener() {
					
			@Override
			public void onClick(View v) {
				// Calculando a vazão com base nos dados digitados
				calcular();
			}
		});
		//Adicionando um Listener de onItemSelect no spinnerResult, para efetuar novamente o calculo caso isso ja tenha acontecido antes
		spinnerResult.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				//Se o spinner ja foi setado entao vamos efetura o calculo novamente
				if(isSelected)
					calcular();
				
			}
			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});		
	}
	
	//método para fazer o calculo da vazão e mostar o resultado no editTextResultVertRet
	private void calcular()
	{
		//Setando o boolean como true para validar a setagem do spinner
		isSelected = true;
		//Validando os dados digitados nos EditText's
		boolean editTextLvalido = validarEditText(editTextL);
		// Both fields are checked before either is parsed, so the parseDouble calls below get text
		// that validarEditText already accepted.
		if(validarEditText(editTextH) && editTextLvalido == true)						
		{	
			double larguraVertedor = Double.parseDouble(editTextL.getText().toString());
			double alturaLamina = Double.parseDouble(editTextH.getText().toString());
			//tratando a entrada da largura do vertedor
			if(spinnerL.getSelectedItemPosition()!=0)
			{
				if(spinnerL.getSelectedItemPosition()== 2)
				{
					larguraVertedor = larguraVertedor*2.54;
					larguraVertedor = larguraVertedor/100;
				}
				else if(spinnerL.getSelectedItemPosition()== 3)
				{
					larguraVertedor = larguraVertedor*30.48;
					larguraVertedor = larguraVertedor/100;
				}				
			}
			else
			{
				larguraVertedor = larguraVertedor/100;
			}
			//tratando a entrada da altura da lamina dagua
			if(spinnerH.getSelectedItemPosition()!=0)
			{
				if(spinnerH.getSelectedItemPosition()== 2)
				{
					alturaLamina = alturaLamina*2.54;
					alturaLamina = alturaLamina/100;
				}
				else if(spinnerH.getSelectedItemPosition()== 3)
				{
					alturaLamina = alturaLamina*30.48;
					alturaLamina = alturaLamina/100;
				}				
			}
			else
			{
				alturaLamina = alturaLamina/100;
			}
			double vazao = 0;
			//verifica se tem ou não contração			
			//Caso não tenha contração			
			if(spinnerContracao.getSelectedItemPosition() == 0)
			{
				// Q = 1.838·L·H^1.5. Example: L=1, H=0.2 gives 1.838·0.0894 ≈ 0.1644. A negative H
				// makes Math.pow return NaN.
				vazao = 1.838*(larguraVertedor)*(Math.pow(alturaLamina, 1.5));	
			}
			else if(spinnerContracao.getSelectedItemPosition() == 1)
			{
				// One contraction reduces the effective width by H/10. Example: L=1, H=0.2 gives
				// width 0.98 and Q ≈ 0.1611.
				vazao = 1.838*(larguraVertedor-(alturaLamina/10))*(Math.pow(alturaLamina, 1.5));
			}
			else if(spinnerContracao.getSelectedItemPosition() == 2)
			{
				// Two contractions reduce the width by 2·H/10. Example: L=1, H=0.2 gives width
				// 0.96 and Q ≈ 0.1578.
				vazao =  1.838*(larguraVertedor-(2*alturaLamina/10))*(Math.pow(alturaLamina, 1.5));
			}
			// vazao is printed as is at position 2. Position 0 multiplies by 1000, position 1
			// multiplies that by 3.6 (×3600 in all), and the last option divides by 0.0283168466,
			// the cubic metres in a cubic foot. Example: 0.164396 gives 164.4, 591.83, 0.16 and
			// 5.81.
			DecimalFormat df = new DecimalFormat();	  
			// "0.##" prints at most two decimals, drops trailing zeros and uses the default
			// locale's decimal separator.
			df.applyPattern("0.##");
			
			//Verificando em qual formato o resultado deve ser mostrado
			if(spinnerResult.getSelectedItemPosition()==0)
			{
				//caso tenha sido ecolhido a opção l/s
				editTextResult.setText(df.format(vazao*1000));
			}
			else if(spinnerResult.getSelectedItemPosition()==1)
			{
				//caso tenha sido ecolhido a opção m³/h
				editTextResult.setText(df.format((vazao*1000)*3.6));
			}
			else if(spinnerResult.getSelectedItemPosition()==2)
			{
				//cas tenha sido escolhido a opção m³/s
				editTextResult.setText(df.format(vazao));
			}
			else
			{
				//caso tenha sido escolhido a opção cfs
				editTextResult.setText(df.format(vazao/0.0283168466));
			}			
		}
		else
		{
			//Mostrando mensagem de erro caso os dados sejam inválidos
			AlertDialog.Builder alert = new AlertDialog.Builder(this)
			.setMessage(getString(R.string.erro_1));		
			//Confirmando e fechando caísa de diálogo
			alert.setNeutralButton("OK", null);			
			//Mostrando caixa de diálogo
			alert.show();
		}
	}
	
	
	//Método para validar cada editText

	private boolean validarEditText(EditText editText)
	{
		//Verifica se o editText está vazio
		if(editText.getText().toString().trim().length()>0)
		{
			// Double.parseDouble also accepts negatives, exponents such as "1e3", and "NaN" or
			// "Infinity", so those pass. Blank text never reaches here because of the trim check.
			try
			{
				//verifica se o texto dentro do editText é um número válido
				Double.parseDouble(editText.getText().toString());								
				
				return true;
			}
			catch (NumberFormatException e) 
			{
				//caso o texto dentro do editText seja inválido então retorna false
				return false;
			}		
		}
		else 
			return false;
	}

	
	/**
	 * The order of listContracao fixes the positions calcular() tests: 0 none, 1 one, 2 two
	 * contractions. The unit spinners take their order from the MainActivity lists, which
	 * calcular()'s position tests rely on.
	 */
	private void setListaSpinner()
	{
		//inicializando a lista do spinnerContracao
		listContracao = new ArrayList<String>();
		//adicionando valores na lista
		listContracao.add(getString(R.string.sem_contracao));
		listContracao.add(getString(R.string.uma_contracao));
		listContracao.add(getString(R.string.duas_contracoes));
		//configurando o adapter do spinnerContracao
		ArrayAdapter<String> adapterList= new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, listContracao);	
		adapterList
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinnerContracao.setAdapter(adapterList);
		//configurando o adapter do spinnerH e spinnerL
		ArrayAdapter<String> adapterUnidadeMedida = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, MainActivity.unidadeMedida);
		adapterUnidadeMedida.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinnerH.setAdapter(adapterUnidadeMedida);
		// spinnerH and spinnerL share one adapter, so they list the same units at the same
		// positions.
		spinnerL.setAdapter(adapterUnidadeMedida);
		//confogurando o adapter do spinnerResult
		ArrayAdapter<String> adapterUnidadeVazao = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, MainActivity.unidadeVazao);
		adapterUnidadeVazao.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinnerResult.setAdapter(adapterUnidadeVazao);
	}
}
