// Stand-in for the support library's value holder.
package storage;

public class ValueHolder {
    public Object value;

    public static ValueHolder of(Object value) {
        ValueHolder holder = new ValueHolder();
        holder.value = value;
        return holder;
    }
}
