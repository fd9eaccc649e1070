/*
 * Keeps a screen position for a sprite cut into 31 by 23 frames and draws frame 0 or frame 1
 * there. The move methods shift that position by 2 pixels and stop at fixed edges.
 */
import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public final class JeepSprite {
    public int x,y;
    private int stepX, stepY;

    // Graphic variables for sprites
    private Image image;
    private Sprite sprite;

    public JeepSprite() {

        try {
            x = 190;
            y = 150;
            stepX = 2;
            stepY = 2;

            image = Image.createImage("/image/jeepSprite.png");
            sprite = new Sprite(image, 31, 23);
        } catch( IOException e ) {
        }
    }

    public final void paintIdle(Graphics g) {
        sprite.setFrame(0);
        sprite.setPosition(x,y);
        sprite.paint(g);
    }
    public final void paintDamaged(Graphics g){
        sprite.setFrame(1);
        sprite.setPosition(x,y);
        sprite.paint(g);
    }

    public final void moveDown() {
        // y starts at 150 and moves in steps of 2. It can reach 184, because 182 still passes this
        // check, and it can fall to 140.
        if( y < 183) {
            y = y + stepY;
        }
    }
    public final void moveUp() {
        if( y > 140) {
            y = y - stepY;
        }
    }
    public final void moveLeft() {
        if( x > 5){
            x = x - stepX;
        }
    }
    public final void moveRight() {
        // x starts at 190, which is above this bound, so moveRight does nothing until moveLeft
        // takes x below 138. From there x stays between 4 and 138.
        if(x < 138 ){
            x= x + stepX;
        }
    }
}
