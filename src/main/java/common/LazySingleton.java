/*
 * Holds one instance, created on the first getInstance call while the public field is null and
 * returned by later calls.
 */
package common;

public final class LazySingleton {

    public static LazySingleton instance;

    private LazySingleton() {
    }

    public static LazySingleton getInstance() {
        if (instance == null) {
            instance = new LazySingleton();
        }
        return instance;
    }
}
