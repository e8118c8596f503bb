/*
 * Shared helpers that walk the app as a user would, plus smoke tests of the main screen and its
 * submenus. launch resolves the LAUNCHER activity from the manifest and builds it; open clicks a
 * button and, through started, builds the activity whose intent that click queued, so screens
 * chain from main to submenu to calculator. type and select set fields, with select idling the
 * main looper so posted selection callbacks run, and dialog presses a button and returns the
 * message of the alert it shows. The other test classes in this package import these helpers
 * statically.
 */
package com.jalroNix.controlador;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.Menu;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.Spinner;
import android.widget.TextView;

import com.jalroNix.H2OMobile.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	/** Starts the LAUNCHER activity the way Android does: resolved from the manifest. */
	static MainActivity launch() {
		Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager()
				.queryIntentActivities(launcher, 0);
		// Exactly one launcher activity must match and it must be MainActivity, so a manifest that
		// adds or moves the launcher fails here.
		assertEquals(1, found.size());
		assertEquals(MainActivity.class.getName(), found.get(0).activityInfo.name);
		// Building with the launcher intent gives MainActivity the same intent the system would
		// start it with.
		return Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
	}

	/** Clicks a button and opens the screen it starts, returning that screen. */
	static Activity open(Activity from, int buttonId, Class<? extends Activity> expected) {
		from.findViewById(buttonId).performClick();
		return started(from, expected);
	}

	/** Opens the screen that the last action on a screen started, checking that it is the expected one. */
	static Activity started(Activity from, Class<? extends Activity> expected) {
		// getNextStartedActivity takes the next queued intent off this activity, so each call
		// consumes one start; a click that started nothing gives null and fails on getComponent.
		Intent next = shadowOf(from).getNextStartedActivity();
		assertEquals(expected.getName(), next.getComponent().getClassName());
		// The new activity is built from the intent itself, so any extras the click put in reach
		// it.
		return Robolectric.buildActivity(expected, next).setup().get();
	}

	/** Opens a screen of a submenu from the main screen. */
	static Activity open(int menuButton, Class<? extends Activity> menu, int button, Class<? extends Activity> screen) {
		return open(open(launch(), menuButton, menu), button, screen);
	}

	static void type(Activity screen, int id, String text) {
		((EditText) screen.findViewById(id)).setText(text);
	}

	static void select(Activity screen, int id, int position) {
		((Spinner) screen.findViewById(id)).setSelection(position);
		// Spinner selection listeners run from a message posted to the main looper, so without
		// idling the screen would not yet react to the new unit.
		shadowOf(Looper.getMainLooper()).idle();
	}

	static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	/** Presses a button and returns the message of the dialog it shows. */
	static String dialog(Activity screen, int button) {
		screen.findViewById(button).performClick();
		// Idling lets whatever the click posted run before the dialog is looked up.
		shadowOf(Looper.getMainLooper()).idle();
		AlertDialog shown = ShadowAlertDialog.getLatestAlertDialog();
		// getLatestAlertDialog returns the last dialog created even after dismissal, so this check
		// fails when the press showed no new dialog.
		assertTrue(shown.isShowing());
		String message = shadowOf(shown).getMessage().toString();
		// Dismissing keeps this dialog from passing as showing on the next call.
		shown.dismiss();
		return message;
	}

	@Test
	public void mainScreenOpensFromLauncherWithUnitsAndReview() {
		MainActivity main = launch();
		// The action bar container lives in the platform's id space, so it is looked up by name;
		// its background field is read by reflection and its colour compared as an ARGB int.
		int bar = main.getResources().getIdentifier("action_bar_container", "id", "android");
		assertEquals(0xFF014083, ((ColorDrawable) ReflectionHelpers.getField(
				main.getWindow().getDecorView().findViewById(bar), "mBackground")).getColor());
		// The tests in this package pick units by index and rely on this order: index 1 is g in
		// the mass list, l in the volume list and m³/h in the flow list.
		assertEquals(Arrays.asList("cm", "m", "in", "ft"), MainActivity.unidadeMedida);
		assertEquals(Arrays.asList("mg", "g", "kg"), MainActivity.unidadeMassa);
		assertEquals(Arrays.asList("ml", "l", "m³"), MainActivity.unidadeVolume);
		assertEquals(Arrays.asList("l/s", "m³/h", "m³/s", "ft³/s"), MainActivity.unidadeVazao);
		// The Task type in this build calls each listener inside addOnCompleteListener, so
		// reviewInfo can be read right after setup with no looper idle.
		assertNotNull(ReflectionHelpers.getField(main, "reviewInfo"));

		// Each button is pressed on a freshly launched main screen.
		open(launch(), R.id.buttonLavagemFiltros, ControladorLavagemFiltro.class);
		open(launch(), R.id.buttonTempoDetencaoDecantadorFloculador, ControladorTempoDetencaoFloculadorDecantador.class);
		open(launch(), R.id.buttonTaxaDeFiltracao, ControladorTaxaFiltracao.class);
	}

	@Test
	public void sobreMenuItemOpensAbout() {
		MainActivity main = launch();
		// A PopupMenu supplies a real Menu instance for the options menu to be inflated into, with
		// no action bar involved.
		Menu menu = new PopupMenu(main, null).getMenu();
		assertTrue(main.onCreateOptionsMenu(menu));
		assertEquals("Sobre", menu.findItem(R.id.itemSobre).getTitle().toString());
		assertTrue(main.onOptionsItemSelected(menu.findItem(R.id.itemSobre)));
		Activity sobre = started(main, ControladorSobre.class);
		// The about screen's content root holds the text view as its first child.
		TextView texto = (TextView) ((ViewGroup) sobre.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals(main.getString(R.string.sobre_texto), texto.getText().toString());
	}

	@Test
	public void vazaoAguaMenuOpensItsFourScreens() {
		Activity menu = open(launch(), R.id.buttonVazaoAgua, ControladorSubMenuVazaoAgua.class);
		open(menu, R.id.buttonCalhaParshall, ControladorCalhaParshall.class);
		open(menu, R.id.buttonVertedorRetangular, ControladorVertedorRetangular.class);
		open(menu, R.id.buttonVertedorTriangular, ControladorVertedorTriangular.class);
		open(menu, R.id.buttonFluxoDaAgua, ControladorFluxoAgua.class);
	}

	@Test
	public void produtosQuimicosMenuOpensItsThreeScreens() {
		Activity menu = open(launch(), R.id.buttonProdutosQuimicos, ControladorSubMenuProdutoQuimico.class);
		open(menu, R.id.buttonPreparoDeSolucao, ControladorSubmenuPreparoSolucao.class);
		open(menu, R.id.buttonConsumoDeProdutoQuimico, ControladorConsumoProdutoQuimico.class);
		open(menu, R.id.buttonDosagemProdutoQuimico, ControladorDosagemProdutoQuimico.class);
	}

	@Test
	public void preparoSolucaoMenuOpensItsTwoScreens() {
		Activity menu = open(R.id.buttonProdutosQuimicos, ControladorSubMenuProdutoQuimico.class,
				R.id.buttonPreparoDeSolucao, ControladorSubmenuPreparoSolucao.class);
		open(menu, R.id.buttonMassaVolumeConcentracao, ControladorConcentracaoMassaVolume.class);
		open(menu, R.id.buttonVolumeConcentracao, ControladorVolumeConcentracao.class);
	}
}
