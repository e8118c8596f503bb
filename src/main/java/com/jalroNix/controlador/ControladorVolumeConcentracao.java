/*
 * Solves the dilution relation C1·V1 = C2·V2 for whichever one of four fields the user leaves
 * blank. A click on the calculate button validates all four fields, counting the filled ones, and
 * a parse failure sets the shared erro flag. Only when erro stays false and exactly three fields
 * are filled does it read the values and rescale both volumes by their spinner positions. It then
 * solves for the blank field and shows the answer, or an error, in a dialog.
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

public class ControladorVolumeConcentracao extends Activity {
	
	private EditText editTextConcentracao1;
	private EditText editTextConcentracao2;
	private EditText editTextVolume1;
	private EditText editTextVolume2;
	private Spinner spinnerVolume1;
	private Spinner spinnerVolume2;
	private Button buttonCalcular;
	/**
	 * Set by validarEditText only when a non-blank field fails to parse, and reset at the start of
	 * each click, so an unreadable entry shows the generic error even if three fields count as
	 * filled.
	 */
	private boolean erro;
	/**
	 * Reassigned by each of the three dialog methods, so it only ever holds the builder of the
	 * last dialog shown.
	 */
	private AlertDialog.Builder alert;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		prepararTela();
		//Muda a cor do Action Bar para azul
		getActionBar().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#014083")));
	}
	
	private void prepararTela()
	{		
		setContentView(R.layout.volume_concentracao);
		buttonCalcular = (Button)findViewById(R.id.buttonCalcularVolumeConcentracao);		
		editTextConcentracao1 = (EditText)findViewById(R.id.editTextConcentracao1VolCons);
		editTextConcentracao2 = (EditText)findViewById(R.id.editTextConcentracao2VolCons);
		editTextVolume1 = (EditText)findViewById(R.id.editTextVolume1VolCons);
		editTextVolume2 = (EditText)findViewById(R.id.editTextVolume2VolCons);
		spinnerVolume1 = (Spinner)findViewById(R.id.spinnerVolume1VolCons);
		spinnerVolume2 = (Spinner)findViewById(R.id.spinnerVolume2VolCons);
		
		setListaSpinner();
		//Adicionando Listener de FocusChange nos EditText's
		editTextConcentracao1.setOnFocusChangeListener(new FocusChangeListener());
		editTextConcentracao2.setOnFocusChangeListener(new FocusChangeListener());
		editTextVolume1.setOnFocusChangeListener(new FocusChangeListener());
		editTextVolume2.setOnFocusChangeListener(new FocusChangeListener());		
		
		buttonCalcular.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) 
			{
				// Must be cleared before the four validations below, or a parse error from an
				// earlier click would block every later calculation.
				erro=false;
				//validando os dados do editText e pegando a quantidade de campos devidamente preenchidos				
				int cont=0;
				if(validarEditText(editTextConcentracao1))
					cont++;
				if(validarEditText(editTextConcentracao2))
					cont++;
				if(validarEditText(editTextVolume1))
					cont++;
				if(validarEditText(editTextVolume2))
					cont++;
				
				// A count of 3 alone is not enough: a field with text that fails to parse is not
				// counted, but it sets erro, which sends control to the same error dialog.
				if(erro==false)
				{	
					
				// se 3 campos estiverem preenchidos então o calculo poderá ser efetuado...
					if(cont == 3)
					{
						// pegando os valor que foram preenchidos
						double concentracao1 = -1, concentracao2= -1, volume1= -1, volume2= -1;
						// A blank field keeps the value -1, which the chain of checks below uses
						// to pick which quantity to solve for.
						if(!editTextConcentracao1.getText().toString().trim().isEmpty())
							concentracao1 = Double.parseDouble(editTextConcentracao1.getText().toString());
						if(!editTextConcentracao2.getText().toString().trim().isEmpty())
							concentracao2 = Double.parseDouble(editTextConcentracao2.getText().toString());
						if(!editTextVolume1.getText().toString().trim().isEmpty())
							volume1 = Double.parseDouble(editTextVolume1.getText().toString());
						if(!editTextVolume2.getText().toString().trim().isEmpty())
							volume2 = Double.parseDouble(editTextVolume2.getText().toString());
						// normalizando os dados recebidos nos spinnerVolume para litros...
						if(spinnerVolume1.getSelectedItemPosition()==0 && volume1>=0 )
							volume1 = volume1/1000;
						else if(spinnerVolume1.getSelectedItemPosition()==2 && volume1>=0)
							volume1 = volume1*1000;
						// Same rule as for V1: position 0 divides by 1000 (500 becomes 0.5),
						// position 2 multiplies by 1000, and position 1 is left as is. The >= 0
						// test keeps a blank field's -1 from being scaled, so it can still be
						// detected below.
						if(spinnerVolume2.getSelectedItemPosition()==0 && volume2>=0)
							volume2 = volume2/1000;
						else if(spinnerVolume2.getSelectedItemPosition()==2 && volume2>=0)
							volume2 = volume2*1000;						
						//Formatando a saída de texto de acordo com as casas decimais máximas especificadas...
						DecimalFormat df = new DecimalFormat();	  
						df.applyPattern("0.##");
						//validando os dados...
						if(concentracao1==-1)//verifica se C1 não foi preenchido						
						{
							// The known term on the left side becomes the divisor, so it must be
							// positive. A zero or negative value names that field in the error
							// dialog instead of dividing.
							if(volume1>0)
							{
								// Example with both volumes on the same unit: C2 = 10, V2 = 2, V1
								// = 4 gives 10·2/4 = 5, shown as "5%".
								double c1 = (concentracao2*volume2)/volume1;
								menssagemResultado(getString(R.string.concentracao_produto)+df.format(c1)+"%");
							}
							else
								menssagemErroCampo("V1");
						}						
						else if(concentracao2==-1)//verifica se C2 não foi preenchido
						{
							if(volume2>0)
							{
								double c2 = (concentracao1*volume1)/volume2;
								menssagemResultado(getString(R.string.concentracao_desejada)+df.format(c2)+"%");
							}
							else
								menssagemErroCampo("V2");
						}
						else if(volume1==-1)//verifica se V1 não foi preenchido
						{
							if(concentracao1>0)
							{
								double v1 = (concentracao2*volume2)/concentracao1;
								// The solved volume is shown in three units by scaling the same
								// value: ×1000 labelled ml, as is labelled l, and ÷1000 labelled
								// m³. For example, 0.25 prints as 250ml, 0.25l and 0m³ after
								// rounding to two decimals.
								menssagemResultado(getString(R.string.volume_produto)+df.format(v1*1000)+"ml,"+getString(R.string.ou)+df.format(v1)+"l,"+getString(R.string.ou)+df.format(v1/1000)+"m³");
							}
							else
								menssagemErroCampo("C1");
						}
						else if(volume2==-1)//verifica se V2 não foi preenchido
						{
							if(concentracao2>0)
							{
								// Mirror of the V1 case: C1 = 20, V1 = 1, C2 = 5 gives 20·1/5 = 4.
								double v2 = (concentracao1*volume1)/concentracao2;
								menssagemResultado(getString(R.string.volume_desejado)+df.format(v2*1000)+"ml,"+getString(R.string.ou)+df.format(v2)+"l,"+getString(R.string.ou)+df.format(v2/1000)+"m³");	
							}
							else
								menssagemErroCampo("C2");
						}
					}
					else
						menssagemErro();
				}
				else
					menssagemErro();				
			}
		});
	}

	//Caixa de diálogo para mostrar o resultado...
	private void menssagemResultado(String menssagem)
	{
		alert = new AlertDialog.Builder(this)
		.setMessage(menssagem);
		alert.setNeutralButton("OK", null);
		alert.show();
	}
	//Caixa de diálogo se o usuário inserir um campo = 0
	private void menssagemErroCampo(String key)
	{
		alert = new AlertDialog.Builder(this)
		.setMessage(key+" "+getString(R.string.erro_4));
		alert.setNeutralButton("OK", null);
		alert.show();
	}
	//Caixa de diálogo se o usuário não preencher exatamente 3 campos...
	private void menssagemErro()
	{
		alert = new AlertDialog.Builder(this)
		.setMessage(getString(R.string.erro_2));
		alert.setNeutralButton("OK", null);
		alert.show();
	}
	
	private void setListaSpinner() {
		// configurando o adapter do spinnerVolume1 e spinnerVolume2
		ArrayAdapter<String> adapterUnidadeMedida = new ArrayAdapter<String>(
			this, android.R.layout.simple_spinner_item,
			MainActivity.unidadeVolume);
		adapterUnidadeMedida
			.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		// Both volume spinners share one adapter, so they always list the same units in the same
		// positions that the conversion above relies on.
		spinnerVolume1.setAdapter(adapterUnidadeMedida);
		spinnerVolume2.setAdapter(adapterUnidadeMedida);		
	}
	//Método para validar o editText...
	private boolean validarEditText(EditText editText)
	{
		// A blank or whitespace-only field returns false without touching erro, so "not filled" is
		// counted but not treated as an error.
		if(editText.getText().toString().trim().length()>0)
		{
			try
			{
				Double.parseDouble(editText.getText().toString());
				return true;
			}
			catch (NumberFormatException e) 
			{
				erro=true;				
				return false;
			}		
		}
		else 
			return false;
	}
}
