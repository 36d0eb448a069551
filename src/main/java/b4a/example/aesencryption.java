package b4a.example;

/**
 * Only instantiated by the QR screens; it has no members of its own.
 */
public class aesencryption {
}
