package com.ralsato.heroball;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.MotionEvent;

import com.badlogic.gdx.math.Vector2;

import device.Screen;

import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** The game started as AndroidLauncher starts it, on an 800x480 screen whose GL thread draws frames. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public abstract class JeuEnMarche {
	/**
	 * Matches the qualifiers: at mdpi one dp is one pixel, so the screen is 800x480.
	 */
	static final int LARGEUR = 800, HAUTEUR = 480;
	SharedPreferences preferences;
	ActivityController<AndroidLauncher> controleur;
	AndroidLauncher activite;
	Jeu jeu;
	Screen ecran;

	@Before
	public void preferences() {
		preferences = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
	}

	void demarrer() throws Exception {
		controleur = Robolectric.buildActivity(AndroidLauncher.class).setup();
		activite = controleur.get();
		jeu = activite.jeu;
		ecran = new Screen(activite, LARGEUR, HAUTEUR);
		// Returns only once the GL thread has run, so surface creation is done before any test
		// step.
		surGl(() -> null);
	}

	/** Loading over, ghosts and coins far off to the right, the ball still at the left. */
	void jouer() throws Exception {
		demarrer();
		surGl(() -> {
			jeu.temp = 3;
			// 5000 puts ghosts and coins well out of reach while a test sets up its own case.
			for (Vector2 p : jeu.positionennemi) p.set(5000, 0);
			for (Vector2 p : new Vector2[] {jeu.positionpieces, jeu.positionpieces2, jeu.positionpieces3, jeu.positionpieces4, jeu.positionpieces5}) p.set(5000, 0);
			jeu.positionball.set(50, 240);
			jeu.velocite.set(0, 0);
			return null;
		});
	}

	/** Runs on the GL thread before the next frame; the frame after it has been drawn once the next call runs. */
	<T> T surGl(Callable<T> code) throws Exception {
		return ecran.onGlThread(code);
	}

	/** Waits, a frame at a time, up to 300 frames, for the condition to hold on the GL thread. */
	void attendre(Callable<Boolean> condition) throws Exception {
		// 300 frames at about 16 ms is roughly 5 s. The loop ends quietly if the condition never
		// holds, so the caller must assert afterwards.
		for (int frame = 0; frame < 300 && !surGl(condition); frame++);
	}

	/** A tap at x, y counted from the bottom as Jeu counts it, once the frame of the last change is drawn. */
	void tape(float x, float y) throws Exception {
		surGl(() -> null);
		// Android counts y from the top: BAS = 95 becomes 480 - 95 = 385.
		ecran.touch(MotionEvent.ACTION_DOWN, x, HAUTEUR - y);
		// Two calls after the down mean at least one whole frame is drawn with the finger down
		// before it lifts.
		surGl(() -> null);
		surGl(() -> null);
		ecran.touch(MotionEvent.ACTION_UP, x, HAUTEUR - y);
	}

	/** A tap on the bottom-right exit button, then the main looper runs, where Gdx.app.exit() finishes the activity. */
	void quitteParExit() throws Exception {
		tape(LARGEUR - 95, 95);
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activite.isFinishing());
	}

	String sauve(String cle) {
		// null for a key never saved.
		return preferences.getString(cle, null);
	}

	@After
	public void arreter() throws Exception {
		if (ecran != null) ecran.stop();
	}
}
