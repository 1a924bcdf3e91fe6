package androidx.activity.result;

import java.util.Objects;

public abstract class e_2 {

    public static Object a(Object object) {
        return Objects.requireNonNull(object);
    }
}
