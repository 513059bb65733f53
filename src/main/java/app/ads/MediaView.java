/*
 * A FrameLayout whose setters only store a media content object and an image scale type; nothing
 * in this class lays them out or draws them.
 */
package app.ads;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.ImageView;

import s1.m_2;

@Deprecated
public class MediaView extends FrameLayout {
    private m_2 mediaContent;
    private ImageView.ScaleType imageScaleType;

    public MediaView(Context context) {
        super(context);
    }

    public void setImageScaleType(ImageView.ScaleType imageScaleType) {
        this.imageScaleType = imageScaleType;
    }

    public void setMediaContent(m_2 mediaContent) {
        this.mediaContent = mediaContent;
    }
}
