package app.drawable;

import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import y1.g_2;
import y1.j_2;
import y1.u_2;

/**
 * Forwards drawing, alpha, tint, colour filter and bounds to the g_2 held in its DrawableState.
 */
public class ShapeDrawable extends Drawable implements u_2,
        y.b_2 {
    public DrawableState state;

    public ShapeDrawable(j_2 shapeAppearanceModel) {
        this.state = new DrawableState(new g_2(shapeAppearanceModel));
    }

    /**
     * Shares the given state until mutate() swaps in a copy.
     */
    public ShapeDrawable(DrawableState state, l0.a_2 unused) {
        this.state = state;
    }

    @Override
    public void setShapeAppearanceModel(j_2 shapeAppearanceModel) {
        g_2 drawable = this.state.drawable;
        // Changes the model in place, so every drawable still sharing this state sees it.
        drawable.d.a = shapeAppearanceModel;
        drawable.invalidateSelf();
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        // Draws nothing until onStateChange has set stateful from the current state set.
        if (state.stateful) {
            state.drawable.draw(canvas);
        }
    }

    @Override
    public void setAlpha(int i) {
        state.drawable.setAlpha(i);
    }

    @Override
    public int getOpacity() {
        return state.drawable.getOpacity();
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {
        state.drawable.setColorFilter(colorFilter);
    }

    @Override
    public void setTint(int tint) {
        state.drawable.setTint(tint);
    }

    @Override
    public void setTintList(@Nullable ColorStateList tints) {
        state.drawable.setTintList(tints);
    }

    @Override
    public void setTintMode(@Nullable PorterDuff.Mode mode) {
        state.drawable.setTintMode(mode);
    }

    @NonNull @Override
    public Drawable mutate() {
        // Each call copies again, so later changes stop reaching drawables that share the old
        // state.
        state = new DrawableState(this.state);
        return this;
    }

    @NonNull @Override
    public Drawable.ConstantState getConstantState() {
        return state;
    }

    @Override
    public boolean isStateful() {
        // Always true, so the view passes state changes to onStateChange, which decides whether to
        // draw.
        return true;
    }

    @Override
    public void onBoundsChange(@NonNull Rect bounds) {
        super.onBoundsChange(bounds);
        state.drawable.setBounds(bounds);
    }

    @Override
    public boolean onStateChange(int[] state) {
        boolean returnValue = super.onStateChange(state);
        // setState is evaluated first, so it runs even when super already returned true.
        returnValue = this.state.drawable.setState(state) || returnValue;
        boolean stateful = DrawStates.shouldDraw(state);
        // A change in the draw flag returns true so the drawable is redrawn.
        if (this.state.stateful != stateful) {
            this.state.stateful = stateful;
            returnValue = true;
        }

        return returnValue;
    }
}
