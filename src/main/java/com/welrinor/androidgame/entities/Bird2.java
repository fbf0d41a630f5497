/*
 * A scripted target that enters from off-screen left and crosses the screen in bands, moving
 * further right on each leg. Its last leg leaves past the right edge, and then it reports the
 * escape to PlayScreen2. Calling onShot reports a hit to the screen. After that, act runs the same
 * shot, fall and removal states as Bird. The kind sets the sprites and, for HELMET, a larger size,
 * the helmet sprite and two hit points.
 */
package com.welrinor.androidgame.entities;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Align;
import com.welrinor.androidgame.DuckHuntGame;
import com.welrinor.androidgame.assets.Assets;
import com.welrinor.androidgame.drawables.AnimatedDrawable;
import com.welrinor.androidgame.menu.PlayScreen2;

public final class Bird2 extends Actor {
	private Vector2 position = new Vector2();
	private Vector2 target = new Vector2();
	private float distance;
	/**
	 * Public so other code can change it; nothing in this class sets SHOT.
	 */
	public int state = BirdState.FLYING;
	public float speed;
	/**
	 * Kept apart from moves so act can still tell a three-leg path from the other layout after
	 * moves has counted down.
	 */
	private int initialMoves;
	public int moves;
	private AnimatedDrawable falling;
	private AnimatedDrawable shot;
	private AnimatedDrawable flying;
	private AnimatedDrawable helmetFlying;

	public int kind;

	public PlayScreen2 screen;
	/**
	 * Selects the sprite drawn while flying: 0 uses flying and 1 uses helmetFlying. Any other
	 * value draws nothing in that state.
	 */
	public int variant = 0;
	/**
	 * When true, act still runs queued actions through super.act but schedules no new ones and
	 * does not change state.
	 */
	private boolean stopped;
	/** Shots a helmet absorbs before the duck can be killed. */
	public int hitPoints;
	/** Times the duck fled a shot. */
	public int escapeCount;

	public Bird2(PlayScreen2 screen, float speed, final int moves, int kind) {
		this.screen = screen;
		this.speed = speed;
		this.initialMoves = moves;
		this.moves = moves;
		this.kind = kind;

		if (kind == BirdKind.HELMET) {
			setWidth(DuckHuntGame.uiScale * 167);
			setHeight(DuckHuntGame.uiScale * 170);
		} else {
			setWidth(DuckHuntGame.uiScale * 135);
			setHeight(DuckHuntGame.uiScale * 150);
		}

		// Starts fully hidden left of x = 0, anywhere up to 1500 px away. Birds placed further out
		// take longer to reach their first target, which staggers their arrival.
		setPosition(MathUtils.random(-1500, -getWidth()), MathUtils.random(DuckHuntGame.safeBottom, DuckHuntGame.cameraHeight - getHeight()));

		if (kind == BirdKind.DUCK) {
			flying = new AnimatedDrawable(new Animation<>(30 / speed, Assets.atlas.findRegions("duck")));
			falling = new AnimatedDrawable(new Animation<>(0.2f, Assets.atlas.findRegions("duckFalling")));
			shot = new AnimatedDrawable(new Animation<>(0, Assets.atlas.findRegions("duckShot")));
		}

		if (kind == BirdKind.GOLD) {
			// Every leg heads into a band further right, so gold uses only its right-facing
			// frames.
			flying = new AnimatedDrawable(new Animation<>(30 / speed, Assets.atlas.findRegions("goldFacingR")));
			falling = new AnimatedDrawable(new Animation<>(0.2f, Assets.atlas.findRegions("goldFalling")));
			shot = new AnimatedDrawable(new Animation<>(0, Assets.atlas.findRegions("goldShot")));
		}

		if (kind == BirdKind.BAG) {
			flying = new AnimatedDrawable(new Animation<>(30 / speed, Assets.atlas.findRegions("duckBag")));
			falling = new AnimatedDrawable(new Animation<>(0.2f, Assets.atlas.findRegions("duckFalling")));
			shot = new AnimatedDrawable(new Animation<>(0, Assets.atlas.findRegions("duckShot")));
		}

		if (kind == BirdKind.HELMET) {
			// A helmet bird starts with variant 1, so it is drawn wearing the helmet sprite.
			variant = 1;
			hitPoints = 2;
			flying = new AnimatedDrawable(new Animation<>(30 / speed, Assets.atlas.findRegions("duck2")));
			helmetFlying = new AnimatedDrawable(new Animation<>(30 / speed, Assets.atlas.findRegions("duckHelmet")));
			falling = new AnimatedDrawable(new Animation<>(0.2f, Assets.atlas.findRegions("duck2Falling")));
			shot = new AnimatedDrawable(new Animation<>(0, Assets.atlas.findRegions("duck2Shot")));
		}

		if (kind == BirdKind.GIFTBOX) {
			flying = new AnimatedDrawable(new Animation<>(30 / speed, Assets.atlas.findRegions("duckGiftbox")));
			falling = new AnimatedDrawable(new Animation<>(0.2f, Assets.atlas.findRegions("duck1Falling")));
			shot = new AnimatedDrawable(new Animation<>(0, Assets.atlas.findRegions("duck1Shot")));
		}
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		if (stopped) return;
		position.set(getX(), getY());

		if (state == BirdState.FLYING && this.getActions().size == 0) {
			// With three moves, the first leg lands between the left margin and 35% of the width,
			// the second between 35% and 65%, and the third exits. On a 1280-wide camera those
			// bands meet at 448 and 832.
			if (initialMoves == 3) {
				if (moves > 2) {
					flyTo(MathUtils.random(DuckHuntGame.safeLeftRight, DuckHuntGame.cameraWidth * 0.35f),
							MathUtils.random(DuckHuntGame.safeBottom, DuckHuntGame.cameraHeight - getHeight()));
				} else if (moves > 1) {
					flyTo(MathUtils.random(DuckHuntGame.cameraWidth * 0.35f, DuckHuntGame.cameraWidth * 0.65f),
							MathUtils.random(DuckHuntGame.safeBottom, DuckHuntGame.cameraHeight - getHeight()));
				} else if (moves > 0) {
					// last move leaves past the right edge
					flyTo(DuckHuntGame.cameraWidth + getWidth() - DuckHuntGame.safeLeftRight,
							MathUtils.random(DuckHuntGame.safeBottom, DuckHuntGame.cameraHeight - getHeight()));
				} else {
					addAction(Actions.run(new Runnable() {
						@Override
						public void run() {
							screen.onBirdEscaped();
							state = BirdState.GONE;
						}
					}));
				}
			} else {
				// With any other count, the bands are quarters. Four moves give the legs 0–25%,
				// 25–50%, 50–75%, then the exit. With five or more, every leg before moves falls
				// to 3 stays in the first quarter.
				if (moves > 3) {
					flyTo(MathUtils.random(DuckHuntGame.safeLeftRight, DuckHuntGame.cameraWidth * 0.25f),
							MathUtils.random(DuckHuntGame.safeBottom, DuckHuntGame.cameraHeight - getHeight()));
				} else if (moves > 2) {
					flyTo(MathUtils.random(DuckHuntGame.cameraWidth * 0.25f, DuckHuntGame.cameraWidth * 0.5f),
							MathUtils.random(DuckHuntGame.safeBottom, DuckHuntGame.cameraHeight - getHeight()));
				} else if (moves > 1) {
					flyTo(MathUtils.random(DuckHuntGame.cameraWidth * 0.5f, DuckHuntGame.cameraWidth * 0.75f),
							MathUtils.random(DuckHuntGame.safeBottom, DuckHuntGame.cameraHeight - getHeight()));
				} else if (moves > 0) {
					flyTo(DuckHuntGame.cameraWidth + getWidth() - DuckHuntGame.safeLeftRight,
							MathUtils.random(DuckHuntGame.safeBottom, DuckHuntGame.cameraHeight - getHeight()));
				} else {
					// Queued rather than run at once, so the escape is reported once, on the next
					// act, and GONE follows.
					addAction(Actions.run(new Runnable() {
						@Override
						public void run() {
							screen.onBirdEscaped();
							state = BirdState.GONE;
						}
					}));
				}
			}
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
			// Falls to minus the sprite height, so it ends completely below the screen, at 200 px
			// per second.
			addAction(Actions.sequence(Actions.moveTo(getX(), -getHeight(), position.dst(getX(), -getHeight()) / 200),
					Actions.run(new Runnable() {
						@Override
						public void run() {
							state = BirdState.GONE;
						}
					})));
		}

		// Removes the bird from the stage only; the screen hears about it through onBirdEscaped or
		// onShot.
		if (state == BirdState.GONE) remove();
	}

	/** The screen gets the duck's centre point with its kind. */
	public void onShot(int points) {
		screen.onBirdDestroyed(kind, points, getX(Align.center), getY(Align.center));
	}

	/**
	 * Same leg timing as Bird.flyTo, distance / speed, with no facing to track.
	 */
	private void flyTo(float x, float y) {
		target.set(x, y);
		moves--;
		distance = position.dst(target);
		addAction(Actions.moveTo(target.x, target.y, distance / speed));
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		if (state == BirdState.FLYING) {
			if (variant == 0) {
				flying.draw(batch, getX(), getY(), getWidth(), getHeight());
			} else if (variant == 1) {
				helmetFlying.draw(batch, getX(), getY(), getWidth(), getHeight());
			}
		}

		if (state == BirdState.SHOT) {
			shot.draw(batch, getX(), getY(), getWidth(), getHeight());
		}

		if (state == BirdState.FALLING) {
			falling.draw(batch, getX(), getY(), getWidth(), getHeight());
		}
	}

	public static final class BirdKind {
		public static final int DUCK = 1;
		public static final int GOLD = 2;
		public static final int BAG = 3;
		public static final int HELMET = 4;
		public static final int GIFTBOX = 5;
	}

	public static final class BirdState {
		public static final int FLYING = 1;
		public static final int SHOT = 2;
		public static final int FALLING = 3;
		public static final int GONE = 4;
	}
}
