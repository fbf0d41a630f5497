/*
 * Robolectric tests of the classic game started from the menu through GameHost, which taps buttons
 * by label or name, taps world points and advances time. Each test first signs in with Highscore
 * and then starts an Easy game, so a score also reaches the games service. The tests jump to a
 * level's last round by setting GameState.round and killCount, then let every duck escape to reach
 * the level's end.
 */
package com.welrinor.androidgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.welrinor.androidgame.entities.Bird;

import host.GameHost;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The classic game from the menu: shots, rounds, level ends, game over, pause. */
@RunWith(RobolectricTestRunner.class)
public class ClassicTest {
    private GameHost game;

    @Before
    public void easyGame() {
        game = MenuTest.menu("en");
        game.tap("Highscore"); // signed in to the games service
        game.tap("Classic");
        game.tap("Easy");
    }

    @After
    public void stop() {
        game.stop();
    }

    private Bird duck() {
        // Easy sends one duck per round, so the first enemy is the round's duck.
        return GameState.enemies.first();
    }

    private void shoot(Bird bird) {
        // Taps the centre of the duck's bounds.
        game.tapAt(bird.getX() + bird.getWidth() / 2, bird.getY() + bird.getHeight() / 2);
    }

    /** Ends the round at once: the ducks in the air fly off. */
    private void escapeAll() {
        for (Bird bird : GameState.enemies) {
            GameState.onEnemyEscaped();
            // Records each escape as play would and marks the duck gone; the wait lets the screen
            // register the end of the round.
            bird.state = Bird.BirdState.GONE;
        }
        game.waitSeconds(0.3f);
    }

    @Test
    public void shotDuckScores_nextRound_tooFewKillsEndsInGameOverWithBestKept() {
        Bird first = duck();
        shoot(first);
        // A gold duck is worth 250 and any other duck 100.
        int points = first.kind == Bird.BirdKind.GOLD ? 250 : 100;
        assertEquals(points, GameState.getScore());
        // One of Easy's three shots is used.
        assertEquals(2, GameState.getRemaining());
        assertEquals("Killed", GameState.getEvents().first());
        game.waitSeconds(4); // it falls, the next round starts
        assertEquals(2, GameState.round);
        // The new round starts with three shots again.
        assertEquals(3, GameState.getRemaining());

        // Jumping to the last round with one kill leaves fewer than the 6 that level 1 needs, so
        // the escape ends the game.
        GameState.round = GameState.rounds;
        escapeAll();
        assertTrue(game.screenText(), game.shows("Missed too many..."));
        game.waitSeconds(4);
        assertTrue(game.screenText(), game.shows("GAME OVER") && game.shows("btPlay"));
        assertTrue(game.screenText(), game.shows(String.valueOf(points)));
        // The best is stored for Easy only and handed to the mode1 board.
        assertEquals(points, GameSettings.getHighScoreEasy());
        assertEquals(0, GameSettings.getHighScoreNormal());
        assertEquals(points, game.activity().games.getBest("mode1"));

        // Playing again resets the score, the level and the game-over flag.
        game.tap("btPlay");
        assertEquals(0, GameState.getScore());
        assertEquals(1, GameState.getLevel());
        assertFalse(GameState.gameOver);
        game.tap("btHeaderPause");
        assertTrue(GameState.paused && game.shows("PAUSE"));
        game.tap("Resume");
        assertFalse(GameState.paused);
        game.tap("btHeaderPause");
        game.tap("Menu");
        assertTrue(game.screenText(), game.shows("Classic"));
    }

    @Test
    public void levelEnds_perfectBonus_complete_shotsRunOut() {
        Bird bird = duck();
        // Three taps at a point away from the duck use up the round's shots.
        for (int i = 0; i < 3; i++) game.tapAt(5, 400); // misses: the round's shots run out
        assertEquals(0, GameState.getRemaining());
        // With no shots left, a tap on the duck neither scores nor hits it.
        shoot(bird);
        assertEquals(0, GameState.getScore());
        assertEquals(Bird.BirdState.FLYING, bird.state);

        GameState.round = GameState.rounds;
        // Counting all ten ducks as kills makes the level perfect, adding a bonus of 1000 times
        // level 1, the only score in this test.
        GameState.killCount = GameState.getTotalEnemies();
        escapeAll();
        assertTrue(game.screenText(), game.shows("Perfect!") && game.shows("+1000 Bonus"));
        assertEquals(1000, GameState.getScore());
        game.waitSeconds(3);
        assertEquals(2, GameState.getLevel());
        assertEquals(1, GameState.round);

        GameState.round = GameState.rounds;
        // Exactly killsNeeded passes level 2 without a bonus, so the score stays at 1000.
        GameState.killCount = GameState.killsNeeded;
        escapeAll();
        assertTrue(game.screenText(), game.shows("Complete!"));
        game.waitSeconds(3);
        assertEquals(3, GameState.getLevel());
        assertEquals(1000, GameState.getScore());

        // Sets the action the launcher will run, then calls a hand-over point as the game would;
        // the posted action needs a frame to run.
        DuckHuntGame.pendingAction = 2; // the game-over panel's Menu
        game.activity().onMenuSelected();
        game.waitSeconds(0.2f);
        assertTrue(game.screenText(), game.shows("Classic"));
    }
}
