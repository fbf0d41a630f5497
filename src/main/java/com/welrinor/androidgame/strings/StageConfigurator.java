/*
 * Sets a PlayScreen2's level parameters as a side effect of construction: a spawn coordinate, bird
 * and bonus limits by level band, and six collection targets from a per-level table. Nothing is
 * read back, and the object only keeps the screen reference.
 */
package com.welrinor.androidgame.strings;

import com.welrinor.androidgame.menu.PlayScreen2;

/** Applies per-level settings to a PlayScreen2's targets and limits. */
public final class StageConfigurator {

    private PlayScreen2 stage;

/** Central method that applies level specific configuration to the PlayScreen2.
 Modifies spawnX, maxBirds, bonusCount, and various target counters. */
    public StageConfigurator(PlayScreen2 stage, int level) {
        this.stage = stage;

        // Grows linearly with level: level 1 gives 206, level 10 gives 260.
        this.stage.spawnX = 200 + (level * 6);

        int maxBirds;
        int bonusCount;

        // Bands: levels 1–2 give 5 birds, 3 gives 6, 6–10 give 10, 11–15 give 11, 16–20 give 13,
        // above 20 give 12, and any other level, including 4, 5, zero or negative, falls to the
        // final else.
        if (level == 1 || level == 2) {
            maxBirds = 5;
            bonusCount = 10;
        } else if (level == 3) {
            maxBirds = 6;
            bonusCount = 10;
        } else if (level > 5) {
            if (level <= 10) {
                maxBirds = 10;
                bonusCount = 15;
            } else if (level <= 15) {
                maxBirds = 11;
                bonusCount = 20;
            } else if (level <= 20) {
                maxBirds = 13;
                bonusCount = 25;
            }
            else {
                maxBirds = 12;
                bonusCount = 25;
            }

        } else {
            // Reached by levels 4 and 5 and by any level below 1.
            maxBirds = 7;
            bonusCount = 10;
        }

        this.stage.maxBirds = maxBirds;
        this.stage.bonusCount = bonusCount;

        // Per-level target values; levels outside 1..20 get no targets.
        int starTarget = 0;
        int diamondTarget = 5;
        int bagTarget = 25;
        int helmetTarget = 15;
        int duckTarget = 50;
        int goldDuckTarget = 4;

        // Every case assigns all six targets, so each level's row fully determines them; a zero
        // target appears to mean nothing of that kind is required.
        switch (level) {
            case 1: starTarget = 0; diamondTarget = 0; bagTarget = 0; helmetTarget = 0; duckTarget = 10; goldDuckTarget = 2; break;
            case 2: starTarget = 1; diamondTarget = 0; bagTarget = 5; helmetTarget = 0; duckTarget = 20; goldDuckTarget = 0; break;
            case 3: starTarget = 0; diamondTarget = 5; bagTarget = 0; helmetTarget = 5; duckTarget = 0; goldDuckTarget = 4; break;
            case 4: starTarget = 3; diamondTarget = 3; bagTarget = 0; helmetTarget = 15; duckTarget = 25; goldDuckTarget = 0; break;
            case 5: starTarget = 0; diamondTarget = 0; bagTarget = 10; helmetTarget = 5; duckTarget = 25; goldDuckTarget = 4; break;
            case 6: starTarget = 4; diamondTarget = 3; bagTarget = 0; helmetTarget = 10; duckTarget = 0; goldDuckTarget = 5; break;
            case 7: starTarget = 7; diamondTarget = 0; bagTarget = 15; helmetTarget = 10; duckTarget = 0; goldDuckTarget = 0; break;
            case 8: starTarget = 0; diamondTarget = 10; bagTarget = 0; helmetTarget = 20; duckTarget = 50; goldDuckTarget = 0; break;
            case 9: starTarget = 0; diamondTarget = 0; bagTarget = 15; helmetTarget = 15; duckTarget = 0; goldDuckTarget = 7; break;
            case 10: starTarget = 3; diamondTarget = 5; bagTarget = 15; helmetTarget = 15; duckTarget = 50; goldDuckTarget = 0; break;
            case 11: starTarget = 0; diamondTarget = 10; bagTarget = 20; helmetTarget = 15; duckTarget = 0; goldDuckTarget = 5; break;
            case 12: starTarget = 7; diamondTarget = 0; bagTarget = 0; helmetTarget = 15; duckTarget = 50; goldDuckTarget = 0; break;
            case 13: starTarget = 6; diamondTarget = 5; bagTarget = 0; helmetTarget = 0; duckTarget = 0; goldDuckTarget = 3; break;
            case 14: starTarget = 0; diamondTarget = 0; bagTarget = 20; helmetTarget = 10; duckTarget = 50; goldDuckTarget = 7; break;
            case 15: starTarget = 7; diamondTarget = 5; bagTarget = 0; helmetTarget = 10; duckTarget = 75; goldDuckTarget = 5; break;
            case 16: starTarget = 0; diamondTarget = 0; bagTarget = 25; helmetTarget = 15; duckTarget = 100; goldDuckTarget = 0; break;
            case 17: starTarget = 0; diamondTarget = 12; bagTarget = 0; helmetTarget = 18; duckTarget = 0; goldDuckTarget = 9; break;
            case 18: starTarget = 6; diamondTarget = 0; bagTarget = 20; helmetTarget = 0; duckTarget = 50; goldDuckTarget = 10; break;
            case 19: starTarget = 0; diamondTarget = 10; bagTarget = 25; helmetTarget = 20; duckTarget = 0; goldDuckTarget = 0; break;
            case 20: starTarget = 5; diamondTarget = 5; bagTarget = 30; helmetTarget = 20; duckTarget = 150; goldDuckTarget = 0; break;
            // Any level outside 1–20 gets zero for all six targets, even though the bird and bonus
            // limits above still apply.
            default:
                starTarget = 0; diamondTarget = 0; bagTarget = 0; helmetTarget = 0; duckTarget = 0; goldDuckTarget = 0; break;
        }

        // Apply computed values to the stage instance.
        this.stage.starTarget = starTarget;
        // Each target is written straight into a public field of the screen, so the screen reads
        // these values directly.
        this.stage.diamondTarget = diamondTarget;
        this.stage.bagTarget = bagTarget;
        this.stage.helmetTarget = helmetTarget;
        this.stage.duckTarget = duckTarget;
        this.stage.goldDuckTarget = goldDuckTarget;
    }

}
