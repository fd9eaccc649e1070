/*
 * Shows the instruction text word-wrapped to the screen width and lets the user scroll it. The
 * text is split on spaces once. Each paint restarts at the scroll offset y, and drawLines places
 * words left to right, wrapping when the next word would reach the right edge and recording
 * total_height. keyPressed moves y by 10 between that limit and the top, and any other key returns
 * to the main menu.
 */
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;

public final class InstructionsCanvas extends GameCanvas {
	public Main mainMidlet; 
    public Font font;
    public int px;
    public Vector words;
    public int total_height;
    public int x1;
    public int y;
    public int y1;
    public Image background;
	
	public InstructionsCanvas(String title, Main mainMidlet) {
		super(false);
        this.x1 = 4;
        this.px = 13;
        this.words = new Vector();
		this.mainMidlet = mainMidlet;
        // Scroll offset of the first line; it starts at 4 and becomes negative as the text is
        // scrolled down.
        this.y = 4;
        this.y1 = this.y;
        this.setFullScreenMode(true);
        this.font = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_SMALL);
        // The line breaks in that string stand between spaces, so splitting on " " turns each one
        // into a separate "\n" word, which drawLines treats as a paragraph break.
        this.words = split(Strings.getString(15), " ");
        try {
            this.background = Image.createImage("/image/option.png");
        }catch (Exception ex) {
            System.out.println("Gambar ga lengkap");
        }
	}
	
    public final void paint(final Graphics g) {       
        this.y1 = this.y;
        g.setFont(this.font);
        g.drawImage(background,0,0,Graphics.TOP|Graphics.LEFT);
        g.setColor(0x000000);

        drawLines(g, this.words);
    }
    

    public final void keyPressed(final int key) {
        switch (key) {
            // scroll down
            case -2:
            case Canvas.DOWN:
            case Canvas.KEY_NUM8: {
                // Scrolling down stops once y has passed below minus total_height.
                if(y < total_height*(-1)){
                }else{
                    y -= 10;
                }
                break;
            }
            // scroll up
            case -1:
            case Canvas.UP:
            case Canvas.KEY_NUM2: {
                // Any positive offset snaps back to 4, so from -6 one press lands at 4, and from
                // -16 at -6.
                if(y > 0){
                    y = 4;
                }else {
                    y += 10;
                } 
                break;
            }
            default:{
                mainMidlet.showMainMenu();
                break;
            }
        }
        System.out.println(y);
        repaint();
    }

    private static Vector split(final String source, final String delimiters) {
        final Vector vector = new Vector();

        int half = source.indexOf(delimiters);

        String string = source;

        while (half >= 0) {
            vector.addElement(string.substring(0, half));

            string = string.substring(half + delimiters.length());

            half = string.indexOf(delimiters);
        }

        vector.addElement(string);        

        return vector;        
    }
    
    private void drawLines(Graphics g, Vector vector){
        int i=0;
        int vectorSize = vector.size();
        while (i<vectorSize){
            while(i<vectorSize && (x1+font.stringWidth((String)vector.elementAt(i) + " " ) < getWidth() )){
               
                // A "\n" word moves down two line heights (26 px with px 13), leaving one blank
                // line, and restarts at the left margin.
                if(vector.elementAt(i).equals("\n")){
                    y1 += px;
                    y1 += px;
                    x1 = 4;
                    i++;
                }else{
		        g.drawString((String)vector.elementAt(i) + " ", x1, y1, Graphics.TOP|Graphics.LEFT);
                x1 += font.stringWidth((String)vector.elementAt(i)+ " ");
                i++;
                }
            }
            // The next word did not fit, so a new line starts.
            x1 = 4;
            y1 += px;
        }
        // The text's height, without the scroll offset, recorded for keyPressed as the lower
        // scroll limit.
        total_height = y1-y+px;
    }
}
