package collections;

public abstract class ArrayAccess {
    /**
     * The element at index, or null when index lies outside the array.
     */
    public static Object get(Object[] array, int index) {
        return index >= 0 && index < array.length ? array[index] : null;
    }
}
