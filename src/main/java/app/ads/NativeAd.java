/*
 * An abstract accessor contract for a native ad's text fields, images, logo, rating, extras and
 * video controller, plus a listener interface that receives a loaded ad; subclasses provide every
 * value.
 */
package app.ads;

import java.util.List;

import s1.v_2;

@Deprecated
public abstract class NativeAd {
    public abstract String getAdvertiser();

    public abstract String getBody();

    public abstract String getCallToAction();

    public abstract Object getExtras();

    public abstract String getHeadline();

    public abstract List<NativeAdImage> getImages();

    public abstract NativeAdImage getLogo();

    public abstract String getPrice();

    public abstract String getStore();

    public abstract Double getStarRating();

    @Deprecated
    public abstract v_2 getVideoController();

    @Deprecated
    public interface NativeAdLoadListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
