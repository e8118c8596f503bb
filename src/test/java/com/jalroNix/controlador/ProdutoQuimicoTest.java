/*
 * Drives the chemical-product calculators through the same button path a user takes, typing
 * values, picking spinner units and reading the message of the dialog each Calcular press opens.
 * Each screen solves whichever field is left blank, so a test fills all but one field, checks the
 * text, then moves the blank to another field. Error texts come from string resources, and zero
 * errors carry the letter of the offending field in front, so the checks hold in whatever language
 * the resources give.
 */
package com.jalroNix.controlador;

import static com.jalroNix.controlador.StartTest.dialog;
import static com.jalroNix.controlador.StartTest.open;
import static com.jalroNix.controlador.StartTest.select;
import static com.jalroNix.controlador.StartTest.type;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.Spinner;

import com.jalroNix.H2OMobile.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Jobs 14 to 17: the chemical and solution calculators, each solving for its blank field. */
@RunWith(RobolectricTestRunner.class)
public class ProdutoQuimicoTest {

	/**
	 * Goes from the main screen to the chemical products submenu, then the solution preparation
	 * submenu, then the given button, checking that each screen started is the expected class.
	 */
	private static Activity preparo(int button, Class<? extends Activity> screen) {
		return open(open(R.id.buttonProdutosQuimicos, ControladorSubMenuProdutoQuimico.class,
				R.id.buttonPreparoDeSolucao, ControladorSubmenuPreparoSolucao.class), button, screen);
	}

	@Test
	public void concentracaoMassaVolumeSolvesTheBlankField() {
		Activity tela = preparo(R.id.buttonMassaVolumeConcentracao, ControladorConcentracaoMassaVolume.class);
		// 500 at mass index 1 (g) in 2 at volume index 1 (l): 500 g over 2000 ml is 0.25, shown as
		// 25%.
		type(tela, R.id.editTextMassaCMV, "500");
		select(tela, R.id.spinnerMassaCMV, 1);
		type(tela, R.id.editTextVolumeCMV, "2");
		select(tela, R.id.spinnerVolumeCMV, 1);
		assertEquals("Concentração: 25%", dialog(tela, R.id.buttonCalcularCMV));
		// With no blank field left there is nothing to solve, and the screen answers with erro_2.
		type(tela, R.id.editTextConcentracaoCMV, "25");
		assertEquals(tela.getString(R.string.erro_2), dialog(tela, R.id.buttonCalcularCMV));

		// Mass blank, volume 2000 at index 0 (ml) and C still 25 gives 0.25 × 2000 = 500 g,
		// printed in all three mass units.
		type(tela, R.id.editTextMassaCMV, "");
		type(tela, R.id.editTextVolumeCMV, "2000");
		select(tela, R.id.spinnerVolumeCMV, 0);
		assertEquals("Massa: 500000mg, 500g, ou 0.5kg", dialog(tela, R.id.buttonCalcularCMV));
		type(tela, R.id.editTextMassaCMV, "500");
		type(tela, R.id.editTextVolumeCMV, "");
		assertEquals("Volume: 2000ml, 2l, ou 0m³", dialog(tela, R.id.buttonCalcularCMV));

		// A zero input is reported as erro_4 with the field's letter in front, here C.
		type(tela, R.id.editTextConcentracaoCMV, "0");
		assertEquals("C " + tela.getString(R.string.erro_4), dialog(tela, R.id.buttonCalcularCMV));
		type(tela, R.id.editTextConcentracaoCMV, "");
		type(tela, R.id.editTextVolumeCMV, "0");
		assertEquals("V " + tela.getString(R.string.erro_4), dialog(tela, R.id.buttonCalcularCMV));
		// A non-numeric entry gets the same erro_2 as a form with no blank field.
		type(tela, R.id.editTextVolumeCMV, "dois");
		assertEquals(tela.getString(R.string.erro_2), dialog(tela, R.id.buttonCalcularCMV));
	}

	@Test
	public void volumeConcentracaoSolvesC1V1EqualsC2V2() {
		Activity tela = preparo(R.id.buttonVolumeConcentracao, ControladorVolumeConcentracao.class);
		// C1 = 10, C2 = 2 and V2 = 1 at volume index 2 (m³ in the expected text): V1 = 2 × 1 / 10
		// = 0.2 m³, printed in ml, l and m³.
		type(tela, R.id.editTextConcentracao1VolCons, "10");
		type(tela, R.id.editTextConcentracao2VolCons, "2");
		type(tela, R.id.editTextVolume2VolCons, "1");
		select(tela, R.id.spinnerVolume2VolCons, 2);
		assertEquals("Volume do produto (V1): 200000ml, ou 200l, ou 0.2m³",
				dialog(tela, R.id.buttonCalcularVolumeConcentracao));
		// A field holding only a space counts as blank, so V1 is still the one solved.
		type(tela, R.id.editTextVolume1VolCons, " ");
		assertEquals("Volume do produto (V1): 200000ml, ou 200l, ou 0.2m³",
				dialog(tela, R.id.buttonCalcularVolumeConcentracao));

		// V1 = 200 at its first unit (ml) and V2 = 1 at index 1 (l, 1000 ml): C2 = 10 × 200 / 1000
		// = 2%.
		type(tela, R.id.editTextConcentracao2VolCons, "");
		type(tela, R.id.editTextVolume1VolCons, "200");
		select(tela, R.id.spinnerVolume2VolCons, 1);
		assertEquals("Concentração desejada (C2): 2%", dialog(tela, R.id.buttonCalcularVolumeConcentracao));

		type(tela, R.id.editTextVolume2VolCons, "0");
		assertEquals("V2 " + tela.getString(R.string.erro_4), dialog(tela, R.id.buttonCalcularVolumeConcentracao));
		type(tela, R.id.editTextConcentracao2VolCons, "2");
		assertEquals(tela.getString(R.string.erro_2), dialog(tela, R.id.buttonCalcularVolumeConcentracao));
	}

	/**
	 * Its own instrumentation config gives it a fresh sandbox, like a new process in which the
	 * system recreates this screen before the main screen ever ran.
	 */
	@Test
	@Config(instrumentedPackages = "com.jalroNix.controlador")
	public void volumeConcentracaoOpensWithoutTheMainScreen() {
		// Built straight from its class with no intent and no MainActivity run before it; the unit
		// spinner must still hold three entries, as many as MainActivity.unidadeVolume lists.
		Activity tela = Robolectric.buildActivity(ControladorVolumeConcentracao.class).setup().get();
		assertEquals(3, ((Spinner) tela.findViewById(R.id.spinnerVolume1VolCons)).getCount());
	}

	@Test
	public void consumoSolvesQEqualsDVOverTenC() {
		Activity tela = open(R.id.buttonProdutosQuimicos, ControladorSubMenuProdutoQuimico.class,
				R.id.buttonConsumoDeProdutoQuimico, ControladorConsumoProdutoQuimico.class);
		// D = 2, V = 1000 and C = 10; the three results agree with Q = D·V/(10·C): 2·1000/100 =
		// 20, then D = 20·10·10/1000 = 2 and C = 2·1000/(10·20) = 10.
		type(tela, R.id.editTextDosagemProdQuim, "2");
		type(tela, R.id.editTextVolProduzProdQuim, "1000");
		type(tela, R.id.editTextConcentracaoProdQuim, "10");
		assertEquals("Consumo de produto: 20 kg", dialog(tela, R.id.buttonCalcularConsumoProdutoQuimico));
		type(tela, R.id.editTextConsumoProdQuim, " ");
		assertEquals("Consumo de produto: 20 kg", dialog(tela, R.id.buttonCalcularConsumoProdutoQuimico));

		type(tela, R.id.editTextConsumoProdQuim, "20");
		type(tela, R.id.editTextDosagemProdQuim, "");
		assertEquals("Dosagem média: 2 ppm", dialog(tela, R.id.buttonCalcularConsumoProdutoQuimico));
		type(tela, R.id.editTextDosagemProdQuim, "2");
		type(tela, R.id.editTextConcentracaoProdQuim, "");
		assertEquals("Concentração do produto: 10%", dialog(tela, R.id.buttonCalcularConsumoProdutoQuimico));

		// Consumo at 0 with the concentration blank gives the zero error prefixed with Cn.
		type(tela, R.id.editTextConsumoProdQuim, "0");
		assertEquals("Cn " + tela.getString(R.string.erro_4), dialog(tela, R.id.buttonCalcularConsumoProdutoQuimico));
		type(tela, R.id.editTextConcentracaoProdQuim, "10");
		assertEquals(tela.getString(R.string.erro_2), dialog(tela, R.id.buttonCalcularConsumoProdutoQuimico));
	}

	@Test
	public void dosagemConvertsFlowToLitresPerSecond() {
		Activity tela = open(R.id.buttonProdutosQuimicos, ControladorSubMenuProdutoQuimico.class,
				R.id.buttonDosagemProdutoQuimico, ControladorDosagemProdutoQuimico.class);
		// Flow 90 at index 1 (m³/h) is 90000 l over 3600 s = 25 l/s, the same flow the next step
		// solves back from the other inputs.
		type(tela, R.id.editTextConcentracaoDosProdQui, "10");
		type(tela, R.id.editTextVol10segDosProdQui, "5");
		type(tela, R.id.editTextVazaoDosProdQui, "90");
		select(tela, R.id.spinnerVazaoDosagem, 1);
		assertEquals("Dosagem: 2 ppm", dialog(tela, R.id.buttonCalcularDosagemProdutoQuimico));
		type(tela, R.id.editTextDosagemDosProdQui, " ");
		assertEquals("Dosagem: 2 ppm", dialog(tela, R.id.buttonCalcularDosagemProdutoQuimico));

		type(tela, R.id.editTextDosagemDosProdQui, "2");
		type(tela, R.id.editTextVazaoDosProdQui, "");
		assertEquals("Vazão: 25 l/s", dialog(tela, R.id.buttonCalcularDosagemProdutoQuimico));
		// 0.025 at index 2 (m³/s) is again 25 l/s, so solving for concentration gives back the
		// first 10%.
		type(tela, R.id.editTextVazaoDosProdQui, "0.025");
		select(tela, R.id.spinnerVazaoDosagem, 2);
		type(tela, R.id.editTextConcentracaoDosProdQui, "");
		assertEquals("Concentração: 10%", dialog(tela, R.id.buttonCalcularDosagemProdutoQuimico));

		// Two blank fields leave more than one unknown and give erro_2.
		type(tela, R.id.editTextVol10segDosProdQui, "");
		assertEquals(tela.getString(R.string.erro_2), dialog(tela, R.id.buttonCalcularDosagemProdutoQuimico));
		// With C at 0 the zero error for C appears even though the 10-second volume is still
		// blank.
		type(tela, R.id.editTextConcentracaoDosProdQui, "0");
		assertEquals("C " + tela.getString(R.string.erro_4), dialog(tela, R.id.buttonCalcularDosagemProdutoQuimico));
	}
}
