/*
 * Shows the credits text over a background image and returns to the main menu on any key. The
 * constructor splits string 14 of Strings at each "\n" into lines once. Every paint then resets
 * the text position, and drawLines writes the lines top to bottom, advancing textY by lineSpacing.
 */
import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;

public final class CreditsCanvas extends GameCanvas {
    public int textX;
	public Main main; 
    public Font smallFont;
    public int lineSpacing;
    public String[] lines;
    /**
     * Reset to 20 by every paint and advanced by drawLines, so repeated repaints start from the
     * same place instead of drifting downwards.
     */
    public int textY;
    public Font titleFont;
    public Image background;
	
	public CreditsCanvas(String title, Main main) {
		super(false);
        this.lineSpacing = 14;
		this.main = main;
        this.setFullScreenMode(true);
        this.smallFont = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_SMALL);
        this.titleFont = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_LARGE);
        this.lines = splitLines(Strings.getString(14), "\n");
         try {
            this.background = Image.createImage("/image/option.png");
        }catch (Exception ex) {
            System.out.println("Gambar ga lengkap");
        }
	}
    
	public final void paint(final Graphics g) {
        this.textX = 4;
        this.textY = 20;
        g.setFont(this.smallFont);
        g.drawImage(background,0,0,Graphics.TOP|Graphics.LEFT);
        g.setColor(0x000000);
        drawLines(g, this.lines);  		
        g.setFont(this.titleFont); 
        g.drawString("Back", 4, this.getHeight() - 4, Graphics.BOTTOM|Graphics.LEFT);
	}

	public final void keyPressed(final int key) {
		main.showMainMenu();
	}
    
    /**
     * Splits on the whole delimiter string, not on its single characters, and always returns at
     * least one element: "a\nb" gives ["a", "b"], "a\n" gives ["a", ""], and text without the
     * delimiter comes back as a single line.
     */
    private static String[] splitLines(final String source, final String delimiters) {
        final Vector lines = new Vector();

        int half = source.indexOf(delimiters);

        String string = source;

        while (half >= 0) {
            lines.addElement(string.substring(0, half));

            string = string.substring(half + delimiters.length());

            half = string.indexOf(delimiters);
        }

        lines.addElement(string);

        String[] strings = new String[lines.size()];

        if (lines.size() > 0) {
            for (int i = 0; i < lines.size(); i++) {
    			strings[i] = (String) lines.elementAt(i);
    		}
    		
    		return strings;
        }

        return strings;
    }

    private void drawLines(final Graphics g, final String[] lines){ 

        for(int i = 0; i < lines.length;i++){
            if(lines[i]!=null){
                g.drawString(lines[i], this.textX, this.textY, Graphics.TOP|Graphics.LEFT);
                // With lineSpacing 14 and a start of 20, the third line is drawn at y 48.
                this.textY+=this.lineSpacing;
            }
        }
    }
	
}
