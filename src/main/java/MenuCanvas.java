/*
 * The main menu canvas, run as a small state machine held in state. State 0 is the item list,
 * drawn through repaint in one of two layouts: seven rows when Main holds no game, and eight when
 * it does, with an extra first row that resumes the game. State 3 is a two-row chooser, state 1 is
 * a charge confirmation and state 2 shows the result of sending a message. drawScreen draws these
 * three into the GameCanvas buffer and flushes it. Confirming in state 1 starts a worker thread,
 * whose run sends the chosen code and switches to state 2.
 */
import java.io.IOException;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;
import javax.microedition.lcdui.game.Sprite;

public final class MenuCanvas extends GameCanvas implements Runnable {
	private Sprite itemSprite;
        private Image spriteSheet, background, infoBackground;
        private Main midlet;
        public boolean gameStarted;
        private int selected=0;
        /**
         * Eight row tops, 18 pixels apart; the layout without a running game uses only the first
         * seven.
         */
        private int[] itemY = {10, 28, 46, 64, 82, 100, 118, 136};
        private InstructionsCanvas instructionsScreen;
        private CreditsCanvas aboutScreen;
        private HighScoresCanvas scoresScreen;
	private Thread worker;
	private boolean smsSuccess;
	private Font font;
	/**
	 * The row chosen in state 3, kept at 0 or 1 by keyPressed; run uses it as the index into
	 * smsCodes.
	 */
	private byte numberIndex;

	private final static String[] smsCodes = {
		"MQ550017",
		"MQ550014"};


/**
 * 0 is the menu, 3 the chooser, 1 the confirmation and 2 the result; only keyPressed and run
 * change it.
 */
private byte state;
	private Sprite moreGamesSprite;



    /**
     * The gamestarted argument is only a starting value, because paint resets gameStarted from
     * Main's game.
     */
    public MenuCanvas(Main midlet, boolean gamestarted) {
        super(false);
        this.setFullScreenMode( true );
        font =Font.getFont(Font.FACE_PROPORTIONAL,Font.STYLE_BOLD,Font.SIZE_MEDIUM);
        loadImages();
	numberIndex = 0;
        state = 0;

        this.midlet = midlet;
        gameStarted = gamestarted;
        
        System.gc();
    }

    public final void loadImages()
    {
        try
        {
            background = Image.createImage("/image/menu.png");
            spriteSheet = Image.createImage("/image/menuSprite.png");
            // Dividing the sheet into a 2 by 8 grid gives frames 0 to 15, numbered row by row,
            // with two frames for each menu row.
            itemSprite = new Sprite(spriteSheet, spriteSheet.getWidth() / 2, spriteSheet.getHeight() / 8);
            infoBackground = Image.createImage("/image/option.png");
                Image im = Image.createImage("/image/moregames.png");
                // The image holds four frames side by side, and state 3 draws them as a 2 by 2
                // grid.
                moreGamesSprite = new Sprite(im,
                        im.getWidth() / 4, im.getHeight());
        }
        catch(IOException ioex)
        {
            ioex.printStackTrace();
        }
    }

    /**
     * Called before starting, resuming or exiting so the images are not held while the game runs;
     * Main.showMainMenu calls loadImages to restore them before the menu shows again.
     */
    private void releaseImages()
    {
        spriteSheet = null;
        background = null;
        itemSprite = null;
        infoBackground = null;
        moreGamesSprite = null;
        System.gc();
    }


    public final void paint(Graphics g) {
        // States other than 0 show the off-screen buffer that drawScreen flushed.
        if (state != 0) {
            super.paint(g);
            return;
        }
        // Because gameStarted is reset here, the layout follows whether a game exists, and
        // setScreen may already have dropped a finished game.
        if(midlet.game == null)gameStarted = false;
        else gameStarted = true;
        System.out.println("paint menu");
        g.setColor(0x000000);
	g.fillRect(0, 0, this.getWidth(), this.getHeight());
        g.drawImage(background, 0, 0, Graphics.LEFT | Graphics.TOP);

    if(!gameStarted){

	// Each row uses a pair of frames and shows the odd one when selected. The pair follows the
	// row's action: start game uses frames 2 and 3 in both layouts, and options uses 6 and 7.
	itemSprite.setFrame(selected==0 ? 3:2);
	itemSprite.setPosition(54,itemY[0]);
        itemSprite.paint(g);

	itemSprite.setFrame(selected==1 ? 7:6);
	itemSprite.setPosition(54,itemY[1]);
        itemSprite.paint(g);

	itemSprite.setFrame(selected==2 ? 5:4);
	itemSprite.setPosition(54,itemY[2]);
        itemSprite.paint(g);

	itemSprite.setFrame(selected==3 ? 9:8);
	itemSprite.setPosition(54,itemY[3]);
        itemSprite.paint(g);

	itemSprite.setFrame(selected==4 ? 11:10);
	itemSprite.setPosition(54,itemY[4]);
        itemSprite.paint(g);

        itemSprite.setFrame(selected==5 ? 13:12);
	itemSprite.setPosition(54,itemY[5]);
        itemSprite.paint(g);

	itemSprite.setFrame(selected==6 ? 15:14);
	itemSprite.setPosition(54,itemY[6]);
        itemSprite.paint(g);
    }
    else{
	// Frames 0 and 1 belong to the resume row, which only this layout has.
	itemSprite.setFrame(selected==0 ? 1:0);
	itemSprite.setPosition(54,itemY[0]);
        itemSprite.paint(g);

	itemSprite.setFrame(selected==1 ? 3:2);
	itemSprite.setPosition(54,itemY[1]);
        itemSprite.paint(g);

	itemSprite.setFrame(selected==2 ? 7:6);
	itemSprite.setPosition(54,itemY[2]);
        itemSprite.paint(g);

	itemSprite.setFrame(selected==3 ? 5:4);
	itemSprite.setPosition(54,itemY[3]);
        itemSprite.paint(g);

	itemSprite.setFrame(selected==4 ? 9:8);
	itemSprite.setPosition(54,itemY[4]);
        itemSprite.paint(g);

        itemSprite.setFrame(selected==5 ? 11:10);
	itemSprite.setPosition(54,itemY[5]);
        itemSprite.paint(g);

	itemSprite.setFrame(selected==6 ? 13:12);
	itemSprite.setPosition(54,itemY[6]);
        itemSprite.paint(g);

        itemSprite.setFrame(selected==7 ? 15:14);
	itemSprite.setPosition(54,itemY[7]);
        itemSprite.paint(g);

    }
    System.gc();
    }

    public final void keyPressed(int keyCode) {
        if (state == 0){
        if(!gameStarted){
	    switch (keyCode) {
		// The codes -5, FIRE, 13, 32 and KEY_NUM5 all confirm the selected row.
		case -5:
                case FIRE:
                case 13:
                case 32:
		case KEY_NUM5:

		switch (selected) {
		    case 0:
		    /*start game*/
                        releaseImages();
                        midlet.startGame();
		    break;
		    case 1:
                        midlet.showOptions();
		    break;
                    case 2:
                    	    /*show high scores screen*/
                    if (scoresScreen == null) {
                        // The high scores canvas is built once; on later visits it is only asked
                        // to reload, so it shows any scores saved since.
                        scoresScreen = new HighScoresCanvas("High Scores",midlet);
                    } else {
                        scoresScreen.reloadScores();
                    }
                        midlet.setScreen(scoresScreen);
                    break;
                    case 3:
                        /*show instructions screen*/
                    if (instructionsScreen == null) {
                            instructionsScreen = new InstructionsCanvas("Instructions",midlet);
                        }
                        midlet.setScreen(instructionsScreen);
		    break;
                    case 4:
                    /*show pop up "about" screen*/
                    	if (aboutScreen == null) {
                        aboutScreen = new CreditsCanvas("About",midlet);
                    	}
			midlet.setScreen(aboutScreen);
		    break;

                    case 5:
                                System.out.println("masuk case 5");
				// Row 5 here, like row 6 in the other layout, opens the chooser with its first row
				// selected. The drawScreen call at the end of keyPressed then draws it.
				state = 3;
				numberIndex = 0;
		    break;
                    case 6:
                        /*exit the game */
                        releaseImages();
                        midlet.exitGame();
		    break;


			}
                    break;
                case -2:
                case DOWN:
                case KEY_NUM8:
                // The list wraps: down from row 6 goes to row 0, and up from row 0 goes to row 6.
                if (selected == 6) {
                    selected = 0;
                    break;
                }
		selected = selected + 1;
		break;
                case -1:
                case UP:
                case KEY_NUM2:
                if (selected == 0) {
                    selected = 6;
                    break;
                }
                selected = selected - 1;
                    break;
	    }
        }
        else{
	    switch (keyCode) {
		case -5:
                case FIRE:
                case 13:
                case 32:
		case KEY_NUM5:

		switch (selected) {
		    case 0:
		    /*resume game*/
                    releaseImages();
                        midlet.resumeGame();
		    // Returning here skips the repaint at the end of keyPressed, since the game screen is
		    // already showing.
		    return;
		    case 1:
		    /*start game*/
                    releaseImages();
                        midlet.startGame();
		    return;
                    case 2:
                    midlet.showOptions();
                    		    break;
                    case 3:
                    	    /*show high scores screen*/
                    if (scoresScreen == null) {
                        scoresScreen = new HighScoresCanvas("High Scores",midlet);
                    } else {
                        scoresScreen.reloadScores();
                    }
                        midlet.setScreen(scoresScreen);
                    break;
                    case 4:
                        /*show instructions screen*/
                    if (instructionsScreen == null) {
                            instructionsScreen = new InstructionsCanvas("Instructions",midlet);
                        }
                        midlet.setScreen(instructionsScreen);
		    break;
                    case 5:
                    	    /*show pop up "about" screen*/
                    	if (aboutScreen == null) {
                        aboutScreen = new CreditsCanvas("About",midlet);
                    	}
			midlet.setScreen(aboutScreen);
		    break;

                    case 6:
                 state = 3;
				numberIndex = 0;
		    break;

                    case 7:
                        /*exit the game */
                        releaseImages();
                        midlet.exitGame();
		    break;
			}
                    break;
                case -2:
                case DOWN:
                case KEY_NUM8:
                // With the resume row the list has eight rows, so wrapping uses 7 instead of 6.
                if (selected == 7) {
                    selected = 0;
                    break;
                }
                selected = selected + 1;
		break;
                case -1:
                case UP:
                case KEY_NUM2:
                if (selected == 0) {
                    selected = 7;
                    break;
                }
                selected = selected - 1;
                    break;
	    }
        }

                }
                else if (state == 3) {

			switch (keyCode) {
			// Key -7, below the drawn DOWNLOAD label, moves to the confirmation; -6, below BACK,
			// returns to the menu and is repainted.
			case -7:
				state = 1;
				break;

			case -6:
				state = 0;
				break;

			case -2:
			case DOWN:
			case KEY_NUM8:
				// numberIndex alternates between the two rows. For example, down from 1 goes to 0,
				// and up from 0 goes to 1.
				numberIndex++;
				if (numberIndex > 1) {
					numberIndex = 0;
				}
				break;
			case -1:
			case UP:
			case KEY_NUM2:
				numberIndex--;
				if (numberIndex < 0) {
					numberIndex = 1;
				}
				break;
			}
		}
                else if (state == 1) {

			// In the confirmation, -6 (YES) starts the worker and -7 (NO) goes back to the
			// chooser. state stays 1 until run sets it to 2.
			switch (keyCode) {
			case -7:
				state = 3;
				break;

			case -6:
				startWorker();
				break;
			}
		}
                  else if (state == 2) {

			// The result screen leaves only on -6, which returns to the menu.
			switch (keyCode) {

			case -6:
				state = 0;
				break;
			}
		}
                // States other than 0 draw into the GameCanvas buffer and flush it, which paint
                // shows; state 0 goes through repaint.
                if (state != 0) {
			drawScreen(getScreenGraphics());
                }
		else {
                    repaint();
		}
    }

    // Method used to get the Graphics object to draw on when working
	// with a Canvas subclass.
	private Graphics getScreenGraphics() {
		// A GameCanvas returns graphics for its off-screen buffer, and flushGraphics copies that
		// buffer to the display.
		return getGraphics();
	}

    private void drawScreen(Graphics g)
	{

		if (state == 3) {
			g.drawImage(infoBackground, 0, 0, 0);

			g.setColor(255, 0, 0);
			g.setFont(font);

			// The highlight box starts at y 11 and moves down by the sprite height plus 15 for
			// each row, the same step that separates the sprite rows. It is 12 pixels wider than
			// two frames and 8 pixels taller than one.
			int stringX = 0;
			int stringY = 0;
			//highlight box behind the selected row
			g.fillRect(stringX + 6, stringY + 11 + (numberIndex * moreGamesSprite.getHeight()) + (numberIndex * 15),
					(moreGamesSprite.getWidth() * 2) + 6 + 6, moreGamesSprite.getHeight() + 4 + 4);

			// spriteY starts 75 pixels above the top, and the loop adds the height plus 15 before
			// each even frame. Frames 0 and 1 therefore share the first row and frames 2 and 3 the
			// second, with each odd frame shifted right by the width plus 4.
			int spriteX = 0+10;
			int spriteY = stringY-75;

			System.out.println("draw more 1");
			for (int i = 0; i < 4; i++) {
				if (i % 2 == 0) {
					spriteY += moreGamesSprite.getHeight() + 15;
					spriteX = 0 + 10;
				} else {
					spriteX += moreGamesSprite.getWidth() + 4;
				}

				moreGamesSprite.setFrame(i);
				moreGamesSprite.setPosition(spriteX, spriteY);
				moreGamesSprite.paint(g);
			}
			System.out.println("draw more 2");
			g.setColor(0, 0, 0);

			g.drawString("BACK", 2, getHeight(),Graphics.LEFT|Graphics.BASELINE);
			g.drawString("DOWNLOAD", getWidth(), getHeight(),Graphics.RIGHT|Graphics.BASELINE);
		}
		else if (state == 1) {
			g.drawImage(infoBackground, 0, 0, 0);

			g.setColor(0, 0, 0);
			g.setFont(font);
			int x = getWidth() / 2;
			// The text starts 20 pixels above centre and moves down one font height per line, with
			// one extra font height before Continue.
			int y = (getHeight() / 2) - 20;

			g.drawString("You will be charged", x, y,Graphics.HCENTER | Graphics.BASELINE);
                        y+=font.getHeight();
			g.drawString("Rp. 10.000,-", x, y,Graphics.HCENTER | Graphics.BASELINE);
                        y+=font.getHeight();
			g.drawString("to download", x, y,Graphics.HCENTER | Graphics.BASELINE);
                        y+=font.getHeight();
			g.drawString("Continue ?", x, y+font.getHeight(),Graphics.HCENTER | Graphics.BASELINE);

			g.drawString("YES", 2, getHeight(),Graphics.LEFT|Graphics.BASELINE);
			g.drawString("NO", getWidth(), getHeight(),Graphics.RIGHT|Graphics.BASELINE);
		}
		else if (state == 2) {
			g.drawImage(infoBackground, 0, 0, 0);

			g.setColor(0, 0, 0);
			g.setFont(font);

			String s = null;

			// run sets smsSuccess on the worker thread just before it switches to this state.
			if (smsSuccess) {
				s = "SMS Success";
			} else {
				s = "SMS Failed";
			}
			g.drawString(s, getWidth() / 2, getHeight() / 2,Graphics.HCENTER | Graphics.BOTTOM);

			g.drawString("BACK", 2, getHeight(),Graphics.LEFT|Graphics.BASELINE);
		}

		// Only states 1 to 3 are drawn here; in state 0 the method just asks for a repaint.
		if (state != 0) {
			flushGraphics();
		}
		else {
		     repaint();
		}
	}




        /**
         * A new thread is started on every call and stored in worker. run does its work only when
         * it is running on the thread held in worker.
         */
        private void startWorker() {
		if (worker != null) {
			worker = null;
		}

		worker = new Thread(this);
		worker.start();
	}

    /**
     * Joins a fixed prefix and the code, then hands the result to SmsSender. Any exception is
     * printed and the method returns false.
     */
    private static boolean sendSms(String code)
	{
		StringBuffer sb = new StringBuffer();
		sb.append("MOGA ");
		sb.append(code);

		try
		{
			String message   = sb.toString();
			String address = "9333";
			SmsSender.sendSms(message, address);

			return true;
		} catch (Exception e) {
			 System.out.println("error sendMessage");
             e.printStackTrace();
		}

		return false;
	}

    	public final void run() {
		final Thread thread = Thread.currentThread();

		if (thread == worker) {
			// This runs off the key-handling thread, so the send does not block input. The result
			// screen is then drawn and flushed from here.
			smsSuccess = sendSms(smsCodes[numberIndex]);
			state=2;
			drawScreen(getScreenGraphics());
		}
	}
}
