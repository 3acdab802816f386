/*
 * Checks what launching does with saved preferences: a first launch with none saves ten counters
 * as "0" and is still loading (temp under 2).
 */
package com.ralsato.heroball;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class LancementTest extends JeuEnMarche {
	@Test
	public void unPremierLancementEcritLesCompteursAZeroEtCharge() throws Exception {
		demarrer();
		for (String cle : new String[] {"pieces", "hiscore", "nombrepiecetotal", "nombreennemistotal", "nombrerebond", "nombreennemisfusil", "nombreepine", "nombrepiecedepense", "nombresantepaye", "nombregameover"}) {
			assertEquals(cle, "0", sauve(cle));
		}
		assertEquals("jeu", surGl(() -> jeu.ecran));
		assertTrue(surGl(() -> jeu.temp) < 2);
	}

	@Test
	public void unLancementSuivantRelitLesPiecesEtLeHiscore() throws Exception {
		// Counters are saved as strings; a later launch parses coins and high score back into
		// ints.
		preferences.edit().putString("pieces", "340").putString("hiscore", "12345").commit();
		demarrer();
		assertEquals(340, (int) surGl(() -> jeu.nombrepieces));
		assertEquals(12345, (int) surGl(() -> jeu.hiscore));
	}
}
