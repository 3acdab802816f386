/*
 * A libGDX game for Android in which a ball falls under gravity and bounces off the bottom edge.
 * Enemies and coins scroll in from the right: touching an enemy removes it, touching a coin
 * collects it, and each enemy that gets past the left edge costs one health. create loads
 * textures, sounds and fonts, writes zero defaults for any missing counters in SharedPreferences
 * and reads them back. render then runs once per frame as a state machine keyed on the string
 * ecran: "jeu", "pause", "howtoplay" and "gameover". Every counter change is written back at once
 * through one shared editor, and render depends on the objects that create builds.
 */
package com.ralsato.heroball;

import android.content.SharedPreferences;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;

public class Jeu extends Game {
	/**
	 * Batch drawn through camera1, which never moves, so enemies, coins, the ball and the HUD use
	 * screen coordinates directly.
	 */
	SpriteBatch Sprite;
	/**
	 * Batch drawn through camera2, which shifts right by vitesse each game frame, so only the
	 * background it draws appears to scroll.
	 */
	SpriteBatch Sprite2;
	Texture bck;
	OrthographicCamera camera1,camera2;
	Texture ennemis;
	/**
	 * Thirteen animation frames cut from the first row of the enemy sheet in create and indexed by
	 * animennemi.
	 */
	TextureRegion [] ennemi;
	/**
	 * Eight ball frames cut from the first row of ball.png and indexed by animballon.
	 */
	TextureRegion [] ballon;
	Texture retour, exit;
	Texture howtoplay;
	/**
	 * Persistent totals, loaded from preferences in create and written back whenever they change.
	 */
	int nombregameover;
	/**
	 * Remaining health. It starts at 5 and drops by one for each enemy that passes x < -100.
	 * Buying health is allowed only below 10, so purchases can raise it to 10 at most. Any value
	 * below 1 ends the run.
	 */
	int sante;
	Texture texturesante;
	/**
	 * Screen size read once in create. resize does not change these, so every position and hit box
	 * uses the size at launch.
	 */
	int LARGEUR, HAUTEUR;
	/**
	 * Coins added to nombrepieces when the current success message expires. Each milestone sets it
	 * to 100.
	 */
	int bonus;
	int nombresantepaye;
	int nombrepiecedepense;
	int nombreepine;
	int nombrepiecetotal;
	int nombreennemistotal;
	int nombreennemisfusil;
	/**
	 * Five coins move in the same way. Each is redrawn at 60x60 and respawns off the right edge
	 * when it is collected or leaves on the left.
	 */
	Vector2 positionpieces;
	Vector2 positionpieces2;
	Vector2 positionpieces3;
	Vector2 positionpieces4;
	Vector2 positionpieces5;
	Texture pause;
	Texture pause2;
	Texture payesante;
	Texture gameover;
	Texture piece;
	Texture ballepistolet;
	Texture feu;
	Texture ball;
	Texture volume,mute,help;
	int nombrerebond;
	/**
	 * Seconds the current success message has been on screen. It is reset to 0 when the message
	 * clears after 4 seconds.
	 */
	float tempsucces;
	TextureRegion[][] ennemiSheet;
	TextureRegion[][] ballonSheet;
	/**
	 * Five enemies, each drawn at the bottom-left of its frame. Positions are in screen pixels and
	 * move left by vitesse per frame.
	 */
	Vector2[] positionennemi;
	Vector2 positionball;
	/**
	 * Shot position, valid only while projectile is 1. Its y is pinned to the ball's y plus 40 on
	 * every frame.
	 */
	Vector2 positionballepistolet;
	/**
	 * Text of the current milestone message. It is drawn with textesucces until tempsucces passes
	 * 4 seconds.
	 */
	String succes;
	SharedPreferences preferences;
	/**
	 * One editor shared by every write. Each change is followed by apply(), so values are saved
	 * without waiting for the result.
	 */
	SharedPreferences.Editor editor;
	
	Sound sonrebond;
	Sound songamover;
	Sound soncollision;
	Sound soncollisionballe;
	Music sonfeu,sontire;
	Sound sonrire;
	Sound sonbouton;
	Sound sonpieces;
	/**
	 * Score shown on the game over screen while it counts up toward score.
	 */
	int scoretemporaire;
	float temp;
	/**
	 * Ball velocity in pixels per second. It starts at (40, 0) and changes each game frame through
	 * gravity and damping.
	 */
	Vector2 velocite;
	int hiscore;
	/**
	 * Downward acceleration in pixels per second squared: 3500 while the screen is touched,
	 * otherwise 2000.
	 */
	int gravité;
	Texture chargement;
	/**
	 * Seconds the weapon has been active. At 30 the shot ends.
	 */
	float tempdetir;
	int score;
	/**
	 * 1 while a bought shot is active, otherwise 0.
	 */
	int projectile;
	BitmapFont texte;
	BitmapFont texte2;
	BitmapFont textesucces;
	String ecran;
	/**
	 * Sound switch. It is flipped only by the volume button on the pause screen, and every play()
	 * call checks it first.
	 */
	boolean etatsons=true;
	int indexbck;
	/**
	 * Scroll speed in pixels per frame, not per second. It starts at 5 and steps up to 19 as temp
	 * grows.
	 */
	float vitesse;
	/**
	 * Coins the player can spend. They are stored under the key "pieces".
	 */
	int nombrepieces;
	AndroidApplication application;
	/**
	 * Frame index for the enemy animation. It advances by one each game frame and wraps after 12.
	 */
	int animennemi;
	int animballon;
	/**
	 * Last milestone value recorded for each counter. A milestone message fires only when its
	 * counter equals a milestone and differs from this value, so each milestone is awarded once.
	 */
	int succesrebond,succesennemis,succesfusil,succespieces;
	
	/**
	 * Stores the preferences that create reads and writes, along with the application handle.
	 */
	public Jeu(SharedPreferences preferences,AndroidApplication application){
		this.preferences=preferences;
		this.application=application;	
	}
	
	/**
	 * Called once before the first render. It builds cameras, batches, textures, sounds and fonts,
	 * places the ball, enemies and coins, then synchronises the persistent counters with
	 * preferences.
	 */
	public void create(){
		LARGEUR=Gdx.graphics.getWidth();
		HAUTEUR=Gdx.graphics.getHeight();
		camera1=new OrthographicCamera();
		camera2=new OrthographicCamera();
		camera2.setToOrtho(false);
	    camera1.setToOrtho(false);
		Sprite=new SpriteBatch();
		Sprite2=new SpriteBatch();
		texturesante=new Texture("sante.png");
		ennemis=new Texture("ennemi.png");
		piece=new Texture("piece.png");
		ballepistolet=new Texture("ballepistolet.png");
		animennemi=0;
		animballon=0;
		// The ball starts 50 px from the left edge at half the screen height.
		positionball=new Vector2(50,HAUTEUR/2);
		positionballepistolet=new Vector2(positionball.x+90,positionball.y/2);
		positionennemi=new Vector2[5];
		ball=new Texture("ball.png");
		ennemi=new TextureRegion [13];
		ballon=new TextureRegion [8];
		// x = LARGEUR + a whole number from 0 to 2*LARGEUR, so each enemy appears between one and
		// three screen widths to the right. With LARGEUR = 1280 that is 1280 to 3840. y ranges
		// from 0 to HAUTEUR-150.
		positionennemi[0]=new Vector2(LARGEUR+(int)(Math.random()*(LARGEUR*3-LARGEUR+1)),(int)(Math.random()*(HAUTEUR-150+1)));
		positionennemi[1]=new Vector2(LARGEUR+(int)(Math.random()*(LARGEUR*3-LARGEUR+1)),(int)(Math.random()*(HAUTEUR-150+1)));
		positionennemi[2]=new Vector2(LARGEUR+(int)(Math.random()*(LARGEUR*3-LARGEUR+1)),(int)(Math.random()*(HAUTEUR-150+1)));
		positionennemi[3]=new Vector2(LARGEUR+(int)(Math.random()*(LARGEUR*3-LARGEUR+1)),(int)(Math.random()*(HAUTEUR-150+1)));
		positionennemi[4]=new Vector2(LARGEUR+(int)(Math.random()*(LARGEUR*3-LARGEUR+1)),(int)(Math.random()*(HAUTEUR-150+1)));
		temp=0;	
		velocite=new Vector2(40,0);
		gravité=2000;
		chargement=new Texture("chargement.png");
		feu=new Texture("feu.png");
		ecran="jeu";
		projectile=0;	
		succes="";
		gameover=new Texture("gameover.png");
		score=0;
		FileHandle fichier = Gdx.files.internal("texte.fnt");
    	texte = new BitmapFont(fichier);
    	fichier = Gdx.files.internal("texte2.fnt");
    	texte2 = new BitmapFont(fichier);    
    	fichier = Gdx.files.internal("texte2.fnt");
    	textesucces = new BitmapFont(fichier);
       
    	texte2.setColor(Color.BLACK);
		texte.setColor(Color.BLUE);	
		sante=5;
		// The x range expression reduces to 401, so x = LARGEUR+100 plus 0 to 400. With LARGEUR =
		// 1280 that is 1380 to 1780. y ranges from 0 to HAUTEUR-50.
		positionpieces=new Vector2(LARGEUR+100+(int)(Math.random()*(LARGEUR+300-LARGEUR+100+1)),(int)(Math.random()*(HAUTEUR-50+1)));
		positionpieces2=new Vector2(LARGEUR+100+(int)(Math.random()*(LARGEUR+300-LARGEUR+100+1)),(int)(Math.random()*(HAUTEUR-50+1)));
		positionpieces3=new Vector2(LARGEUR+100+(int)(Math.random()*(LARGEUR+300-LARGEUR+100+1)),(int)(Math.random()*(HAUTEUR-50+1)));
		positionpieces4=new Vector2(LARGEUR+100+(int)(Math.random()*(LARGEUR+300-LARGEUR+100+1)),(int)(Math.random()*(HAUTEUR-50+1)));
		positionpieces5=new Vector2(LARGEUR+100+(int)(Math.random()*(LARGEUR+300-LARGEUR+100+1)),(int)(Math.random()*(HAUTEUR-50+1)));
		scoretemporaire=0;
		pause=new Texture("pause.png");
		
		sonrebond=Gdx.audio.newSound(Gdx.files.internal("sonrebond.mp3"));
		songamover=Gdx.audio.newSound(Gdx.files.internal("gameover.mp3"));
		soncollision=Gdx.audio.newSound(Gdx.files.internal("collision.mp3"));
		sonbouton=Gdx.audio.newSound(Gdx.files.internal("bouton.mp3"));
       	sonpieces=Gdx.audio.newSound(Gdx.files.internal("pieces.mp3"));
       	sonfeu=Gdx.audio.newMusic(Gdx.files.internal("feu.mp3"));
       	soncollisionballe=Gdx.audio.newSound(Gdx.files.internal("collisionballe.mp3"));
       	sontire=Gdx.audio.newMusic(Gdx.files.internal("tire.mp3"));
       	sonrire=Gdx.audio.newSound(Gdx.files.internal("rire.mp3"));
       	pause2=new Texture("pause2.png");
       	// One editor is created here and reused by every later write in render.
       	editor = preferences.edit();
       	retour=new Texture("retour.png");
       	payesante=new Texture("payesante.png");
       	exit=new Texture("exit.png");
       	howtoplay=new Texture("howtoplay.png");
       	mute=new Texture("mute.png");
    	volume=new Texture("volume.png");
    	textesucces.setColor(Color.PURPLE);
    	bck=new Texture("bck.png");
    	vitesse=5;
    	help=new Texture("help.png");
    	
    	// Missing keys are seeded from the matching field, which still holds its default of 0 at
    	// this point. The hiscore is seeded from score, which was just set to 0. This guarantees
    	// that each parse below finds a stored value.
    	if(preferences.getString("pieces","").equals("")){
    	    editor.putString("pieces", Integer.toString(nombrepieces));
    	    editor.apply();
    	}
    	if(preferences.getString("hiscore","").equals("")){
    	    editor.putString("hiscore", Integer.toString(score));
    	    editor.apply();
    	}
    	if(preferences.getString("nombrepiecetotal","").equals("")){
    	    editor.putString("nombrepiecetotal", Integer.toString(nombrepiecetotal));
    	   	editor.apply();
    	}
    	if(preferences.getString("nombreennemistotal","").equals("")){
        	editor.putString("nombreennemistotal", Integer.toString(nombreennemistotal));
        	editor.apply();
        }
        if(preferences.getString("nombrerebond","").equals("")){
        	editor.putString("nombrerebond", Integer.toString(nombrerebond));
        	editor.apply();
        }
        if(preferences.getString("nombreennemisfusil","").equals("")){
        	editor.putString("nombreennemisfusil", Integer.toString(nombreennemisfusil));
        	editor.apply();
        }
        if(preferences.getString("nombreepine","").equals("")){
        	editor.putString("nombreepine", Integer.toString(nombreepine));
        	editor.apply();
        }
        if(preferences.getString("nombrepiecedepense","").equals("")){
        	editor.putString("nombrepiecedepense", Integer.toString(nombrepiecedepense));
        	editor.apply();
        }
        if(preferences.getString("nombresantepaye","").equals("")){
        	editor.putString("nombresantepaye", Integer.toString(nombresantepaye));
        	editor.apply();
        }
        if(preferences.getString("nombregameover","").equals("")){
        	editor.putString("nombregameover", Integer.toString(nombregameover));
        	editor.apply();
        }
        
        // The counters are stored as strings. Integer.parseInt throws NumberFormatException if a
        // stored value is not a decimal integer.
        nombrepieces=Integer.parseInt(preferences.getString("pieces",""));
        hiscore=Integer.parseInt(preferences.getString("hiscore",""));
        nombrepiecetotal=Integer.parseInt(preferences.getString("nombrepiecetotal",""));
        nombrerebond=Integer.parseInt(preferences.getString("nombrerebond",""));
        nombrepiecedepense=Integer.parseInt(preferences.getString("nombrepiecedepense",""));
        nombreepine=Integer.parseInt(preferences.getString("nombreepine",""));
        nombreennemistotal=Integer.parseInt(preferences.getString("nombreennemistotal",""));
        nombreennemisfusil=Integer.parseInt(preferences.getString("nombreennemisfusil",""));
        nombresantepaye=Integer.parseInt(preferences.getString("nombresantepaye",""));
        nombregameover=Integer.parseInt(preferences.getString("nombregameover",""));
        // The milestone trackers start at the loaded totals. A count that is already sitting on a
        // milestone at launch therefore does not award its bonus again.
        succesrebond=nombrerebond;
        succesennemis=nombreennemistotal;
        succesfusil=nombreennemisfusil;
        succespieces=nombrepiecetotal;
	    
        // Cuts the sheet into 109x129 tiles and keeps the first 13 from row 0. The sheet must be
        // at least 13*109 = 1417 px wide, or the index goes out of range.
        ennemiSheet = TextureRegion.split(ennemis, 109,129);
   	    for(int i=0; i<13; i++){
   	    	ennemi[i] = ennemiSheet [0][i];
   	    }
   	         
   	    // Ball tiles are 100x80, and the first 8 from row 0 are used. That needs a strip at least
   	    // 800 px wide.
   	    ballonSheet=TextureRegion.split(ball, 100,80);
   	    for(int i=0; i<8; i++){
   	    	ballon[i] = ballonSheet [0][i];
   	    }
    }
	
	/**
	 * Called each frame. It runs one branch chosen by ecran and temp. All movement except the
	 * ball's physics is counted per frame, so game speed follows the frame rate.
	 */
	public void render(){
		Gdx.gl.glClearColor(0,0,0,1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		// temp counts seconds since start or since the last game over, the pause and help screens
		// aside. The game branch only runs once it passes 2, and before that the loading image is
		// shown. It also drives the speed and background steps below.
		if(!ecran.equals("pause")&&!ecran.equals("howtoplay")){
			temp+=Gdx.graphics.getDeltaTime();
		}
		// Both cameras are updated before their matrices are copied into the batches, so camera2's
		// latest translation takes effect in this frame's drawing.
		camera1.update();
		camera2.update();
		Sprite.setProjectionMatrix(camera1.combined);
		Sprite2.setProjectionMatrix(camera2.combined);
		
		if(temp>2.0F&&ecran.equals("jeu")){
		
	    	// Lays down 300 copies of the background side by side, each one screen wide, with its
	    	// own begin/end pair. camera2 moving right by vitesse each frame is what makes this
	    	// strip scroll behind the fixed-camera sprites.
	    	for(indexbck=0;indexbck<300;indexbck++)   {   
	    		Sprite2.begin();
			    Sprite2.draw(bck,indexbck*LARGEUR,0, LARGEUR, HAUTEUR); 
			    Sprite2.end();
		    }
	    	
			// Position moves by the velocity before gravity and damping update it, so the
			// touch-chosen gravity below only affects the next frame.
			positionball.add(new Vector2(velocite).scl( Gdx.graphics.getDeltaTime()));
			velocite.y-=gravité*Gdx.graphics.getDeltaTime();
			// Damps both axes. At 60 fps the factor is about 0.9983 per frame, so the initial x
			// speed of 40 slowly decays as well.
			velocite.scl(1.0F-0.1F*Gdx.graphics.getDeltaTime());
			camera2.translate(vitesse,0);
			
			if(Gdx.input.isTouched()){
				gravité=3500;
			}
			else{
				gravité=2000;
			}
			
			// A bounce happens only when the ball is below 0 and still falling. Once y is flipped
			// upward, the ball is not bounced again while it climbs back above 0. With 0.9
			// restitution, vy = -1000 becomes 900.
			if((positionball.y < 0 )&&(velocite.y < 0)){
				if(etatsons){
					sonrebond.play();
				}
				velocite.y *=-0.9F;
				Gdx.input.vibrate(35);
				// Each bounce is persisted immediately so that milestone checks later in this
				// frame see the new total.
				nombrerebond++;
				editor.putString("nombrerebond", Integer.toString(nombrerebond));
	        	editor.apply();
			}
			// Cycles 0 through 12, matching the 13 enemy frames.
			if(animennemi<12){
				animennemi++;
			}
			else{
				animennemi=0;
			}
			// Cycles 0 through 7, matching the 8 ball frames.
			if(animballon<7){
				animballon++;
			}
			else{
				animballon=0;
			}

			// The steps are checked in ascending order, so the last true one wins. At temp = 120
			// the speed is 9. vitesse never drops during a run; only a restart puts it back to 5.
			if (temp>50){				
				vitesse=7;
			}
			if (temp>100){
				vitesse=9;
			}
			if (temp>150){
				vitesse=11;
			}
			if (temp>200){
				vitesse=13;
			}
			if (temp>250){
				vitesse=15;
			}
			if (temp>300){
				vitesse=17;
			}
			if (temp>350){
				vitesse=19;
			}
			// Each background change fires while temp lies in a 0.1 s window after the step. At 60
			// fps about six frames fall inside each window, and each of them reassigns bck, freeing
			// the texture it replaces.
			if (temp>50&&temp<=50.1){
				bck.dispose();
				bck=new Texture("bck2.png");
			}
			if (temp>100&&temp<=100.1){
				bck.dispose();
				bck=new Texture("bck3.png");
			}
			if (temp>150&&temp<=150.1){
				bck.dispose();
				bck=new Texture("bck.png");
			}
			if (temp>200&&temp<=200.1){
				bck.dispose();
				bck=new Texture("bck2.png");
			}
			if (temp>250&&temp<=250.1){
				bck.dispose();
				bck=new Texture("bck3.png");
			}
			if (temp>300&&temp<=300.1){
				bck.dispose();
				bck=new Texture("bck.png");
			}
			if (temp>350&&temp<=350.1){
				bck.dispose();
				bck=new Texture("bck2.png");
			}
			if (temp>400&&temp<=400.1){
				bck.dispose();
				bck=new Texture("bck3.png");
			}
		
			// Enemies and coins move left by vitesse pixels per frame, independent of delta time.
			positionennemi[0].x-=vitesse;
			positionennemi[1].x-=vitesse;
			positionennemi[2].x-=vitesse;
			positionennemi[3].x-=vitesse;
			positionennemi[4].x-=vitesse;
			positionpieces.x-=vitesse;
			positionpieces2.x-=vitesse;
			positionpieces3.x-=vitesse;
			positionpieces4.x-=vitesse;
			positionpieces5.x-=vitesse;
			// The score grows by the scroll speed every frame. The compound assignment casts the
			// float into the int, so at speed 5 the score rises 5 per frame.
			score+=vitesse;
			
			Sprite.begin();
			Sprite.draw(ennemi[animennemi],positionennemi[0].x,positionennemi[0].y);
			Sprite.draw(ennemi[animennemi],positionennemi[1].x,positionennemi[1].y);
			Sprite.draw(ennemi[animennemi],positionennemi[2].x,positionennemi[2].y);
			Sprite.draw(ennemi[animennemi],positionennemi[3].x,positionennemi[3].y);
			Sprite.draw(ennemi[animennemi],positionennemi[4].x,positionennemi[4].y);
			Sprite.draw(piece,positionpieces.x,positionpieces.y,60,60);
			Sprite.draw(piece,positionpieces2.x,positionpieces2.y,60,60);
			Sprite.draw(piece,positionpieces3.x,positionpieces3.y,60,60);
			Sprite.draw(piece,positionpieces4.x,positionpieces4.y,60,60);
			Sprite.draw(piece,positionpieces5.x,positionpieces5.y,60,60);
			Sprite.draw(ballon[animballon],positionball.x,positionball.y);
			// The pause icon is drawn at top right. Its tap box further down uses the same corner,
			// from LARGEUR-80 to LARGEUR-10 and from HAUTEUR-90 to HAUTEUR-20.
			Sprite.draw(pause, LARGEUR-80, HAUTEUR-90);
			texte.draw(Sprite,Integer.toString(score),20,HAUTEUR-30);
			texte.draw(Sprite,Integer.toString(nombrepieces),50,HAUTEUR-120);
			Sprite.draw(piece, 10, HAUTEUR-150,40,40);
			
			// The shot loop sound starts only when neither it nor the purchase sound sonfeu is
			// playing, so it waits for the purchase sound to finish.
			if(projectile==1){
	    		Sprite.draw(ballepistolet, positionballepistolet.x, positionballepistolet.y);
	    		if(!sontire.isPlaying()&&!sonfeu.isPlaying()&&etatsons){
    				sontire.play();
	    		}
	    	}
	    	else{
	    		if(sontire.isPlaying()){
    				sontire.stop();
	    		}
	    	}
			
			// One 30 px icon per health point, laid out from x = 0 at HAUTEUR-100.
			for(int i=0;i<sante;i++){
				Sprite.draw(texturesante,i*30, HAUTEUR-100,30,30);
			}
			
			// The message stays for just over 4 seconds. The bonus is paid when it clears, so
			// coins arrive at the end of the display rather than when the milestone is reached.
			if(succes!=""){
				textesucces.draw(Sprite,succes,10,65);
				tempsucces+=Gdx.graphics.getDeltaTime();
				if(tempsucces>4){
					succes="";
					tempsucces=0;
					nombrepieces+=bonus;	
				}
			}
			
			// The health purchase button appears only while a purchase would succeed. The tap
			// handler below checks the same conditions again.
			if(nombrepieces>=100&&sante<10){
				Sprite.draw(payesante,LARGEUR-170,20);
			}
			
			if(nombrepieces>=150&&projectile==0){
				Sprite.draw(feu,LARGEUR-170,190);
			}
			
			Sprite.end();
			
			// Milestone values for the persistent counters. The message and bonus are set once
			// when a counter reaches one of them; values read at start count as already reached.
			if ((nombrerebond==50||nombrerebond==100||nombrerebond==500||nombrerebond==1000||nombrerebond==5000||nombrerebond==10000||nombrerebond==50000||nombrerebond==100000||nombrerebond==500000||nombrerebond==1000000||nombrerebond==1000000000)&&nombrerebond!=succesrebond){
				succesrebond=nombrerebond;
				// If two counters reach milestones in the same frame, the later check overwrites
				// this text. Only one message is shown and one bonus of 100 is paid.
				succes=nombrerebond+" bounces  Bonus: 100coins";
				bonus=100;	
			}
			if ((nombreennemistotal==50||nombreennemistotal==100||nombreennemistotal==500||nombreennemistotal==1000||nombreennemistotal==5000||nombreennemistotal==10000||nombreennemistotal==50000||nombreennemistotal==100000||nombreennemistotal==500000||nombreennemistotal==1000000||nombreennemistotal==1000000000)&&nombreennemistotal!=succesennemis){
				succesennemis=nombreennemistotal;
				succes=nombreennemistotal+" ghosts killed  Bonus: 100coins";
				bonus=100;	
			}
			if ((nombreennemisfusil==50||nombreennemisfusil==100||nombreennemisfusil==500||nombreennemisfusil==1000||nombreennemisfusil==5000||nombreennemisfusil==10000||nombreennemisfusil==50000||nombreennemisfusil==100000||nombreennemisfusil==500000||nombreennemisfusil==1000000||nombreennemisfusil==1000000000)&&nombreennemisfusil!=succesfusil){
				succesfusil=nombreennemisfusil;
				succes=nombreennemisfusil+" ghosts killed by weapon  Bonus: 100coins";
				bonus=100;	
			}
			if ((nombrepiecetotal==50||nombrepiecetotal==100||nombrepiecetotal==500||nombrepiecetotal==1000||nombrepiecetotal==5000||nombrepiecetotal==10000||nombrepiecetotal==50000||nombrepiecetotal==100000||nombrepiecetotal==500000||nombrepiecetotal==1000000||nombrepiecetotal==1000000000)&&nombrepiecetotal!=succespieces){
				succespieces=nombrepiecetotal;
				succes=nombrepiecetotal+" coins collected  Bonus: 100coins";
				bonus=100;	
			}
			
			// getY is measured from the top, so HAUTEUR - getY converts it to the bottom-origin y
			// used for drawing. This box covers the buy-health button drawn at (LARGEUR-170, 20).
			if(Gdx.input.justTouched()&&Gdx.input.getX()>LARGEUR-170&&Gdx.input.getX()<LARGEUR-20&&HAUTEUR-Gdx.input.getY()>20&&HAUTEUR-Gdx.input.getY()<170){
				if(nombrepieces>=100&&sante<10){
					if(etatsons){
						sonpieces.play();
					}
					if(etatsons){
						soncollision.play();
					}
					// Trades 100 coins for one health and records the spending in two persistent
					// totals.
					nombrepieces-=100;
					sante+=1;
					nombrepiecedepense+=100;
					nombresantepaye+=1;
					editor.putString("pieces", Integer.toString(nombrepieces));
		        	editor.putString("nombrepiecedepense", Integer.toString(nombrepiecedepense));
		        	editor.putString("nombresantepaye", Integer.toString(nombresantepaye));
		        	
		        	editor.apply();
				}
			}
			// Same x range as the health button, with y from 190 to 340, which matches the weapon
			// icon drawn at (LARGEUR-170, 190).
			if(Gdx.input.justTouched()&&Gdx.input.getX()>LARGEUR-170&&Gdx.input.getX()<LARGEUR-20&&HAUTEUR-Gdx.input.getY()>190&&HAUTEUR-Gdx.input.getY()<340){
				if(nombrepieces>=150&&projectile==0){
					if(etatsons){
						sonfeu.play();
					}
					// The shot starts 100 px right of and 40 px above the ball. It costs 150 coins
					// and can only be bought while no shot is active.
					positionballepistolet.x=positionball.x+100;
	    			positionballepistolet.y=positionball.y+40;
	    			projectile=1;
	    			nombrepieces-=150; 
	    			nombrepiecedepense+=150;
	    			editor.putString("pieces", Integer.toString(nombrepieces));
		        	editor.putString("nombrepiecedepense", Integer.toString(nombrepiecedepense));
		        	editor.apply();  
				}
			}
			// The four quadrant tests together mean the ball's x lies within 70 px either side of
			// the enemy's x and its y within 80 px either side, with all comparisons strict.
			// Example: enemy at (500, 300) and ball at (460, 350) is a hit. The ball takes no
			// damage: the enemy respawns off the right edge and counts as a kill.
			if(((positionball.x>positionennemi[0].x)&&(positionball.x<(positionennemi[0].x)+70))&&((positionball.y>positionennemi[0].y)&&(positionball.y<(positionennemi[0].y)+80))||((positionball.x>positionennemi[0].x)&&(positionball.x<(positionennemi[0].x)+70))&&((positionball.y<positionennemi[0].y)&&(positionball.y>(positionennemi[0].y)-80))||((positionball.x<positionennemi[0].x)&&(positionball.x>(positionennemi[0].x)-70))&&((positionball.y<positionennemi[0].y)&&(positionball.y>(positionennemi[0].y)-80))||((positionball.x<positionennemi[0].x)&&(positionball.x>(positionennemi[0].x)-70))&&((positionball.y>positionennemi[0].y)&&(positionball.y<(positionennemi[0].y)+80))){
				positionennemi[0].set(LARGEUR+(int)(Math.random()*(LARGEUR*3-LARGEUR+1)),(int)(Math.random()*(HAUTEUR-150+1)));
				nombreennemistotal++;
				editor.putString("nombreennemistotal", Integer.toString(nombreennemistotal));
	        	editor.apply();
	        	if(etatsons){
	        		sonrire.play();
	        	}
			}
			else if(((positionball.x>positionennemi[1].x)&&(positionball.x<(positionennemi[1].x)+70))&&((positionball.y>positionennemi[1].y)&&(positionball.y<(positionennemi[1].y)+80))||((positionball.x>positionennemi[1].x)&&(positionball.x<(positionennemi[1].x)+70))&&((positionball.y<positionennemi[1].y)&&(positionball.y>(positionennemi[1].y)-80))||((positionball.x<positionennemi[1].x)&&(positionball.x>(positionennemi[1].x)-70))&&((positionball.y<positionennemi[1].y)&&(positionball.y>(positionennemi[1].y)-80))||((positionball.x<positionennemi[1].x)&&(positionball.x>(positionennemi[1].x)-70))&&((positionball.y>positionennemi[1].y)&&(positionball.y<(positionennemi[1].y)+80))){
				positionennemi[1].set(LARGEUR+(int)(Math.random()*(LARGEUR*3-LARGEUR+1)),(int)(Math.random()*(HAUTEUR-150+1)));
				nombreennemistotal++;
				editor.putString("nombreennemistotal", Integer.toString(nombreennemistotal));
	        	editor.apply();
	        	if(etatsons){
	        		sonrire.play();
	        	}
			}
			else if(((positionball.x>positionennemi[2].x)&&(positionball.x<(positionennemi[2].x)+70))&&((positionball.y>positionennemi[2].y)&&(positionball.y<(positionennemi[2].y)+80))||((positionball.x>positionennemi[2].x)&&(positionball.x<(positionennemi[2].x)+70))&&((positionball.y<positionennemi[2].y)&&(positionball.y>(positionennemi[2].y)-80))||((positionball.x<positionennemi[2].x)&&(positionball.x>(positionennemi[2].x)-70))&&((positionball.y<positionennemi[2].y)&&(positionball.y>(positionennemi[2].y)-80))||((positionball.x<positionennemi[2].x)&&(positionball.x>(positionennemi[2].x)-70))&&((positionball.y>positionennemi[2].y)&&(positionball.y<(positionennemi[2].y)+80))){
				positionennemi[2].set(LARGEUR+(int)(Math.random()*(LARGEUR*3-LARGEUR+1)),(int)(Math.random()*(HAUTEUR-150+1)));
				nombreennemistotal++;
				editor.putString("nombreennemistotal", Integer.toString(nombreennemistotal));
	        	editor.apply();
	        	if(etatsons){
	        		sonrire.play();
	        	}
			}
			else if(((positionball.x>positionennemi[3].x)&&(positionball.x<(positionennemi[3].x)+70))&&((positionball.y>positionennemi[3].y)&&(positionball.y<(positionennemi[3].y)+80))||((positionball.x>positionennemi[3].x)&&(positionball.x<(positionennemi[3].x)+70))&&((positionball.y<positionennemi[3].y)&&(positionball.y>(positionennemi[3].y)-80))||((positionball.x<positionennemi[3].x)&&(positionball.x>(positionennemi[3].x)-70))&&((positionball.y<positionennemi[3].y)&&(positionball.y>(positionennemi[3].y)-80))||((positionball.x<positionennemi[3].x)&&(positionball.x>(positionennemi[3].x)-70))&&((positionball.y>positionennemi[3].y)&&(positionball.y<(positionennemi[3].y)+80))){
				positionennemi[3].set(LARGEUR+(int)(Math.random()*(LARGEUR*3-LARGEUR+1)),(int)(Math.random()*(HAUTEUR-150+1)));
				nombreennemistotal++;
				editor.putString("nombreennemistotal", Integer.toString(nombreennemistotal));
	        	editor.apply();
	        	if(etatsons){
	        		sonrire.play();
	        	}
			}
			else if(((positionball.x>positionennemi[4].x)&&(positionball.x<(positionennemi[4].x)+70))&&((positionball.y>positionennemi[4].y)&&(positionball.y<(positionennemi[4].y)+80))||((positionball.x>positionennemi[4].x)&&(positionball.x<(positionennemi[4].x)+70))&&((positionball.y<positionennemi[4].y)&&(positionball.y>(positionennemi[4].y)-80))||((positionball.x<positionennemi[4].x)&&(positionball.x>(positionennemi[4].x)-70))&&((positionball.y<positionennemi[4].y)&&(positionball.y>(positionennemi[4].y)-80))||((positionball.x<positionennemi[4].x)&&(positionball.x>(positionennemi[4].x)-70))&&((positionball.y>positionennemi[4].y)&&(positionball.y<(positionennemi[4].y)+80))){
				positionennemi[4].set(LARGEUR+(int)(Math.random()*(LARGEUR*3-LARGEUR+1)),(int)(Math.random()*(HAUTEUR-150+1)));
				nombreennemistotal++;
				editor.putString("nombreennemistotal", Integer.toString(nombreennemistotal));
	        	editor.apply();
	        	if(etatsons){
	        		sonrire.play();
	        	}
			}
			else if(((positionball.x>positionpieces.x)&&(positionball.x<(positionpieces.x)+60))&&((positionball.y>positionpieces.y)&&(positionball.y<(positionpieces.y)+60))||((positionball.x>positionpieces.x)&&(positionball.x<(positionpieces.x)+60))&&((positionball.y<positionpieces.y)&&(positionball.y>(positionpieces.y)-60))||((positionball.x<positionpieces.x)&&(positionball.x>(positionpieces.x)-60))&&((positionball.y<positionpieces.y)&&(positionball.y>(positionpieces.y)-60))||((positionball.x<positionpieces.x)&&(positionball.x>(positionpieces.x)-60))&&((positionball.y>positionpieces.y)&&(positionball.y<(positionpieces.y)+60))){
	        	positionpieces.set(LARGEUR+100+(int)(Math.random()*(LARGEUR+300-LARGEUR+100+1)),(int)(Math.random()*(HAUTEUR-50+1)));
	        		if(etatsons){
	        			sonpieces.play();
	        		}
	        		nombrepieces++;
	        		nombrepiecetotal++;
	        		score+=100;
					editor.putString("pieces", Integer.toString(nombrepieces));
	    			editor.putString("nombrepiecetotal", Integer.toString(nombrepiecetotal));
	    			editor.apply();
			}
			else if(((positionball.x>positionpieces2.x)&&(positionball.x<(positionpieces2.x)+60))&&((positionball.y>positionpieces2.y)&&(positionball.y<(positionpieces2.y)+60))||((positionball.x>positionpieces2.x)&&(positionball.x<(positionpieces2.x)+60))&&((positionball.y<positionpieces2.y)&&(positionball.y>(positionpieces2.y)-60))||((positionball.x<positionpieces2.x)&&(positionball.x>(positionpieces2.x)-60))&&((positionball.y<positionpieces2.y)&&(positionball.y>(positionpieces2.y)-60))||((positionball.x<positionpieces2.x)&&(positionball.x>(positionpieces2.x)-60))&&((positionball.y>positionpieces2.y)&&(positionball.y<(positionpieces2.y)+60))){
	        	positionpieces2.set(LARGEUR+100+(int)(Math.random()*(LARGEUR+300-LARGEUR+100+1)),(int)(Math.random()*(HAUTEUR-50+1)));
	        		if(etatsons){
	        			sonpieces.play();
	        		}
	        		nombrepieces++;
	        		nombrepiecetotal++;
	        		score+=100;
					editor.putString("pieces", Integer.toString(nombrepieces));
	    			editor.putString("nombrepiecetotal", Integer.toString(nombrepiecetotal));
	    			editor.apply();
			}
			else if(((positionball.x>positionpieces3.x)&&(positionball.x<(positionpieces3.x)+60))&&((positionball.y>positionpieces3.y)&&(positionball.y<(positionpieces3.y)+60))||((positionball.x>positionpieces3.x)&&(positionball.x<(positionpieces3.x)+60))&&((positionball.y<positionpieces3.y)&&(positionball.y>(positionpieces3.y)-60))||((positionball.x<positionpieces3.x)&&(positionball.x>(positionpieces3.x)-60))&&((positionball.y<positionpieces3.y)&&(positionball.y>(positionpieces3.y)-60))||((positionball.x<positionpieces3.x)&&(positionball.x>(positionpieces3.x)-60))&&((positionball.y>positionpieces3.y)&&(positionball.y<(positionpieces3.y)+60))){
	        	positionpieces3.set(LARGEUR+100+(int)(Math.random()*(LARGEUR+300-LARGEUR+100+1)),(int)(Math.random()*(HAUTEUR-50+1)));
	        		if(etatsons){
	        			sonpieces.play();
	        		}
	        		nombrepieces++;
	        		nombrepiecetotal++;
	        		score+=100;
					editor.putString("pieces", Integer.toString(nombrepieces));
	    			editor.putString("nombrepiecetotal", Integer.toString(nombrepiecetotal));
	    			editor.apply();
			}
			else if(((positionball.x>positionpieces4.x)&&(positionball.x<(positionpieces4.x)+60))&&((positionball.y>positionpieces4.y)&&(positionball.y<(positionpieces4.y)+60))||((positionball.x>positionpieces4.x)&&(positionball.x<(positionpieces4.x)+60))&&((positionball.y<positionpieces4.y)&&(positionball.y>(positionpieces4.y)-60))||((positionball.x<positionpieces4.x)&&(positionball.x>(positionpieces4.x)-60))&&((positionball.y<positionpieces4.y)&&(positionball.y>(positionpieces4.y)-60))||((positionball.x<positionpieces4.x)&&(positionball.x>(positionpieces4.x)-60))&&((positionball.y>positionpieces4.y)&&(positionball.y<(positionpieces4.y)+60))){
	        	positionpieces4.set(LARGEUR+100+(int)(Math.random()*(LARGEUR+300-LARGEUR+100+1)),(int)(Math.random()*(HAUTEUR-50+1)));
	        		if(etatsons){
	        			sonpieces.play();
	        		}
	        		nombrepieces++;
	        		nombrepiecetotal++;
	        		score+=100;
					editor.putString("pieces", Integer.toString(nombrepieces));
	    			editor.putString("nombrepiecetotal", Integer.toString(nombrepiecetotal));
	    			editor.apply();
			}
			else if(((positionball.x>positionpieces5.x)&&(positionball.x<(positionpieces5.x)+60))&&((positionball.y>positionpieces5.y)&&(positionball.y<(positionpieces5.y)+60))||((positionball.x>positionpieces5.x)&&(positionball.x<(positionpieces5.x)+60))&&((positionball.y<positionpieces5.y)&&(positionball.y>(positionpieces5.y)-60))||((positionball.x<positionpieces5.x)&&(positionball.x>(positionpieces5.x)-60))&&((positionball.y<positionpieces5.y)&&(positionball.y>(positionpieces5.y)-60))||((positionball.x<positionpieces5.x)&&(positionball.x>(positionpieces5.x)-60))&&((positionball.y>positionpieces5.y)&&(positionball.y<(positionpieces5.y)+60))){
	        	positionpieces5.set(LARGEUR+100+(int)(Math.random()*(LARGEUR+300-LARGEUR+100+1)),(int)(Math.random()*(HAUTEUR-50+1)));
	        		if(etatsons){
	        			sonpieces.play();
	        		}
	        		nombrepieces++;
	        		nombrepiecetotal++;
	        		score+=100;
					editor.putString("pieces", Integer.toString(nombrepieces));
	    			editor.putString("nombrepiecetotal", Integer.toString(nombrepiecetotal));
	    			editor.apply();
			}
			// The shot moves 200 px per frame and follows the ball vertically. Once it passes
			// LARGEUR it jumps back to 100 px right of the ball, so it sweeps the screen
			// repeatedly.
			if(projectile==1){
				tempdetir+=Gdx.graphics.getDeltaTime();
    			positionballepistolet.x+=200;
    			positionballepistolet.y=positionball.y+40;
    			if(positionballepistolet.x>LARGEUR){
    				positionballepistolet.x=positionball.x+100;
    			}
    			
    			// Only the enemy's right edge (x + 109) limits the shot's x. The enemy must also
    			// be visible, with x < LARGEUR-110, and the shot's y must fall within the enemy's
    			// 125 px height. Example: LARGEUR = 1280, enemy x = 700, shot x = 500 gives 500 <
    			// 809 and 700 < 1170, so it is a hit if the y matches.
    			if(positionballepistolet.x<positionennemi[0].x+109&&positionennemi[0].x<LARGEUR-110&&(positionballepistolet.y>positionennemi[0].y)&&(positionballepistolet.y<positionennemi[0].y+125)){
    				positionennemi[0].set(LARGEUR+(int)(Math.random()*(LARGEUR*3-LARGEUR+1)),(int)(Math.random()*(HAUTEUR-150+1)));
    				nombreennemistotal++;
    				nombreennemisfusil++;
    				editor.putString("nombreennemistotal", Integer.toString(nombreennemistotal));
    				editor.putString("nombreennemisfusil", Integer.toString(nombreennemisfusil));
    				editor.apply();
    				if(!sonfeu.isPlaying()&&etatsons){
	    				soncollisionballe.play();
	    			}
    			}
   				// These are separate ifs, not else-ifs, so one frame of shot movement can remove
   				// several enemies.
   				if(positionballepistolet.x<positionennemi[1].x+109&&positionennemi[1].x<LARGEUR-110&&(positionballepistolet.y>positionennemi[1].y)&&(positionballepistolet.y<positionennemi[1].y+125)){
    				positionennemi[1].set(LARGEUR+(int)(Math.random()*(LARGEUR*3-LARGEUR+1)),(int)(Math.random()*(HAUTEUR-150+1)));
    				nombreennemistotal++;
    				nombreennemisfusil++;
    				editor.putString("nombreennemistotal", Integer.toString(nombreennemistotal));
    				editor.putString("nombreennemisfusil", Integer.toString(nombreennemisfusil));
    				editor.apply();
    				if(!sonfeu.isPlaying()&&etatsons){
	    				soncollisionballe.play();
	    			}
    			}
   				if(positionballepistolet.x<positionennemi[2].x+109&&positionennemi[2].x<LARGEUR-110&&(positionballepistolet.y>positionennemi[2].y)&&(positionballepistolet.y<positionennemi[2].y+125)){
    				positionennemi[2].set(LARGEUR+(int)(Math.random()*(LARGEUR*3-LARGEUR+1)),(int)(Math.random()*(HAUTEUR-150+1)));
    				nombreennemistotal++;
    				nombreennemisfusil++;
    				editor.putString("nombreennemistotal", Integer.toString(nombreennemistotal));
    				editor.putString("nombreennemisfusil", Integer.toString(nombreennemisfusil));
    				editor.apply();
    				if(!sonfeu.isPlaying()&&etatsons){
	    				soncollisionballe.play();
	    			}
    			}
   				if(positionballepistolet.x<positionennemi[3].x+109&&positionennemi[3].x<LARGEUR-110&&(positionballepistolet.y>positionennemi[3].y)&&(positionballepistolet.y<positionennemi[3].y+125)){
    				positionennemi[3].set(LARGEUR+(int)(Math.random()*(LARGEUR*3-LARGEUR+1)),(int)(Math.random()*(HAUTEUR-150+1)));
    				nombreennemistotal++;
    				nombreennemisfusil++;
    				editor.putString("nombreennemistotal", Integer.toString(nombreennemistotal));
    				editor.putString("nombreennemisfusil", Integer.toString(nombreennemisfusil));
    				editor.apply();
    				if(!sonfeu.isPlaying()&&etatsons){
	    				soncollisionballe.play();
	    			}
    			}
   				if(positionballepistolet.x<positionennemi[4].x+109&&positionennemi[4].x<LARGEUR-110&&(positionballepistolet.y>positionennemi[4].y)&&(positionballepistolet.y<positionennemi[4].y+125)){
    				positionennemi[4].set(LARGEUR+(int)(Math.random()*(LARGEUR*3-LARGEUR+1)),(int)(Math.random()*(HAUTEUR-150+1)));
    				nombreennemistotal++;
    				nombreennemisfusil++;
    				editor.putString("nombreennemistotal", Integer.toString(nombreennemistotal));
    				editor.putString("nombreennemisfusil", Integer.toString(nombreennemisfusil));
    				editor.apply();
    				if(!sonfeu.isPlaying()&&etatsons){
	    				soncollisionballe.play();
	    			}
    			}
    			
    			// tempdetir only advances in game frames, so time spent paused does not shorten
    			// the weapon's 30 seconds.
    			if(tempdetir>=30){
					tempdetir=0;
					projectile=0;
				}				
			}
			
			// The same box as the pause icon, converted to bottom-origin y.
			if(Gdx.input.justTouched()&&Gdx.input.getX()>LARGEUR-80&&Gdx.input.getX()<LARGEUR-10&&HAUTEUR-Gdx.input.getY()>HAUTEUR-90&&HAUTEUR-Gdx.input.getY()<HAUTEUR-20){
				ecran="pause";
				if(etatsons){
			    	sonbouton.play();
			    }
			}
						
			// Only the first enemy in array order that has passed x < -100 is handled each frame.
			// A second one waiting is handled in the following frame, each costing one health.
			if(positionennemi[0].x<-100){
				positionennemi[0].set(LARGEUR+(int)(Math.random()*(LARGEUR*3-LARGEUR+1)),(int)(Math.random()*(HAUTEUR-150+1)));
				Gdx.input.vibrate(100);
				sante--;
			}
			else if(positionennemi[1].x<-100){
				positionennemi[1].set(LARGEUR+(int)(Math.random()*(LARGEUR*3-LARGEUR+1)),(int)(Math.random()*(HAUTEUR-150+1)));
				Gdx.input.vibrate(100);
				sante--;
			}
			else if(positionennemi[2].x<-100){
				positionennemi[2].set(LARGEUR+(int)(Math.random()*(LARGEUR*3-LARGEUR+1)),(int)(Math.random()*(HAUTEUR-150+1)));
				Gdx.input.vibrate(100);
				sante--;
			}
			else if(positionennemi[3].x<-100){
				positionennemi[3].set(LARGEUR+(int)(Math.random()*(LARGEUR*3-LARGEUR+1)),(int)(Math.random()*(HAUTEUR-150+1)));
				Gdx.input.vibrate(100);
				sante--;
			}
			else if(positionennemi[4].x<-100){
				positionennemi[4].set(LARGEUR+(int)(Math.random()*(LARGEUR*3-LARGEUR+1)),(int)(Math.random()*(HAUTEUR-150+1)));
				Gdx.input.vibrate(100);
				sante--;
			}
			else if(positionpieces.x<-50){
				positionpieces.set(LARGEUR+100+(int)(Math.random()*(LARGEUR+300-LARGEUR+100+1)),(int)(Math.random()*(HAUTEUR-50+1)));				
			}
			else if(positionpieces2.x<-50){
				positionpieces2.set(LARGEUR+100+(int)(Math.random()*(LARGEUR+300-LARGEUR+100+1)),(int)(Math.random()*(HAUTEUR-50+1)));				
			}
			else if(positionpieces3.x<-50){
				positionpieces3.set(LARGEUR+100+(int)(Math.random()*(LARGEUR+300-LARGEUR+100+1)),(int)(Math.random()*(HAUTEUR-50+1)));				
			}
			else if(positionpieces4.x<-50){
				positionpieces4.set(LARGEUR+100+(int)(Math.random()*(LARGEUR+300-LARGEUR+100+1)),(int)(Math.random()*(HAUTEUR-50+1)));				
			}
			else if(positionpieces5.x<-50){
				positionpieces5.set(LARGEUR+100+(int)(Math.random()*(LARGEUR+300-LARGEUR+100+1)),(int)(Math.random()*(HAUTEUR-50+1)));				
			}
			// temp is reset to 0 here. The game over buttons then wait until it passes 1, so a tap
			// during play cannot trigger them immediately.
			if(sante<1){
				ecran="gameover";
				temp=0;
				if(etatsons){
			    	songamover.play();
			   	}
				nombregameover++;
				editor.putString("nombregameover", Integer.toString(nombregameover));
				editor.apply();
			}
			
		}
		else if(ecran.equals("howtoplay")){  
			Sprite.begin();
		    Sprite.draw(howtoplay,0,0, LARGEUR, HAUTEUR);
		    Sprite.draw(retour,20,20);
		    Sprite.end();
		    if(Gdx.input.justTouched()&&Gdx.input.getX()>20&&Gdx.input.getX()<170&&HAUTEUR-Gdx.input.getY()>20&&HAUTEUR-Gdx.input.getY()<170){
		    	ecran="jeu";
		    	if(etatsons){
			    	sonbouton.play();
			   	}
		    	// A stored "yes" under "firstgame" is switched to "no" on return. Any other stored
		    	// value is left as it is.
		    	if(preferences.getString("firstgame","").equals("yes")){
		        	editor.putString("firstgame", "no");
		        	editor.apply();
		    	}
		    }  
		}
		else if(temp<2.0F&&ecran.equals("jeu")){  
			Sprite.begin();
		    Sprite.draw(chargement,0,0, LARGEUR, HAUTEUR);
		    Sprite.end();
		}
		
		else if(ecran.equals("gameover")){ 
			// Stops the shot loop, which would otherwise keep playing from the last game frame.
			if(sontire.isPlaying()){
		    	sontire.stop();
		    }
			// Runs every frame on this screen, but writes only once, because hiscore equals score
			// after the first write.
			if(score>hiscore){
				editor.putString("hiscore", Integer.toString(score));
	    	    editor.apply();
	    	    hiscore=score;
			}
			texte.setColor(Color.BLACK);
			// The displayed score counts up 100 per frame and stops at score. Both buttons wait
			// until it equals score. Any other tap jumps it to the final value.
			if(scoretemporaire<score){
				scoretemporaire=Math.min(scoretemporaire+100,score);
			}
			Sprite.begin();
		    Sprite.draw(gameover,0,0, LARGEUR, HAUTEUR);
		    texte2.draw(Sprite,Integer.toString(scoretemporaire),(LARGEUR/2)-40, HAUTEUR-150);
		    texte2.draw(Sprite,"Hi-score: "+Integer.toString(hiscore),(LARGEUR/2)-90,150);
		    Sprite.draw(retour,20,20);
		    Sprite.draw(exit,LARGEUR-170,20);
		    Sprite.end();
		    // Exit button at bottom right. It responds only after one second on this screen and
		    // once the displayed score has reached its final value.
		    if(Gdx.input.justTouched()&&Gdx.input.getX()>LARGEUR-170&&Gdx.input.getX()<LARGEUR-20&&HAUTEUR-Gdx.input.getY()>20&&HAUTEUR-Gdx.input.getY()<170&&temp>1&&scoretemporaire==score){
		    	if(etatsons){
			    	sonbouton.play();
			   	}
		    	Gdx.app.exit();
		    }
		    // Restart button at bottom left. It resets the run state only, such as speed, ball,
		    // score, health, shot and camera. Coins, hiscore and lifetime totals carry over, and
		    // bck keeps whichever background was loaded last.
		    if(Gdx.input.justTouched()&&Gdx.input.getX()>20&&Gdx.input.getX()<170&&HAUTEUR-Gdx.input.getY()>20&&HAUTEUR-Gdx.input.getY()<170&&temp>1&&scoretemporaire==score){
		    	if(etatsons){
			    	sonbouton.play();
			   	}
		    	temp=0;
		    	vitesse=5;
			    ecran="jeu";
			    positionball.set(50,HAUTEUR/2);
			    velocite.set(40,0);
			    score=0;
			    sante=5;
			    scoretemporaire=0;
			    texte.setColor(Color.BLUE);
				projectile=0;	
				tempdetir=0;
				// Rebuilding camera2's projection also puts it back at its starting position,
				// which undoes the accumulated scroll.
				camera2.setToOrtho(false);
				succes="";
				// On restart enemies get y from 0 to HAUTEUR-100, unlike the HAUTEUR-150 upper
				// bound used in create and on respawn.
				positionennemi[0].set(LARGEUR+(int)(Math.random()*(LARGEUR*3-LARGEUR+1)),(int)(Math.random()*(HAUTEUR-100+1)));
				positionennemi[1].set(LARGEUR+(int)(Math.random()*(LARGEUR*3-LARGEUR+1)),(int)(Math.random()*(HAUTEUR-100+1)));
				positionennemi[2].set(LARGEUR+(int)(Math.random()*(LARGEUR*3-LARGEUR+1)),(int)(Math.random()*(HAUTEUR-100+1)));
				positionennemi[3].set(LARGEUR+(int)(Math.random()*(LARGEUR*3-LARGEUR+1)),(int)(Math.random()*(HAUTEUR-100+1)));
				positionennemi[4].set(LARGEUR+(int)(Math.random()*(LARGEUR*3-LARGEUR+1)),(int)(Math.random()*(HAUTEUR-100+1)));
				positionpieces.set(LARGEUR+100+(int)(Math.random()*(LARGEUR+300-LARGEUR+100+1)),(int)(Math.random()*(HAUTEUR-50+1)));
				positionpieces2.set(LARGEUR+100+(int)(Math.random()*(LARGEUR+300-LARGEUR+100+1)),(int)(Math.random()*(HAUTEUR-50+1)));
				positionpieces3.set(LARGEUR+100+(int)(Math.random()*(LARGEUR+300-LARGEUR+100+1)),(int)(Math.random()*(HAUTEUR-50+1)));
				positionpieces4.set(LARGEUR+100+(int)(Math.random()*(LARGEUR+300-LARGEUR+100+1)),(int)(Math.random()*(HAUTEUR-50+1)));
				positionpieces5.set(LARGEUR+100+(int)(Math.random()*(LARGEUR+300-LARGEUR+100+1)),(int)(Math.random()*(HAUTEUR-50+1)));
		    } 
		    else if(Gdx.input.justTouched()){
		    	scoretemporaire=score;
		    }
		}
		else if(ecran.equals("pause")){
			if(sontire.isPlaying()){
		    	sontire.pause();
		    }
			// The bottom-left box resumes the game, with the same area as the back button on the
			// other screens.
			if(Gdx.input.justTouched()&&Gdx.input.getX()>20&&Gdx.input.getX()<170&&HAUTEUR-Gdx.input.getY()>20&&HAUTEUR-Gdx.input.getY()<170){
		    	ecran="jeu";
		    	if(etatsons){
			    	sonbouton.play();
			   	}
		    } 
			if(Gdx.input.justTouched()&&Gdx.input.getX()>LARGEUR-170&&Gdx.input.getX()<LARGEUR-20&&HAUTEUR-Gdx.input.getY()>20&&HAUTEUR-Gdx.input.getY()<170){
				if(etatsons){
			    	sonbouton.play();
			   	}
				Gdx.app.exit();
		    } 
			// The top-right box opens the help screen, and the back button there returns to "jeu",
			// not to this pause screen.
			if(Gdx.input.justTouched()&&Gdx.input.getX()>LARGEUR-170&&Gdx.input.getX()<LARGEUR-20&&HAUTEUR-Gdx.input.getY()>HAUTEUR-170&&HAUTEUR-Gdx.input.getY()<HAUTEUR-20){
				if(etatsons){
			    	sonbouton.play();
			   	}
				ecran="howtoplay";
		    } 
			// Toggles sound on or off. The button click sound is skipped here because etatsons
			// changes in the same step.
			if(Gdx.input.justTouched()&&Gdx.input.getX()>LARGEUR-170&&Gdx.input.getX()<LARGEUR-20&&HAUTEUR-Gdx.input.getY()>190&&HAUTEUR-Gdx.input.getY()<340){
				if(etatsons){
			    	etatsons=false;
			   	}
				else{
					etatsons=true;
				}
		    } 
			Sprite.begin();
			// The current background is drawn full screen through the fixed camera, under the
			// pause overlay and its buttons.
			Sprite.draw(bck,0,0, LARGEUR, HAUTEUR);
			Sprite.draw(pause2,0,0, LARGEUR, HAUTEUR);
		    Sprite.draw(retour,20,20);
		    Sprite.draw(exit,LARGEUR-170,20);
		    Sprite.draw(help,LARGEUR-170,HAUTEUR-170);
		    if(etatsons){
		    	Sprite.draw(volume,LARGEUR-170,190);
		    }
		    else{
		    	Sprite.draw(mute,LARGEUR-170,190);
		    }
		    Sprite.end();
		}
	}
	
	/**
	 * Releases the batches, fonts, sounds and textures created in create. bck refers to whichever
	 * background texture was loaded last.
	 */
	public void dispose(){ 
		Sprite.dispose();
		Sprite2.dispose();
		ennemis.dispose();
		bck.dispose();
		gameover.dispose();
		texturesante.dispose();
	    texte.dispose(); 
	    ball.dispose();
	    sonrebond.dispose();
	    sonpieces.dispose();
	    songamover.dispose();
	    soncollision.dispose();
	    sonbouton.dispose();
	    piece.dispose();
	    pause2.dispose();
	    payesante.dispose();
	    retour.dispose();
	    exit.dispose();
	    ballepistolet.dispose();
	    feu.dispose();
	    texte2.dispose();
	    soncollisionballe.dispose();
	    sonfeu.dispose();
	    sontire.dispose();
	    sonrire.dispose();
	    howtoplay.dispose();
	    textesucces.dispose();	
	    mute.dispose();
	    volume.dispose();
	    help.dispose();
	    pause.dispose();
	    chargement.dispose();
	}
	
	/**
	 * Rebuilds both cameras for the new size. camera2 returns to its starting position, so the
	 * background's accumulated scroll offset is lost.
	 */
	public void resize(int width, int height) {
	    camera1.setToOrtho(false, width, height);
	    camera2.setToOrtho(false, width, height);
	}
	
	/**
	 * Called by libGDX when the app loses focus. A game in progress comes back on the pause
	 * screen, while the other screens are left unchanged.
	 */
	public void pause(){
	    if(ecran=="jeu"){
	    	ecran="pause";
	    }
	}
}
