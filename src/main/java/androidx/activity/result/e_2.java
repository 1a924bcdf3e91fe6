package androidx.activity.result;

public abstract class e_2 {

    public static Object a(Object object) {
        if (object == null) {
            throw new NullPointerException();
        }
        return object;
    }
}
