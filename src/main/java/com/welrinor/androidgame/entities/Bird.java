/*
 * A flying target that makes a fixed number of random legs inside the screen, leaves through the
 * top on its last leg, and then reports its escape to GameState. act runs a small state machine,
 * FLYING then SHOT then FALLING then GONE. It picks a new leg only when no action is queued, so
 * each moveTo finishes before the next one starts. flyTo records which way the bird faces, and
 * draw uses that to choose the sprite. Nothing in this class sets SHOT; state is public so other
 * code can set it.
 */
package com.welrinor.androidgame.entities;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.welrinor.androidgame.GameState;
import com.welrinor.androidgame.DuckHuntGame;
import com.welrinor.androidgame.assets.Assets;
import com.welrinor.androidgame.drawables.AnimatedDrawable;

public final class Bird extends Actor {
	/**
	 * Refreshed from the actor's x and y at the start of every act, so leg and fall distances are
	 * measured from where the last action left the bird.
	 */
	Vector2 position = new Vector2();
	Vector2 target = new Vector2();
	/**
	 * Straight-line length of the current leg; dividing it by speed gives the leg's duration.
	 */
	float distance;
	int facing = Facing.LEFT;
	public int state = BirdState.FLYING;
	/**
	 * Pixels per second for each leg, and also the flap timing 30 / speed, so speed 300 gives 0.1
	 * s per frame and faster birds flap faster.
	 */
	float speed;
	/**
	 * Legs still to fly; the leg taken when this is 1 exits upward, and at 0 the escape is
	 * reported.
	 */
	int moves;
	AnimatedDrawable falling;
	AnimatedDrawable facingLeft;
	AnimatedDrawable facingRight;
	AnimatedDrawable shot;
	public int kind;

	public Bird(float speed, int moves, int kind) {
		this.speed = speed;
		this.moves = moves;
		this.kind = kind;

		// If kind matches neither BIRD nor GOLD, no drawable is created, so draw has nothing to
		// use.
		setWidth(DuckHuntGame.uiScale * 135);
		setHeight(DuckHuntGame.uiScale * 150);
		// Spawns on the safe bottom line, with x chosen so the sprite's right edge stays at or
		// below 960.
		setPosition(MathUtils.random(320, 960 - getWidth()), DuckHuntGame.safeBottom);

		if (kind == BirdKind.BIRD) {
			facingLeft = new AnimatedDrawable(new Animation(30 / speed, Assets.atlas.findRegions("birdFacingL")));
			facingRight = new AnimatedDrawable(new Animation(30 / speed, Assets.atlas.findRegions("birdFacingR")));
			falling = new AnimatedDrawable(new Animation(0.2f, Assets.atlas.findRegions("birdFalling")));
			shot = new AnimatedDrawable(new Animation(0, Assets.atlas.findRegions("birdShot")));
		}

		if (kind == BirdKind.GOLD) {
			facingLeft = new AnimatedDrawable(new Animation(30 / speed, Assets.atlas.findRegions("goldFacingL")));
			facingRight = new AnimatedDrawable(new Animation(30 / speed, Assets.atlas.findRegions("goldFacingR")));
			falling = new AnimatedDrawable(new Animation(0.2f, Assets.atlas.findRegions("goldFalling")));
			shot = new AnimatedDrawable(new Animation(0, Assets.atlas.findRegions("goldShot")));
		}
	}

	@Override
	public void act(float delta) {
		super.act(delta);

		position.set(getX(), getY());

		// An empty action list means the previous leg has ended; checking it stops a leg in
		// progress from being replaced every frame.
		if (state == BirdState.FLYING && this.getActions().size == 0) {
			if (moves > 1) {
				// The x range keeps the sprite clear of both side margins, and the y range keeps
				// its top edge on screen.
				flyTo(MathUtils.random(DuckHuntGame.safeLeftRight, DuckHuntGame.cameraWidth - getWidth() - (DuckHuntGame.safeLeftRight * 2)),
						MathUtils.random(DuckHuntGame.safeBottom, DuckHuntGame.cameraHeight - getHeight()));
			} else if (moves > 0) {
				// last move leaves through the top of the screen
				flyTo(MathUtils.random(DuckHuntGame.safeLeftRight, DuckHuntGame.cameraWidth - getWidth() - (DuckHuntGame.safeLeftRight * 2)), DuckHuntGame.cameraHeight);
			} else addAction(Actions.run(new Runnable() {
					@Override
					public void run() {
						GameState.onEnemyEscaped();
						state = BirdState.GONE;
					}
				}));
		}

		if (state == BirdState.SHOT) {
			addAction(Actions.sequence(Actions.delay(0.2f), Actions.run(new Runnable() {
					@Override
					public void run() {
						state = BirdState.FALLING;
					}
				})));
		}

		if (state == BirdState.FALLING) {
			// Drops straight down to y = 0 at 200 px per second; from y = 400 the fall takes 2 s
			// before GONE is set.
			addAction(Actions.sequence(Actions.moveTo(getX(), 0, position.dst(getX(), 0) / 200),
					Actions.run(new Runnable() {
						@Override
						public void run() {
							state = BirdState.GONE;
						}
					})));
		}

		if (state == BirdState.GONE) {
			// Takes the bird out of GameState's tracking as well as off the stage.
			GameState.removeEnemy(this);
			remove();
		}
	}

	/**
	 * Uses up one move and times the leg by distance: 600 px at speed 300 takes 2 s.
	 */
	private void flyTo(float x, float y) {
		target.set(x, y);
		moves--;
		distance = position.dst(target);
		float currentX = getX();
		updateFacing(currentX, target.x);
		addAction(Actions.moveTo(target.x, target.y, distance / speed));
	}

	private void updateFacing(float currentX, float targetX) {
		// A target at the same x counts as RIGHT.
		if (targetX < currentX) facing = Facing.LEFT;
		else facing = Facing.RIGHT;
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		if (state == BirdState.FLYING) {
			if (facing == Facing.LEFT) {
				facingLeft.draw(batch, getX(), getY(), getWidth(), getHeight());
			}
			if (facing == Facing.RIGHT) {
				facingRight.draw(batch, getX(), getY(), getWidth(), getHeight());
			}
		}

		if (state == BirdState.SHOT) {
			shot.draw(batch, getX(), getY(), getWidth(), getHeight());
		}

		if (state == BirdState.FALLING) {
			falling.draw(batch, getX(), getY(), getWidth(), getHeight());
		}
	}

	/**
	 * Plain int constants, compared with == in act and draw.
	 */
	static final class Facing {
		public static final int LEFT = 1;
		public static final int RIGHT = 2;
	}

	public static final class BirdKind {
		public static final int BIRD = 1;
		public static final int GOLD = 2;
	}

	public static final class BirdState {
		public static final int FLYING = 1;
		public static final int SHOT = 2;
		public static final int FALLING = 3;
		public static final int GONE = 4;
	}
}
