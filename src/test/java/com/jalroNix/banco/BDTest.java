/*
 * Checks that BD, created anew for every call over the same application context, returns from
 * buscar the acessoapp row with the smallest tempo, and that updates and deletes change which row
 * that is.
 */
package com.jalroNix.banco;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 20: access times kept in the acessoapp table, one BD per operation. */
@RunWith(RobolectricTestRunner.class)
public class BDTest {

	@Test
	public void buscarFindsSmallestTempoThroughUpdatesAndDeletes() {
		Context context = RuntimeEnvironment.getApplication();
		// buscar yields null on an empty table, which is also how the test ends.
		assertNull(new BD(context).buscar());
		new BD(context).inserir(300);
		new BD(context).inserir(100);
		new BD(context).inserir(200);

		Acesso menor = new BD(context).buscar();
		assertEquals(100, menor.getTempo());
		// Lowering the smallest row to 50 keeps it first, so the same id must come back with the
		// new tempo.
		menor.setTempo(50);
		new BD(context).atualizar(menor);
		Acesso atualizado = new BD(context).buscar();
		assertEquals(menor.getId(), atualizado.getId());
		assertEquals(50, atualizado.getTempo());

		// Raising it to 500 moves it last, so the row with 200 becomes the smallest.
		menor.setTempo(500);
		new BD(context).atualizar(menor);
		Acesso seguinte = new BD(context).buscar();
		assertEquals(200, seguinte.getTempo());
		new BD(context).deletar(seguinte);
		assertEquals(300, new BD(context).buscar().getTempo());

		// Only 300 and 500 remain here, so two deletes of the current smallest empty the table.
		new BD(context).deletar(new BD(context).buscar());
		new BD(context).deletar(new BD(context).buscar());
		assertNull(new BD(context).buscar());
	}
}
