/*
 * Full-screen 800x480 overlay showing a centered win image and a close button. Releasing a touch
 * on the button calls IWinListener.close and then disposes every texture the layer created. Those
 * textures are collected in textures so that dispose can free them together.
 */
package com.melnovex.birdshooter;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import java.util.ArrayList;

public class WinLayer extends Group{
	
	/** 监听器 */
	private IWinListener winListener;
	private ArrayList<Texture> textures;
	
	public WinLayer(IWinListener winListener){
		this.winListener=winListener;
		textures=new ArrayList<Texture>();
		init();
		setBounds(0, 0, 800, 480);
	}
	
	
	private void init(){
		Texture bgTexture=BSCreator.createTexture("images/pubs/win.png");
		textures.add(bgTexture);
		Image bgImage=new Image(bgTexture);
		// Centers the image on the layer, whose middle is (400,240).
		bgImage.setPosition(400-bgImage.getWidth()/2, 240-bgImage.getHeight()/2);
		addActor(bgImage);
		
		Texture btTexture=BSCreator.createTexture("images/pubs/close.png");
		textures.add(btTexture);
		final Image btImage=new Image(btTexture);
		btImage.setPosition(643, 354);
		addActor(btImage);
		btImage.addListener(new ClickListener(){
			
			@Override  
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {  
                // A press from a second finger is swallowed without darkening the button, so only
                // the first pointer drives it.
                if(pointer > 0){  
                 return true;  
                 }  
                btImage.setColor( 0.5f, 0.5f, 0.5f, 1 );
                return super.touchDown(event, x, y, pointer, button);  
            }
			 
				@Override
				public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
					if(pointer > 0)  
		               return;  
					btImage.setColor( 1, 1, 1, 1 );
					// Acts only if the finger is released over the button. The listener is told
					// before the textures are disposed.
					if(isOver(btImage, x, y)){
						if(winListener!=null)
							winListener.close();
						dispose();
					}
					super.touchUp(event, x, y, pointer, button);
				}
		});
	}
	
	public void dispose(){
		for(int i=0;i<textures.size();i++){
			textures.get(i).dispose();
		}
	}
	
	public interface IWinListener{
		public void close();
	}

}
