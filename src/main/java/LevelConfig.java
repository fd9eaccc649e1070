/**
 * Holds the tuning values for one of ten difficulty levels: spawn caps, delays, intervals, boosts
 * and the level number. Each applyLevelN method assigns every one of the 23 fields, so calling one
 * replaces everything an earlier level left and nothing carries over. Before any call every field
 * is 0. Across levels 1 to 10, fireDelay, moveDelay, trainInterval and mineInterval never rise
 * from one level to the next.
 */
public final class LevelConfig {
    /**
     * 150 at levels 1 to 3, falling to 20 at level 10.
     */
    public int moveDelay;
    /**
     * 0 at level 1, the only cap set to 0 at any level.
     */
    public int maxPlanes4;
    /**
     * 2 through level 6, 3 from level 7.
     */
    public int maxTrains;
    /**
     * Equal to maxTrains at every level.
     */
    public int maxMines;
    /**
     * 2 through level 7 and 3 from level 8, equal to maxPlanes2 at every level.
     */
    public int maxPlanes1;
    public int maxPlanes2;
    /**
     * 3 at levels 4 to 6 and 9 to 10, otherwise 2.
     */
    public int maxPlanes3;
    /**
     * 0 at levels 1 to 3, 1 at levels 4 to 7, 2 from level 8.
     */
    public int bulletBoost;
    /**
     * Falls from 150 to 10 and is below 100 from level 6 on.
     */
    public int fireDelay;
    /**
     * 150 for levels 1 to 4, down to 40 at level 10.
     */
    public int trainInterval;
    public int plane1Interval;
    /**
     * 0 through level 6 and 1 from level 7; it never reaches 2.
     */
    public int bombBoost;
    /**
     * The longest interval at every level, from 200 down to 80.
     */
    public int mineInterval;
    /**
     * Equal to plane3Interval at every level.
     */
    public int plane2Interval;
    public int plane3Interval;
    public int plane4Interval;
    /**
     * 0 through level 4, 1 at level 5, 2 from level 6.
     */
    public int trainBoost;
    public int plane1Boost;
    public int plane2Boost;
    public int plane3Boost;
    public int plane4Boost;
    public int mineBoost;
    /**
     * Equals N after applyLevelN.
     */
    public int levelNumber;

    /**
     * Baseline: fireDelay, moveDelay and trainInterval are 150, the four plane intervals are 100,
     * mineInterval is 200, and every boost is 0.
     */
    public final void applyLevel1() {
        this.maxTrains = 2;
        this.maxMines = 2;
        this.maxPlanes1 = 2;
        this.maxPlanes2 = 2;
        this.maxPlanes3 = 2;
        this.maxPlanes4 = 0;
        this.fireDelay = 150;
        this.moveDelay = 150;
        this.trainInterval = 150;
        this.plane1Interval = 100;
        this.plane2Interval = 100;
        this.plane3Interval = 100;
        this.plane4Interval = 100;
        this.mineInterval = 200;
        this.trainBoost = 0;
        this.plane1Boost = 0;
        this.plane2Boost = 0;
        this.plane3Boost = 0;
        this.plane4Boost = 0;
        this.mineBoost = 0;
        this.bulletBoost = 0;
        this.bombBoost = 0;
        this.levelNumber = 1;
    }
    
    /**
     * Differs from level 1 only in maxPlanes4 1, plane1Boost and plane3Boost 1, and levelNumber 2.
     */
    public final void applyLevel2() {
        this.maxTrains = 2;
        this.maxMines = 2;
        this.maxPlanes1 = 2;
        this.maxPlanes2 = 2;
        this.maxPlanes3 = 2;
        this.maxPlanes4 = 1;
        this.fireDelay = 150;
        this.moveDelay = 150;
        this.trainInterval = 150;
        this.plane1Interval = 100;
        this.plane2Interval = 100;
        this.plane3Interval = 100;
        this.plane4Interval = 100;
        this.mineInterval = 200;
        this.trainBoost = 0;
        this.plane1Boost = 1;
        this.plane2Boost = 0;
        this.plane3Boost = 1;
        this.plane4Boost = 0;
        this.mineBoost = 0;
        this.bulletBoost = 0;
        this.bombBoost = 0;
        this.levelNumber = 2;
    }
   
    /**
     * fireDelay first drops here to 130, plane2Interval to plane4Interval go to 90, and plane1Boost
     * through plane4Boost are 1.
     */
    public final void applyLevel3() {
        this.maxTrains = 2;
        this.maxMines = 2;
        this.maxPlanes1 = 2;
        this.maxPlanes2 = 2;
        this.maxPlanes3 = 2;
        // maxPlanes4 reaches 2 here and stays there until level 10.
        this.maxPlanes4 = 2;
        this.fireDelay = 130;
        this.moveDelay = 150;
        this.trainInterval = 150;
        this.plane1Interval = 100;
        this.plane2Interval = 90;
        this.plane3Interval = 90;
        this.plane4Interval = 90;
        this.mineInterval = 200;
        this.trainBoost = 0;
        this.plane1Boost = 1;
        this.plane2Boost = 1;
        this.plane3Boost = 1;
        this.plane4Boost = 1;
        this.mineBoost = 0;
        this.bulletBoost = 0;
        this.bombBoost = 0;
        this.levelNumber = 3;
    }
    
    /**
     * First level with maxPlanes3 3 and bulletBoost 1. moveDelay drops to 100 and mineInterval to
     * 180.
     */
    public final void applyLevel4() {
        this.maxTrains = 2;
        this.maxMines = 2;
        this.maxPlanes1 = 2;
        this.maxPlanes2 = 2;
        this.maxPlanes3 = 3;
        this.maxPlanes4 = 2;
        // fireDelay steps from 130 to 120.
        this.fireDelay = 120;
        this.moveDelay = 100;
        this.trainInterval = 150;
        this.plane1Interval = 100;
        this.plane2Interval = 80;
        this.plane3Interval = 80;
        // plane4Interval goes back up from 90 at level 3 to 100, the only interval that rises
        // between consecutive levels.
        this.plane4Interval = 100;
        this.mineInterval = 180;
        this.trainBoost = 0;
        this.plane1Boost = 1;
        this.plane2Boost = 1;
        this.plane3Boost = 1;
        this.plane4Boost = 1;
        // mineBoost becomes 1 here for the first time and reaches 2 at level 6.
        this.mineBoost = 1;
        this.bulletBoost = 1;
        this.bombBoost = 0;
        this.levelNumber = 4;
    }

    /**
     * plane1Interval first drops below 100 here, to 80. Boosts now range up to 2.
     */
    public final void applyLevel5() {
        this.maxTrains = 2;
        this.maxMines = 2;
        this.maxPlanes1 = 2;
        this.maxPlanes2 = 2;
        this.maxPlanes3 = 3;
        this.maxPlanes4 = 2;
        this.fireDelay = 100;
        this.moveDelay = 80;
        // trainInterval falls below 150 for the first time, and trainBoost becomes 1 in this
        // level.
        this.trainInterval = 130;
        this.plane1Interval = 80;
        this.plane2Interval = 80;
        this.plane3Interval = 80;
        this.plane4Interval = 80;
        this.mineInterval = 180;
        this.trainBoost = 1;
        this.plane1Boost = 1;
        this.plane2Boost = 2;
        this.plane3Boost = 2;
        this.plane4Boost = 2;
        this.mineBoost = 1;
        this.bulletBoost = 1;
        this.bombBoost = 0;
        this.levelNumber = 5;
    }

    /**
     * Here trainInterval is set before moveDelay. These are plain field stores, so the order has no
     * effect.
     */
    public final void applyLevel6() {
        this.maxTrains = 2;
        this.maxMines = 2;
        this.maxPlanes1 = 2;
        this.maxPlanes2 = 2;
        this.maxPlanes3 = 3;
        this.maxPlanes4 = 2;
        this.fireDelay = 70;
        this.trainInterval = 100;
        this.moveDelay = 70;
        this.plane1Interval = 80;
        this.plane2Interval = 70;
        this.plane3Interval = 70;
        this.plane4Interval = 80;
        this.mineInterval = 160;
        // trainBoost and mineBoost reach their top value of 2 here.
        this.trainBoost = 2;
        this.plane1Boost = 2;
        // plane2Boost falls back from 2 to 1 for this level only and returns to 2 at level 7.
        this.plane2Boost = 1;
        this.plane3Boost = 2;
        this.plane4Boost = 2;
        this.mineBoost = 2;
        this.bulletBoost = 1;
        this.bombBoost = 0;
        this.levelNumber = 6;
    }
    
    /**
     * First level with bombBoost 1 and maxTrains and maxMines 3. maxPlanes3 returns to 2.
     */
    public final void applyLevel7() {
        this.maxTrains = 3;
        this.maxMines = 3;
        this.maxPlanes1 = 2;
        this.maxPlanes2 = 2;
        this.maxPlanes3 = 2;
        this.maxPlanes4 = 2;
        // fireDelay falls from 70 to 40 and moveDelay from 70 to 50.
        this.fireDelay = 40;
        this.moveDelay = 50;
        this.trainInterval = 80;
        this.plane1Interval = 80;
        this.plane2Interval = 60;
        this.plane3Interval = 60;
        this.plane4Interval = 80;
        this.mineInterval = 150;
        this.trainBoost = 2;
        this.plane1Boost = 2;
        this.plane2Boost = 2;
        this.plane3Boost = 2;
        this.plane4Boost = 2;
        this.mineBoost = 2;
        this.bulletBoost = 1;
        this.bombBoost = 1;
        this.levelNumber = 7;
    }
    
    /**
     * First level with bulletBoost 2 and maxTrains, maxMines, maxPlanes1 and maxPlanes2 all at 3.
     */
    public final void applyLevel8() {
        this.maxTrains = 3;
        this.maxMines = 3;
        this.maxPlanes1 = 3;
        this.maxPlanes2 = 3;
        this.maxPlanes3 = 2;
        this.maxPlanes4 = 2;
        this.fireDelay = 30;
        this.moveDelay = 30;
        this.trainInterval = 80;
        this.plane1Interval = 70;
        this.plane2Interval = 60;
        this.plane3Interval = 60;
        this.plane4Interval = 70;
        this.mineInterval = 140;
        this.trainBoost = 2;
        this.plane1Boost = 2;
        this.plane2Boost = 2;
        this.plane3Boost = 2;
        this.plane4Boost = 2;
        this.mineBoost = 2;
        this.bulletBoost = 2;
        this.bombBoost = 1;
        this.levelNumber = 8;
    }
    
   
    /**
     * maxPlanes3 goes back to 3, and plane1Interval falls to 40 with mineInterval 100.
     */
    public final void applyLevel9() {
        this.maxTrains = 3;
        this.maxMines = 3;
        this.maxPlanes1 = 3;
        this.maxPlanes2 = 3;
        this.maxPlanes3 = 3;
        this.maxPlanes4 = 2;
        this.fireDelay = 25;
        this.moveDelay = 30;
        this.trainInterval = 80;
        this.plane1Interval = 40;
        this.plane2Interval = 50;
        this.plane3Interval = 50;
        this.plane4Interval = 40;
        // mineInterval drops from 140 to 100, its largest step between two levels.
        this.mineInterval = 100;
        this.trainBoost = 2;
        this.plane1Boost = 2;
        this.plane2Boost = 2;
        this.plane3Boost = 2;
        this.plane4Boost = 2;
        this.mineBoost = 2;
        this.bulletBoost = 2;
        this.bombBoost = 1;
        this.levelNumber = 9;
    }

/**
 * The only level with maxPlanes4 3. It has the smallest delays (10/20/40), plane1Interval 30 and
 * mineInterval 80.
 */
public final void applyLevel10() {
        this.maxTrains = 3;
        this.maxMines = 3;
        this.maxPlanes1 = 3;
        this.maxPlanes2 = 3;
        this.maxPlanes3 = 3;
        this.maxPlanes4 = 3;
        this.fireDelay = 10;
        this.moveDelay = 20;
        // trainInterval halves from 80 to 40.
        this.trainInterval = 40;
        this.plane1Interval = 30;
        this.plane2Interval = 40;
        this.plane3Interval = 40;
        this.plane4Interval = 30;
        this.mineInterval = 80;
        this.trainBoost = 2;
        this.plane1Boost = 2;
        this.plane2Boost = 2;
        this.plane3Boost = 2;
        this.plane4Boost = 2;
        this.mineBoost = 2;
        this.bulletBoost = 2;
        this.bombBoost = 1;
        this.levelNumber = 10;
    }
}
