/*
 * Wraps a MaterialShapeDrawable kept in a DrawableState and hands that state out as its constant
 * state, so drawables built from it share the state until mutate gives one its own copy. Drawing
 * happens only while the state's stateful flag is set, and onStateChange recomputes that flag from
 * RippleUtils for each new state array. Bounds, tint, alpha and shape changes go to the inner
 * drawable.
 */
package app.drawable;

import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.core.graphics.drawable.TintAwareDrawable;

import com.google.android.material.ripple.RippleUtils;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.google.android.material.shape.Shapeable;

/**
 * Forwards drawing, alpha, tint, colour filter and bounds to the MaterialShapeDrawable held in its DrawableState.
 */
public class ShapeDrawable extends Drawable implements Shapeable,
        TintAwareDrawable {
    public DrawableState state;

    public ShapeDrawable(ShapeAppearanceModel shapeAppearanceModel) {
        this.state = new DrawableState(new MaterialShapeDrawable(shapeAppearanceModel));
    }

    /**
     * Uses the given state as it is, without copying. DrawableState.newDrawable passes in a fresh
     * copy.
     */
    public ShapeDrawable(DrawableState state, l0.a_2 unused) {
        this.state = state;
    }

    @Override
    public void setShapeAppearanceModel(ShapeAppearanceModel shapeAppearanceModel) {
        MaterialShapeDrawable drawable = this.state.drawable;
        drawable.setShapeAppearanceModel(shapeAppearanceModel);
        // Invalidates the inner drawable, not this wrapper.
        drawable.invalidateSelf();
    }

    @NonNull
    @Override
    public ShapeAppearanceModel getShapeAppearanceModel() {
        return state.drawable.getShapeAppearanceModel();
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        // stateful starts false in DrawableState, so nothing is drawn until a state change sets
        // it.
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
        // Each call copies the state again and rebuilds the inner drawable, which cuts this
        // wrapper off from the state it shared.
        state = new DrawableState(this.state);
        return this;
    }

    @NonNull @Override
    public Drawable.ConstantState getConstantState() {
        return state;
    }

    @Override
    public boolean isStateful() {
        // Always true so that views pass state changes to onStateChange. Without them stateful
        // would never be set and nothing would be drawn.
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
        // setState is called before the || so that it always runs and is never skipped by an
        // earlier true.
        returnValue = this.state.drawable.setState(state) || returnValue;
        boolean stateful = RippleUtils.shouldDrawRippleCompat(state);
        // stateful lives in the shared state, so a change here also affects drawables that have
        // not mutated. Returning true asks for a redraw.
        if (this.state.stateful != stateful) {
            this.state.stateful = stateful;
            returnValue = true;
        }

        return returnValue;
    }
}
