/*
 * Checks the game rules directly instead of through timed play. One game is started for the whole
 * class, and its loop is stopped with hideNotify. Each test then plants entities in the game's
 * private int[][] tables and calls a private rule method by reflection. In each table, a column is
 * a slot, row 0 is the active flag, rows 1 and 2 are x and y, and trains keep their kind in row 3.
 * Before each test, the level is reset and the player is put at (80, 150) with score 0, three
 * lives and no game-over countdown. The score table is also cleared. The score-table and
 * record-store tests use ScoreStore, SettingsStore and RecordStore directly.
 */
import static org.junit.Assert.*;

import java.lang.reflect.Method;

import javax.microedition.rms.RecordStore;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/** The rules the jobs rest on: scoring and lives in a game, the high-score table, the record stores. */
public class RulesTest {
    /**
     * These are static because the game started in startAGame is shared by every test in the
     * class.
     */
    private static Main main;
    private static GameScreen game;

    @BeforeClass
    public static void startAGame() throws Exception {
        Phone.startToMenu();
        main = Phone.main();
        Phone.press(main, Phone.SELECT);
        game = (GameScreen) Phone.waitFor(main, GameScreen.class);
        Phone.waitUntil(new Phone.Condition() {
            public boolean holds() throws Exception {
                return Phone.getInt(game, "readyToPlay") == 1;
            }
        });
        // The loop stops; each test sets the field it needs and calls the rule itself.
        game.hideNotify();
    }

    @AfterClass
    public static void stop() {
        Phone.stop();
    }

    @Before
    public void clearTheField() throws Exception {
        // resetLevel is private, so it is called through reflection with level 0, which clears the
        // entities planted by the previous test.
        Method reset = GameScreen.class.getDeclaredMethod("resetLevel", new Class[] {int.class});
        reset.setAccessible(true);
        reset.invoke(game, new Object[] {new Integer(0)});
        game.player.x = 80;
        game.player.y = 150;
        game.score = 0;
        Phone.set(game, "lives", new Integer(3));
        Phone.set(game, "gameOverTimer", new Integer(0));
        ScoreStore.clearScores();
    }

    private int[][] table(String name) throws Exception {
        return (int[][]) Phone.get(game, name);
    }

    /**
     * The coordinates are written before the active flag, so the slot is complete when it is
     * switched on.
     */
    private void put(String name, int slot, int x, int y) throws Exception {
        int[][] table = table(name);
        table[1][slot] = x;
        table[2][slot] = y;
        table[0][slot] = 1;
    }

    private void shootTrain(int kind) throws Exception {
        // A bullet at (110, 110) lies within the train at (100, 107), so checkBulletHits scores
        // the train of the given kind.
        put("trains", 0, 100, 107);
        table("trains")[3][0] = kind;
        put("playerBullets", 0, 110, 110);
        Phone.call(game, "checkBulletHits");
    }

    @Test
    public void shotsScoreByMissionBandAndSpecialTrainsCostTheField() throws Exception {
        // In mission 1, a kind-1 train is worth 10, and both the train and the bullet are cleared.
        Phone.set(game, "missionIndex", new Integer(1));
        shootTrain(1);
        assertEquals(10, game.score);
        assertEquals(0, table("trains")[0][0]);
        assertEquals(0, table("playerBullets")[0][0]);

        // In mission 5, a kind-2 train adds 15, taking the score from 10 to 25.
        Phone.set(game, "missionIndex", new Integer(5));
        shootTrain(2);
        assertEquals(25, game.score);

        // Kind 3 adds nothing, and it sets playerHit to 1 instead.
        shootTrain(3);
        assertEquals("a special train scores nothing", 25, game.score);
        assertEquals(1, Phone.getInt(game, "playerHit"));

        // An enemy bullet at (50, 100) and a player bullet at (50, 101) overlap, so both are
        // cleared and no points are scored.
        put("enemyBullets", 0, 50, 100);
        put("playerBullets", 0, 50, 101);
        Phone.call(game, "checkBulletHits");
        assertEquals("bullets cancel for no points", 25, game.score);
        assertEquals(0, table("enemyBullets")[0][0]);
        assertEquals(0, table("playerBullets")[0][0]);
    }

    @Test
    public void theBossTakesTwentyShotsAndTheLastScoresAHundred() throws Exception {
        int[] boss = (int[]) Phone.get(game, "bossPos");
        boss[0] = 100;
        boss[1] = 50;
        // With two shots left, the first hit adds 20 and starts no blast. The second and final hit
        // adds 100 (20 to 120) and sets blastTimer to 30.
        Phone.set(game, "shotsLeft", new Integer(2));
        put("playerBullets", 0, 110, 60);
        Phone.call(game, "checkBossHit");
        assertEquals(20, game.score);
        assertEquals(0, Phone.getInt(game, "blastTimer"));
        put("playerBullets", 0, 110, 60);
        Phone.call(game, "checkBossHit");
        assertEquals(120, game.score);
        assertEquals(30, Phone.getInt(game, "blastTimer"));
    }

    @Test
    public void hitsTakeALifeAndTheLastOneEndsTheGame() throws Exception {
        // A mine 10 pixels left of the player costs one life (3 to 2), sets playerHit and is
        // cleared. No countdown starts while lives remain.
        put("mines", 0, game.player.x - 10, game.player.y);
        Phone.call(game, "checkMineHit");
        assertEquals(2, Phone.getInt(game, "lives"));
        assertEquals(1, Phone.getInt(game, "playerHit"));
        assertEquals(0, table("mines")[0][0]);
        assertEquals(0, Phone.getInt(game, "gameOverTimer"));

        // Bomb slot 0 at (0, 0) misses, and slot 1 near the player hits. Slot 0 must still be
        // cleared afterwards.
        put("shipBombs", 0, 0, 0);
        put("shipBombs", 1, game.player.x + 5, game.player.y + 5);
        Phone.call(game, "checkShipBombHit");
        assertEquals(1, Phone.getInt(game, "lives"));
        assertEquals("a bomb hit clears every bomb", 0, table("shipBombs")[0][0]);
        assertEquals(0, Phone.getInt(game, "gameOverTimer"));

        put("enemyBullets", 0, game.player.x + 5, game.player.y + 5);
        // An enemy bullet on the player, checked in updateEnemyBullets, takes the last life and
        // starts a game-over countdown of 200.
        Phone.set(game, "enemyShotTimer", new Integer(5));
        Phone.call(game, "updateEnemyBullets");
        assertEquals(0, Phone.getInt(game, "lives"));
        assertEquals(200, Phone.getInt(game, "gameOverTimer"));

        Phone.set(game, "lives", new Integer(1));
        Phone.set(game, "gameOverTimer", new Integer(0));
        // When a mine takes the last life, the countdown is 100 instead, and it is reset
        // afterwards for the next test.
        put("mines", 0, game.player.x - 10, game.player.y);
        Phone.call(game, "checkMineHit");
        assertEquals(100, Phone.getInt(game, "gameOverTimer"));
        Phone.set(game, "gameOverTimer", new Integer(0));
    }

    /**
     * Stores the scores 100, 200 and so on up to count × 100 under the names P1, P2 and so on. It
     * reloads at the end so that name and value list them highest first.
     */
    private static ScoreStore scores(int count) {
        ScoreStore scores = new ScoreStore();
        scores.load();
        for (int i = 1; i <= count; i++) {
            scores.findRank(i * 100);
            scores.insertScore("P" + i, i * 100);
        }
        scores.load();
        return scores;
    }

    @Test
    public void anEmptyTableTakesAnyScoreFirst() {
        ScoreStore scores = scores(0);
        // Any score takes rank 0 in an empty table, even a score of 0.
        assertEquals(0, scores.findRank(0));
        scores.insertScore("A", 0);
        scores.load();
        assertEquals(1, scores.name.length);
        assertEquals("A", scores.name[0]);
    }

    @Test
    public void anEqualScoreRanksBelowTheOneStored() {
        // The table holds 300, 200 and 100. A second 200 gets rank 2, below the stored one, and
        // the arrays show the insert without a reload.
        ScoreStore scores = scores(3);
        assertEquals(2, scores.findRank(200));
        scores.insertScore("NEW", 200);
        assertEquals("P2", scores.name[1]);
        assertEquals("NEW", scores.name[2]);
        assertEquals("P1", scores.name[3]);
    }

    @Test
    public void aFullTableRefusesTheLowestAndDropsItsLast() {
        ScoreStore scores = scores(10);
        // The table holds 100 through 1000. A score equal to the lowest gets -1 (no place), and
        // 5000 gets rank 0. Inserting it pushes out P1, leaving P2 last among ten.
        assertEquals(-1, scores.findRank(100));
        assertEquals(0, scores.findRank(5000));
        scores.insertScore("TOP", 5000);
        scores.load();
        assertEquals(10, scores.value.length);
        assertEquals(5000, scores.value[0]);
        assertEquals("P2", scores.name[9]);
    }

    @Test
    public void aFailingStoreIsReportedWithItsNameAndStep() throws Exception {
        // A store opened here with RecordStore holds only record 1, so when SettingsStore.load
        // finds records present and reads record 2, the read fails. The exception message must
        // start with the store's name and the open step.
        RecordStore store = RecordStore.openRecordStore("OneRecord", true);
        store.addRecord(new byte[] {0, 0, 0, 1}, 0, 4);
        store.closeRecordStore();
        try {
            new SettingsStore("OneRecord").load();
            fail("record 2 is missing");
        } catch (Exception e) {
            assertTrue(e.getMessage(), e.getMessage().startsWith("OneRecord::open::"));
        }
    }
}
