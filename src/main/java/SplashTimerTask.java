import java.util.TimerTask;

public final class SplashTimerTask extends TimerTask {
	public SplashCanvas splash;

	public SplashTimerTask(SplashCanvas splash) {
                 this.splash = splash;
          }

	/**
	 * Runs on the Timer thread. It ends the splash phase and its timer, and asks the canvas to
	 * repaint its next state.
	 */
	public final void run() {
		System.out.println("preSplash=false");
        splash.splashing = false;
        splash.splashTimer.cancel();
        splash.repaint();
	}
}
