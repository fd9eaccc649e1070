/*
 * A two-step start screen. While splashing is true, paint shows splash0.png centred on white, and
 * a SplashTimerTask is scheduled 3000 ms after construction. Once splashing is false, the first
 * paint starts a 2000 ms timer and draws splash.png, loading it when first needed. From then on, a
 * key press cancels that timer, drops the logo and asks Main for the main menu.
 */
import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;

public final class SplashCanvas extends GameCanvas {
    private Main midlet  = null;
    private Timer timer  = null;
    private int counter  = 0;
    private boolean timerStarted = false;
    public boolean splashing; 
    public Timer splashTimer; 
    public SplashTimerTask splashTask;

    private Image splashImage = null;
    private Image logoImage  = null;
    private boolean firstPaint = true;

    public SplashCanvas(Main midlet) {
        super(false);
        this.setFullScreenMode( true );

        this.midlet = midlet;
        try {
            splashImage = Image.createImage("/image/splash0.png"); 
            
        } catch (Exception e) {
            e.printStackTrace();
        }

        splashing = true;
        splashTimer = new Timer();
        splashTask = new SplashTimerTask(this);
        // The task is given this canvas; paint reads splashing on each call to choose which step
        // to draw.
        splashTimer.schedule(splashTask, 3000);
    }

    public final void paint(Graphics g) {
        
        if (splashing) {
            g.setColor(0xffffff);
            g.fillRect(0, 0, getWidth(), getHeight() );
            if (splashImage != null)
                g.drawImage(splashImage,  (getWidth() / 2), (getHeight() / 2), Graphics.HCENTER | Graphics.VCENTER);
        } else {
            // firstPaint makes startTimer run on the first paint after splashing ends, and
            // timerStarted inside startTimer guards against a second start.
            if (firstPaint) {
                startTimer();
                firstPaint = false;
            }
            // The first image is released once the second step is painted.
            splashImage = null;
            g.setColor(0xffffff);
            g.fillRect(0, 0, getWidth(), getHeight() );
            if (logoImage == null) {
                try {
                    
                    logoImage  = Image.createImage("/image/splash.png");
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            g.drawImage(logoImage,  (getWidth() / 2), (getHeight() / 2), Graphics.HCENTER | Graphics.VCENTER);
           
        }
        }
    
    public final void keyPressed( int keycode ) {
        // Keys are ignored during the first step, so the menu can be reached only after splashing
        // is false.
        if ( !splashing ) {
            if ( timer != null ) {
                timer.cancel();
                timer = null;
            }
            logoImage =null;
            midlet.showMainMenu();
            return;
        }
    }

    private void startTimer() {
        System.out.println("starting timer");
        if (timerStarted)
            return;
        timerStarted = true;
        
        TimerTask timerTask = new TimerTask() {
            public final void run() {  
                // When it fires after 2000 ms, the task only cancels its own timer; moving to the
                // menu happens in keyPressed.
                timer.cancel();

            }
        };
       
        timer = new Timer();
        timer.schedule(timerTask, 2000);
    }

  
}
