/*
 * Static state and rules of the classic game: score, level, round, kills, the ducks in the air and
 * the level's list of results. startNewGame makes or reuses the classic PlayScreen, clears old
 * ducks, resets the flags and starts level 1. startLevel resets the level's counters and works out
 * the rounds and the kills needed, then startRound refills the shots and sends the round's ducks.
 * The play screen calls the event methods as ducks are hit or escape. The mode is read from
 * GameSettings on every call, so a change takes effect at the next round.
 */
package com.welrinor.androidgame;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Array;
import com.welrinor.androidgame.entities.Bird;
import com.welrinor.androidgame.menu.PlayScreen;

/**
 * State and rules of the classic game. A level is 10 ducks sent in rounds; each round has its own
 * shots. Easy sends one duck a round with 3 shots, Normal two with 3 shots, Hard two with 2 shots
 * and faster ducks. The kills a level needs rise from 6 with the level.
 */
public final class GameState {

    /**
     * Set by DuckHuntGame.create; every method that builds or adds ducks needs it.
     */
    public static DuckHuntGame game;

    public static int score;
    public static int level;
    /** The round within the level, 1 to rounds. */
    public static int round;
    public static int rounds;
    public static int killCount;
    /** Kills the level needs. */
    public static int killsNeeded;
    /** The ducks in the air. */
    public static Array<Bird> enemies = new Array<Bird>();

    /** The pause flag. */
    public static boolean paused;
    /** Set once the game is over. */
    public static boolean gameOver;
    /** Set once the end of the game has been scheduled. */
    public static boolean gameOverScheduled;

    private static final int DUCKS_PER_LEVEL = 10;
    /**
     * Shots left in the current round.
     */
    private static int remaining;
    /**
     * Ducks sent so far this level, counted across rounds.
     */
    private static int spawned;
    private static Array<String> events = new Array<String>();

    public static void startNewGame() {
        if (game.classicScreen == null) {
            game.classicScreen = new PlayScreen(game);
        }
        // Old ducks leave the stage and the list before resetBirds, so none from a finished game
        // stays in play.
        for (Bird bird : enemies) {
            bird.remove();
        }
        enemies.clear();
        game.classicScreen.resetBirds();
        score = 0;
        paused = false;
        gameOver = false;
        gameOverScheduled = false;
        game.setScreen(game.classicScreen);
        startLevel(1);
    }

    public static void startLevel(int n) {
        level = n;
        round = 1;
        killCount = 0;
        spawned = 0;
        events.clear();
        // Easy gives 10 / 1 = 10 rounds; Normal and Hard give 10 / 2 = 5.
        rounds = DUCKS_PER_LEVEL / ducksPerRound();
        // Level 1 needs 6 kills and level 3 needs 8. From level 4 on the need stays at 9, one
        // below the ten ducks, so a level can always be passed with one miss.
        killsNeeded = Math.min(5 + n, DUCKS_PER_LEVEL - 1);
        startRound();
    }

    public static void startRound() {
        remaining = getShotsPerRound();
        // Base speed is 250 plus 25 per level, times 1.3 on Hard: level 3 on Hard gives (250 + 50)
        // * 1.3 = 390.
        float speed = (250 + 25 * (level - 1)) * (GameSettings.getGameMode() == 3 ? 1.3f : 1f);
        for (int i = 0; i < ducksPerRound(); i++) {
            // random(9) picks from 0 to 9 inclusive, so about one duck in ten is gold.
            int kind = MathUtils.random(9) == 0 ? Bird.BirdKind.GOLD : Bird.BirdKind.BIRD;
            Bird bird = new Bird(speed, 4, kind);
            enemies.add(bird);
            spawned++;
            game.classicScreen.addBird(bird);
        }
    }

    private static int ducksPerRound() {
        return GameSettings.getGameMode() == 1 ? 1 : 2;
    }

    /** Shots a round, the most bullets the HUD shows. */
    public static int getShotsPerRound() {
        return GameSettings.getGameMode() == 3 ? 2 : 3;
    }

    public static int getTotalEnemies() {
        return DUCKS_PER_LEVEL;
    }

    public static int getSpawnedCount() {
        return spawned;
    }

    /** "Killed" or "Escaped" for each duck of the level, in order. */
    public static Array<String> getEvents() {
        return events;
    }

    /**
     * A kill adds its points, counts toward killsNeeded and records "Killed"; an escape only
     * records "Escaped".
     */
    public static void onEnemyKilled(int points) {
        score += points;
        killCount++;
        events.add("Killed");
    }

    public static void onEnemyEscaped() {
        events.add("Escaped");
    }

    public static void removeEnemy(Bird bird) {
        enemies.removeValue(bird, true);
    }

    public static int getRemaining() {
        return remaining;
    }

    public static void decrementRemaining() {
        remaining--;
    }

    public static int getScore() {
        return score;
    }

    public static int getLevel() {
        return level;
    }

    /** The perfect bonus. */
    public static int computeLevelScore() {
        // A perfect level 2 gives 2000.
        return 1000 * level;
    }

    public static void endGame() {
        gameOver = true;
    }
}
