/*
 * Draws a shared bitmap at a position given on each call and tests whether a touch point falls
 * inside where it was last drawn. setBitmap must run before draw or wasClicked, since both use the
 * static bitmap.
 */
package jalderix.stoenescu.graphics;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;

public class AddButton {
    private static Bitmap bitmap;

    private int color = Color.MAGENTA;
    private Paint paint;
    private int x, y;

    private ShapeDrawable sd = new ShapeDrawable(new OvalShape());

    public AddButton(){
        sd.getPaint().setColor(color);

        paint = new Paint();
        paint.setColor(Color.WHITE);
        paint.setTextSize(20);
    }

    public static void setBitmap(Bitmap bitmap) {
        AddButton.bitmap = bitmap;
    }

    /**
     * Bounds are inclusive on both edges; before the first draw the button counts as sitting at
     * 0,0.
     */
    public boolean wasClicked(int x, int y)
    {
        //IF PRESSED WITHIN COOORDINATES OF BUTTON
        return x >= this.x &&
                x <= this.x + this.bitmap.getWidth() &&
                y >= this.y &&
                y <= this.y + this.bitmap.getHeight();
    }
    public void draw(Canvas canvas, int x, int y)
    {
        this.x=x;
        this.y=y;
        canvas.drawBitmap(bitmap, x, y, null);

    }
}
