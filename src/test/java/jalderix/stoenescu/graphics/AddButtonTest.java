/*
 * Under Robolectric, draws a solid red 4 by 3 icon at (5, 7) on a transparent 12 by 12 bitmap and
 * checks every pixel, then probes clicks at and just past each edge.
 */
package jalderix.stoenescu.graphics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AddButtonTest {

	@Test
	public void drawsItsBitmapAtXYAndTakesClicksUpToItsEdges() {
		Bitmap icon = Bitmap.createBitmap( 4, 3, Bitmap.Config.ARGB_8888 );
		icon.eraseColor( Color.RED );
		// The bitmap is set on the class, before any button exists.
		AddButton.setBitmap( icon );
		AddButton button = new AddButton();
		Bitmap screen = Bitmap.createBitmap( 12, 12, Bitmap.Config.ARGB_8888 );

		button.draw( new Canvas( screen ), 5, 7 );

		for ( int y = 0; y < 12; y++ ) {
			for ( int x = 0; x < 12; x++ ) {
				// The icon covers x 5 to 8 and y 7 to 9, and every other pixel must stay
				// transparent.
				boolean inside = x >= 5 && x < 9 && y >= 7 && y < 10;
				assertEquals( "pixel " + x + "," + y, inside ? Color.RED : Color.TRANSPARENT, screen.getPixel( x, y ) );
			}
		}
		assertTrue( button.wasClicked( 5, 7 ) );
		// (9, 10) lies one past the last drawn pixel yet counts as a click, so the hit area
		// includes x + width and y + height.
		assertTrue( button.wasClicked( 9, 10 ) );
		assertFalse( button.wasClicked( 4, 8 ) );
		assertFalse( button.wasClicked( 10, 8 ) );
		assertFalse( button.wasClicked( 6, 6 ) );
		assertFalse( button.wasClicked( 6, 11 ) );
	}
}
