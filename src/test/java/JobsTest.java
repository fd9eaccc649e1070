/*
 * Drives the real game from start to finish, one behaviour per test. Each test starts a fresh Main
 * through Phone and presses the same key codes the screens handle. It then waits for a screen
 * class or a field value, and checks state that it reads or plants by reflection. The shared field
 * main is set by menu() or Phone.start(), and every helper here reads it. The helpers chain into
 * longer journeys: play() from the menu, pauseToMenu() back to it, store() to seed the score
 * table, and loseLastLife() to end a game. tearDown stops whatever a test left running.
 */
import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.Vector;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.TextField;

import org.junit.After;
import org.junit.Test;
import org.microemu.MIDletBridge;

/** One test a job, each driving the real MIDlet through the screens' own keys. */
public class JobsTest {
    /**
     * The MIDlet under test, which the helpers use to find the current screen; it must be set
     * before any press or wait.
     */
    private Main main;

    /**
     * Runs after every test, including failing ones, so a game thread or a live MIDlet never
     * carries into the next test's fresh start.
     */
    @After
    public void tearDown() {
        Phone.stop();
    }

    /**
     * Most tests begin here, since it also records the new Main for the helpers that follow.
     */
    private MenuCanvas menu() throws Exception {
        MenuCanvas menu = Phone.startToMenu();
        main = Phone.main();
        return menu;
    }

    /** Selects the highlighted menu row that starts or resumes a game; returns once the jeep has driven in. */
    private GameScreen play() throws Exception {
        Phone.press(main, Phone.SELECT);
        final GameScreen game = (GameScreen) Phone.waitFor(main, GameScreen.class);
        // Returns only once readyToPlay reads 1, so whatever the caller plants next acts on a
        // running round.
        Phone.waitUntil(new Phone.Condition() {
            public boolean holds() throws Exception {
                return Phone.getInt(game, "readyToPlay") == 1;
            }
        });
        return game;
    }

    /** The pause bar, then its "menu". */
    private void pauseToMenu() throws Exception {
        // The first SOFT_LEFT opens the pause bar, which
        // pauseBarResumesQuitsToTheBoxOrReturnsToTheMenu checks as gameState 1 with menuVisible
        // true; the second picks its left entry.
        Phone.press(main, Phone.SOFT_LEFT);
        Phone.press(main, Phone.SOFT_LEFT);
        Phone.waitFor(main, MenuCanvas.class);
    }

    private static void store(String name, int score) {
        // Uses the same load, findRank, insertScore sequence as every other caller in these tests,
        // with findRank always called before insertScore.
        ScoreStore scores = new ScoreStore();
        scores.load();
        scores.findRank(score);
        scores.insertScore(name, score);
    }

    /** Puts a mine on the jeep while one life is left (the score must stay below the next mission's). */
    private static void loseLastLife(GameScreen game) throws Exception {
        Phone.set(game, "lives", new Integer(1));
        // Each column of mines is a slot. Row 1 is x, row 2 is y, and row 0 is the active flag,
        // which is set last so that the running loop finds the coordinates already in place.
        // RulesTest counts a mine 10 to the left of the player as a hit.
        int[][] mines = (int[][]) Phone.get(game, "mines");
        mines[1][0] = game.player.x - 10;
        mines[2][0] = game.player.y;
        mines[0][0] = 1;
    }

    private void exited() throws Exception {
        // Passes once the emulator no longer reports this Main as current, that is, once it has
        // been destroyed.
        Phone.waitUntil(new Phone.Condition() {
            public boolean holds() {
                return MIDletBridge.getCurrentMIDlet() != main;
            }
        });
    }

    @Test
    public void startShowsSplashThenLogoThenMenuOnAKey() throws Exception {
        main = Phone.start();
        final SplashCanvas splash = (SplashCanvas) Phone.current(main);
        assertTrue(splash.splashing);
        // The key is pressed during the splash and must leave the same canvas showing.
        Phone.press(main, Phone.SELECT);
        assertSame("keys are ignored while splashing", splash, Phone.current(main));
        Phone.waitUntil(new Phone.Condition() {
            public boolean holds() {
                return !splash.splashing;
            }
        });
        Image shot = Image.createImage(splash.getWidth(), splash.getHeight());
        Graphics g = shot.getGraphics();
        // The image starts black, because a new Graphics draws in black by default. If the logo's
        // paint left any area unpainted, the bottom-right pixel would stay black instead of white.
        g.fillRect(0, 0, splash.getWidth(), splash.getHeight());
        splash.paint(g);
        int[] corner = new int[1];
        shot.getRGB(corner, 0, 1, splash.getWidth() - 1, splash.getHeight() - 1, 1, 1);
        // The mask drops the alpha byte, which getRGB includes.
        assertEquals("the logo clears the whole screen", 0xffffff, corner[0] & 0xffffff);
        Phone.press(main, Phone.SELECT);
        Phone.waitFor(main, MenuCanvas.class);
    }

    @Test
    public void mainMenuWrapsOverItsRowsAndOpensThem() throws Exception {
        MenuCanvas menu = menu();
        // UP from row 0 wraps to row 6, so the menu has seven rows; DOWN from there wraps back to
        // 0.
        Phone.press(main, Phone.UP);
        assertEquals(6, Phone.getInt(menu, "selected"));
        Phone.press(main, Phone.DOWN);
        assertEquals(0, Phone.getInt(menu, "selected"));
        Class[] screens = {OptionCanvas.class, HighScoresCanvas.class, InstructionsCanvas.class, CreditsCanvas.class};
        // These are the keys each screen leaves by, in the order Options, High Scores,
        // Instructions, Credits.
        int[] back = {Phone.SELECT, Phone.SOFT_LEFT, Phone.SELECT, Phone.SELECT};
        for (int row = 1; row <= 4; row++) {
            Phone.press(main, Phone.DOWN);
            Phone.press(main, Phone.SELECT);
            Phone.waitFor(main, screens[row - 1]);
            Phone.press(main, back[row - 1]);
            Phone.waitFor(main, MenuCanvas.class);
        }
        // The loop left row 4 highlighted, and four UPs bring it back to row 0, the row play()
        // selects.
        Phone.press(main, Phone.UP, 4);
        play();
        pauseToMenu();
        Phone.press(main, Phone.UP);
        // With a paused game, UP from row 0 wraps to 7, so the menu now has eight rows.
        assertEquals("a game to resume adds a row", 7, Phone.getInt(menu, "selected"));
        Phone.press(main, Phone.DOWN);
        assertEquals(0, Phone.getInt(menu, "selected"));
    }

    @Test
    public void newGameShotScoresAndMissionsAdvanceWithTheirLevel() throws Exception {
        menu();
        final GameScreen game = play();
        // Waits until the gun is ready, so the SELECT below fires a shot instead of being spent on
        // the cooldown.
        Phone.waitUntil(new Phone.Condition() {
            public boolean holds() throws Exception {
                return Phone.getInt(game, "fireCooldown") == 0;
            }
        });
        // Plants train slot 0 five pixels left of the player at y 107, with kind 1 in row 3, and
        // sets the active flag last. With these values the shot hits, and in RulesTest a kind-1
        // train in mission 1 is worth 10.
        int[][] trains = (int[][]) Phone.get(game, "trains");
        trains[1][0] = game.player.x - 5;
        trains[2][0] = 107;
        trains[3][0] = 1;
        trains[0][0] = 1;
        Phone.press(main, Phone.SELECT);
        Phone.waitUntil(new Phone.Condition() {
            public boolean holds() {
                return game.score > 0;
            }
        });
        assertEquals(10, game.score);

        // A score of 500 is enough for the game to advance to mission index 3, whose level data
        // reports level 3; the score of 800 below is enough for index 4.
        game.score = 500;
        Phone.waitUntil(new Phone.Condition() {
            public boolean holds() throws Exception {
                return Phone.getInt(game, "missionIndex") == 3;
            }
        });
        assertEquals(3, ((LevelConfig) Phone.get(game, "levelData")).levelNumber);
        game.score = 800;
        Phone.waitUntil(new Phone.Condition() {
            public boolean holds() throws Exception {
                return Phone.getInt(game, "missionIndex") == 4;
            }
        });
        // A fresh LevelConfig put through applyLevel4 gives the intervals the game must have
        // copied in for mission 4.
        LevelConfig level4 = new LevelConfig();
        level4.applyLevel4();
        assertEquals(level4.plane2Interval, Phone.getInt(game, "plane2Interval"));
        assertEquals(level4.plane3Interval, Phone.getInt(game, "plane3Interval"));
        assertEquals(level4.plane4Interval, Phone.getInt(game, "plane4Interval"));
        assertEquals(level4.mineInterval, Phone.getInt(game, "mineInterval"));
    }

    @Test
    public void pauseBarResumesQuitsToTheBoxOrReturnsToTheMenu() throws Exception {
        menu();
        GameScreen game = play();
        Phone.press(main, Phone.SOFT_LEFT);
        assertEquals(1, game.gameState);
        assertEquals(Boolean.TRUE, Phone.get(game, "menuVisible"));
        // Key code 49 is not a soft key, and it still both resumes play and hides the bar.
        Phone.press(main, 49);
        assertEquals("any other key resumes", 0, game.gameState);
        assertEquals(Boolean.FALSE, Phone.get(game, "menuVisible"));

        // The first SOFT_RIGHT pauses, and the second takes the bar's right entry, which opens the
        // quit overlay.
        Phone.press(main, Phone.SOFT_RIGHT);
        Phone.press(main, Phone.SOFT_RIGHT);
        assertEquals(Boolean.TRUE, Phone.get(game, "overlayVisible"));
        assertEquals("Quit Game?", ((QuitDialogCanvas) Phone.get(game, "overlay")).message);
        // Inside the quit box, SOFT_RIGHT is NO.
        Phone.press(main, Phone.SOFT_RIGHT);
        assertEquals("NO resumes", 0, game.gameState);
        assertEquals(Boolean.FALSE, Phone.get(game, "overlayVisible"));

        // Pausing again and taking the bar's left entry shows the third way out, back to the menu.
        pauseToMenu();
    }

    @Test
    public void resumeContinuesTheSameGame() throws Exception {
        menu();
        GameScreen game = play();
        game.score = 120;
        pauseToMenu();
        // The menu's highlighted row now resumes, and it must hand back the same GameScreen
        // object, not a new game.
        assertSame(game, play());
        assertEquals(120, game.score);
        assertEquals(0, game.gameState);
    }

    @Test
    public void endOfGameSavesTheNameAndListsTheScoresInOrder() throws Exception {
        menu();
        // With 500 and 100 already stored, a final score of 150 fits between them. That brings up
        // the name form instead of going straight to the table.
        store("AAA", 500);
        store("CCC", 100);
        GameScreen game = play();
        game.score = 150;
        loseLastLife(game);
        NameEntryForm form = (NameEntryForm) Phone.waitFor(main, NameEntryForm.class);
        ((TextField) form.get(0)).setString("ABC");
        // Calls the form's own command handler with its OK command, as a soft key on the form
        // would.
        form.commandAction((Command) Phone.get(form, "okCommand"), form);
        HighScoresCanvas table = (HighScoresCanvas) Phone.waitFor(main, HighScoresCanvas.class);
        // The table is a flat list of rank, name and score for each row, followed by one trailing
        // empty cell.
        assertEquals(Arrays.asList(new String[] {"1.", "AAA", "500", "2.", "ABC", "150", "3.", "CCC", "100", ""}),
                table.cells);
    }

    @Test
    public void scoreBelowTenStoredGoesStraightToTheTable() throws Exception {
        menu();
        // Fills all ten places with scores from 1000 to 1009, which the new game's score stays
        // below.
        for (int i = 0; i < 10; i++) {
            store("S" + i, 1000 + i);
        }
        GameScreen game = play();
        loseLastLife(game);
        Phone.waitFor(main, HighScoresCanvas.class);
        // Still showing the table half a second later proves that no name form arrives after it.
        Thread.sleep(500);
        assertTrue(Phone.current(main) instanceof HighScoresCanvas);
    }

    @Test
    public void highScoresKeepTenHighestFirstAndResetEmptiesThem() throws Exception {
        MenuCanvas menu = menu();
        // Stores eleven scores, 0 to 100 in steps of 10. The one of 0 has no place left once ten
        // are held.
        for (int i = 0; i <= 10; i++) {
            store("P" + i, i * 10);
        }
        Phone.press(main, Phone.DOWN, 2);
        Phone.press(main, Phone.SELECT);
        HighScoresCanvas table = (HighScoresCanvas) Phone.waitFor(main, HighScoresCanvas.class);
        // Ten rows of three cells plus the trailing empty cell make 31. Cell 1 is the top name,
        // and cell 28 is the name in row ten (cells 27 to 29).
        assertEquals(31, table.cells.size());
        assertEquals("P10", table.cells.elementAt(1));
        assertEquals("P1", table.cells.elementAt(28));

        // SOFT_RIGHT followed by SOFT_LEFT resets the table, and a freshly loaded ScoreStore must
        // then hold no names.
        Phone.press(main, Phone.SOFT_RIGHT);
        Phone.press(main, Phone.SOFT_LEFT);
        ScoreStore scores = new ScoreStore();
        scores.load();
        assertEquals(0, scores.name.length);

        store("NEW", 70);
        Phone.press(main, Phone.SOFT_LEFT);
        Phone.waitFor(main, MenuCanvas.class);
        // The menu still has High Scores highlighted, so SELECT reopens it. It must be the same
        // canvas with its cells rebuilt from the store.
        Phone.press(main, Phone.SELECT);
        assertSame(table, Phone.waitFor(main, HighScoresCanvas.class));
        assertEquals(Arrays.asList(new String[] {"1.", "NEW", "70", ""}), table.cells);
        assertFalse(table.empty);
        Phone.press(main, Phone.SOFT_LEFT);
        Phone.waitFor(main, MenuCanvas.class);
    }

    @Test
    public void optionsToggleSoundAtOnceAndSaveItForTheNextStart() throws Exception {
        menu();
        Phone.press(main, Phone.DOWN);
        Phone.press(main, Phone.SELECT);
        OptionCanvas options = (OptionCanvas) Phone.waitFor(main, OptionCanvas.class);
        // LEFT flips sound on the Options screen, and main.muted must follow at once, before
        // anything is saved.
        Phone.press(main, Phone.LEFT);
        assertEquals(0, options.soundOn);
        assertTrue(main.muted);
        Phone.press(main, Phone.SELECT);
        Phone.waitFor(main, MenuCanvas.class);
        // SELECT saved the choice, so reading record 2 of the store named "Score" gives 0. A new
        // Main built now starts muted.
        SettingsStore settings = new SettingsStore("Score");
        settings.load();
        assertEquals(0, settings.soundSetting);
        assertTrue(new Main().muted);

        // Muted, the menu music is started and stopped around a game: the menu must still come back.
        Phone.press(main, Phone.DOWN);
        Phone.press(main, Phone.SELECT);
        Phone.waitFor(main, HighScoresCanvas.class);
        Phone.press(main, Phone.SOFT_LEFT);
        Phone.waitFor(main, MenuCanvas.class);
        // The field player holds no music player while muted.
        assertNull("muted, the menu plays no music", Phone.get(main, "player"));
        // Row 2 is High Scores, so two UPs return to row 0 and start a game, which stops and
        // restarts the menu music as it goes and comes back.
        Phone.press(main, Phone.UP, 2);
        play();
        pauseToMenu();

        Phone.press(main, Phone.DOWN, 2);
        Phone.press(main, Phone.SELECT);
        Phone.waitFor(main, OptionCanvas.class);
        // The second LEFT flips sound back on, and after SELECT saves it a new Main starts
        // unmuted.
        Phone.press(main, Phone.LEFT);
        assertFalse(main.muted);
        Phone.press(main, Phone.SELECT);
        Phone.waitFor(main, MenuCanvas.class);
        assertFalse(new Main().muted);
    }

    @Test
    public void instructionsScrollWithinTheirLimits() throws Exception {
        menu();
        Phone.press(main, Phone.DOWN, 3);
        Phone.press(main, Phone.SELECT);
        InstructionsCanvas text = (InstructionsCanvas) Phone.waitFor(main, InstructionsCanvas.class);
        assertEquals(4, text.y);
        // Each DOWN moves the text up by 10, from y 4 to -6.
        Phone.press(main, Phone.DOWN);
        assertEquals(-6, text.y);
        // Sixty presses reach the lowest scroll position. One more must not move it, and the UPs
        // must stop exactly at the top value of 4.
        Phone.press(main, Phone.DOWN, 60);
        int bottom = text.y;
        Phone.press(main, Phone.DOWN);
        assertEquals(bottom, text.y);
        assertTrue(bottom < -6);
        Phone.press(main, Phone.UP, 60);
        assertEquals(4, text.y);

        // A text of over twice the screen's height scrolls down to its last line.
        text.words.addAll(new Vector(text.words));
        text.words.addAll(new Vector(text.words));
        // A press also repaints the screen, so the longer text is painted before total_height and
        // y are read. Their difference is the text's extent from its top.
        Phone.press(main, Phone.UP);
        int height = text.total_height - text.y;
        Phone.press(main, Phone.DOWN, 100);
        // After enough presses, the text's last line must lie within the screen's height.
        assertTrue(text.y + height <= text.getHeight());
        Phone.press(main, Phone.SELECT);
        Phone.waitFor(main, MenuCanvas.class);
    }

    @Test
    public void aboutGoesBackOnAnyKey() throws Exception {
        menu();
        // Row 4 is Credits, and key 49 is one that no other screen treats as a special key.
        Phone.press(main, Phone.DOWN, 4);
        Phone.press(main, Phone.SELECT);
        Phone.waitFor(main, CreditsCanvas.class);
        Phone.press(main, 49);
        Phone.waitFor(main, MenuCanvas.class);
    }

    private String buy(final MenuCanvas menu, boolean secondRow) throws Exception {
        // SELECT opens an item, optionally after DOWN to the second one. SOFT_RIGHT must then
        // reach state 1 before the purchase is sent.
        Phone.press(main, Phone.SELECT);
        if (secondRow) {
            Phone.press(main, Phone.DOWN);
        }
        Phone.press(main, Phone.SOFT_RIGHT);
        assertEquals(1, ((Byte) Phone.get(menu, "state")).byteValue());
        // Standard output is captured only while SOFT_LEFT sends and until the menu reaches state
        // 2. The finally restores it even if the wait times out, so later output is not swallowed.
        PrintStream out = System.out;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        System.setOut(new PrintStream(log, true));
        try {
            Phone.press(main, Phone.SOFT_LEFT);
            Phone.waitUntil(new Phone.Condition() {
                public boolean holds() throws Exception {
                    return ((Byte) Phone.get(menu, "state")).byteValue() == 2;
                }
            });
        } finally {
            System.setOut(out);
        }
        // The returned text holds whatever was printed during the send, including the sms URL that
        // the test searches for.
        return log.toString();
    }

    @Test
    public void moreGamesAsksThenSendsTheSmsAndShowsTheResult() throws Exception {
        MenuCanvas menu = menu();
        // Row 5 puts the menu in state 3, the item list. The pixel at (1,1) of a painted frame
        // must then match the same pixel of the list's background image.
        Phone.press(main, Phone.DOWN, 5);
        Phone.press(main, Phone.SELECT);
        assertEquals(3, ((Byte) Phone.get(menu, "state")).byteValue());
        Image shot = Image.createImage(menu.getWidth(), menu.getHeight());
        menu.paint(shot.getGraphics());
        Image background = Image.createImage("/image/option.png");
        int[] shown = new int[1];
        int[] wanted = new int[1];
        shot.getRGB(shown, 0, 1, 1, 1, 1, 1);
        background.getRGB(wanted, 0, 1, 1, 1, 1, 1);
        assertEquals("the item list is on screen, not the menu", wanted[0], shown[0]);
        Phone.press(main, Phone.SOFT_LEFT);

        // While unpaid, the stub connection refuses every send with an IOException, and the menu
        // records that as smsSuccess false.
        assertTrue(buy(menu, true).indexOf("sms://9333 MOGA MQ550014") >= 0);
        assertEquals(Boolean.FALSE, Phone.get(menu, "smsSuccess"));
        Phone.press(main, Phone.SOFT_LEFT);
        assertEquals(0, ((Byte) Phone.get(menu, "state")).byteValue());

        // Phone.set with a class as the target writes the static field paid. The finally sets it
        // back so that no later purchase is taken as paid.
        Phone.set(org.microemu.cldc.sms.Connection.class, "paid", Boolean.TRUE);
        try {
            assertTrue(buy(menu, false).indexOf("sms://9333 MOGA MQ550017") >= 0);
            assertEquals(Boolean.TRUE, Phone.get(menu, "smsSuccess"));
        } finally {
            Phone.set(org.microemu.cldc.sms.Connection.class, "paid", Boolean.FALSE);
        }
        Phone.press(main, Phone.SOFT_LEFT);
        assertEquals(0, ((Byte) Phone.get(menu, "state")).byteValue());
    }

    @Test
    public void exitFromTheMenuAndFromTheQuitBoxDestroysTheMidlet() throws Exception {
        menu();
        // UP from row 0 wraps to the last row, which is Exit.
        Phone.press(main, Phone.UP);
        Phone.press(main, Phone.SELECT);
        exited();

        menu();
        play();
        // This is the pause bar, then the quit box, then SOFT_LEFT, which answers yes and must
        // also destroy the MIDlet.
        Phone.press(main, Phone.SOFT_LEFT);
        Phone.press(main, Phone.SOFT_RIGHT);
        Phone.press(main, Phone.SOFT_LEFT);
        exited();
    }
}
