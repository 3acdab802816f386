/*
 * Drives the running game through a player's inputs: taps on the right-hand button column and the
 * bottom-left button, the back key, and the activity being paused, resumed and destroyed. Each
 * test sets Jeu's fields on the GL thread, acts, then reads the fields and the saved preferences
 * back from that thread.
 */
package com.ralsato.heroball;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.KeyEvent;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.backends.android.AndroidMusic;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;

import java.lang.reflect.Field;

import javax.microedition.khronos.opengles.GL10;

import org.junit.Test;

/** The buttons, screens, keys and lifecycle of the game. */
public class EcransTest extends JeuEnMarche {
	/**
	 * Tap points counted from the bottom: x 705 is the right-hand button column, and y 95, 265 and
	 * 385 are its bottom, middle and top buttons; 95, 95 is the bottom-left button.
	 */
	static final float DROITE = LARGEUR - 95, BAS = 95, MILIEU = 265, HAUT = HAUTEUR - 95;

	void ecranMontre(String nom) throws Exception {
		surGl(() -> jeu.ecran = nom);
	}

	void appuieRetour() {
		activite.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activite.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void laSanteSAchete100PiecesTantQuElleEstSousDix() throws Exception {
		jouer();
		// 250 coins buy one health: 250 minus 100 leaves 150, health goes from 5 to 6, and the
		// balance, the amount spent and the purchase count are saved as strings.
		surGl(() -> jeu.nombrepieces = 250);
		tape(DROITE, BAS);
		assertArrayEquals(new int[] {150, 6}, surGl(() -> new int[] {jeu.nombrepieces, jeu.sante}));
		assertEquals("150", sauve("pieces"));
		assertEquals("100", sauve("nombrepiecedepense"));
		assertEquals("1", sauve("nombresantepaye"));

		// 99 coins, one short of the price, buy nothing; at 10 health even 500 coins buy nothing.
		surGl(() -> jeu.nombrepieces = 99);
		tape(DROITE, BAS);
		assertArrayEquals(new int[] {99, 6}, surGl(() -> new int[] {jeu.nombrepieces, jeu.sante}));
		surGl(() -> {
			jeu.nombrepieces = 500;
			return jeu.sante = 10;
		});
		tape(DROITE, BAS);
		assertArrayEquals(new int[] {500, 10}, surGl(() -> new int[] {jeu.nombrepieces, jeu.sante}));
	}

	@Test
	public void lArmeSAchete150PiecesTueLesFantomesEnFaceEtDure30Secondes() throws Exception {
		jouer();
		// 149 coins is one short of the 150 price; 200 buys the weapon and leaves 50.
		surGl(() -> jeu.nombrepieces = 149);
		tape(DROITE, MILIEU);
		assertArrayEquals(new int[] {149, 0}, surGl(() -> new int[] {jeu.nombrepieces, jeu.projectile}));
		surGl(() -> jeu.nombrepieces = 200);
		tape(DROITE, MILIEU);
		assertArrayEquals(new int[] {50, 1}, surGl(() -> new int[] {jeu.nombrepieces, jeu.projectile}));
		assertEquals("50", sauve("pieces"));
		assertEquals("150", sauve("nombrepiecedepense"));

		// With the ball stopped, ghost 3 at x 400 and 20 below the ball lies in front of it; the
		// wait lasts until the ghost is thrown past the right edge, which counts as a weapon kill.
		surGl(() -> {
			jeu.velocite.set(0, 0);
			return jeu.positionennemi[3].set(400, jeu.positionball.y - 20);
		});
		attendre(() -> jeu.positionennemi[3].x >= LARGEUR);
		assertArrayEquals(new int[] {1, 1}, surGl(() -> new int[] {jeu.nombreennemistotal, jeu.nombreennemisfusil}));
		assertEquals("1", sauve("nombreennemistotal"));
		assertEquals("1", sauve("nombreennemisfusil"));

		// Just under 30 s of weapon time, so the next frame passes 30 s and sets projectile back
		// to 0.
		surGl(() -> jeu.tempdetir = 29.999f);
		assertEquals(0, (int) surGl(() -> jeu.projectile));
	}

	@Test
	public void leBoutonPauseMontreLaPause() throws Exception {
		jouer();
		tape(LARGEUR - 45, HAUTEUR - 55);
		assertEquals("pause", surGl(() -> jeu.ecran));
	}

	@Test
	public void lesBoutonsDeLaPause() throws Exception {
		jouer();
		// temp read on entering pause must still hold after the howtoplay screen, so neither
		// screen advances game time.
		float temps = surGl(() -> {
			jeu.ecran = "pause";
			return jeu.temp;
		});
		tape(DROITE, MILIEU);
		assertFalse(surGl(() -> jeu.etatsons));
		tape(DROITE, MILIEU);
		assertTrue(surGl(() -> jeu.etatsons));
		tape(DROITE, HAUT);
		assertEquals("howtoplay", surGl(() -> jeu.ecran));
		ecranMontre("pause");
		assertEquals(temps, surGl(() -> jeu.temp), 0);
		tape(BAS, BAS);
		assertEquals("jeu", surGl(() -> jeu.ecran));
		ecranMontre("pause");
		quitteParExit();
	}

	@Test
	public void laRegleRameneAuJeuEtMarqueLaPremierePartieFaite() throws Exception {
		// Leaving the rules with the bottom-left button returns to the game and turns "yes" into
		// "no"; any other value stays as saved.
		preferences.edit().putString("firstgame", "yes").commit();
		jouer();
		ecranMontre("howtoplay");
		tape(BAS, BAS);
		assertEquals("jeu", surGl(() -> jeu.ecran));
		assertEquals("no", sauve("firstgame"));

		preferences.edit().putString("firstgame", "plus tard").commit();
		ecranMontre("howtoplay");
		tape(BAS, BAS);
		assertEquals("plus tard", sauve("firstgame"));
	}

	@Test
	public void laToucheRetourMetEnPauseSeulementPendantLeJeu() throws Exception {
		// Started without jouer, temp is still under the 2 s of loading, so the first back press
		// leaves the screen on the game.
		demarrer();
		appuieRetour();
		assertEquals("jeu", surGl(() -> jeu.ecran));
		surGl(() -> jeu.temp = 3);
		appuieRetour();
		assertEquals("pause", surGl(() -> jeu.ecran));
		ecranMontre("gameover");
		appuieRetour();
		assertEquals("gameover", surGl(() -> jeu.ecran));
		assertFalse(activite.isFinishing());
	}

	@Test
	public void enArrierePlanLeJeuSeMetEnPause() throws Exception {
		jouer();
		// Pause then resume is the app sent to the background and brought back; only a running
		// game switches to pause.
		controleur.pause().resume();
		assertEquals("pause", surGl(() -> jeu.ecran));
		ecranMontre("gameover");
		controleur.pause().resume();
		assertEquals("gameover", surGl(() -> jeu.ecran));
	}

	@Test
	public void uneNouvelleTailleDeSurfaceVaAuxCamerasSeulement() throws Exception {
		demarrer();
		float[] vue = surGl(() -> {
			((AndroidGraphics) Gdx.graphics).onSurfaceChanged((GL10) Gdx.gl, 1024, 600);
			return new float[] {jeu.camera1.viewportWidth, jeu.camera1.viewportHeight, jeu.camera2.viewportWidth, jeu.camera2.viewportHeight, jeu.LARGEUR, jeu.HAUTEUR};
		});
		assertArrayEquals(new float[] {1024, 600, 1024, 600, LARGEUR, HAUTEUR}, vue, 0);
	}

	@Test
	public void aLaFermetureTexturesPolicesEtMusiquesSontLiberees() throws Exception {
		jouer();
		// The music has a length before closing because Screen gives every media source 1000 ms.
		assertTrue(surGl(() -> ((AndroidMusic) jeu.sonfeu).getDuration()) > 0);
		ecranMontre("pause");
		quitteParExit();
		controleur.pause().stop().destroy();
		// After destroy, every texture, every font's texture and every music field of Jeu must
		// read as released: handle 0 or length 0.
		for (Field champ : Jeu.class.getDeclaredFields()) {
			Object valeur = champ.get(jeu);
			if (valeur instanceof Texture) assertEquals(champ.getName(), 0, ((Texture) valeur).getTextureObjectHandle());
			if (valeur instanceof BitmapFont) assertEquals(champ.getName(), 0, ((BitmapFont) valeur).getRegion().getTexture().getTextureObjectHandle());
			if (valeur instanceof Music) assertEquals(champ.getName(), 0, ((AndroidMusic) valeur).getDuration(), 0);
		}
	}
}
