package app.drawable;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

import com.google.android.material.shape.MaterialShapeDrawable;

public final class DrawableState extends Drawable.ConstantState {
    public MaterialShapeDrawable drawable;
    public boolean stateful;

    public DrawableState(MaterialShapeDrawable drawable) {
        this.drawable = drawable;
        stateful = false;
    }

    @NonNull
    @Override
    public Drawable newDrawable() {
        // Each new drawable gets its own copy of this state, so drawables made from one constant
        // state do not share a MaterialShapeDrawable.
        return new ShapeDrawable(new DrawableState(this), null);
    }

    @Override
    public int getChangingConfigurations() {
        return 0;
    }

    /**
     * Copy constructor, which is employed by {@link ShapeDrawable#mutate()}
     *
     * @param copyState the state to be copied
     */
    public DrawableState(@NonNull DrawableState copyState) {
        // Builds a new MaterialShapeDrawable instead of sharing copyState's, so changes to the copy leave the
        // original unchanged.
        this.drawable = (MaterialShapeDrawable) copyState.drawable.getConstantState().newDrawable().mutate();
        this.stateful = copyState.stateful;
    }
}
