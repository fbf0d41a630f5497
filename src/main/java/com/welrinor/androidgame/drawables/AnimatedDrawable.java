/*
 * Drawable that shows a frame animation inside scene2d widgets. The first frame sets its minimum
 * size, and each draw call advances its own clock by the frame delta before picking the frame to
 * render.
 */
package com.welrinor.androidgame.drawables;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.utils.BaseDrawable;

/** Drawable that plays a looping TextureRegion animation. */
public final class AnimatedDrawable extends BaseDrawable {
    private final Animation animation;
    private float stateTime;
    private boolean looping;

    /**
     * Minimum width and height come from key frame 0, so every frame is expected to be that size.
     */
    public AnimatedDrawable(Animation animation) {
        super();

        this.animation = animation;
        this.looping = true;

        TextureRegion firstImage= (TextureRegion) animation.getKeyFrame(0);
        setMinWidth(Math.abs(firstImage.getRegionWidth()));
        setMinHeight(Math.abs(firstImage.getRegionHeight()));
    }


    @Override
    public final void draw(Batch batch, float x, float y, float width, float height) {
        // Time advances on each draw call, so the animation only progresses while drawn, and
        // drawing it twice per frame doubles its speed.
        this.stateTime += Gdx.graphics.getDeltaTime();
        TextureRegion frame = (TextureRegion) animation.getKeyFrame(this.stateTime, this.looping);
        batch.draw(frame, x,y,width, height);
    }
}
