// Stand-in for the app builder's runtime: a wrapper around one object.
package anywheresoftware.b4a;

public interface ObjectWrapper<T> {
    T getObject();
    void setObject(T object);
}
