/*
 * Shim: the minified name under which app/di holds javax.inject.Provider. It is that interface, so its providers go
 * to dagger's DoubleCheck and dagger-android's injector maps as they are.
 */
package l.a;

public interface a<T> extends javax.inject.Provider<T> {
}
