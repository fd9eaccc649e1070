/**
 * Tuning values for one level. Every applyLevelN sets all 23 fields, so the result never depends
 * on which level was applied before.
 */
public final class LevelConfig {
    public int moveDelay;
    public int level;
    public int rowsA;
    public int rowsB;
    public int colsA;
    public int colsB;
    public int speedA;
    public int tier;
    public int fireDelay;
    public int reloadDelay;
    public int hp;
    public int bossFlag;
    public int timeLimit;
    public int lengthA;
    public int lengthB;
    public int lengthC;
    public int bonusA;
    public int bonusB;
    public int bonusC;
    public int bonusD;
    public int bonusE;
    public int bonusF;
    public int levelNumber;

    /**
     * Baseline: all three delays are 150, hp and the three lengths are 100, timeLimit is 200, and
     * every bonus is 0.
     */
    public final void applyLevel1() {
        this.rowsA = 2;
        this.rowsB = 2;
        this.colsA = 2;
        this.colsB = 2;
        this.speedA = 2;
        this.level = 0;
        this.fireDelay = 150;
        this.moveDelay = 150;
        this.reloadDelay = 150;
        this.hp = 100;
        this.lengthA = 100;
        this.lengthB = 100;
        this.lengthC = 100;
        this.timeLimit = 200;
        this.bonusA = 0;
        this.bonusB = 0;
        this.bonusC = 0;
        this.bonusD = 0;
        this.bonusE = 0;
        this.bonusF = 0;
        this.tier = 0;
        this.bossFlag = 0;
        this.levelNumber = 1;
    }
    
    /**
     * Differs from level 1 only in level 1, bonusB and bonusD 1, and levelNumber 2.
     */
    public final void applyLevel2() {
        this.rowsA = 2;
        this.rowsB = 2;
        this.colsA = 2;
        this.colsB = 2;
        this.speedA = 2;
        this.level = 1;
        this.fireDelay = 150;
        this.moveDelay = 150;
        this.reloadDelay = 150;
        this.hp = 100;
        this.lengthA = 100;
        this.lengthB = 100;
        this.lengthC = 100;
        this.timeLimit = 200;
        this.bonusA = 0;
        this.bonusB = 1;
        this.bonusC = 0;
        this.bonusD = 1;
        this.bonusE = 0;
        this.bonusF = 0;
        this.tier = 0;
        this.bossFlag = 0;
        this.levelNumber = 2;
    }
   
    /**
     * fireDelay first drops here to 130, the lengths go to 90, and bonusB through bonusE are 1.
     */
    public final void applyLevel3() {
        this.rowsA = 2;
        this.rowsB = 2;
        this.colsA = 2;
        this.colsB = 2;
        this.speedA = 2;
        this.level = 2;
        this.fireDelay = 130;
        this.moveDelay = 150;
        this.reloadDelay = 150;
        this.hp = 100;
        this.lengthA = 90;
        this.lengthB = 90;
        this.lengthC = 90;
        this.timeLimit = 200;
        this.bonusA = 0;
        this.bonusB = 1;
        this.bonusC = 1;
        this.bonusD = 1;
        this.bonusE = 1;
        this.bonusF = 0;
        this.tier = 0;
        this.bossFlag = 0;
        this.levelNumber = 3;
    }
    
    /**
     * First level with speedA 3 and tier 1. moveDelay drops to 100 and timeLimit to 180.
     */
    public final void applyLevel4() {
        this.rowsA = 2;
        this.rowsB = 2;
        this.colsA = 2;
        this.colsB = 2;
        this.speedA = 3;
        this.level = 2;
        this.fireDelay = 120;
        this.moveDelay = 100;
        this.reloadDelay = 150;
        this.hp = 100;
        this.lengthA = 80;
        this.lengthB = 80;
        this.lengthC = 100;
        this.timeLimit = 180;
        this.bonusA = 0;
        this.bonusB = 1;
        this.bonusC = 1;
        this.bonusD = 1;
        this.bonusE = 1;
        this.bonusF = 1;
        this.tier = 1;
        this.bossFlag = 0;
        this.levelNumber = 4;
    }

    /**
     * hp first drops below 100 here, to 80. Bonuses now range up to 2.
     */
    public final void applyLevel5() {
        this.rowsA = 2;
        this.rowsB = 2;
        this.colsA = 2;
        this.colsB = 2;
        this.speedA = 3;
        this.level = 2;
        // fireDelay falls across levels 1 to 10: 150, 150, 130, 120, 100, 70, 40, 30, 25, 10.
        this.fireDelay = 100;
        this.moveDelay = 80;
        this.reloadDelay = 130;
        this.hp = 80;
        this.lengthA = 80;
        this.lengthB = 80;
        this.lengthC = 80;
        this.timeLimit = 180;
        this.bonusA = 1;
        this.bonusB = 1;
        this.bonusC = 2;
        this.bonusD = 2;
        this.bonusE = 2;
        this.bonusF = 1;
        this.tier = 1;
        this.bossFlag = 0;
        this.levelNumber = 5;
    }

    /**
     * Here reloadDelay is set before moveDelay. These are plain field stores, so the order has no
     * effect.
     */
    public final void applyLevel6() {
        this.rowsA = 2;
        this.rowsB = 2;
        this.colsA = 2;
        this.colsB = 2;
        this.speedA = 3;
        this.level = 2;
        this.fireDelay = 70;
        this.reloadDelay = 100;
        this.moveDelay = 70;
        this.hp = 80;
        this.lengthA = 70;
        this.lengthB = 70;
        this.lengthC = 80;
        this.timeLimit = 160;
        this.bonusA = 2;
        this.bonusB = 2;
        this.bonusC = 1;
        this.bonusD = 2;
        this.bonusE = 2;
        this.bonusF = 2;
        this.tier = 1;
        this.bossFlag = 0;
        this.levelNumber = 6;
    }
    
    /**
     * First level with bossFlag 1 and rowsA and rowsB 3. speedA returns to 2.
     */
    public final void applyLevel7() {
        this.rowsA = 3;
        this.rowsB = 3;
        this.colsA = 2;
        this.colsB = 2;
        this.speedA = 2;
        this.level = 2;
        this.fireDelay = 40;
        this.moveDelay = 50;
        this.reloadDelay = 80;
        this.hp = 80;
        this.lengthA = 60;
        this.lengthB = 60;
        this.lengthC = 80;
        this.timeLimit = 150;
        this.bonusA = 2;
        this.bonusB = 2;
        this.bonusC = 2;
        this.bonusD = 2;
        this.bonusE = 2;
        this.bonusF = 2;
        this.tier = 1;
        this.bossFlag = 1;
        this.levelNumber = 7;
    }
    
    /**
     * First level with tier 2 and all rows and columns at 3.
     */
    public final void applyLevel8() {
        this.rowsA = 3;
        this.rowsB = 3;
        this.colsA = 3;
        this.colsB = 3;
        this.speedA = 2;
        this.level = 2;
        this.fireDelay = 30;
        this.moveDelay = 30;
        this.reloadDelay = 80;
        this.hp = 70;
        this.lengthA = 60;
        this.lengthB = 60;
        this.lengthC = 70;
        this.timeLimit = 140;
        this.bonusA = 2;
        this.bonusB = 2;
        this.bonusC = 2;
        this.bonusD = 2;
        this.bonusE = 2;
        this.bonusF = 2;
        this.tier = 2;
        this.bossFlag = 1;
        this.levelNumber = 8;
    }
    
   
    /**
     * speedA goes back to 3, and hp falls to 40 with timeLimit 100.
     */
    public final void applyLevel9() {
        this.rowsA = 3;
        this.rowsB = 3;
        this.colsA = 3;
        this.colsB = 3;
        this.speedA = 3;
        this.level = 2;
        this.fireDelay = 25;
        this.moveDelay = 30;
        this.reloadDelay = 80;
        this.hp = 40;
        this.lengthA = 50;
        this.lengthB = 50;
        this.lengthC = 40;
        this.timeLimit = 100;
        this.bonusA = 2;
        this.bonusB = 2;
        this.bonusC = 2;
        this.bonusD = 2;
        this.bonusE = 2;
        this.bonusF = 2;
        this.tier = 2;
        this.bossFlag = 1;
        this.levelNumber = 9;
    }

/**
 * The only level with level 3. It has the smallest delays (10/20/40), hp 30 and timeLimit 80.
 */
public final void applyLevel10() {
        this.rowsA = 3;
        this.rowsB = 3;
        this.colsA = 3;
        this.colsB = 3;
        this.speedA = 3;
        this.level = 3;
        this.fireDelay = 10;
        this.moveDelay = 20;
        this.reloadDelay = 40;
        this.hp = 30;
        this.lengthA = 40;
        this.lengthB = 40;
        this.lengthC = 30;
        this.timeLimit = 80;
        this.bonusA = 2;
        this.bonusB = 2;
        this.bonusC = 2;
        this.bonusD = 2;
        this.bonusE = 2;
        this.bonusF = 2;
        this.tier = 2;
        this.bossFlag = 1;
        this.levelNumber = 10;
    }
}
