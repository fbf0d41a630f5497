/*
 * Sign-in and score submission for the games service, with one board per game mode;
 * AndroidLauncher implements it.
 */
package com.welrinor.androidgame.services;

/**
 * The games service's leaderboards, one a game mode: signing in and out, and handing in a score.
 */
public interface Leaderboard {

    public void signIn();

    public void submitScore(long score, int mode);

    public boolean isSignedIn();

    public void signOut();

}
