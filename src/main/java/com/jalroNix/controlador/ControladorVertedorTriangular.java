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
import com.jalroNix.ilustracao.IlustracaoVertedorTriangular;
import com.jalroNix.listener.FocusChangeListener;

import java.text.DecimalFormat;

/**
 * Activity that computes flow over a triangular weir from head H alone. The result is shown in the
 * unit picked in spinnerResult.
 */
public class ControladorVertedorTriangular extends Activity {
	
	private EditText editTextH;
	private EditText editTextResult;
	private Spinner spinnerH;
	private Spinner spinnerResult;
	private Button buttonCalcular;
	private Button buttonIlustracao;
	/**
	 * Stays false until calcular() first runs. This keeps the onItemSelected call Android makes
	 * for spinnerResult's initial selection from computing, and from showing the error dialog
	 * before Calcular is pressed.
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
		setContentView(R.layout.vertedor_triangular);	
		//Buscando os EditText na View
		editTextH = (EditText)findViewById(R.id.editTextAlturaVertTri);
		//Buscando os Spinner na View
		spinnerH = (Spinner)findViewById(R.id.spinnerAlturaVertTri);
		spinnerResult = (Spinner)findViewById(R.id.spinnerResultVertTri);
		//Buscando o editText do resultado e desabilitando ele
		editTextResult = (EditText)findViewById(R.id.editTextResultVertTri);
		editTextResult.setTextSize(20);
		// The result field is output only; disabling it blocks typing into it.
		editTextResult.setEnabled(false);
		//Iniciando os Spinner's
		setListaSpinner();
		//Adicionando Listener de FocusChange nos EditText's H		
		editTextH.setOnFocusChangeListener(new FocusChangeListener());
		//Buscando o botão de ilustração e adicionando um Listener de Click
		buttonIlustracao = (Button)findViewById(R.id.buttonIlustracaoVertedorTriangular);
		buttonIlustracao.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(ControladorVertedorTriangular.this, IlustracaoVertedorTriangular.class);
				startActivity(intent);
			}
		});
		//Buscando o botão de Calcular e adicionando um Listener de Click
		buttonCalcular = (Button)findViewById(R.id.buttonCalcularVertedorTriangular);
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
	
	//método para fazer o calculo da vazão e mostar o resultado no editTextResult
	private void calcular()
	{
		//Setando o boolean como true para validar a setagem do spinner
		isSelected = true;
		//Validando os dados digitados nos EditText's
		if(validarEditText(editTextH))						
		{	
			double alturaLamina = Double.parseDouble(editTextH.getText().toString());			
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
			// Q = 1.4·H^2.5. Example: H=0.2 gives 0.02504, which shows as 25.04, 90.16, 0.03 or
			// 0.88 depending on spinnerResult. A negative H gives NaN.
			double vazao = 1.4*(Math.pow(alturaLamina, 2.5));			
			DecimalFormat df = new DecimalFormat();	  
			// At most two decimals, printed with the default locale's decimal separator.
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
		
	/**
	 * The position tests in calcular() rely on the order of the MainActivity unit lists.
	 */
	private void setListaSpinner()
	{		
		//configurando o adapter do spinnerH
		ArrayAdapter<String> adapterUnidadeMedida = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, MainActivity.unidadeMedida);
		adapterUnidadeMedida.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinnerH.setAdapter(adapterUnidadeMedida);
		//confogurando o adapter do spinnerResult
		ArrayAdapter<String> adapterUnidadeVazao = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_item, MainActivity.unidadeVazao);
		adapterUnidadeVazao.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinnerResult.setAdapter(adapterUnidadeVazao);
	}
	
	//Método para validar cada editText

	private boolean validarEditText(EditText editText)
	{
		//Verifica se o editText está vazio
		if(editText.getText().toString().trim().length()>0)
		{
			// parseDouble also accepts negatives, exponents, "NaN" and "Infinity", so validation
			// passes them.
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
}
