/*
 * Shows the stored high scores as rank, name and score rows, and lets the user clear them. Scores
 * are read from ScoreStore and joined into one ";"-separated string of rank, name and score
 * triples. That string is split into the cells vector, which drawRows walks three cells at a time.
 * The right soft key toggles showDialog, which makes paint draw the QuitDialogCanvas box over the
 * table. The left soft key then clears the store through resetScores, which calls reloadScores to
 * rebuild cells and repaint.
 */
import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;

public final class HighScoresCanvas extends GameCanvas {
	
    /**
     * Left edge of the current cell; drawRows shifts it 10 px right for the name and puts it back
     * at 4 after each row.
     */
    public int x1;
	public Main main; 
    public Font font;
    private String[] name;
    private int[] score;
    private ScoreStore scores;
    public int px;
    public String word; 
    private String separator;
    /**
     * Top of the first row; paint copies it into y1, which drawRows then advances by px (18) per
     * row.
     */
    public int y;
    public int y1;
    public Font font2;
    public int length;
    public Image background;
    /**
     * Set when the store has no names; drawRows then draws only the headings and soft-key labels.
     */
    public boolean empty;
    private QuitDialogCanvas quitDialog;
    private boolean showDialog;
    public Vector cells;
	
	public HighScoresCanvas(String title, Main main) {
		super(false);
        this.x1 = 4;
        this.main = null;
        this.y = 30;
        this.px = 18;
        this.separator = ";";
        this.cells = new Vector();
        this.scores = new ScoreStore();
        this.scores.load();
        this.name = this.scores.name;
        this.length = this.name.length;
        this.word = "";
        // Only the dialog's paint is called here, as an overlay, while key presses go to this
        // canvas's own keyPressed; its default text is replaced with the reset question.
        quitDialog = new QuitDialogCanvas(main);
        quitDialog.setMessage("Reset?");
        if(this.length != 0){
            this.score = this.scores.value;
            for (int j = 0; j < length; j++) {
                // Names ["AB", "CD"] with scores 50 and 20 give "1.;AB;50;2.;CD;20;", which splits
                // into seven cells, the last one empty.
                this.word = this.word + (j + 1) + ".;" + this.name[j] + this.separator + this.score[j] + ";";
            }
        }else{
            this.word = "High Score is Empty" ;
            empty = true;
        }
       
        // The name and score arrays have already been read, so the store object is dropped.
        this.scores = null;
        this.main = main;
        this.y1 = this.y;
        this.setFullScreenMode(true);
        // The bold font is used for headings.
        this.font = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_LARGE);
        this.font2 = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_LARGE);
        this.cells = split(this.word, ";");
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

        drawRows(g, this.cells);

        // Drawn after the rows so the dialog box covers them.
        if(showDialog) quitDialog.paint(g);
    }

    public final void keyPressed(final int key) {
        switch (key) {

	        // right soft key: toggle the reset dialog
	        case -7:{
                if (showDialog) {
                    showDialog = false;
                }else{
	                showDialog = true;
				}
                break;
            }
            // left soft key: confirm reset, or go back
            case -6:{
            	if(showDialog){
            		resetScores();
                    showDialog = false;
				}else{
				    main.showMainMenu();
				}
				break;
			}
            // Any other key closes the dialog without resetting.
            default:{
                showDialog = false;
                break;
            }
        }
        System.out.println(y);
        repaint();
    }

    private void resetScores(){
       scores = new ScoreStore();
       ScoreStore.clearScores();
       scores = null;
       reloadScores();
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
    
    private void drawRows(Graphics g, Vector vector){
        int i=0;
        System.out.println("b");

        int vectorSize = vector.size();
        
        g.setFont(font2);
        g.drawString("Name", 4, 4, Graphics.TOP|Graphics.LEFT);
        g.drawString("Score", getWidth()-4, 4, Graphics.TOP|Graphics.RIGHT);
        g.drawString("Back", 4, getHeight()-4, Graphics.BOTTOM|Graphics.LEFT);
        g.drawString("Reset", getWidth()-4, getHeight()-4, Graphics.BOTTOM|Graphics.RIGHT);
		g.setFont(font);
        // The loop needs a cell beyond the current triple, and the trailing empty cell from the
        // final ";" supplies it: with seven cells it draws rows at i 0 and 3 and stops at 6.
        while (i+3<vectorSize && !empty){
            g.drawString((String)vector.elementAt(i), x1, y1, Graphics.TOP|Graphics.LEFT);
            x1 += 10;
            i++;
            g.drawString((String)vector.elementAt(i), x1, y1, Graphics.TOP|Graphics.LEFT);
            i++;
            g.drawString((String)vector.elementAt(i), getWidth()-4, y1, Graphics.TOP|Graphics.RIGHT);
            i++;
            x1 = 4;
            y1 += px;
        }
    }
    
   public final void reloadScores(){
       this.separator = ";";
        this.scores = new ScoreStore();
        this.scores.load();
        this.name = this.scores.name;
        this.length = this.name.length;
        this.word = "";
        // Cleared first because a store that was empty earlier left it true; without this the rows
        // would stay hidden after scores appear.
        empty = false;
        
        if(this.length != 0){
            this.score = this.scores.value;
            for (int j = 0; j < length; j++) {
                this.word = this.word + (j + 1) + ".;" + this.name[j] + this.separator + this.score[j] + ";";
            }
        }else{
            this.word = "High Score is Empty" ;
            empty = true;
        }
        this.cells = split(this.word, ";");
        repaint();
    }
}
