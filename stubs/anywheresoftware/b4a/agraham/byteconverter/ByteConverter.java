// Stand-in for the ByteConverter library (agraham): the callers only create it.
package anywheresoftware.b4a.agraham.byteconverter;

public class ByteConverter {
}
