/*
 * Full-screen pause overlay with a centred picture and two buttons, continue above and menu below.
 * Releasing on a button passes its index to the listener, and then the group removes itself from
 * the stage and frees the textures it created.
 */
package com.melnovex.birdshooter;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import java.util.ArrayList;

public class PauseLayer extends Group {
    /**
     * The background and both button textures, all freed by dispose.
     */
    private ArrayList<Texture> textures = new ArrayList<>();
    private IPauseListener pauseListener;

    public PauseLayer(IPauseListener listener) {
        pauseListener = listener;
        setBounds(0, 0, 800, 480);
        init();
    }

    private void init() {
        Texture bgTexture = BSCreator.createTexture("images/pubs/pause.png");
        textures.add(bgTexture);
        Image bgImage = new Image(bgTexture);
        bgImage.setPosition(400 - bgImage.getWidth() / 2, 240 - bgImage.getHeight() / 2);
        addActor(bgImage);

        for (int i = 0; i < 2; ++i) {
            // Index 0 loads continue.png and index 1 loads menu.png; the index captured below is
            // the value the listener receives.
            Texture btTexture = BSCreator.createTexture("images/pubs/" + (i == 0 ? "continue.png" : "menu.png"));
            textures.add(btTexture);
            final Image btImage = new Image(btTexture);
            // Buttons sit 140 apart: continue at y 250 and menu at y 110.
            btImage.setPosition(390, 250 -i*140);

            addActor(btImage);
            final int index = i;
            btImage.addListener(new ClickListener() {
                @Override
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    // Only the first pointer presses a button; other pointers are consumed.
                    if (pointer > 0) {
                        return true;
                    }
                    btImage.setColor(0.5f, 0.5f, 0.5f, 1);
                    return super.touchDown(event, x, y, pointer, button);
                }

                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    if (pointer > 0) {
                        return;
                    }
                    btImage.setColor(1, 1, 1, 1);
                    if (isOver(btImage, x, y)) {
                        // The listener runs first, while the overlay is still on the stage; after
                        // that the overlay removes itself and frees its textures.
                        if (pauseListener != null) {
                            pauseListener.buttonClicked(index);
                        }
                        remove();
                        dispose();
                    }
                    super.touchUp(event, x, y, pointer, button);
                }
            });
        }
    }

    /**
     * Frees each texture created in init.
     */
    public void dispose() {
        for (int i = 0; i < textures.size(); ++i) {
            textures.get(i).dispose();
        }
    }

    /**
     * Receives 0 for continue and 1 for menu.
     */
    public interface IPauseListener {
        void buttonClicked(int index);
    }
}
