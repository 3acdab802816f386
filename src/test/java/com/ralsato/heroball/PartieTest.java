/*
 * Plays short stretches of a run and checks Jeu's fields and saved counters: loading, the finger's
 * weight, bounces, scrolling and its speed steps, coins, ghosts, game over, end-screen buttons and
 * milestones. A surGl call that changes a field is followed by one that reads it, so at least one
 * frame has acted between them.
 */
package com.ralsato.heroball;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Vibrator;
import android.view.MotionEvent;

import com.badlogic.gdx.graphics.Texture;

import org.junit.Test;

/** What a run does: loading, flight, scrolling, coins, ghosts, game over and milestones. */
public class PartieTest extends JeuEnMarche {
	/**
	 * Milliseconds of the latest vibration recorded by Robolectric's Vibrator shadow.
	 */
	long vibration() {
		return shadowOf(activite.getSystemService(Vibrator.class)).getMilliseconds();
	}

	@Test
	public void rienNeBougePendantLeChargementPuisLeJeuDemarre() throws Exception {
		demarrer();
		float x = surGl(() -> jeu.positionennemi[0].x);
		// Frames come about every 16 ms, so 200 ms is about a dozen frames in which, with temp
		// under 2, ghosts, score and ball stay put.
		Thread.sleep(200);
		assertEquals(x, surGl(() -> jeu.positionennemi[0].x), 0);
		assertEquals(0, (int) surGl(() -> jeu.score));
		assertEquals(240, surGl(() -> jeu.positionball.y), 0);
		surGl(() -> jeu.temp = 1.99f);
		attendre(() -> jeu.temp > 2);
		surGl(() -> null);
		assertTrue(surGl(() -> jeu.score) > 0);
		assertTrue(surGl(() -> jeu.positionennemi[0].x) < x);
	}

	@Test
	public void unDoigtAlourditLaBalleQuiRebonditEnBas() throws Exception {
		jouer();
		// y 240 from the top is mid-screen; a finger down sets gravity to 3500, lifting it
		// restores 2000.
		ecran.touch(MotionEvent.ACTION_DOWN, 400, 240);
		surGl(() -> null);
		assertEquals(3500, (int) surGl(() -> jeu.gravité));
		ecran.touch(MotionEvent.ACTION_UP, 400, 240);
		surGl(() -> null);
		assertEquals(2000, (int) surGl(() -> jeu.gravité));

		int rebonds = surGl(() -> {
			// Ball at -10, below the floor, falling at 1000 with gravity off: the next frame
			// bounces it up at 880 to 900, vibrates 35 ms and counts and saves the bounce.
			jeu.positionball.y = -10;
			jeu.velocite.y = -1000;
			jeu.gravité = 0;
			return jeu.nombrerebond;
		});
		float vitesseVerticale = surGl(() -> jeu.velocite.y);
		assertTrue(vitesseVerticale > 880 && vitesseVerticale <= 900);
		assertEquals(35, vibration());
		assertEquals(rebonds + 1, (int) surGl(() -> jeu.nombrerebond));
		assertEquals(Integer.toString(rebonds + 1), sauve("nombrerebond"));
	}

	@Test
	public void leMondeDefileDeVitesseQuiCroitToutesLes50Secondes() throws Exception {
		jouer();
		surGl(() -> {
			// One frame at speed 5 moves ghost and coin 5 left and adds 5 to the score: 700 to
			// 695, 600 to 595, 1000 to 1005.
			jeu.positionennemi[0].set(700, 400);
			jeu.positionpieces.set(600, 400);
			jeu.score = 1000;
			return null;
		});
		float[] apres = surGl(() -> new float[] {jeu.positionennemi[0].x, jeu.positionpieces.x, jeu.score, jeu.vitesse});
		assertEquals(695, apres[0], 0);
		assertEquals(595, apres[1], 0);
		assertEquals(1005, apres[2], 0);
		assertEquals(5, apres[3], 0);

		Texture fond = surGl(() -> {
			// Passing 50 s swaps in a new background and releases the old one, so its handle reads
			// 0; speeds fit 5 plus 2 per full 50 s: 60 s gives 7, 350.5 s gives 5 + 7 × 2 = 19.
			jeu.temp = 50.01f;
			return jeu.bck;
		});
		Texture fond2 = surGl(() -> {
			jeu.temp = 60;
			return jeu.bck;
		});
		assertNotSame(fond, fond2);
		assertEquals(0, fond.getTextureObjectHandle());
		assertSame(fond2, surGl(() -> jeu.bck));
		assertEquals(7, surGl(() -> jeu.vitesse), 0);
		surGl(() -> jeu.temp = 350.5f);
		assertEquals(19, surGl(() -> jeu.vitesse), 0);
	}

	@Test
	public void laBalleRamasseUnePieceEtLesPiecesPerduesReviennent() throws Exception {
		jouer();
		int[] avant = surGl(() -> {
			// Coin 2 at 30, 220 overlaps the ball at 50, 240: one coin is added to both counts,
			// the score gains 5 for the frame plus 100, and the coin reappears past the right
			// edge.
			jeu.positionpieces2.set(30, 220);
			return new int[] {jeu.nombrepieces, jeu.nombrepiecetotal, jeu.score};
		});
		int[] apres = surGl(() -> new int[] {jeu.nombrepieces, jeu.nombrepiecetotal, jeu.score});
		assertEquals(avant[0] + 1, apres[0]);
		assertEquals(avant[1] + 1, apres[1]);
		assertEquals(avant[2] + 5 + 100, apres[2]);
		assertEquals(Integer.toString(apres[0]), sauve("pieces"));
		assertEquals(Integer.toString(apres[1]), sauve("nombrepiecetotal"));
		assertTrue(surGl(() -> jeu.positionpieces2.x) > LARGEUR);

		// A coin at -48 has left on the left and is sent back right.
		surGl(() -> jeu.positionpieces3.x = -48);
		assertTrue(surGl(() -> jeu.positionpieces3.x) > LARGEUR);
	}

	@Test
	public void laBalleTueUnFantomeEtUnFantomeQuiPasseCouteUnPointDeSante() throws Exception {
		jouer();
		int tues = surGl(() -> {
			// Speed 0 keeps ghost 1 on the ball, so the frame counts and saves a kill without
			// costing health.
			jeu.vitesse = 0;
			jeu.positionennemi[1].set(30, 220);
			return jeu.nombreennemistotal;
		});
		assertEquals(tues + 1, (int) surGl(() -> jeu.nombreennemistotal));
		assertEquals(Integer.toString(tues + 1), sauve("nombreennemistotal"));
		assertTrue(surGl(() -> jeu.positionennemi[1].x) >= LARGEUR);
		assertEquals(5, (int) surGl(() -> jeu.sante));

		// Ghost 2 at -101 has passed the ball: one health lost, a 100 ms vibration, ghost sent
		// back right.
		surGl(() -> jeu.positionennemi[2].x = -101);
		assertEquals(4, (int) surGl(() -> jeu.sante));
		assertTrue(surGl(() -> jeu.positionennemi[2].x) >= LARGEUR);
		assertEquals(100, vibration());
	}

	@Test
	public void sansSanteLaPartieFinitEtLeMeilleurScoreEstGarde() throws Exception {
		jouer();
		// With health 0 the frame adds 5 to 1234 and ends the run: 1239 is kept and saved as high
		// score, and scoretemporaire counts up to it.
		surGl(() -> {
			jeu.score = 1234;
			jeu.sante = 0;
			return null;
		});
		assertEquals("gameover", surGl(() -> jeu.ecran));
		assertEquals("1", sauve("nombregameover"));
		assertEquals(1239, (int) surGl(() -> jeu.hiscore));
		assertEquals("1239", sauve("hiscore"));
		attendre(() -> jeu.scoretemporaire >= jeu.score);
		assertEquals(1239, (int) surGl(() -> jeu.scoretemporaire));

		// A lower second score resets temp to 0, keeps 1239 and, a frame later, saves 2 game
		// overs.
		surGl(() -> {
			jeu.ecran = "jeu";
			jeu.temp = 3;
			jeu.score = 500;
			jeu.sante = 0;
			return null;
		});
		assertEquals(0, surGl(() -> jeu.temp), 0);
		surGl(() -> null);
		assertEquals("2", sauve("nombregameover"));
		assertEquals("1239", sauve("hiscore"));
	}

	@Test
	public void lesBoutonsDeFinAttendentLeCompteEtRelancentOuQuittent() throws Exception {
		jouer();
		surGl(() -> {
			jeu.score = 123456;
			jeu.nombrepieces = 42;
			jeu.vitesse = 9;
			jeu.sante = 0;
			return null;
		});
		// Speed 9 makes the score 123465; a tap right after game over leaves the screen as it is.
		tape(95, 95);
		assertEquals("gameover", surGl(() -> jeu.ecran));
		assertEquals(123456 + 9, (int) surGl(() -> jeu.scoretemporaire));

		surGl(() -> {
			// At temp 1.5 the same tap restarts: weapon time, score and camera reset, health and
			// speed 5, coins kept, no extra game over counted.
			jeu.tempdetir = 20;
			return jeu.temp = 1.5f;
		});
		tape(95, 95);
		assertEquals("jeu", surGl(() -> jeu.ecran));
		assertEquals(0, surGl(() -> jeu.tempdetir), 0);
		assertEquals(LARGEUR / 2, surGl(() -> jeu.camera2.position.x), 0);
		assertEquals(0, (int) surGl(() -> jeu.score));
		assertEquals(5, (int) surGl(() -> jeu.sante));
		assertEquals(5, surGl(() -> jeu.vitesse), 0);
		assertTrue(surGl(() -> jeu.temp) < 1);
		assertEquals(42, (int) surGl(() -> jeu.nombrepieces));
		assertEquals("1", sauve("nombregameover"));

		surGl(() -> {
			jeu.temp = 3;
			jeu.score = 350;
			jeu.sante = 0;
			return null;
		});
		surGl(() -> jeu.temp = 1.5f);
		attendre(() -> jeu.scoretemporaire == jeu.score);
		assertFalse(activite.isFinishing());
		quitteParExit();
	}

	@Test
	public void unPalierAfficheSonMessagePuisDonne100Pieces() throws Exception {
		jouer();
		// Each milestone shows its message the next frame; the 100 coins arrive only once
		// tempsucces runs out and the message clears.
		surGl(() -> jeu.nombrerebond = 50);
		assertEquals("50 bounces  Bonus: 100coins", surGl(() -> {
			jeu.nombrerebond = 51;
			jeu.nombreennemistotal = 100;
			return jeu.succes;
		}));
		assertEquals("100 ghosts killed  Bonus: 100coins", surGl(() -> {
			jeu.nombreennemistotal = 101;
			jeu.nombreennemisfusil = 500;
			return jeu.succes;
		}));
		assertEquals("500 ghosts killed by weapon  Bonus: 100coins", surGl(() -> {
			jeu.nombreennemisfusil = 501;
			jeu.nombrepiecetotal = 1000;
			return jeu.succes;
		}));
		int pieces = surGl(() -> {
			jeu.tempsucces = 3.9f;
			return jeu.nombrepieces;
		});
		assertEquals("1000 coins collected  Bonus: 100coins", surGl(() -> jeu.succes));
		assertEquals(pieces, (int) surGl(() -> jeu.nombrepieces));
		attendre(() -> jeu.succes.isEmpty());
		assertEquals("", surGl(() -> jeu.succes));
		assertEquals(pieces + 100, (int) surGl(() -> jeu.nombrepieces));
	}
}
