package com.welrinor.androidgame.services;

/**
 * Timer service contract. The units of delay and the role of counter are left to implementations.
 */
public interface Timer2 {

    public void start();

    public void schedule(long delay, int counter);

    public boolean isRunning();

    public void stop();

}
