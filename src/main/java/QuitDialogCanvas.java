/*
 * Draws a confirmation box across the bottom of the screen with a message and YES and NO soft-key
 * labels. The box is four font lines tall. layout fixes its position and the default message once,
 * and setMessage swaps the text and re-measures it. As its own screen, the left soft key exits the
 * game and the right one resumes it; HighScoresCanvas only calls paint, to overlay it.
 */
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.GameCanvas;

public final class QuitDialogCanvas extends GameCanvas  {
	private int lineHeight;
	private int boxY;
	private int textWidth;
	private Main midlet;
	public Font font;
	public String message;
	
	public QuitDialogCanvas(Main midlet) {
		super(false);
		this.midlet = midlet;
        this.font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD,Font.SIZE_SMALL);
		this.setFullScreenMode(true);
		layout();
	}
	
	private void layout() {
            message = "Quit Game?";
            lineHeight = font.getHeight();
            // With a 15 px font line, the box starts 60 px above the bottom edge.
            boxY = this.getHeight()-4*lineHeight;
            textWidth = font.stringWidth(message);
	}
	
	public final void setMessage(String message){
		this.message = message;
		// The width sizes the white strip that paint draws behind the message.
		textWidth = font.stringWidth(message);
		}
	
	public final void paint( final Graphics g ) {
		g.setFont(font);
		g.setColor( 0xffffff );
		g.fillRect( 0, boxY, this.getWidth()-1, 4*lineHeight-1 );
		g.setColor( 0x000000 );
		g.drawRect( 0, boxY, this.getWidth()-1, 4*lineHeight-1 );
		g.drawRect( 5, boxY+5, this.getWidth()-11, 4*lineHeight-11 );
		g.setColor( 0xffffff );
		// This white strip breaks the inner border, so the message sits in a gap of the frame.
		g.fillRect( 8, boxY+4, textWidth+4, lineHeight+2 );
		g.setColor( 0x000000 );
		g.drawString( message, 10, boxY+2, Graphics.TOP|Graphics.LEFT );
		g.drawString( "YES", 9, getHeight()-6, Graphics.BOTTOM|Graphics.LEFT );
		g.drawString( "NO", getWidth()-10, getHeight()-6, Graphics.BOTTOM|Graphics.RIGHT );
	}

	
	/**
	 * Keys other than the two soft keys are ignored.
	 */
	public final void keyPressed( int keyCode ) {
		switch ( keyCode ) {
			// right soft key ("NO")
			case -7:{
				midlet.resumeGame();
				break;
			}
		
			// left soft key ("YES")
			case -6:{
				midlet.exitGame();
				break;
			}
		}
	}

}
