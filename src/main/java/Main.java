/*
 * A MIDlet that owns the screens and the single music Player. The constructor reads SettingsStore
 * before anything is shown and builds the options screen. startApp then shows the splash and
 * creates the menu. The screens call back into it: setScreen switches displays, startGame and
 * resumeGame show a GameScreen, and showMainMenu returns to the menu. playMidi and stopMusic share
 * player and currentMusic, which together track the loaded track.
 */
import java.io.IOException;
import java.io.InputStream;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;
import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.MIDletStateChangeException;

public class Main extends MIDlet {

    private Display display = null;
    private MenuCanvas menu = null;
    public GameScreen game = null;
    private OptionCanvas options;
    private static SettingsStore settings;
    public boolean muted;


    private Player player;
    private String currentMusic = "";
    private SplashCanvas splash;

    public Main() {
        try {
            settings = new SettingsStore("Score");
            settings.load();
            // A soundSetting of 1 means sound is on, and any other value starts muted.
            if (settings.soundSetting == 1)muted = false;
            else muted = true;
            options = new OptionCanvas(this,settings);
            initPlayer();
        } catch (Exception e) {

            System.out.println("err: "+e);
        }
    }

    public final void startApp() {
        display = Display.getDisplay(this);
        showSplash();
        // The menu is created here rather than in the constructor, so showMainMenu, which calls
        // menu.loadImages, depends on startApp having run first.
        menu = new MenuCanvas(this,true);
        menu.loadImages();
    }

    public final void pauseApp() {
    }

    public final void destroyApp(boolean unconditional)
            throws MIDletStateChangeException {
        notifyDestroyed();
    }

    public final void setScreen(Displayable displayable) {
        display.setCurrent(displayable);
        // Once the game has shown its high score, the next screen change drops it, so the menu no
        // longer offers a resume and isGamePaused returns false.
        if (game != null && game.highScoreShown) game = null;
    }
    public final void setMusicMode(boolean stop){
        if(stop){
            muted =true;
            currentMusic="";
            stopMusic();
        }
        else{
            muted =false;
            // A loop count of 1 plays the menu track once here, whereas showMainMenu passes -1 to
            // loop it.
            playMidi("/sound/bg_menu.mid",1);
        }
    }

    public final void showOptions(){

        try{
            options.loadSettings();
            setScreen(options);
        } catch(Exception e){

            System.out.println("err: "+e);
        }
    }

    public final int startGame(){
        stopMusic();
        if(!muted)playMidi("/sound/sound_victory.mid",1);
        System.out.println("creating game...");
        // Each call builds a fresh GameScreen and drops any paused one; resumeGame below reuses
        // the existing game instead.
        game = new GameScreen(this, menu);
        // Setting the display directly instead of calling setScreen skips the highScoreShown
        // check, so game is never cleared at this point.
        Display.getDisplay(this).setCurrent(game);
        return 1;
    }
    public final int resumeGame(){
        stopMusic();
        if(!muted)playMidi("/sound/sound_victory.mid",1);
        if(game==null){
            System.out.println("creating game...");
            game = new GameScreen(this, menu);
        }
        Display.getDisplay(this).setCurrent(game);
        return 1;
    }

    public final void exitGame(){
        stopMusic();
        System.out.println("Exiting game");
        try {
            destroyApp(true);
        } catch (MIDletStateChangeException ex) {
            ex.printStackTrace();
        }
    }

    private void showSplash() {
        if (splash == null) {
            splash = new SplashCanvas(this);
        }
        setScreen(splash);
    }

    public final void showMainMenu() {
        menu.loadImages();
        // A loop count of -1 asks the player to repeat the menu track without end.
        if(!muted)playMidi("/sound/bg_menu.mid",-1);
        // This decides whether the menu opens in its layout with the resume row. MenuCanvas.paint
        // also recomputes gameStarted from whether game is null.
        if (isGamePaused()) {
            menu.gameStarted=true;
            setScreen(menu);
        } else{
            menu.gameStarted=false;
            setScreen(menu);
        }
    }

    /**
     * Returns true only when a game exists and its gameState is 1.
     */
    private boolean isGamePaused() {
        if( game != null ) {
            if( game.gameState == 1 ) {
                return true;

            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    private void initPlayer(){
        InputStream is = getClass().getResourceAsStream("/sound/explosion.mid");
        try {
            player = Manager.createPlayer(is, "audio/midi");
        } catch (IOException ex) {
            ex.printStackTrace();
        } catch (MediaException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Given a name that differs from currentMusic, this closes the old player and creates,
     * realizes, prefetches and starts a new one with loopCount. Given the name already loaded, it
     * just starts the existing player again, and the loop count passed in is ignored.
     */
    public final void playMidi(String name,int loopCount){
        if( player != null && !name.equals(currentMusic)) {

            player.close();
            player = null;
        }
        if(name.equals(currentMusic)){
            try {
                player.start();
                return;
            } catch (MediaException ex) {
                ex.printStackTrace();
                return;
            }
        }
        else currentMusic = name;
        InputStream i = this.getClass().getResourceAsStream(name);
        try {
            player = Manager.createPlayer(i, "audio/midi");
            player.setLoopCount(loopCount);
            player.realize();
            player.prefetch();
            player.start();
        } catch (IOException ex) {
            ex.printStackTrace();
        } catch (MediaException ex) {
            ex.printStackTrace();
        }
    }
    /**
     * Closing the player clears currentMusic, so the next playMidi builds a new player.
     */
    private void stopMusic(){
        // This clears player and currentMusic only if stop and close succeed. If a MediaException
        // is raised, both keep their values.
        if( player != null ) {
            try {
                player.stop();
                player.close();
                player = null;
                currentMusic = "";
            } catch (MediaException ex) {

                ex.printStackTrace();
            }
        }
    }
}
