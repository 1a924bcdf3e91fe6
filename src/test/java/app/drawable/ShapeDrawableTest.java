/*
 * Robolectric tests of ShapeDrawable, which keeps a MaterialShapeDrawable in its state. Drawing is
 * passed to that inner drawable only while the state set is enabled together with pressed, hovered
 * or focused. Settings such as alpha, filter, tint, bounds and shape reach it or are kept. mutate
 * detaches one drawable from a state it shares with another.
 */
package app.drawable;

import static org.junit.Assert.*;

import android.R.attr;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;

import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.ShapeAppearanceModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ShapeDrawableTest {
    final Object[] got = new Object[3]; // canvas drawn on, alpha, colour filter

    /**
     * Swaps the state's inner drawable for one that records, in got, the canvas, alpha and filter
     * it receives instead of drawing.
     */
    ShapeDrawable recording() {
        ShapeDrawable d = new ShapeDrawable(new ShapeAppearanceModel());
        d.state.drawable = new MaterialShapeDrawable() {
            public void draw(Canvas c) { got[0] = c; }
            public void setAlpha(int a) { got[1] = a; }
            public void setColorFilter(ColorFilter f) { got[2] = f; }
        };
        return d;
    }

    @Test
    public void drawsOnlyWhileEnabledAndInteracted() {
        ShapeDrawable d = recording();
        Canvas canvas = new Canvas();
        // Pressed without enabled doesn't count: setState reports no change and draw doesn't reach
        // the inner drawable.
        assertFalse(d.setState(new int[] {attr.state_pressed}));
        d.draw(canvas);
        assertNull(got[0]);
        // Enabled with pressed switches drawing on, so setState returns true. Swapping pressed for
        // hovered, or for focused, keeps it on, so those calls return false.
        assertTrue(d.setState(new int[] {attr.state_enabled, attr.state_pressed}));
        assertFalse(d.setState(new int[] {attr.state_enabled, attr.state_hovered}));
        assertFalse(d.setState(new int[] {attr.state_focused, attr.state_enabled}));
        d.draw(canvas);
        assertSame(canvas, got[0]);
        // Enabled alone switches drawing off again, which returns true, and the next draw doesn't
        // reach the inner drawable.
        assertTrue(d.setState(new int[] {attr.state_enabled}));
        got[0] = null;
        d.draw(canvas);
        assertNull(got[0]);
    }

    @Test
    public void settingsReachTheInnerDrawable() {
        ShapeDrawable d = recording();
        ColorFilter filter = new PorterDuffColorFilter(1, PorterDuff.Mode.SRC);
        d.setAlpha(7);
        d.setColorFilter(filter);
        d.setTint(0xff00ff00);
        d.setBounds(1, 2, 30, 40);
        ShapeAppearanceModel model = ShapeAppearanceModel.builder().setAllCornerSizes(5).build();
        d.setShapeAppearanceModel(model);
        assertEquals(7, got[1]);
        assertSame(filter, got[2]);
        // Tint isn't recorded by the overrides, so it is read back from the inner drawable's tint
        // list.
        assertEquals(0xff00ff00, d.state.drawable.getTintList().getDefaultColor());
        assertEquals(d.getBounds(), d.state.drawable.getBounds());
        assertSame(model, d.getShapeAppearanceModel());
    }

    @Test
    public void mutateGivesAStateOfItsOwn() {
        ShapeDrawable a = new ShapeDrawable(new ShapeAppearanceModel());
        a.setState(new int[] {attr.state_enabled, attr.state_pressed});
        // b is built on a's state, so until mutate both share one inner drawable.
        ShapeDrawable b = new ShapeDrawable(a.state, null);
        b.mutate();
        assertNotSame(a.state.drawable, b.state.drawable);
        // The mutated state still reports stateful, as a's enabled and pressed state did.
        assertTrue(b.state.stateful);
        ShapeAppearanceModel model = ShapeAppearanceModel.builder().setAllCornerSizes(5).build();
        // A model set on b after mutate no longer reaches a.
        b.setShapeAppearanceModel(model);
        assertNotSame(model, a.getShapeAppearanceModel());
    }
}
