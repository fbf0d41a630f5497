/*
 * Base for the game's screens: it draws a stage through a camera and a stretch viewport sized to
 * the fixed virtual area DuckHuntGame.cameraWidth by cameraHeight, so actor coordinates are the
 * same on every window size. The constructor builds the camera, viewport, sprite batch and stage
 * in that order, because the stage needs both the viewport and the batch. It also replaces the
 * shared static font shader. Subclasses add actors to stage, may call addSafeAreaBars to mask the
 * screen edges, and get per-frame clearing, acting and drawing from render.
 */
package com.welrinor.androidgame.menu;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.welrinor.androidgame.DuckHuntGame;
import com.welrinor.androidgame.assets.Assets;

public class BaseScreen implements Screen {
	public DuckHuntGame game;

	protected Viewport viewport;

	protected SpriteBatch batch;
	protected Stage stage;

	// camera kept private here
	private OrthographicCamera camera;

	/**
	 * Static. Each screen built disposes and replaces it, so it holds the shader from the most
	 * recently constructed screen.
	 */
	public static ShaderProgram fontShader;

	public BaseScreen(DuckHuntGame game) {
		this.game = game;

		camera = new OrthographicCamera();
		// Centring the camera on half the virtual size puts the world origin at the bottom-left
		// corner of the view.
		camera.position.set(
				DuckHuntGame.cameraWidth / 2, 
				DuckHuntGame.cameraHeight / 2, 
				0f);
		// A stretch viewport scales the virtual area to fill the whole window, changing the aspect
		// ratio rather than adding borders.
		viewport = new StretchViewport(
				DuckHuntGame.cameraWidth,
				DuckHuntGame.cameraHeight,
				camera);

		batch = new SpriteBatch();
		stage = new Stage(viewport, batch);

		batch.getProjectionMatrix().setToOrtho2D(0, 0,
				DuckHuntGame.cameraWidth, DuckHuntGame.cameraHeight);

		// custom font shader
		if (fontShader != null) {
			fontShader.dispose();
		}
		fontShader = new ShaderProgram(
				Gdx.files.internal("data/fonts/font-effects.vert"), 
				Gdx.files.internal("data/fonts/font-effects.frag"));
		// On a failed compile, the log is written under the subclass's simple name and the program
		// is still kept in fontShader.
		if (!fontShader.isCompiled()) {
			Gdx.app.error(getClass().getSimpleName(),
					"Shader compilation failed:\n" + fontShader.getLog());
		}
	}

	/**
	 * Adds black bars only when safeLeftRight is nonzero, so a nonzero safeBottom alone adds
	 * nothing. With safeLeftRight 40 and cameraWidth 960, the bars cover x 0 to 40 and 920 to 960
	 * at full height, plus a full-width strip safeBottom high. Call it after the other actors are
	 * added so the group draws over them.
	 */
	public final void addSafeAreaBars() {
		if (DuckHuntGame.safeLeftRight != 0) {
			Group bars = new Group();
			bars.setBounds(0, 0, DuckHuntGame.cameraWidth, DuckHuntGame.cameraHeight);
			// Disabling touch on the group keeps stage.hit from returning it or its bars, so taps
			// over the bars go to the actors beneath.
			bars.setTouchable(Touchable.disabled);
			stage.addActor(bars);

			Image barLeft = new Image(Assets.loadTexture("images/safeAreaBlack.png"));
			barLeft.setBounds(0, 0, DuckHuntGame.safeLeftRight, DuckHuntGame.cameraHeight);
			bars.addActor(barLeft);

			Image barRight = new Image(Assets.loadTexture("images/safeAreaBlack.png"));
			barRight.setBounds(DuckHuntGame.cameraWidth - DuckHuntGame.safeLeftRight, 0,
					DuckHuntGame.safeLeftRight, DuckHuntGame.cameraHeight);
			bars.addActor(barRight);

			Image barBottom = new Image(Assets.loadTexture("images/safeAreaBlack.png"));
			barBottom.setBounds(0, 0, bars.getWidth(), DuckHuntGame.safeBottom);
			bars.addActor(barBottom);
		}
	}

	@Override
	public void render(float delta) {
		Gdx.gl.glClearColor(0f, 0f, 0f, 1f);

		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		// Updating the viewport each frame keeps the camera matched to the current window size.
		// The batch then takes the camera's combined matrix in place of the ortho projection set
		// in the constructor.
		viewport.update(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
		batch.setProjectionMatrix(camera.combined);

		stage.act(Gdx.graphics.getDeltaTime()); // update actors
		stage.draw(); // draw scene stage
	}

	@Override
	public void resize(int width, int height) {
		// use own viewport to set camera and zoom
		viewport.update(width, height);
		// use stage viewport to resize
		stage.getViewport().update(width, height);
	}

	@Override
	public void pause() {}
	@Override
	public void resume() {}

	@Override public void show() {}
	@Override public void hide() {}

	@Override
	public void dispose() {
		Gdx.app.log("MyScreen", "dispose main menu");
		batch.dispose();
		stage.dispose();
	}
}
