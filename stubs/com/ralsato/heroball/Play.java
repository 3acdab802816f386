// The start: runs the game as Android would, under Robolectric, with the device stand-ins of
// stubs/device. mvn -q test -Dtest=Play [-Dseconds=10] [-Dinput="3 down 750 50, 3.2 up 750 50, 5 back, 7 home"]
// Each input event is a time in seconds, then: down x y / up x y (a finger, y from the top), back
// (the back key), home (the app sent to the background and brought back). Once a second it prints
// what the game shows; at the end the saved preferences and whether the activity finished.
package com.ralsato.heroball;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.MotionEvent;

import device.Screen;

import java.util.TreeMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class Play {
	@Test
	public void play() throws Exception {
		double seconds = Double.parseDouble(System.getProperty("seconds", "10"));
		String input = System.getProperty("input", "").trim();
		String[] events = input.isEmpty() ? new String[0] : input.split("\\s*,\\s*");
		ActivityController<AndroidLauncher> controller = Robolectric.buildActivity(AndroidLauncher.class).setup();
		AndroidLauncher activity = controller.get();
		Screen screen = new Screen(activity, 800, 480);
		long start = System.nanoTime();
		int next = 0, shown = 0;
		double now;
		while ((now = (System.nanoTime() - start) / 1e9) < seconds && !activity.isFinishing()) {
			for (; next < events.length && Double.parseDouble(events[next].split("\\s+")[0]) <= now; next++) {
				String[] event = events[next].split("\\s+");
				switch (event[1]) {
					case "down":
					case "up":
						int action = event[1].equals("down") ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_UP;
						screen.touch(action, Float.parseFloat(event[2]), Float.parseFloat(event[3]));
						break;
					case "back":
						activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
						activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
						break;
					case "home":
						controller.pause().resume();
						break;
					default:
						throw new IllegalArgumentException("unknown input: " + events[next]);
				}
			}
			shadowOf(Looper.getMainLooper()).idle();
			if (now >= shown + 1) {
				shown++;
				Jeu jeu = activity.jeu;
				System.out.println(shown + " s: screen " + jeu.ecran + ", score " + jeu.score + ", coins " + jeu.nombrepieces + ", health " + jeu.sante);
			}
			Thread.sleep(10);
		}
		if (activity.isFinishing()) controller.pause().stop().destroy();
		screen.stop();
		System.out.println("saved: " + new TreeMap<>(PreferenceManager.getDefaultSharedPreferences(activity).getAll()));
		System.out.println("finished: " + activity.isFinishing());
	}
}
