/*
 * A sound on/off screen. Main shows it only after loadSettings, which reads the stored value into
 * soundOn and resets selected and textX. Left and right keys flip soundOn and change the music at
 * once through Main.setMusicMode. The confirm keys store the value with settings.save and return
 * to the main menu.
 */
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;

public final class OptionCanvas extends GameCanvas {
public Main main;
public SettingsStore settings;
public Font font;
public Image background;
/**
 * soundOn is 1 for on and 0 for off, the same encoding Main reads from soundSetting.
 */
public int selected,textX,soundOn;

    public OptionCanvas(Main main, SettingsStore settings) {
        super(false);
        this.setFullScreenMode( true );
        this.main = main;
        this.settings = settings;
        font = Font.getFont(Font.FACE_PROPORTIONAL,Font.STYLE_BOLD,Font.SIZE_LARGE);
        try{
        background = Image.createImage("/image/option.png");
        }catch(Exception e){
            System.out.println("Gambar ga lengkap");
        }
    }
public final void loadSettings() throws Exception{
        settings.load();
        soundOn = settings.soundSetting;
        selected=0;
        textX=4;
}
public final void paint(Graphics g) {
     g.setFont(font);
	g.drawImage(background, 0,0, Graphics.LEFT | Graphics.TOP);
	g.setColor(0);

		g.drawString("Sound",textX,getHeight()/2,Graphics.LEFT | Graphics.BASELINE);
		// Any value other than 1 is drawn as Off.
		if (soundOn == 1)g.drawString("< On >",getWidth()-4,getHeight()/2,Graphics.RIGHT | Graphics.BASELINE);
		else g.drawString("< Off >",getWidth()-4,getHeight()/2,Graphics.RIGHT | Graphics.BASELINE);

		g.drawString("Save",6,getHeight() - 2,Graphics.LEFT | Graphics.BASELINE);
                
}

public final void keyPressed(int keyCode) {
	switch (keyCode) {

		// The codes -7, -6, -5, FIRE and KEY_NUM5 all save and go back to the main menu.
		case -7:
		case -6:
		case -5:
		case FIRE:
		case KEY_NUM5:
		saveSettings();
		// falls through
		case -1:
		case UP:
		case KEY_NUM2:
		selected = selected + 1;
		break;
		case -4:
		case -3:
		case LEFT:
		case RIGHT:
		case KEY_NUM4:
		case KEY_NUM6:
		toggleSound();
		break;
                case -2:
                case DOWN:
                case KEY_NUM8:
		selected = selected - 1;
                break;
                
	}
	repaint();
}
        /**
         * The music changes immediately, before the value is saved, by stopping it or playing the
         * menu track.
         */
        private void toggleSound() {
            if( soundOn == 1 ) {
                soundOn= 0;
                main.setMusicMode(true);
                
            } else {
                soundOn = 1;
                main.setMusicMode(false);
            }
        }
        private void saveSettings(){
            try {
                // If save or showMainMenu throws, the exception is dropped and the menu is not
                // shown, but the music is still set below.
                settings.save(2, soundOn);
                main.showMainMenu();
            } catch( Exception e ) {
            }
            // showMainMenu starts the menu music only when sound is on; the saved setting is
            // applied afterwards as well.
            if (soundOn == 1){
                main.setMusicMode(false);
            }
            else{
                main.setMusicMode(true);
            }
        }
}
