/*
 * Starts the Jeu game with the app's default preferences and this activity, using a default libGDX
 * configuration, and turns the back button into a pause request during play.
 */
package com.ralsato.heroball;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;

public class AndroidLauncher extends AndroidApplication {
	
	protected Jeu jeu;
	
	@Override
	protected void onCreate (Bundle savedInstanceState) {
		super.onCreate( savedInstanceState );
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
		jeu = new Jeu(prefs, this);
		AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
		initialize( jeu, config );
	}
	
	@Override
	    public void onBackPressed() {
			// Back only switches "jeu" to "pause" once temp exceeds 2; super is never called, so
			// back never closes the activity.
			if(jeu.ecran.equals("jeu") && jeu.temp > 2){
				jeu.ecran = "pause";
			}
	        return;
	    }
}
