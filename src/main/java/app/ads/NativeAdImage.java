package app.ads;

/**
 * An image of a native ad; subclasses supply it.
 */
public abstract class NativeAdImage {
}
