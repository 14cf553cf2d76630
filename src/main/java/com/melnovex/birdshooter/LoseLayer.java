/*
 * Full-screen 800x480 overlay group with a centred game over picture and an OK button. Releasing
 * on the button calls the listener's close and then frees the textures the group created, which
 * are kept in a list for that purpose.
 */
package com.melnovex.birdshooter;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import java.util.ArrayList;

public class LoseLayer extends Group {
    /**
     * Every texture this group creates, freed by dispose.
     */
    private ArrayList<Texture> textures;
    private ILoseListener loseListener;
    public LoseLayer(ILoseListener loseListener){
        this.loseListener = loseListener;
        textures = new ArrayList<Texture>();
        init();
        setBounds(0,0,800, 480);
    }

    private void init(){
        Texture bgTexture = BSCreator.createTexture("images/pubs/gameover.png");
        textures.add(bgTexture);
        Image bgImage = new Image(bgTexture);
        // Centres the picture in the 800x480 world by subtracting half its size from (400, 240).
        bgImage.setPosition(400 - bgImage.getWidth()/2, 240 - bgImage.getHeight()/2);
        addActor(bgImage);


        Texture btTexture = BSCreator.createTexture("images/pubs/ok.png");
        textures.add(btTexture);
        final Image btImage = new Image(btTexture);
        btImage.setPosition(530, 80);

        addActor(btImage);
        btImage.addListener(new ClickListener(){
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                if (pointer > 0){
                    return true;
                }
                // Darkened while pressed and restored on release; only the first pointer counts.
                btImage.setColor(0.5f, 0.5f, 0.5f, 1);
                return super.touchDown(event, x, y, pointer, button);
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                if (pointer > 0){
                    return;
                }
                btImage.setColor(1,1,1, 1);
                // Only a release still inside the button counts; the listener runs before the
                // textures are freed.
                if (isOver(btImage, x, y)) {
                    if (loseListener != null){
                        loseListener.close();
                    }
                    dispose();
                }
                super.touchUp(event, x, y, pointer, button);
            }
        });
    }

    /**
     * Frees each texture created in init.
     */
    public void dispose(){
        for (int i = 0; i < textures.size(); ++i){
            textures.get(i).dispose();
        }
    }

    /**
     * Implemented by the screen that owns the overlay and called when OK is released.
     */
    public  interface ILoseListener {
        void close();
    }
}
