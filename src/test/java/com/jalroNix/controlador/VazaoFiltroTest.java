/*
 * Drives the water-flow and filter calculators from the main screen through their menus, typing
 * values, picking unit indexes and checking either the result field or the dialog message. Result
 * fields are compared as text, so the expected strings also pin the screen's number formatting, as
 * in 164.4 and 500 with no trailing zeros. Further tests open each illustration screen under
 * Portuguese and English default locales to check which drawables it shows, and check the field
 * background that changes with focus.
 */
package com.jalroNix.controlador;

import static com.jalroNix.controlador.StartTest.dialog;
import static com.jalroNix.controlador.StartTest.open;
import static com.jalroNix.controlador.StartTest.select;
import static com.jalroNix.controlador.StartTest.text;
import static com.jalroNix.controlador.StartTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.jalroNix.H2OMobile.R;
import com.jalroNix.ilustracao.IlustracaoCalhaParshall;
import com.jalroNix.ilustracao.IlustracaoFluxoAgua;
import com.jalroNix.ilustracao.IlustracaoLavagemFiltro;
import com.jalroNix.ilustracao.IlustracaoTaxaFiltracao;
import com.jalroNix.ilustracao.IlustracaoVertedorRetangular;
import com.jalroNix.ilustracao.IlustracaoVertedorTriangular;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Locale;

/** Jobs 7 to 13: the flow and filter calculators, reached the way a user reaches them. */
@RunWith(RobolectricTestRunner.class)
public class VazaoFiltroTest {

	/**
	 * Main screen, then the water-flow submenu, then the given calculator.
	 */
	private static Activity vazao(int button, Class<? extends Activity> screen) {
		return open(R.id.buttonVazaoAgua, ControladorSubMenuVazaoAgua.class, button, screen);
	}

	@Test
	public void calhaParshallRecalculatesOnResultUnitAndRejectsBlank() {
		Activity tela = vazao(R.id.buttonCalhaParshall, ControladorCalhaParshall.class);
		type(tela, R.id.editTextWCalhaParshall, "30");
		type(tela, R.id.editTextHCalhaParshall, "0.5");
		// W = 30 with head 0.5 at index 1 (m).
		select(tela, R.id.spinnerHCalhaParshall, 1);
		tela.findViewById(R.id.buttonCalcularCalhaParshall).performClick();
		assertEquals("233.35", text(tela, R.id.editTextResultParshall));
		// Changing the result unit recomputes without pressing Calcular: 840.04 is 3.6 times the
		// flow in l/s, the l/s to m³/h factor, taken from the unrounded flow, since 3.6 × 233.35
		// would give 840.06.
		select(tela, R.id.spinnerResultParshall, 1);
		assertEquals("840.04", text(tela, R.id.editTextResultParshall));

		// A blank input here gives erro_1, not the erro_2 of the solve-for-blank screens.
		type(tela, R.id.editTextHCalhaParshall, "");
		assertEquals(tela.getString(R.string.erro_1), dialog(tela, R.id.buttonCalcularCalhaParshall));
	}

	@Test
	public void vertedorRetangularAppliesContractionsAndSwapsFormula() {
		Activity tela = vazao(R.id.buttonVertedorRetangular, ControladorVertedorRetangular.class);
		// The formula image is identified by the resource it was created from, which changes with
		// the number of contractions.
		ImageView formula = (ImageView) tela.findViewById(R.id.imageViewFormulaVertedorRetangular);
		assertEquals(R.drawable.formula_vertedor_retangular, shadowOf(formula.getDrawable()).getCreatedFromResId());
		// L = 1 at index 1 (m) and H = 20 at the first unit (cm): the expected flows fit 1.838·(L
		// − 0.1·n·H)·H^1.5 m³/s with n contractions, so n = 0 gives 0.16440 m³/s = 164.4 l/s, n =
		// 1 gives 0.1611 m³/s, shown as 0.16 at index 2, and n = 2 gives 157.82 l/s.
		type(tela, R.id.editTextLarguraVertRet, "1");
		select(tela, R.id.spinnerLarguraVertRet, 1);
		type(tela, R.id.editTextAlturaVertRet, "20");
		tela.findViewById(R.id.buttonCalcularVertedorRetangular).performClick();
		assertEquals("164.4", text(tela, R.id.editTextResultVertRet));

		// Changing only the contraction spinner changes the computed flow, as the following reads
		// show.
		select(tela, R.id.spinnerContracao, 1);
		assertEquals(R.drawable.formula_vertedor_retangular_uma_contracao, shadowOf(formula.getDrawable()).getCreatedFromResId());
		select(tela, R.id.spinnerResultVertRet, 2);
		assertEquals("0.16", text(tela, R.id.editTextResultVertRet));
		select(tela, R.id.spinnerContracao, 2);
		assertEquals(R.drawable.formula_vertedor_retangular_duas_contracoes, shadowOf(formula.getDrawable()).getCreatedFromResId());
		select(tela, R.id.spinnerResultVertRet, 0);
		assertEquals("157.82", text(tela, R.id.editTextResultVertRet));

		// A non-numeric width is rejected with erro_1.
		type(tela, R.id.editTextLarguraVertRet, "um");
		assertEquals(tela.getString(R.string.erro_1), dialog(tela, R.id.buttonCalcularVertedorRetangular));
	}

	@Test
	public void vertedorTriangularConvertsHeadAndResultUnit() {
		Activity tela = vazao(R.id.buttonVertedorTriangular, ControladorVertedorTriangular.class);
		// H = 20 cm: the results fit 1.4·H^2.5 m³/s, which is 0.02504 m³/s = 25.04 l/s, and at
		// index 3 (ft³/s) 0.02504 / 0.02832 ≈ 0.88.
		type(tela, R.id.editTextAlturaVertTri, "20");
		tela.findViewById(R.id.buttonCalcularVertedorTriangular).performClick();
		assertEquals("25.04", text(tela, R.id.editTextResultVertTri));
		select(tela, R.id.spinnerResultVertTri, 3);
		assertEquals("0.88", text(tela, R.id.editTextResultVertTri));
		// Head in feet (index 3): 1 ft = 0.3048 m gives 1.4 × 0.3048^2.5 ≈ 0.0718 m³/s ≈ 2.54
		// ft³/s, with the result unit chosen above still in force.
		select(tela, R.id.spinnerAlturaVertTri, 3);
		type(tela, R.id.editTextAlturaVertTri, "1");
		tela.findViewById(R.id.buttonCalcularVertedorTriangular).performClick();
		assertEquals("2.54", text(tela, R.id.editTextResultVertTri));

		// A head holding only a space counts as missing.
		type(tela, R.id.editTextAlturaVertTri, " ");
		assertEquals(tela.getString(R.string.erro_1), dialog(tela, R.id.buttonCalcularVertedorTriangular));
	}

	@Test
	public void fluxoAguaMultipliesSpeedByWidthAndDistance() {
		Activity tela = vazao(R.id.buttonFluxoDaAgua, ControladorFluxoAgua.class);
		// 2 at index 1 (m), width 50 at its first unit and time 4 give 500 in the first result
		// unit, and 1800 after switching to index 1, a factor of 3.6 as between l/s and m³/h.
		type(tela, R.id.editTextDistanciaFluxoAgua, "2");
		select(tela, R.id.spinnerDistanciaFluxoAgua, 1);
		type(tela, R.id.editTextLarguraFluxoAgua, "50");
		type(tela, R.id.editTextTempoFluxoAgua, "4");
		tela.findViewById(R.id.buttonCalcularFluxoAgua).performClick();
		assertEquals("500", text(tela, R.id.editTextResultFluxoAgua));
		select(tela, R.id.spinnerResultFluxoAgua, 1);
		assertEquals("1800", text(tela, R.id.editTextResultFluxoAgua));

		// Zero time gives the zero error prefixed with T.
		type(tela, R.id.editTextTempoFluxoAgua, "0");
		assertEquals("T " + tela.getString(R.string.erro_4), dialog(tela, R.id.buttonCalcularFluxoAgua));
	}

	@Test
	public void lavagemFiltrosGivesSpeedAndVolume() {
		Activity tela = open(StartTest.launch(), R.id.buttonLavagemFiltros, ControladorLavagemFiltro.class);
		// Width 2 m, with length 300 and distance 30 at their first unit and times 60 and 600: if
		// that first unit is cm and times are seconds, the message fits a 6 m² filter rising 0.3 m
		// per minute for 10 minutes, 6 × 0.3 × 10 = 18 m³.
		type(tela, R.id.editTextLarguraLavFiltro, "2");
		select(tela, R.id.spinnerLarguraLavFiltro, 1);
		type(tela, R.id.editTextComprimentoLavFiltro, "300");
		type(tela, R.id.editTextDistanciaLavFiltro, "30");
		type(tela, R.id.editTextTempoLavFiltro, "60");
		type(tela, R.id.editTextTempoLavagemFiltro, "600");
		assertEquals("Velocidade de lavagem: 0.3 m/min. Volume gasto na lavagem: 18 m³",
				dialog(tela, R.id.buttonCalcularLavagemFiltro));

		type(tela, R.id.editTextTempoLavFiltro, "0");
		assertEquals("T " + tela.getString(R.string.erro_4), dialog(tela, R.id.buttonCalcularLavagemFiltro));
		// With time still 0, a blank wash time yields erro_1 rather than the zero error, so the
		// blank check comes first.
		type(tela, R.id.editTextTempoLavagemFiltro, "");
		assertEquals(tela.getString(R.string.erro_1), dialog(tela, R.id.buttonCalcularLavagemFiltro));
	}

	@Test
	public void taxaFiltracaoConvertsFlowAndRejectsZeroArea() {
		Activity tela = open(StartTest.launch(), R.id.buttonTaxaDeFiltracao, ControladorTaxaFiltracao.class);
		// 10 at the first flow unit (l/s), width 200 and depth 3 at index 1 (m): 10 l/s is 864 m³
		// per day, and 864 / (2 m × 3 m) = 144 when the width is in cm.
		type(tela, R.id.editTextVazaoTaxaFilt, "10");
		type(tela, R.id.editTextLarguraTaxaFilt, "200");
		type(tela, R.id.editTextProfundidadeTaxaFilt, "3");
		select(tela, R.id.spinnerProfundidadeTaxaFilt, 1);
		assertEquals("Taxa de filtração: 144 m³/m²/dia", dialog(tela, R.id.buttonCalcularTaxaFiltracao));

		// A zero width is reported for W and H together, with the double space the message
		// carries.
		type(tela, R.id.editTextLarguraTaxaFilt, "0");
		assertEquals("W e  H " + tela.getString(R.string.erro_4), dialog(tela, R.id.buttonCalcularTaxaFiltracao));
	}

	@Test
	public void tempoDetencaoReadsVolumeUnitFromRadio() {
		Activity tela = open(StartTest.launch(), R.id.buttonTempoDetencaoDecantadorFloculador,
				ControladorTempoDetencaoFloculadorDecantador.class);
		RadioGroup unidade = (RadioGroup) tela.findViewById(R.id.radioGroupVolumeDetencao);
		type(tela, R.id.editTextVolumeDetencao, "90");
		type(tela, R.id.editTextVazaoDetencao, "36");
		// No volume unit radio is checked yet, which counts as missing input.
		assertEquals(tela.getString(R.string.erro_1), dialog(tela, R.id.buttonCalcularTempoDetencao));

		((RadioButton) unidade.getChildAt(1)).setChecked(true);
		// Volume 90 with the second radio and flow 36 at index 1 (m³/h): 90 / 36 = 2.5 h, shown as
		// 2 horas e 30 minutos.
		select(tela, R.id.spinnerVazaoDetencao, 1);
		assertEquals("Tempo de detenção: 2 horas e 30 minutos", dialog(tela, R.id.buttonCalcularTempoDetencao));
		((RadioButton) unidade.getChildAt(0)).setChecked(true);
		// The first radio with 90000 and 10 l/s must give the same time, matching 90 m³ and 36
		// m³/h.
		type(tela, R.id.editTextVolumeDetencao, "90000");
		select(tela, R.id.spinnerVazaoDetencao, 0);
		type(tela, R.id.editTextVazaoDetencao, "10");
		assertEquals("Tempo de detenção: 2 horas e 30 minutos", dialog(tela, R.id.buttonCalcularTempoDetencao));

		type(tela, R.id.editTextVazaoDetencao, "0");
		assertEquals("Q " + tela.getString(R.string.erro_4), dialog(tela, R.id.buttonCalcularTempoDetencao));
	}

	/**
	 * Gives the resource id the image was created from, or 0 when the view has no drawable, so a
	 * screen with no second image compares equal to 0.
	 */
	private static int figura(Activity ilustracao, int id) {
		ImageView imagem = (ImageView) ilustracao.findViewById(id);
		return imagem.getDrawable() == null ? 0 : shadowOf(imagem.getDrawable()).getCreatedFromResId();
	}

	private static void assertFiguras(Activity ilustracao, int primeira, int segunda) {
		assertEquals(primeira, figura(ilustracao, R.id.imageIlustracao));
		assertEquals(segunda, figura(ilustracao, R.id.imageIlustracao2));
	}

	@Test
	public void ilustracoesOpenFromEachScreenInTheirLanguage() {
		// The default locale is JVM-wide, so it is saved and restored in finally to keep other
		// tests from running under pt-BR or English.
		Locale antes = Locale.getDefault();
		try {
			Locale.setDefault(new Locale("pt", "BR"));
			// Calha Parshall, vertedor triangular, fluxo and taxa show one image each, while
			// vertedor retangular and lavagem show two.
			assertFiguras(open(vazao(R.id.buttonCalhaParshall, ControladorCalhaParshall.class),
					R.id.buttonIlustracaoParshall, IlustracaoCalhaParshall.class), R.drawable.calha_parshall, 0);
			assertFiguras(open(vazao(R.id.buttonVertedorRetangular, ControladorVertedorRetangular.class),
					R.id.buttonIlustracaoVertedorRetangular, IlustracaoVertedorRetangular.class),
					R.drawable.vertedor_retangular, R.drawable.vertedor_retangular_2);
			assertFiguras(open(vazao(R.id.buttonVertedorTriangular, ControladorVertedorTriangular.class),
					R.id.buttonIlustracaoVertedorTriangular, IlustracaoVertedorTriangular.class), R.drawable.vertedor_triangular, 0);
			assertFiguras(open(vazao(R.id.buttonFluxoDaAgua, ControladorFluxoAgua.class),
					R.id.buttonIlustracaoFluxoAgua, IlustracaoFluxoAgua.class), R.drawable.fluxo_agua, 0);
			// The lavagem screen is kept and opened again after the locale switch, and the
			// illustration built then shows the English drawables.
			Activity lavagem = open(StartTest.launch(), R.id.buttonLavagemFiltros, ControladorLavagemFiltro.class);
			assertFiguras(open(lavagem, R.id.buttonIlustracaoLavagemFiltro, IlustracaoLavagemFiltro.class),
					R.drawable.lavagem_filtro, R.drawable.lavagem_filtro2);
			assertFiguras(open(open(StartTest.launch(), R.id.buttonTaxaDeFiltracao, ControladorTaxaFiltracao.class),
					R.id.buttonIlustracaoTaxaFiltracao, IlustracaoTaxaFiltracao.class), R.drawable.taxa_filtracao, 0);

			// Under English some drawables switch to their _en variants, while the first vertedor
			// retangular image stays the same.
			Locale.setDefault(Locale.ENGLISH);
			assertFiguras(open(vazao(R.id.buttonCalhaParshall, ControladorCalhaParshall.class),
					R.id.buttonIlustracaoParshall, IlustracaoCalhaParshall.class), R.drawable.calha_parshall_en, 0);
			assertFiguras(open(vazao(R.id.buttonVertedorRetangular, ControladorVertedorRetangular.class),
					R.id.buttonIlustracaoVertedorRetangular, IlustracaoVertedorRetangular.class),
					R.drawable.vertedor_retangular, R.drawable.vertedor_retangular_2_en);
			assertFiguras(open(lavagem, R.id.buttonIlustracaoLavagemFiltro, IlustracaoLavagemFiltro.class),
					R.drawable.lavagem_filtro_en, R.drawable.lavagem_filtro2_en);
		} finally {
			Locale.setDefault(antes);
		}
	}

	@Test
	public void focusedFieldTurnsGreyAndBackToWhite() {
		Activity tela = vazao(R.id.buttonCalhaParshall, ControladorCalhaParshall.class);
		EditText w = (EditText) tela.findViewById(R.id.editTextWCalhaParshall);
		EditText h = (EditText) tela.findViewById(R.id.editTextHCalhaParshall);
		// requestFocus must succeed for the focus change to apply; the focused field turns
		// #DCDCDC.
		assertTrue(w.requestFocus());
		assertEquals(Color.parseColor("#DCDCDC"), ((ColorDrawable) w.getBackground()).getColor());
		// Moving focus to h sets w back to white.
		assertTrue(h.requestFocus());
		assertEquals(Color.WHITE, ((ColorDrawable) w.getBackground()).getColor());
		assertEquals(Color.parseColor("#DCDCDC"), ((ColorDrawable) h.getBackground()).getColor());
	}
}
