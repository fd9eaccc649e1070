/*
 * Runs a side-scrolling shooter on a MIDP GameCanvas. A worker thread started by showNotify sleeps
 * 20 ms per tick; each tick it counts down spawn timers, moves missions on by score, spawns
 * enemies, fires enemy shots and tests them against the player, then asks for a repaint. paint
 * draws the scrolling clouds and dunes and, while drawing, moves every entity, runs most hit tests
 * and steps a chain of timers that picks one screen per frame. Entities live in fixed int arrays
 * whose row 0 is an active flag. The UI thread and the loop thread share all of this through plain
 * fields, and hideNotify or a soft key stops the loop until startGame runs again.
 */
import java.io.IOException;
import java.util.Random;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;
import javax.microedition.lcdui.game.Sprite;

public final class GameScreen extends GameCanvas implements Runnable {

    /**
     * The owning MIDlet: supplies the muted flag, playMidi for sounds, and the exitGame and
     * showMainMenu exits.
     */
    private Main midlet = null;
    /**
     * True from pauseGame until the next startGame or unpause; while it is set keyPressed sends
     * the keys to the menu bar and quit dialog only.
     */
    private boolean paused = false;
    public int gameState = 0; // 0 = playing, 1 = paused
    /**
     * Per-mission tuning: applyLevelData copies its intervals and boosts, updateMissions reads its
     * on-screen caps, and its levelNumber picks the cloud and dune artwork.
     */
    private LevelConfig levelData;

    // Core gameplay state
    public int score = 0;
    /**
     * 0 until the first tick, 1 to 10 for the missions, 11 for the boss stage; updateMissions
     * raises it by at most one step per tick.
     */
    private int missionIndex = 0;
    /**
     * Drops by one on each mine, jeep, debris, ship bomb or enemy shot hit; when it falls below 1
     * the hit starts the game-over timer, whose screen outranks the level restart.
     */
    private int lives = 3;
    /**
     * Extra pixels added to each train step; at 0 a train moves 1 pixel every second frame.
     */
    private int trainBoost = 0;
    private int shotsLeft = 20;    // boss hits remaining

    // Per-level speed bonuses
    private int plane1Boost = 0;
    /**
     * The other boosts work the same way for their kind, adding to the base step (planes1 3,
     * planes2 2, planes3 3, planes4 2, mines 1, enemy shots 2, the final fall of ship bombs 2);
     * applyLevelData copies them from levelData.
     */
    private int plane2Boost = 0;
    private int plane3Boost = 0;
    private int plane4Boost = 0;
    private int mineBoost = 0;
    private int bulletBoost = 0;
    private int bombBoost = 0;

    // Flow control
    private int inLevel = 1;   // 1 = show mission intro
    /**
     * Set to 1 by any hit on the player and by shooting a kind-3 train; when the explosion or
     * crash countdown reaches 1 while it is set, paint calls resetLevel(0), which clears it.
     */
    private int playerHit = 0;
    /**
     * Frames left on the Level Clear screen; updateMissions sets 80 on every mission change after
     * the first.
     */
    private int levelClearTimer = 0;
    /**
     * Frames left on the Game Over screen, 100 or 200 by hit type; while nonzero the player sprite
     * is hidden, and at 1 showHighScore ends the run.
     */
    private int gameOverTimer = 0;
    /**
     * Anchor shared by every explosion; a new hit overwrites it, so one explosion shows at a time.
     */
    private int explosionX = 0;
    private int explosionY = 0;
    /**
     * Gate for the movement and fire keys: 0 after resetLevel, 1 once the drive-in has brought the
     * player left of x 80.
     */
    private int readyToPlay = 0;
    /**
     * Map-screen countdown; resetLevel(1) sets 100 and paint takes two off per frame, so the map
     * shows for 50 frames.
     */
    private int introTimer = 0;
    private int bossFireTimer = 100; // ticks until next boss shot
    /**
     * Frames left on the Mission Accomplished text; set to 100 as the boss blast ends, and at 1 it
     * opens the high score entry.
     */
    private int missionDoneTimer = 0;
    private int blastTimer = 0;    // boss death frame delay
    /**
     * Where the crash image is drawn after a mine hit; crashTimer below counts its 8 frames.
     */
    private int crashX = 0;
    private int crashY = 0;
    private int crashTimer = 0;

    // Input states
    private int upPressed = 0;
    /**
     * Held-direction flags, 1 while the key is down: keyPressed sets them, keyReleased clears
     * them, and paint moves the player once per frame for each flag set, so two held keys give a
     * diagonal.
     */
    private int downPressed = 0;
    private int leftPressed = 0;
    private int rightPressed = 0;

    // Spawn intervals & timers
    private int bulletInterval = 300;
    private int secondaryInterval = 300;
    private int trainInterval = 80;
    private int plane1Interval = 150;
    private int plane2Interval = 120;
    private int plane3Interval = 150;
    private int plane4Interval = 120;
    private int mineInterval = 200;
    private int fireCooldown = 100;
    private int specialTrainInterval = 500;

    /**
     * Each timer starts at its interval and counts down once per tick in run; its spawner in
     * updateMissions acts only at 0 and then reloads it from the interval.
     */
    private int trainTimer = trainInterval;
    private int plane1Timer = plane1Interval;
    private int plane2Timer = plane2Interval;
    private int plane3Timer = plane3Interval;
    private int plane4Timer = plane4Interval;
    private int mineTimer = mineInterval;
    /**
     * Counts down in run; at 0 updateEnemyBullets lets the current spawn type fire, and a plane
     * shot reloads it from bulletInterval.
     */
    private int enemyShotTimer = bulletInterval;
    /**
     * 1 while the current explosion is a ship bomb's ground blast: paint then draws the single
     * ground image and tests the player against it each frame. Cleared when the explosion ends or
     * a hit on the player takes it over.
     */
    private int explodeOnGround = 0;

    // Boss + entity storage
    private int bossEntered = 0;
    /**
     * Three train slots, one column each: row 0 active flag, row 1 x, row 2 y, row 3 kind (1
     * white, 2 black, 3 the deck image, whose hit costs the player).
     */
    private int[][] trains;
    /**
     * Two planes1 slots, rows active, x and y; they enter at x 176 and fly left.
     */
    private int[][] planes1;
    /**
     * Two planes2 slots with the same rows; they enter at x -30 and fly right.
     */
    private int[][] planes2;
    /**
     * One column only, rows active, x and y, so just one player bullet can be in the air and
     * firing needs that slot free.
     */
    private int[][] playerBullets;
    /**
     * Two mine slots, rows active, x and y; mines roll right from x -20 in one of two lanes.
     */
    private int[][] mines;
    /**
     * Eight falling shots shared by the planes and the boss, rows active, x and y.
     */
    private int[][] enemyBullets;
    /**
     * Two cloud tiles indexed by tile first: [tile][0] is x and [tile][1] is y; they sit 528
     * pixels apart and swap places as they scroll.
     */
    private int[][] cloudPos;
    /**
     * Jeep x and y; valid only while jeepActive is 1.
     */
    private int[] jeepPos;
    /**
     * planes3 and planes4 use the planes1 and planes2 layout.
     */
    private int[][] planes3;
    private int[][] planes4;
    /**
     * Three bomb slots thrown from trains: rows active, x, y, and the y at which the bomb bursts
     * on the ground.
     */
    private int[][] shipBombs;
    /**
     * Boss x, y, then horizontal and vertical direction, each -1 or 1.
     */
    private int[] bossPos;
    /**
     * Dune tiles in the cloud layout, on the ground line at y 142.
     */
    private int[][] dunePos;

    // Misc state
    private int spawnType = 1;
    /**
     * Tick counter from 1 to 1000 advanced by run; paint uses its remainders to give each kind its
     * own speed, e.g. frameCount % 2 == 0 moves a thing every second frame.
     */
    private int frameCount = 1;
    /**
     * Frames left of the shared explosion: 8 for most hits, 10 for several hits on the player.
     */
    private int explosionTimer = 0;
    /**
     * 1 while the jeep is on the field; mines do not spawn while it is.
     */
    private int jeepActive = 0;

    /**
     * Map layout for the intro: rows 0 and 1 are x and y of the ten mission labels, rows 2 and 3 x
     * and y of eleven destination markers, one more than the labels so label n can also show the
     * marker after it.
     */
    private final int[][] missionLabelPos = {
        {20, 93, 133, 132, 97, 37, 36, 92, 97, 131},
        {33, 25, 32, 82, 82, 74, 88, 114, 173, 185},
        {9, 82, 127, 141, 124, 89, 28, 95, 87, 122, 153},
        {28, 46, 22, 71, 130, 72, 82, 105, 170, 180, 192}};

    // Assets
    private Sprite bossSprite;
    private Image blackTrainImage;
    private Image whiteTrainImage;
    private Image plane1Image;
    private Image plane2Image;
    private Image plane3Image;
    private Image plane4Image;
    private Image mineImage;
    private Image bulletImage;
    /**
     * explosionFrames holds the three airborne blast frames; explodeImage is the single image used
     * for a ship bomb's ground blast.
     */
    private Image[] explosionFrames;
    private Image explodeImage;
    private Image enemyBulletImage;
    private Image shipBombImage;
    private Image lifeIcon;
    private Image cloud1Image;
    private Image cloud2Image;
    private Image cloud3Image;
    private Image trainDeckImage;
    private Image jeepImage;
    /**
     * Indexed by mission number minus 1.
     */
    private Image[] missionImages;
    private Image destinationImage;
    private Image mapImage;
    private Image dune1Image;
    private Image dune2Image;
    private Image dune3Image;
    private Image crashImage;

    // Lifecycle & UI
    private Thread gameThread = null;
    /**
     * Loop flag for run; pauseGame clears it together with gameThread.
     */
    private boolean running = false;
    /**
     * Title shown on the map screen; updateMissions sets it with each mission change.
     */
    private String stageName = "Stage 1";
    /**
     * Set when the final score is handed to the name entry form.
     */
    public boolean highScoreShown = false;
    /**
     * Quit dialog painted over the game while overlayVisible is set; keys -6 and -7 then exit or
     * resume.
     */
    private QuitDialogCanvas overlay;
    private boolean overlayVisible;
    /**
     * True while the bottom bar with menu and quit is shown; a soft key during play sets it and
     * pauses.
     */
    private boolean menuVisible;

    // Entities
    public JeepSprite player = new JeepSprite();
    /**
     * Arc step per ship bomb, indexed by bomb slot; only indices 0 to 2 are read or reset,
     * matching the three bomb slots.
     */
    private int[] bombPhase;

    // Boot state
    private boolean initialized;
    /**
     * The GameCanvas off-screen buffer; drawLoading draws into it and flushGraphics shows it,
     * since loading runs before the loop exists.
     */
    private Graphics offscreenGraphics;

    /**
     * super(false) keeps key events flowing to keyPressed and keyReleased. Only the buffer, the
     * quit dialog and bombPhase are set up here; images and entity arrays wait for the first
     * startGame, so nothing that reads them may run before the first showNotify.
     */
    public GameScreen(Main main, MenuCanvas menu) {
        super(false);
        setFullScreenMode(true);
        initialized = false;
        offscreenGraphics = getGraphics();
        overlay = new QuitDialogCanvas(main);
        menuVisible = false;
        overlayVisible = false;
        bombPhase = new int[25];
        for (int i = 0; i < bombPhase.length; i++) {
            bombPhase[i] = 0;
        }
        midlet = main;
    }

    /**
     * Runs once from the first startGame: allocates every entity array in its slot layout, places
     * the boss offstage at (-80, 50) heading left and down, lays the cloud and dune tiles 528
     * apart, clears the field, then loads the images. drawLoading is repeated between steps to
     * keep the loading screen on show.
     */
    private void loadResources() {
        drawLoading();
        levelData = new LevelConfig();
        trains = new int[4][3];
        planes1 = new int[3][2];
        planes2 = new int[3][2];
        planes3 = new int[3][2];
        planes4 = new int[3][2];
        playerBullets = new int[3][1];
        dunePos = new int[2][2];
        enemyBullets = new int[3][8];
        shipBombs = new int[4][3];
        mines = new int[3][2];
        cloudPos = new int[2][2];
        jeepPos = new int[2];
        drawLoading();
        missionImages = new Image[10];
        explosionFrames = new Image[3];
        bossPos = new int[4];
        bossPos[0] = -80;
        bossPos[1] = 50;
        bossPos[2] = -1;
        bossPos[3] = 1;
        introTimer = 100;
        drawLoading();
        cloudPos[0][0] = 0;
        cloudPos[0][1] = 0;
        cloudPos[1][0] = -528;
        cloudPos[1][1] = 0;
        dunePos[0][0] = 0;
        dunePos[0][1] = 142;
        dunePos[1][0] = -528;
        dunePos[1][1] = 142;
        // resetLevel indexes the arrays allocated above, so it must come after them; it also
        // starts the map intro.
        resetLevel(1);
        drawLoading();
        try {
            jeepImage = Image.createImage("/image/jeep2.png");
            trainDeckImage = Image.createImage("/image/train_deck.png");
            blackTrainImage = Image.createImage("/image/train_black.png");
            whiteTrainImage = Image.createImage("/image/train_white.png");
            plane1Image = Image.createImage("/image/plane1.png");
            plane2Image = Image.createImage("/image/plane2.png");
            plane3Image = Image.createImage("/image/plane3.png");
            plane4Image = Image.createImage("/image/plane4.png");
            bulletImage = Image.createImage("/image/bullet.png");
            mineImage = Image.createImage("/image/mine.png");
            dune1Image = Image.createImage("/image/dune1.png");
            dune2Image = Image.createImage("/image/dune2.png");
            dune3Image = Image.createImage("/image/dune3.png");
            explodeImage = Image.createImage("/image/explode01.png");
            shipBombImage = Image.createImage("/image/ship_bomb.png");
            enemyBulletImage = Image.createImage("/image/bullet2.png");
            lifeIcon = Image.createImage("/image/star.png");
            cloud1Image = Image.createImage("/image/awan1.png");
            cloud2Image = Image.createImage("/image/awan2.png");
            cloud3Image = Image.createImage("/image/awan3.png");
            missionImages[0] = Image.createImage("/image/1_mission.png");
            missionImages[1] = Image.createImage("/image/2_mission.png");
            missionImages[2] = Image.createImage("/image/3_mission.png");
            missionImages[3] = Image.createImage("/image/4_mission.png");
            missionImages[4] = Image.createImage("/image/5_mission.png");
            missionImages[5] = Image.createImage("/image/6_mission.png");
            missionImages[6] = Image.createImage("/image/7_mission.png");
            missionImages[7] = Image.createImage("/image/8_mission.png");
            missionImages[8] = Image.createImage("/image/9_mission.png");
            missionImages[9] = Image.createImage("/image/10_mission.png");
            destinationImage = Image.createImage("/image/destination.png");
            mapImage = Image.createImage("/image/map.png");
            explosionFrames[0] = Image.createImage("/image/explode01.png");
            explosionFrames[1] = Image.createImage("/image/explode02.png");
            explosionFrames[2] = Image.createImage("/image/explode03.png");
            Image bossTmp = Image.createImage("/image/boss.png");
            // The boss image is cut into frames half its width wide, so nextFrame in paint
            // alternates between its two halves.
            bossSprite = new Sprite(bossTmp, bossTmp.getWidth() / 2, bossTmp.getHeight());
            crashImage = Image.createImage("/image/Crash1.png");
            drawLoading();
        } catch (IOException e) {
            System.out.println("gambar gak lengkap");
        }
    }

    /**
     * Paints a fixed loading screen into the off-screen buffer and flushes it at once, since no
     * loop or repaint runs while resources load.
     */
    private void drawLoading() {
        offscreenGraphics.setColor(0, 0, 0);
        offscreenGraphics.fillRect(0, 0, getWidth(), getHeight());
        offscreenGraphics.setColor(255, 255, 255);
        offscreenGraphics.drawString("LOADING", getWidth() / 2, getHeight() / 2, Graphics.HCENTER | Graphics.BOTTOM);
        offscreenGraphics.fillRect(36, 150, 102, 5);
        offscreenGraphics.setColor(0, 0, 0);
        offscreenGraphics.fillRect(37, 151, 10, 3);
        flushGraphics();
    }

    /**
     * Draws one frame and, as part of drawing, advances the world: scrolling, player moves, entity
     * movement, hit tests and the screen timers all step here, so play speed follows how often
     * repaints are served. The else-if chain below shows one screen per frame, in priority order:
     * boss blast, mission done, game over, level clear, mission intro, play. The menu bar and quit
     * dialog are drawn last, on top.
     */
    public final void paint(Graphics graphics) {
        graphics.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_LARGE));

        // Clouds shift one pixel right every tenth frame. When one tile reaches x 0 the other,
        // then at 528, jumps back to -528: tile 1 starts at -528 and reaches 0 after 528 steps,
        // sending tile 0 to -528.
        if (frameCount % 10 == 0) {
            cloudPos[0][0]++;
            cloudPos[1][0]++;
            if (cloudPos[0][0] == 0) {
                cloudPos[1][0] = -528;
            }
            if (cloudPos[1][0] == 0) {
                cloudPos[0][0] = -528;
            }
        }
        // levelNumber below 4, from 4 to 7, and 8 or more pick the three cloud sets; the dunes use
        // the same split.
        if (levelData.levelNumber < 4) {
            graphics.drawImage(cloud1Image, cloudPos[0][0], cloudPos[0][1], Graphics.TOP | Graphics.LEFT);
            graphics.drawImage(cloud1Image, cloudPos[1][0], cloudPos[1][1], Graphics.TOP | Graphics.LEFT);
        } else if (levelData.levelNumber < 8) {
            graphics.drawImage(cloud2Image, cloudPos[0][0], cloudPos[0][1], Graphics.TOP | Graphics.LEFT);
            graphics.drawImage(cloud2Image, cloudPos[1][0], cloudPos[1][1], Graphics.TOP | Graphics.LEFT);
        } else {
            graphics.drawImage(cloud3Image, cloudPos[0][0], cloudPos[0][1], Graphics.TOP | Graphics.LEFT);
            graphics.drawImage(cloud3Image, cloudPos[1][0], cloudPos[1][1], Graphics.TOP | Graphics.LEFT);
        }

        // Dunes wrap like the clouds but step every second frame, five times as fast.
        if (frameCount % 2 == 0) {
            dunePos[0][0]++;
            dunePos[1][0]++;
            if (dunePos[0][0] == 0) {
                dunePos[1][0] = -528;
            }
            if (dunePos[1][0] == 0) {
                dunePos[0][0] = -528;
            }
        }
        if (levelData.levelNumber < 4) {
            graphics.drawImage(dune1Image, dunePos[0][0], dunePos[0][1], Graphics.TOP | Graphics.LEFT);
            graphics.drawImage(dune1Image, dunePos[1][0], dunePos[1][1], Graphics.TOP | Graphics.LEFT);
        } else if (levelData.levelNumber < 8) {
            graphics.drawImage(dune2Image, dunePos[0][0], dunePos[0][1], Graphics.TOP | Graphics.LEFT);
            graphics.drawImage(dune2Image, dunePos[1][0], dunePos[1][1], Graphics.TOP | Graphics.LEFT);
        } else {
            graphics.drawImage(dune3Image, dunePos[0][0], dunePos[0][1], Graphics.TOP | Graphics.LEFT);
            graphics.drawImage(dune3Image, dunePos[1][0], dunePos[1][1], Graphics.TOP | Graphics.LEFT);
        }

        // One step per held direction per frame; these run on every screen, but keyPressed sets
        // the flags only once readyToPlay is 1.
        if (upPressed == 1) {
            player.moveUp();
        }
        if (downPressed == 1) {
            player.moveDown();
        }
        if (leftPressed == 1) {
            player.moveLeft();
        }
        if (rightPressed == 1) {
            player.moveRight();
        }
        // The player is hidden during game over; otherwise it alternates its two paint methods
        // every frame.
        if (gameOverTimer == 0) {
            if (frameCount % 2 == 0) {
                player.paintIdle(graphics);
            } else {
                player.paintDamaged(graphics);
            }
        }

        // Boss death: runs for the 30 frames set in checkBossHit, replaying the explosion sound
        // each frame unless muted while the boss keeps animating in place.
        if (blastTimer > 0) {
            if (!midlet.muted) {
                midlet.playMidi("/sound/explosion.mid", 1);
            }
            System.out.println("BOOM!!");
            bossSprite.nextFrame();
            bossSprite.setPosition(bossPos[0], bossPos[1]);
            bossSprite.paint(graphics);

            blastTimer--;

            // After the decrement the timer runs 29 to 0, giving three bursts of frames 0, 1, 2:
            // at offset (17, 5) for 28 to 19, at (10, 15) for 18 to 9, at (3, 5) for 8 to 0; at 29
            // nothing is drawn.
            if (blastTimer <= 4) {
                graphics.drawImage(explosionFrames[2], bossPos[0] + 3, bossPos[1] + 5, Graphics.TOP | Graphics.LEFT);
            } else if (blastTimer > 4 && blastTimer < 7) {
                graphics.drawImage(explosionFrames[1], bossPos[0] + 3, bossPos[1] + 5, Graphics.TOP | Graphics.LEFT);
            } else if (blastTimer <= 8) {
                graphics.drawImage(explosionFrames[0], bossPos[0] + 3, bossPos[1] + 5, Graphics.TOP | Graphics.LEFT);
            } else if (blastTimer <= 12) {
                graphics.drawImage(explosionFrames[2], bossPos[0] + 10, bossPos[1] + 15, Graphics.TOP | Graphics.LEFT);
            } else if (blastTimer > 12 && blastTimer < 16) {
                graphics.drawImage(explosionFrames[1], bossPos[0] + 10, bossPos[1] + 15, Graphics.TOP | Graphics.LEFT);
            } else if (blastTimer <= 18) {
                graphics.drawImage(explosionFrames[0], bossPos[0] + 10, bossPos[1] + 15, Graphics.TOP | Graphics.LEFT);
            } else if (blastTimer <= 22) {
                graphics.drawImage(explosionFrames[2], bossPos[0] + 17, bossPos[1] + 5, Graphics.TOP | Graphics.LEFT);
            } else if (blastTimer > 22 && blastTimer < 25) {
                graphics.drawImage(explosionFrames[1], bossPos[0] + 17, bossPos[1] + 5, Graphics.TOP | Graphics.LEFT);
            } else if (blastTimer <= 28) {
                graphics.drawImage(explosionFrames[0], bossPos[0] + 17, bossPos[1] + 5, Graphics.TOP | Graphics.LEFT);
            }

            // Tested after the decrement, so the frame after this one still draws the last burst
            // frame before the mission-done screen takes over.
            if (blastTimer == 1) {
                missionDoneTimer = 100;
            }
        } else if (missionDoneTimer > 0) {
            graphics.drawString("Congratulations !! ", getWidth() / 2, 60, Graphics.TOP | Graphics.HCENTER);
            graphics.drawString("Mission Accomplished", getWidth() / 2, 90, Graphics.TOP | Graphics.HCENTER);
            missionDoneTimer--;
            if (missionDoneTimer == 1) {
                showHighScore();
            }
        } else if (gameOverTimer > 0) {
            if (!midlet.muted) {
                midlet.playMidi("/sound/sound_loss.mid", 1);
            }
            graphics.drawString("GAME OVER", 46, 60, Graphics.TOP | Graphics.LEFT);
            gameOverTimer--;
            if (gameOverTimer == 1) {
                showHighScore();
            }
        } else if (levelClearTimer > 0) {
            if (!midlet.muted) {
                midlet.playMidi("/sound/sound_victory.mid", 1);
            }
            graphics.drawString("Level Clear", 45, 60, Graphics.TOP | Graphics.LEFT);
            levelClearTimer--;
        } else if (inLevel == 1) {
            if (introTimer > 0) {
                graphics.drawImage(mapImage, 0, 0, Graphics.TOP | Graphics.LEFT);
                // introTimer drops here and again after the stage name, two per frame.
                introTimer--;

                // Draws labels 1 up to the current mission, the current one blinking; at 11, the
                // boss stage, the chain stops at label 10.
                if (missionIndex > 0) {
                    drawMissionLabel(graphics, 1);
                    if (missionIndex >= 1) {
                        drawMissionLabel(graphics, 1);
                        if (missionIndex >= 2) {
                            drawMissionLabel(graphics, 2);
                            if (missionIndex >= 3) {
                                drawMissionLabel(graphics, 3);
                                if (missionIndex >= 4) {
                                    drawMissionLabel(graphics, 4);
                                    if (missionIndex >= 5) {
                                        drawMissionLabel(graphics, 5);
                                        if (missionIndex >= 6) {
                                            drawMissionLabel(graphics, 6);
                                            if (missionIndex >= 7) {
                                                drawMissionLabel(graphics, 7);
                                                if (missionIndex >= 8) {
                                                    drawMissionLabel(graphics, 8);
                                                    if (missionIndex >= 9) {
                                                        drawMissionLabel(graphics, 9);
                                                        if (missionIndex >= 10) {
                                                            drawMissionLabel(graphics, 10);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

                // Stage name over a black copy 2 pixels right and below, as a shadow.
                if (missionIndex == 11) {
                    graphics.setColor(0);
                    graphics.drawString(stageName, getWidth() / 2, 80, Graphics.TOP | Graphics.HCENTER);
                    graphics.setColor(0xFFFFFF);
                    graphics.drawString(stageName, getWidth() / 2 - 2, 78, Graphics.TOP | Graphics.HCENTER);
                } else {
                    graphics.setColor(0);
                    graphics.drawString(stageName, getWidth() / 2, 80, Graphics.TOP | Graphics.HCENTER);
                    graphics.setColor(0xFFFFFF);
                    graphics.drawString(stageName, getWidth() / 2 - 2, 78, Graphics.TOP | Graphics.HCENTER);
                }
                introTimer--;
            } else {
                // The remainder test holds for any frameCount, so the player moves left every
                // frame.
                if (frameCount % 1 == 0) {
                    player.moveLeft();
                }
                // Passing x 80 ends the intro and opens input.
                if (player.x < 80) {
                    inLevel = 0;
                    readyToPlay = 1;
                }
            }

            // Reset every intro frame, so the countdowns in run only get going once play starts:
            // spawns then wait 70 ticks and enemy fire 100.
            fireCooldown = 70;
            trainTimer = 70;
            plane1Timer = 70;
            plane2Timer = 70;
            plane3Timer = 70;
            plane4Timer = 70;
            mineTimer = 70;
            enemyShotTimer = 100;

        } else {
            // Normal missions: move, draw and test each kind in turn; the boss stage is the branch
            // after this one.
            if (missionIndex != 11) {
                for (int i = 0; i < 3; i++) {
                    // A train is freed once its x drops below 1, and its kind picks the image; it
                    // moves 1 + trainBoost pixels every second frame.
                    if (trains[0][i] == 1) {
                        if (trains[1][i] < 1) {
                            trains[0][i] = 0;
                        } else if (trains[3][i] == 1) {
                            graphics.drawImage(whiteTrainImage, trains[1][i], trains[2][i], Graphics.TOP | Graphics.LEFT);
                        } else if (trains[3][i] == 2) {
                            graphics.drawImage(blackTrainImage, trains[1][i], trains[2][i], Graphics.TOP | Graphics.LEFT);
                        } else {
                            graphics.drawImage(trainDeckImage, trains[1][i], trains[2][i], Graphics.TOP | Graphics.LEFT);
                        }
                        if (frameCount % 2 == 0) {
                            trains[1][i] -= 1 + trainBoost;
                        }
                    }
                }

                // planes1 fly left 3 + plane1Boost every second frame and are freed past x -10.
                // Every third frame they climb while right of 120 and sink while left of 50, so
                // one spawned at y 35 rises as it enters, flies level across the middle and dives
                // near the left.
                for (int i = 0; i < 2; i++) {
                    if (planes1[0][i] == 1) {
                        if (planes1[1][i] < -10) {
                            planes1[0][i] = 0;
                        } else {
                            graphics.drawImage(plane1Image, planes1[1][i], planes1[2][i], Graphics.TOP | Graphics.LEFT);
                        }
                        if (frameCount % 2 == 0) {
                            planes1[1][i] -= 3 + plane1Boost;
                        }
                        if (frameCount % 3 == 0 && planes1[1][i] < 50) {
                            planes1[2][i]++;
                        }
                        if (frameCount % 3 == 0 && planes1[1][i] > 120) {
                            planes1[2][i]--;
                        }
                    }
                }

                // planes2 mirror planes1: rightward from x -30 by 2 + plane2Boost every second
                // frame, freed past 177, with the same height rule every fourth frame.
                for (int i = 0; i < 2; i++) {
                    if (planes2[0][i] == 1) {
                        if (planes2[1][i] > 177) {
                            planes2[0][i] = 0;
                        } else {
                            graphics.drawImage(plane2Image, planes2[1][i], planes2[2][i], Graphics.TOP | Graphics.LEFT);
                        }
                        if (frameCount % 2 == 0) {
                            planes2[1][i] += 2 + plane2Boost;
                        }
                        if (frameCount % 4 == 0 && planes2[1][i] < 50) {
                            planes2[2][i]++;
                        }
                        if (frameCount % 4 == 0 && planes2[1][i] > 120) {
                            planes2[2][i]--;
                        }
                    }
                }

                // planes3 follow the planes1 rules but step every frame, twice as fast at the same
                // boost.
                for (int i = 0; i < 2; i++) {
                    if (planes3[0][i] == 1) {
                        if (planes3[1][i] < -10) {
                            planes3[0][i] = 0;
                        } else {
                            graphics.drawImage(plane3Image, planes3[1][i], planes3[2][i], Graphics.TOP | Graphics.LEFT);
                        }
                        if (frameCount % 1 == 0) {
                            planes3[1][i] -= 3 + plane3Boost;
                        }
                        if (frameCount % 3 == 0 && planes3[1][i] < 50) {
                            planes3[2][i]++;
                        }
                        if (frameCount % 3 == 0 && planes3[1][i] > 120) {
                            planes3[2][i]--;
                        }
                    }
                }

                // planes4 follow the planes2 rules but step every frame.
                for (int i = 0; i < 2; i++) {
                    if (planes4[0][i] == 1) {
                        if (planes4[1][i] > 177) {
                            planes4[0][i] = 0;
                        } else {
                            graphics.drawImage(plane4Image, planes4[1][i], planes4[2][i], Graphics.TOP | Graphics.LEFT);
                        }
                        if (frameCount % 1 == 0) {
                            planes4[1][i] += 2 + plane4Boost;
                        }
                        if (frameCount % 4 == 0 && planes4[1][i] < 50) {
                            planes4[2][i]++;
                        }
                        if (frameCount % 4 == 0 && planes4[1][i] > 120) {
                            planes4[2][i]--;
                        }
                    }
                }

                // The player bullet rises 4 pixels per frame, is freed once its y drops below 1,
                // and is tested against all targets each frame it is active.
                for (int i = 0; i < 1; i++) {
                    if (playerBullets[0][i] == 1) {
                        if (playerBullets[2][i] < 1) {
                            playerBullets[0][i] = 0;
                        } else {
                            graphics.drawImage(bulletImage, playerBullets[1][i], playerBullets[2][i], Graphics.TOP | Graphics.LEFT);
                        }
                        if (frameCount % 1 == 0) {
                            playerBullets[2][i] -= 4;
                        }
                        checkBulletHits();
                    }
                }

                // Mines roll right 1 + mineBoost every second frame and are freed past x 177; each
                // active mine runs checkMineHit, which tests both slots.
                for (int i = 0; i < 2; i++) {
                    if (mines[0][i] == 1) {
                        if (mines[1][i] > 177) {
                            mines[0][i] = 0;
                        } else {
                            graphics.drawImage(mineImage, mines[1][i], mines[2][i], Graphics.TOP | Graphics.LEFT);
                        }
                        if (frameCount % 2 == 0) {
                            mines[1][i] += 1 + mineBoost;
                        }
                        checkMineHit();
                    }
                }

                // Enemy shots fall 2 + bulletBoost every second frame and are freed past y 195;
                // their hits on the player are tested in run through updateEnemyBullets.
                for (int i = 0; i < 8; i++) {
                    if (enemyBullets[0][i] == 1) {
                        if (enemyBullets[2][i] > 195) {
                            enemyBullets[0][i] = 0;
                        } else {
                            graphics.drawImage(enemyBulletImage, enemyBullets[1][i], enemyBullets[2][i], Graphics.TOP | Graphics.LEFT);
                        }
                        if (frameCount % 2 == 0) {
                            enemyBullets[2][i] += 2 + bulletBoost;
                        }
                    }
                }
                // Ship bombs are drawn, stepped along their arc, burst on reaching their ground y,
                // and tested against the player.
                for (int i = 0; i < 3; i++) {
                    if (shipBombs[0][i] == 1) {
                        if (shipBombs[2][i] > 195) {
                            shipBombs[0][i] = 0;
                        } else {
                            graphics.drawImage(shipBombImage, shipBombs[1][i], shipBombs[2][i], Graphics.TOP | Graphics.LEFT);
                        }
                        if (frameCount % 2 == 0) {
                            // Arc by phase, one phase per second frame: phases 0 to 3 move right 2
                            // and up 4, phases 4 to 8 right 2 and down 1, then straight down 2 +
                            // bombBoost. A bomb from (100, 109) peaks at (108, 93) and starts its
                            // fall from (118, 98).
                            if (bombPhase[i] < 4) {
                                shipBombs[1][i] += 2;
                                shipBombs[2][i] -= 4;
                            } else if (bombPhase[i] < 9) {
                                shipBombs[1][i] += 2;
                                shipBombs[2][i]++;
                            } else {
                                shipBombs[2][i] += 2 + bombBoost;
                            }
                            bombPhase[i]++;
                        }
                        // Reaching its ground y, 130 to 179, turns the bomb into an 8-frame ground
                        // blast anchored 10 up and left of it.
                        if (shipBombs[2][i] >= shipBombs[3][i]) {
                            explosionX = shipBombs[1][i] - 10;
                            explosionY = shipBombs[2][i] - 10;
                            explosionTimer = 8;
                            shipBombs[0][i] = 0;
                            bombPhase[i] = 0;
                            explodeOnGround = 1;
                        }
                        checkShipBombHit();
                    }
                }
                // One icon per remaining life, 18 pixels apart.
                for (int i = 0; i < lives; i++) {
                    graphics.drawImage(lifeIcon, 8 + i * 18, 5, Graphics.TOP | Graphics.LEFT);
                }
                // The sound plays when the count is at 8, so a timer started at 10 sounds on its
                // third frame.
                if (explosionTimer > 0) {
                    if (explosionTimer == 8 && !midlet.muted) {
                        midlet.playMidi("/sound/explosion.mid", 1);
                    }
                    // Airborne blast, offset 10 from the anchor: frame 0 for counts 8 and 7, frame
                    // 1 for 6 and 5, frame 2 for 4 down; counts 9 and 10 draw nothing.
                    if (explodeOnGround == 0) {
                        if (explosionTimer <= 4) {
                            graphics.drawImage(explosionFrames[2], explosionX + 10, explosionY + 10, Graphics.TOP | Graphics.LEFT);
                        } else if (explosionTimer > 4 && explosionTimer < 7) {
                            graphics.drawImage(explosionFrames[1], explosionX + 10, explosionY + 10, Graphics.TOP | Graphics.LEFT);
                        } else if (explosionTimer <= 8) {
                            graphics.drawImage(explosionFrames[0], explosionX + 10, explosionY + 10, Graphics.TOP | Graphics.LEFT);
                        }
                    } else {
                        // Ground blast: one image at the anchor, which hurts the player on contact
                        // for as long as it lasts.
                        graphics.drawImage(explodeImage, explosionX, explosionY, Graphics.TOP | Graphics.LEFT);
                        checkDebrisHit();
                    }
                    explosionTimer--;
                    if (explosionTimer == 0) {
                        explodeOnGround = 0;
                    }
                    // A hit on the player ends in resetLevel(0) as the explosion finishes: the
                    // field clears and the player drives in again without the map.
                    if (explosionTimer == 1 && playerHit == 1) {
                        resetLevel(0);
                    }
                }
                // Crash image after a mine hit; its own countdown ends in the same restart.
                if (crashTimer > 0) {
                    graphics.drawImage(crashImage, crashX, crashY, Graphics.TOP | Graphics.LEFT);
                    crashTimer--;

                    if (crashTimer == 1 && playerHit == 1) {
                        crashTimer = 0;
                        resetLevel(0);
                    }
                }
                // The jeep moves left 2 every second frame and is freed below x 0. Left of 80 it
                // drifts up and right of 80 down, more often past 50 and 120 (every third or
                // fourth frame) than between them (every fourth).
                if (jeepActive == 1) {
                    if (jeepPos[0] < 0) {
                        jeepActive = 0;
                    } else {
                        graphics.drawImage(jeepImage, jeepPos[0], jeepPos[1], Graphics.TOP | Graphics.LEFT);
                    }
                    if (frameCount % 2 == 0) {
                        jeepPos[0] -= 2;
                    }
                    if (frameCount % 3 == 0 && jeepPos[0] < 50) {
                        jeepPos[1]--;
                    } else if (frameCount % 4 == 0 && jeepPos[0] < 80) {
                        jeepPos[1]--;
                    }
                    if (frameCount % 3 == 0 && jeepPos[0] > 120) {
                        jeepPos[1]++;
                    } else if (frameCount % 4 == 0 && jeepPos[0] > 80) {
                        jeepPos[1]++;
                    }
                    checkJeepHit();
                }
                // Every 20 frames a new spawn type is drawn, which decides both what
                // updateMissions may spawn and who fires in updateEnemyBullets.
                if (frameCount % 20 == 0) {
                    chooseSpawnType();
                }
                graphics.drawString(scoreText(), 125, 3, Graphics.TOP | Graphics.LEFT);
            } else if (missionIndex == 11) {
                // The boss slides in from x -80 at 2 per frame, 100 frames, until it reaches x
                // 120.
                if (bossEntered == 0) {
                    bossPos[0] += 2;
                    if (bossPos[0] >= 120) {
                        bossEntered = 1;
                    }
                }
                // Hit flash on the boss: frame 1 at counts 6 and 5, frame 0 at the other counts up
                // to 8.
                if (explosionTimer > 0) {
                    if (explosionTimer > 4 && explosionTimer < 7) {
                        graphics.drawImage(explosionFrames[1], explosionX + 10, explosionY + 10, Graphics.TOP | Graphics.LEFT);
                    } else if (explosionTimer <= 8) {
                        graphics.drawImage(explosionFrames[0], explosionX + 10, explosionY + 10, Graphics.TOP | Graphics.LEFT);
                    }
                    explosionTimer--;
                }
                // Once in, the boss bounces 2 pixels a frame sideways and 1 vertically, flipping
                // direction once x leaves 10 to 120 or y leaves 20 to 80.
                if (bossEntered == 1) {
                    if (bossPos[2] == -1) {
                        bossPos[0] -= 2;
                    }
                    if (bossPos[2] == 1) {
                        bossPos[0] += 2;
                    }
                    if (bossPos[3] == -1) {
                        bossPos[1]--;
                    }
                    if (bossPos[3] == 1) {
                        bossPos[1]++;
                    }
                    if (bossPos[0] > 120 || bossPos[0] < 10) {
                        bossPos[2] *= -1;
                    }
                    if (bossPos[1] > 80 || bossPos[1] < 20) {
                        bossPos[3] *= -1;
                    }
                    // A volley every 35 frames; the first waits out the 100 the timer started
                    // with.
                    if (bossFireTimer == 0) {
                        spawnBossBullets();
                        bossFireTimer = 35;
                    }
                    if (bossFireTimer > 0) {
                        bossFireTimer--;
                    }
                    // Boss shots fall every frame, twice as often as in the missions.
                    for (int i = 0; i < 8; i++) {
                        if (enemyBullets[0][i] == 1) {
                            if (enemyBullets[2][i] > 195) {
                                enemyBullets[0][i] = 0;
                            } else {
                                graphics.drawImage(enemyBulletImage, enemyBullets[1][i], enemyBullets[2][i], Graphics.TOP | Graphics.LEFT);
                            }
                            if (frameCount % 1 == 0) {
                                enemyBullets[2][i] += 2 + bulletBoost;
                            }
                        }
                    }
                    // Player bullet as in the missions, tested only against the boss.
                    for (int i = 0; i < 1; i++) {
                        if (playerBullets[0][i] == 1) {
                            if (playerBullets[2][i] < 1) {
                                playerBullets[0][i] = 0;
                            } else {
                                graphics.drawImage(bulletImage, playerBullets[1][i], playerBullets[2][i], Graphics.TOP | Graphics.LEFT);
                            }
                            if (frameCount % 1 == 0) {
                                playerBullets[2][i] -= 4;
                            }
                            checkBossHit();
                        }
                    }
                }
                // The boss animates every frame, also while sliding in.
                bossSprite.nextFrame();
                bossSprite.setPosition(bossPos[0], bossPos[1]);
                bossSprite.paint(graphics);
                graphics.drawString(scoreText(), 125, 3, Graphics.TOP | Graphics.LEFT);
                for (int i = 0; i < lives; i++) {
                    graphics.drawImage(lifeIcon, 8 + i * 18, 5, Graphics.TOP | Graphics.LEFT);
                }
            }
        }
        // The bar uses the small font, then the large font is set back.
        if (menuVisible) {
            graphics.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
            drawMenu(graphics);
            graphics.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_LARGE));
        }
        // The quit dialog is drawn last so it covers everything else.
        if (overlayVisible) {
            overlay.paint(graphics);
        }
    }

    /**
     * Bottom bar with menu at left and quit at right; keyPressed maps key -6 to the menu side and
     * -7 to the quit side. Its width is fixed at 177 pixels.
     */
    private void drawMenu(Graphics g) {
        g.setColor(255, 255, 255);
        g.fillRect(0, getHeight() - 19, 177, 20);
        g.setColor(0, 0, 0);
        g.drawRect(0, getHeight() - 19, 176, 20);
        g.drawString("menu", 5, getHeight() - 17, Graphics.TOP | Graphics.LEFT);
        g.drawString("quit", 154, getHeight() - 17, Graphics.TOP | Graphics.LEFT);
    }

    /**
     * Counts the player bullet as a hit when its top-left point lies strictly inside the 49 by 23
     * box at the boss position. Each hit starts the 8-frame flash, frees the bullet and takes one
     * of shotsLeft.
     */
    private void checkBossHit() {
        if (playerBullets[1][0] > bossPos[0] && playerBullets[1][0] < bossPos[0] + 49
                && // X axis (left and right)
                playerBullets[2][0] > bossPos[1] && playerBullets[2][0] < bossPos[1] + 23) { // Y axis (top and bottom)
            explosionX = bossPos[0] - 10;
            explosionY = bossPos[1] - 15;
            explosionTimer = 8;
            // Hits before the last score 20 and the last one 100: from 20 shots that is 19 × 20 +
            // 100 = 480 points.
            if (shotsLeft > 1) {
                score += 20;
            } else {
                score += 100;
            }
            shotsLeft--;
            playerBullets[0][0] = 0;
            // Reaching zero starts the 30-frame death sequence, which outranks the play branch in
            // paint, so no further hits register.
            if (shotsLeft <= 0) {
                blastTimer = 30;
            }
        }
    }

    private String scoreText() {
// Zero-pad the score to five digits
        if (score < 10) {
            return new StringBuffer().append("0000").append(score).toString();
        }
        if (score < 100) {
            return new StringBuffer().append("000").append(score).toString();
        }
        if (score < 1000) {
            return new StringBuffer().append("00").append(score).toString();
        }
        if (score < 10000) {
            return new StringBuffer().append("0").append(score).toString();
        }
        // Five or more digits come back as they are: 45 gives 00045, 123456 stays 123456.
        return new StringBuffer().append(score).toString();
    }

    /**
     * Loads resources on the first call only, then starts the loop thread. pauseGame drops the
     * thread reference, so a resume after a pause gets a fresh Thread; the pause, menu and dialog
     * flags are cleared too.
     */
    private void startGame() {
        if (!initialized) {
            initialized = true;
            loadResources();
        }
        running = true;
        if (gameThread == null) {
            gameThread = new Thread(this);
        }
        gameThread.start();
        gameState = 0;
        paused = false;
        menuVisible = false;
        overlayVisible = false;

    }

    /**
     * Stops the loop by clearing running and dropping gameThread; run's check ends the old thread
     * after its current tick. Entities and timers keep their values, so startGame resumes where
     * play stopped.
     */
    private void pauseGame() {
        running = false;
        gameThread = null;

        gameState = 1; // PAUSED
        paused = true;

    }

    /**
     * Game loop on its own thread, one pass per tick until pauseGame.
     */
    public final void run() {
        // A loop whose thread has been replaced by a newer one also ends.
        while (running && gameThread == Thread.currentThread()) {
            // Each spawn and fire timer falls by one per tick to 0; paint holds them at 70 or 100
            // during the intro.
            if (fireCooldown > 0) {
                fireCooldown--;
            }
            if (trainTimer > 0) {
                trainTimer--;
            }
            if (plane1Timer > 0) {
                plane1Timer--;
            }
            if (plane2Timer > 0) {
                plane2Timer--;
            }
            if (plane3Timer > 0) {
                plane3Timer--;
            }
            if (plane4Timer > 0) {
                plane4Timer--;
            }
            if (mineTimer > 0) {
                mineTimer--;
            }
            if (enemyShotTimer > 0) {
                enemyShotTimer--;
            }
            // The deck-train countdown only runs once the score passes 1010: it reaches 0 after
            // 500 ticks, and spawning such a train reloads it with 600.
            if (score > 1010 && specialTrainInterval > 0) {
                specialTrainInterval--;
            }
            // Per tick: mission and spawn check, then enemy shot hits and firing, then the repaint
            // request.
            updateMissions();
            updateEnemyBullets();
            // Wrapping at 1000 keeps the 2, 4, 10 and 20 frame cadences in step, since 1000 is a
            // multiple of each.
            frameCount++;
            if (frameCount > 1000) {
                frameCount = 1;
            }
            repaint();
            // The repaint runs on the UI thread some time after the request; this sleep sets the
            // tick length.
            try {
                Thread.sleep(20L);
            } catch (InterruptedException ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Draws mission n on the map, n from 1 to 10: marker n - 1 under label n, and while
     * missionIndex is below 11 also marker n, so the route shows its next stop.
     */
    private void drawMissionLabel(Graphics g, int n) {
        g.drawImage(destinationImage, missionLabelPos[2][n - 1], missionLabelPos[3][n - 1], Graphics.TOP | Graphics.LEFT);
        // The current label blinks: introTimer is odd here (99, 97, ...), and % 20 falls under 10
        // for five frames of every ten.
        if (introTimer % 20 < 10 && n == missionIndex) {
            g.drawImage(missionImages[n - 1], missionLabelPos[0][n - 1], missionLabelPos[1][n - 1], Graphics.TOP | Graphics.LEFT);
        }
        if (n != missionIndex) {
            g.drawImage(missionImages[n - 1], missionLabelPos[0][n - 1], missionLabelPos[1][n - 1], Graphics.TOP | Graphics.LEFT);
        }
        // At the boss stage the extra marker is skipped.
        if (missionIndex != 11) {
            g.drawImage(destinationImage, missionLabelPos[2][n], missionLabelPos[3][n], Graphics.TOP | Graphics.LEFT);
        }
    }

    /**
     * Hiding the canvas stops the loop; showNotify below restarts it and, on first display, loads
     * the resources.
     */
    public final void hideNotify() {
        pauseGame();
    }

    public final void showNotify() {
        startGame();
    }

    /**
     * Clears the held flag for a released direction. getGameAction throws on key codes with no
     * game action; the catch leaves 0, which matches no direction.
     */
    public final void keyReleased(int keyCode) {
        int gameAction = 0;
        try {
            gameAction = getGameAction(keyCode);
        } catch (Exception ex) {
        }

        switch (gameAction) {
            case UP:
                upPressed = 0;
                break;
            case DOWN:
                downPressed = 0;
                break;
            case LEFT:
                leftPressed = 0;
                break;
            case RIGHT:
                rightPressed = 0;
                break;
        }
    }

    /**
     * Routes a key press by state. While paused, -6 and -7 drive the menu bar and quit dialog;
     * during play, -6 or -7 pause and open the menu, and other keys set direction flags or fire.
     * Play keys are ignored until readyToPlay is 1.
     */
    public final void keyPressed(int keyCode) {
        int gameAction = 0;
        try {
            gameAction = getGameAction(keyCode);
        } catch (Exception ex) {
        }

        if (paused) {
            // With the quit dialog up, -6 exits; with the menu bar up, -6 leaves for the main menu
            // with the game paused.
            if (keyCode == -6 && overlayVisible) {
                System.out.println("tes");
                midlet.exitGame();
            } else if (keyCode == -6 && menuVisible) {
                System.out.println("Pausing game");
                pauseGame();
                menuVisible = false;
                midlet.showMainMenu();
            }

            // -7 closes the dialog and resumes, or turns the menu bar into the quit dialog.
            if (keyCode == -7 && overlayVisible) {
                overlayVisible = false;
                menuVisible = false;
                startGame();
                System.out.println("tes1");
            } else if (keyCode == -7 && menuVisible) {
                menuVisible = false;
                overlayVisible = true;
            }
        } else {
            if (readyToPlay == 1 && !paused) {
                if (keyCode != -6 && keyCode != -7) {
                    switch (gameAction) {
                        case UP:
                            upPressed = 1;
                            break;
                        case DOWN:
                            downPressed = 1;
                            break;
                        case LEFT:
                            leftPressed = 1;
                            break;
                        case RIGHT:
                            rightPressed = 1;
                            break;
                    }
                    // 8 is Canvas.FIRE. A shot needs the intro's fireCooldown to have run out and
                    // the single bullet slot free; it starts at player.x + 10, player.y.
                    if (gameAction == 8) {
                        if (fireCooldown == 0) {
                            for (int i = 0; i < 1; i++) {
                                if (playerBullets[0][i] == 0) {
                                    playerBullets[1][i] = player.x + 10;
                                    playerBullets[2][i] = player.y;
                                    playerBullets[0][i] = 1;
                                    // Firing leaves fireCooldown at 0, so the one bullet slot is
                                    // what limits the fire rate.
                                    fireCooldown = 0;
                                }
                            }
                        }
                    }
                } else {
                    // The repaint is needed because the loop that asks for repaints has just
                    // stopped.
                    pauseGame();
                    menuVisible = true;
                    repaint();
                }
            }
        }
        // Any other key with the menu up closes it and resumes. The soft keys are excluded so the
        // key that just opened the menu does not close it again in the same call.
        if (menuVisible) {
            if (keyCode == -7 || keyCode == -6) {
            } else {
                menuVisible = false;
                startGame();
                unpause();
            }
        }
        // No loop runs while paused, so a frame is requested to show the dialog.
        if (overlayVisible) {
            repaint();
        }

    }

    /**
     * Copies the current LevelConfig into the fields the spawners and movers read, then clears the
     * field. The timers are not reloaded here; the intro holds them at 70 instead.
     */
    private void applyLevelData() {
        bulletInterval = levelData.fireDelay;
        secondaryInterval = levelData.moveDelay;
        trainInterval = levelData.trainInterval;
        plane1Interval = levelData.plane1Interval;
        plane2Interval = levelData.plane2Interval;
        plane3Interval = levelData.plane3Interval;
        plane4Interval = levelData.plane4Interval;
        mineInterval = levelData.mineInterval;
        trainBoost = levelData.trainBoost;
        plane1Boost = levelData.plane1Boost;
        plane2Boost = levelData.plane2Boost;
        plane3Boost = levelData.plane3Boost;
        plane4Boost = levelData.plane4Boost;
        mineBoost = levelData.mineBoost;
        bulletBoost = levelData.bulletBoost;
        bombBoost = levelData.bombBoost;
        // Passing 1 also restarts the 100-count map intro, so each mission opens on the map.
        resetLevel(1);
    }

    /**
     * Runs once per tick: moves on at most one mission when the score reaches the next threshold,
     * counts active slots per kind, then lets the current spawn type spawn one entity if its timer
     * is at 0 and the level's cap has room.
     */
    private void updateMissions() {
        int trainCount = 0;
        int plane1Count = 0;
        int plane2Count = 0;
        int plane3Count = 0;
        int plane4Count = 0;
        int mineCount = 0;

        // Thresholds 200, 500, 800, 1200, 1700, 2100, 2500, 3000, 3600 and 4500 lead to missions 2
        // to 10 and the boss. Each test also needs the exact previous missionIndex, so a score of
        // 3700 at mission 8 gives mission 9 this tick and 10 the next.
        if ((score >= 4500) && (missionIndex == 10)) {
            stageName = "The Final Battle";
            // The boss stage keeps mission 10's LevelConfig; applyLevelData only copies it again
            // and resets the field.
            missionIndex = 11;

            applyLevelData();
            levelClearTimer = 80;
        } else if ((score >= 3600) && (missionIndex == 9)) {
            levelData.applyLevel10();

            stageName = "Mission 10";
            missionIndex = 10;
            applyLevelData();
            levelClearTimer = 80;
        } else if ((score >= 3000) && (missionIndex == 8)) {
            levelData.applyLevel9();

            stageName = "Mission 9";
            missionIndex = 9;
            applyLevelData();
            levelClearTimer = 80;
        } else if ((score >= 2500) && (missionIndex == 7)) {
            levelData.applyLevel8();

            stageName = "Mission 8";
            missionIndex = 8;
            applyLevelData();
            levelClearTimer = 80;
        } else if ((score >= 2100) && (missionIndex == 6)) {
            levelData.applyLevel7();

            stageName = "Mission 7";
            missionIndex = 7;
            applyLevelData();
            levelClearTimer = 80;
        } else if ((score >= 1700) && (missionIndex == 5)) {
            levelData.applyLevel6();

            stageName = "Mission 6";
            missionIndex = 6;
            applyLevelData();
            levelClearTimer = 80;
        } else if ((score >= 1200) && (missionIndex == 4)) {
            levelData.applyLevel5();

            stageName = "Mission 5";
            missionIndex = 5;
            applyLevelData();
            levelClearTimer = 80;
        } else if ((score >= 800) && (missionIndex == 3)) {
            levelData.applyLevel4();

            stageName = "Mission 4";
            missionIndex = 4;
            applyLevelData();
            levelClearTimer = 80;
        } else if ((score >= 500) && (missionIndex == 2)) {
            levelData.applyLevel3();

            stageName = "Mission 3";
            missionIndex = 3;
            applyLevelData();
            levelClearTimer = 80;
        } else if ((score >= 200) && (missionIndex == 1)) {
            levelData.applyLevel2();

            stageName = "Mission 2";
            missionIndex = 2;
            applyLevelData();
            levelClearTimer = 80;
        } else if (missionIndex == 0) {
            levelData.applyLevel1();

            stageName = "Mission 1";
            missionIndex = 1;
            applyLevelData();
        }

        // Active-slot counts per kind, fed into the caps below.
        for (int i = 0; i < 3; i++) {
            if (trains[0][i] == 1) {
                trainCount++;
            }
        }
        for (int i = 0; i < 2; i++) {
            if (planes1[0][i] == 1) {
                plane1Count++;
            }
        }
        for (int i = 0; i < 2; i++) {
            if (planes2[0][i] == 1) {
                plane2Count++;
            }
        }
        for (int i = 0; i < 2; i++) {
            if (planes3[0][i] == 1) {
                plane3Count++;
            }
        }
        for (int i = 0; i < 2; i++) {
            if (planes4[0][i] == 1) {
                plane4Count++;
            }
        }
        for (int i = 0; i < 2; i++) {
            if (mines[0][i] == 1) {
                mineCount++;
            }
        }
        // How many more of each kind the level allows on screen. The level maximum minus the
        // active slots; zero or less blocks that spawner.
        int trainsLeft = levelData.maxTrains - trainCount;
        int planes1Needed = levelData.maxPlanes1 - plane1Count;
        int planes2Needed = levelData.maxPlanes2 - plane2Count;
        int planes3Needed = levelData.maxPlanes3 - plane3Count;
        int planes4Needed = levelData.maxPlanes4 - plane4Count;
        int minesNeeded = levelData.maxMines - mineCount;

        // A timer above 0 returns at once. Each case fills the first free slot and reloads its
        // timer, so while the cap has room a kind spawns once per interval, counted in ticks of
        // its own type.
        switch (spawnType) {
            case 1:
                if (trainTimer != 0) {
                    return;
                }
                for (int i = 0; i < 3; i++) {
                    if (trainsLeft > 0 && trains[0][i] == 0) {
                        trains[0][i] = 1;
                        trains[1][i] = 176;
                        trains[2][i] = 107;
                        // Frame parity picks the train: even frames give a black train 2 pixels
                        // lower, odd frames a white one. On an even frame once the score passes
                        // 1010 and the special countdown is at 0, the train becomes kind 3 at y
                        // 107 + 2 - 13 = 96 and the countdown restarts at 600.
                        if (frameCount % 2 == 0) {
                            trains[3][i] = 2;
                            trains[2][i] += 2;
                            if (score > 1010 && specialTrainInterval == 0) {
                                trains[3][i] = 3;
                                specialTrainInterval = 600;
                                trains[2][i] -= 13;
                            }
                        } else {
                            trains[3][i] = 1;
                        }
                        trainTimer = trainInterval;
                        break;
                    }
                }
                break;

            case 2:
                if (plane1Timer != 0) {
                    return;
                }
                for (int i = 0; i < 2; i++) {
                    if (planes1Needed > 0 && planes1[0][i] == 0) {
                        planes1[0][i] = 1;
                        planes1[1][i] = 176;
                        planes1[2][i] = 35;
                        plane1Timer = plane1Interval;
                        break;
                    }
                }
                break;

            case 3:
                if (plane2Timer != 0) {
                    return;
                }
                for (int i = 0; i < 2; i++) {
                    if (planes2Needed > 0 && planes2[0][i] == 0) {
                        planes2[0][i] = 1;
                        planes2[1][i] = -30;
                        planes2[2][i] = 60;
                        plane2Timer = plane2Interval;
                        break;
                    }
                }
                break;

            // Types 4 and 5 send a mine along the lane at y 140 or y 170, but not while the jeep
            // is out.
            case 4:
            case 5:
                if (mineTimer != 0) {
                    return;
                }
                if (jeepActive != 0) {
                    return;
                }
                for (int i = 0; i < 2; i++) {
                    if (minesNeeded > 0 && mines[0][i] == 0) {
                        mines[0][i] = 1;
                        mines[1][i] = -20;
                        if (spawnType == 4) {
                            mines[2][i] = 140;
                        } else {
                            mines[2][i] = 170;
                        }
                        mineTimer = mineInterval;
                        break;
                    }
                }
                break;

            // Type 6 sends the jeep in from x 176 once the score passes 700, only with no mine and
            // no jeep active; it has no timer, so it can appear on any tick of this type.
            case 6:
                if (score <= 700) {
                    return;
                }
                int activeMines = 0;
                for (int i = 0; i < 2; i++) {
                    if (mines[0][i] == 1) {
                        activeMines++;
                    }
                }
                if (jeepActive == 0 && activeMines == 0) {
                    jeepPos[0] = 176;
                    jeepPos[1] = 140;
                    jeepActive = 1;
                }
                break;

            case 7:
                if (plane3Timer != 0) {
                    return;
                }
                for (int i = 0; i < 2; i++) {
                    if (planes3Needed > 0 && planes3[0][i] == 0) {
                        planes3[0][i] = 1;
                        planes3[1][i] = 176;
                        planes3[2][i] = 75;
                        plane3Timer = plane3Interval;
                        break;
                    }
                }
                break;

            case 8:
                if (plane4Timer != 0) {
                    return;
                }
                for (int i = 0; i < 2; i++) {
                    if (planes4Needed > 0 && planes4[0][i] == 0) {
                        planes4[0][i] = 1;
                        planes4[1][i] = -30;
                        planes4[2][i] = 45;
                        plane4Timer = plane4Interval;
                        break;
                    }
                }
                break;
        }
    }

    /**
     * Pauses the loop and hands the final score to a NameEntryForm built with the midlet and this
     * screen.
     */
    private void showHighScore() {
        pauseGame();

        highScoreShown = true;
        new NameEntryForm("HighScore", midlet, this, score);

    }

    /**
     * Tests the player bullet's top-left point against every active train, plane and enemy shot,
     * each by its own box (train 31 × 19, planes1 and planes3 26 × 10, planes2 and planes4 27 ×
     * 13, bounds exclusive). A hit frees both, pays points by mission band and moves the shared
     * explosion to the target.
     */
    private void checkBulletHits() {
        for (int i = 0; i < 3; i++) {
            if (trains[0][i] == 1 && playerBullets[1][0] > trains[1][i] && playerBullets[1][0] < trains[1][i] + 31 && // X axis (left and right)
                    playerBullets[2][0] > trains[2][i] && playerBullets[2][0] < trains[2][i] + 19) { // Y axis (top and bottom)
                explosionX = trains[1][i] - 10;
                explosionY = trains[2][i] - 15;

                explosionTimer = 8;
                explodeOnGround = 0;
                trains[0][i] = 0;
                playerBullets[0][0] = 0;
                // Shooting a kind-3 train pays nothing and sets playerHit, so the level restarts
                // when its explosion ends; lives are not reduced here.
                if (trains[3][i] == 3) {
                    playerHit = 1;
                    if (lives >= 1) {
                    } else {
                        gameOverTimer = 100;
                    }
                } else {
                    // Trains pay 10 up to mission 4 and 15 after.
                    if (missionIndex <= 4) {
                        score += 10;
                    } else if (missionIndex >= 5 && missionIndex <= 8) {
                        score += 15;
                    } else if (missionIndex >= 9) {

                        score += 15;
                    }
                }
            }
        }

        for (int i = 0; i < 2; i++) {
            // planes1 pay 20, 25 or 30 for missions up to 4, 5 to 8, and 9 on; planes2 and planes4
            // below pay 15, 20 or 25, and planes3 pays like planes1.
            if (planes1[0][i] == 1 && playerBullets[1][0] > planes1[1][i] && playerBullets[1][0] < planes1[1][i] + 26
                    && playerBullets[2][0] > planes1[2][i] && playerBullets[2][0] < planes1[2][i] + 10) {
                explosionX = planes1[1][i] - 10;
                explosionY = planes1[2][i] - 18;
                explodeOnGround = 0;
                if (missionIndex <= 4) {
                    score += 20;
                } else if (missionIndex >= 5 && missionIndex <= 8) {
                    score += 25;
                } else if (missionIndex >= 9) {

                    score += 30;
                }
                planes1[0][i] = 0;
                playerBullets[0][0] = 0;
                explosionTimer = 8;
            }
        }
        for (int i = 0; i < 2; i++) {
            if (planes2[0][i] == 1 && playerBullets[1][0] > planes2[1][i] && playerBullets[1][0] < planes2[1][i] + 27
                    && playerBullets[2][0] > planes2[2][i] && playerBullets[2][0] < planes2[2][i] + 13) {
                explosionX = planes2[1][i] - 10;
                explosionY = planes2[2][i] - 18;
                explodeOnGround = 0;
                if (missionIndex <= 4) {
                    score += 15;
                } else if (missionIndex >= 5 && missionIndex <= 8) {
                    score += 20;
                } else if (missionIndex >= 9) {

                    score += 25;
                }
                planes2[0][i] = 0;
                playerBullets[0][0] = 0;
                explosionTimer = 8;
            }
        }
        for (int i = 0; i < 2; i++) {
            if (planes3[0][i] == 1 && playerBullets[1][0] > planes3[1][i] && playerBullets[1][0] < planes3[1][i] + 26
                    && playerBullets[2][0] > planes3[2][i] && playerBullets[2][0] < planes3[2][i] + 10) {
                explosionX = planes3[1][i] - 10;
                explosionY = planes3[2][i] - 18;
                explodeOnGround = 0;
                if (missionIndex <= 4) {
                    score += 20;
                } else if (missionIndex >= 5 && missionIndex <= 8) {
                    score += 25;
                } else if (missionIndex >= 9) {
                    score += 30;
                }

                planes3[0][i] = 0;
                playerBullets[0][0] = 0;
                explosionTimer = 8;
            }
        }
        for (int i = 0; i < 2; i++) {
            if (planes4[0][i] == 1 && playerBullets[1][0] > planes4[1][i] && playerBullets[1][0] < planes4[1][i] + 27
                    && playerBullets[2][0] > planes4[2][i] && playerBullets[2][0] < planes4[2][i] + 13) {
                explosionX = planes4[1][i] - 10;
                explosionY = planes4[2][i] - 18;
                explodeOnGround = 0;
                if (missionIndex <= 4) {
                    score += 15;
                } else if (missionIndex >= 5 && missionIndex <= 8) {
                    score += 20;
                } else if (missionIndex >= 9) {

                    score += 25;
                }

                planes4[0][i] = 0;
                playerBullets[0][0] = 0;
                explosionTimer = 8;
            }
        }
        // Shooting an enemy shot cancels both for no points: it counts when the bullet x is from
        // the shot x - 3 to x + 4 and its y lies strictly between the shot y and y + 4.
        for (int i = 0; i < 8; i++) {
            if (enemyBullets[0][i] == 1 && playerBullets[1][0] + 2 > enemyBullets[1][i] - 2
                    && playerBullets[1][0] + 1 < enemyBullets[1][i] + 6 && playerBullets[2][0] > enemyBullets[2][i]
                    && playerBullets[2][0] < enemyBullets[2][i] + 4) {

                enemyBullets[0][i] = 0;
                playerBullets[0][0] = 0;
            }
        }
    }

    /**
     * A mine hits when the point 20 right of its x lies strictly inside the player's 31-pixel
     * width and its y lies strictly between player.y - 24 and player.y + 9. The hit costs a life,
     * frees the mine and starts the crash image rather than the shared explosion.
     */
    private void checkMineHit() {
        for (int i = 0; i < 2; i++) {
            if (mines[0][i] == 1 && mines[1][i] + 20 > player.x && mines[1][i] + 20 < player.x + 31
                    && mines[2][i] + 10 > player.y - 14 && mines[2][i] + 14 < player.y + 23) {
                lives--;
                crashX = player.x - 10;
                crashY = player.y - 15;

                crashTimer = 8;
                mines[0][i] = 0;
                playerHit = 1;
                System.out.println("shipBomTemp=" + explodeOnGround);
                if (lives >= 1) {
                } else {
                    gameOverTimer = 100;
                }
            }
        }
    }

    /**
     * Hit when the jeep's top-left point or the point (x + 41, y + 15) lies inside the player box
     * from x to x + 31 and y - 10 to y + 23, bounds exclusive. Costs a life, removes the jeep and
     * puts the shared explosion on the player.
     */
    private void checkJeepHit() {
        if (jeepPos[0] > player.x && jeepPos[0] < player.x + 31 && jeepPos[1] > player.y - 10
                && jeepPos[1] < player.y + 23
                || jeepPos[0] + 41 > player.x && jeepPos[0] + 41 < player.x + 31 && jeepPos[1] + 15 > player.y - 10
                && jeepPos[1] + 15 < player.y + 23) {
            lives--;
            explosionX = player.x - 10;
            explosionY = player.y - 15;
            explosionTimer = 8;
            explodeOnGround = 0;
            jeepActive = 0;
            playerHit = 1;
            if (lives >= 1) {
            } else {
                gameOverTimer = 100;
            }
        }
    }

    /**
     * Runs on each frame of a ground blast with the jeep's two-point test, using the blast anchor.
     * A hit moves the explosion onto the player for 10 frames and clears explodeOnGround, so the
     * same blast cannot hit twice.
     */
    private void checkDebrisHit() {
        if (explosionX > player.x && explosionX < player.x + 31 && explosionY > player.y - 10
                && explosionY < player.y + 23
                || explosionX + 41 > player.x && explosionX + 41 < player.x + 31 && explosionY + 15 > player.y - 10
                && explosionY + 15 < player.y + 23) {
            lives--;
            explosionX = player.x - 10;
            explosionY = player.y - 15;
            explosionTimer = 10;
            jeepActive = 0;
            playerHit = 1;
            if (lives >= 1) {
            } else {
                gameOverTimer = 100;
            }
            explodeOnGround = 0;
        }
    }

    /**
     * Tests each active bomb's point and the point 5 right and 8 down against the player box from
     * x to x + 31 and y to y + 23. The first hit costs one life, clears all three bombs with their
     * phases and returns; every path returns 0.
     */
    private int checkShipBombHit() {
        for (int i = 0; i < 3; i++) {
            if (shipBombs[0][i] == 1 && (shipBombs[1][i] > player.x && shipBombs[1][i] < player.x + 31
                    && shipBombs[2][i] > player.y && shipBombs[2][i] < player.y + 23
                    || shipBombs[1][i] + 5 > player.x && shipBombs[1][i] + 5 < player.x + 31
                    && shipBombs[2][i] + 8 > player.y && shipBombs[2][i] + 8 < player.y + 23)) {
                lives--;
                explosionX = player.x - 15;
                explosionY = player.y - 10;
                explosionTimer = 10;
                for (int j = 0; j < 3; j++) {
                    shipBombs[0][j] = 0;
                    bombPhase[j] = 0;
                }
                playerHit = 1;
                if (lives >= 1) {
                } else {
                    gameOverTimer = 100;
                }
                explodeOnGround = 0;
                return 0;
            }
        }
        return 0;
    }

    /**
     * Throws one bomb: for the first free bomb slot, takes the first active train that is not kind
     * 3 and is left of x 160, and starts the bomb at (train x + 15, train y + 2) with a ground y
     * of 130 + near.
     */
    private int spawnShipBomb() {
        // The remainder lies in -49 to 49; made non-negative it is 0 to 49, so bombs burst between
        // y 130 and 179.
        int near = new Random().nextInt() % 50;
        if (near < 0) {
            near *= -1;
        }
        for (int i = 0; i < 3; i++) {
            if (shipBombs[0][i] != 0) {
                continue;
            }
            for (int j = 0; j < 3; j++) {
                // With no such train the next free slot runs the same search with the same result,
                // so nothing is thrown.
                if (trains[0][j] == 1 && trains[3][j] != 3 && trains[1][j] < 160) {
                    shipBombs[1][i] = trains[1][j] + 15;
                    shipBombs[2][i] = trains[2][j] + 2;
                    shipBombs[0][i] = 1;
                    shipBombs[3][i] = 130 + near;
                    return 0;
                }
            }
        }
        return 0;
    }

    /**
     * Fires the boss volley: one shot from the left gun at x + 2 and one from the right at x + 47,
     * both 5 below the boss top, each in the first free of the eight slots; with fewer free slots
     * fewer shots go out.
     */
    private void spawnBossBullets() {
        for (int i = 0; i < 8; i++) {
            if (enemyBullets[0][i] == 0) {
                enemyBullets[1][i] = bossPos[0] + 2;
                enemyBullets[2][i] = bossPos[1] + 5;
                enemyBullets[0][i] = 1;
                enemyShotTimer = bulletInterval;
                // Setting i past the bound ends the search at the first free slot.
                i = 100;
            }
        }
        for (int i = 0; i < 8; i++) {
            if (enemyBullets[0][i] == 0) {
                enemyBullets[1][i] = bossPos[0] + 47;
                enemyBullets[2][i] = bossPos[1] + 5;
                enemyBullets[0][i] = 1;
                enemyShotTimer = bulletInterval;
                i = 100;
            }
        }
    }

    /**
     * Called each tick from run: tests every active enemy shot's point against the player box from
     * x to x + 31 and y to y + 23, then, when enemyShotTimer is 0, lets the current spawn type
     * fire. Every path returns 0.
     */
    private int updateEnemyBullets() {
        for (int i = 0; i < 8; i++) {
            if (enemyBullets[0][i] == 1 && enemyBullets[1][i] > player.x && enemyBullets[1][i] < player.x + 31
                    && enemyBullets[2][i] > player.y && enemyBullets[2][i] < player.y + 23) {
                lives--;

                explosionX = player.x - 10;
                explosionY = player.y - 15;

                explosionTimer = 10;

                enemyBullets[0][i] = 0;
                playerHit = 1;
                explodeOnGround = 0;
                if (lives >= 1) {
                } else {
                    // Game over from a shot lasts 200 frames, twice the other hit types.
                    gameOverTimer = 200;
                }
            }
        }
        // Firing walks the free shot slots. Types 2 to 5 fire from the first active plane of
        // planes1 to planes4, 5 right and 2 below its corner, then reload the timer and return;
        // with no active plane of that kind, or for types 6 to 8, the timer stays at 0 and the
        // next tick tries again.
        if (enemyShotTimer == 0) {
            for (int i = 0; i < 8; i++) {
                if (enemyBullets[0][i] != 0) {
                    continue;
                }
                switch (spawnType) {
                    // Type 1 neither reloads the timer nor returns, so every free shot slot in
                    // this pass calls spawnShipBomb again; the number of bombs is then bounded by
                    // the three bomb slots.
                    case 1:
                        spawnShipBomb();
                        break;
                    case 2:
                        for (int j = 0; j < 2; j++) {
                            if (planes1[0][j] == 1) {
                                enemyBullets[1][i] = planes1[1][j] + 5;
                                enemyBullets[2][i] = planes1[2][j] + 2;
                                enemyBullets[0][i] = 1;
                                enemyShotTimer = bulletInterval;
                                return 0;
                            }
                        }
                        break;
                    case 3:
                        for (int j = 0; j < 2; j++) {
                            if (planes2[0][j] == 1) {
                                enemyBullets[1][i] = planes2[1][j] + 5;
                                enemyBullets[2][i] = planes2[2][j] + 2;
                                enemyBullets[0][i] = 1;
                                enemyShotTimer = bulletInterval;
                                return 0;
                            }
                        }
                        break;
                    case 4:
                        for (int j = 0; j < 2; j++) {
                            if (planes3[0][j] == 1) {
                                enemyBullets[1][i] = planes3[1][j] + 5;
                                enemyBullets[2][i] = planes3[2][j] + 2;
                                enemyBullets[0][i] = 1;
                                enemyShotTimer = bulletInterval;
                                return 0;
                            }
                        }
                        break;
                    case 5:
                        for (int j = 0; j < 2; j++) {
                            if (planes4[0][j] == 1) {
                                enemyBullets[1][i] = planes4[1][j] + 5;
                                enemyBullets[2][i] = planes4[2][j] + 2;
                                enemyBullets[0][i] = 1;
                                enemyShotTimer = bulletInterval;
                                return 0;
                            }
                        }
                        break;
                }
            }
            return 0;
        }
        return 0;
    }

    /**
     * Clears the field for a new attempt: frees every train, plane, mine, shot, bomb and the jeep,
     * cancels the explosion, puts the player at (190, 150) and re-enters the intro, where the
     * player drives in before input opens. n == 1 also restarts the 100-count map; resetLevel(0),
     * used after a hit, goes straight to the drive-in because introTimer has already run out.
     */
    private void resetLevel(int n) {
        for (int i = 0; i < 8; i++) {
            enemyBullets[0][i] = 0;
        }
        for (int i = 0; i < 3; i++) {
            trains[0][i] = 0;
        }
        for (int i = 0; i < 2; i++) {
            planes1[0][i] = 0;
        }
        for (int i = 0; i < 2; i++) {
            planes2[0][i] = 0;
        }
        for (int i = 0; i < 2; i++) {
            planes3[0][i] = 0;
        }
        for (int i = 0; i < 2; i++) {
            planes4[0][i] = 0;
        }
        for (int i = 0; i < 1; i++) {
            playerBullets[0][i] = 0;
        }

        for (int i = 0; i < 2; i++) {
            mines[0][i] = 0;
        }

        for (int i = 0; i < 3; i++) {
            shipBombs[0][i] = 0;
            bombPhase[i] = 0;
        }
        jeepActive = 0;
        explosionTimer = 0;
        player.x = 190;
        player.y = 150;
        readyToPlay = 0;
        playerHit = 0;
        if (n == 1) {
            introTimer = 100;
        }
        inLevel = 1;
    }

    /**
     * The remainder lies in -7 to 7, so adding 1 gives -6 to 8; negatives are flipped and 0, from
     * a remainder of -1, draws again, leaving 1 to 8. A remainder of -4 gives -3, flipped to 3.
     */
    private void chooseSpawnType() {
        spawnType = new Random().nextInt() % 8 + 1;
        if (spawnType < 0) {
            spawnType *= -1;
        }
        if (spawnType == 0) {
            chooseSpawnType();
        }
    }

    /**
     * Clears paused only; the loop is restarted by startGame.
     */
    private void unpause() {
        paused = false;
    }
}
