package app.drawable;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

import y1.g_2;

public final class DrawableState extends Drawable.ConstantState {
    public g_2 drawable;
    public boolean stateful;

    public DrawableState(g_2 drawable) {
        this.drawable = drawable;
        stateful = false;
    }

    @NonNull
    @Override
    public Drawable newDrawable() {
        // Each new drawable gets its own copy of this state, so drawables made from one constant
        // state do not share a g_2.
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
        // Builds a new g_2 instead of sharing copyState's, so changes to the copy leave the
        // original unchanged.
        this.drawable = (g_2) copyState.drawable.d.newDrawable();
        this.stateful = copyState.stateful;
    }
}
