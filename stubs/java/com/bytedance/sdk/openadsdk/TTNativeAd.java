// Stand-in for the ad SDK's TTNativeAd: one blank landing-page ad (empty title and description,
// no image or icon, a blank logo); render() reports success and registered views report clicks.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class TTNativeAd {

    public interface ExpressRenderListener {
        void onRenderSuccess(View view, float width, float height, boolean isExpress);
    }

    public interface AdInteractionListener {
        void onAdClicked(View view, TTNativeAd ad);

        void onAdCreativeClick(View view, TTNativeAd ad);

        void onAdShow(TTNativeAd ad);
    }

    private static final int LOGO_WIDTH = 38;
    private static final int LOGO_HEIGHT = 14;

    private final AdSlot mAdSlot;
    private ExpressRenderListener mExpressRenderListener;

    TTNativeAd(AdSlot adSlot) {
        mAdSlot = adSlot;
    }

    public void setExpressRenderListener(ExpressRenderListener listener) {
        mExpressRenderListener = listener;
    }

    /** A blank ad has no view of its own to draw: it reports success with the size asked for. */
    public void render() {
        if (mExpressRenderListener != null) {
            mExpressRenderListener.onRenderSuccess(null, mAdSlot.getExpressViewAcceptedWidth(),
                    mAdSlot.getExpressViewAcceptedHeight(), false);
        }
    }

    public String getTitle() {
        return "";
    }

    public String getDescription() {
        return "";
    }

    public List<TTImage> getImageList() {
        return new ArrayList<>();
    }

    public TTImage getIcon() {
        return null;
    }

    public int getInteractionType() {
        return TTAdConstant.INTERACTION_TYPE_LANDING_PAGE;
    }

    /** Only download ads use these; this ad is a landing-page ad. */
    public void setActivityForDownloadApp(Activity activity) {
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
    }

    public Bitmap getAdLogo() {
        return Bitmap.createBitmap(LOGO_WIDTH, LOGO_HEIGHT, Bitmap.Config.ARGB_8888);
    }

    /**
     * Image and click views report onAdClicked, creative views onAdCreativeClick; the dislike view is
     * left to the caller. The ad counts as shown once registered.
     */
    public void registerViewForInteraction(ViewGroup container, List<View> imageViews, List<View> clickViews,
                                           List<View> creativeViews, View dislikeView,
                                           AdInteractionListener listener) {
        for (View view : imageViews) {
            view.setOnClickListener(v -> listener.onAdClicked(v, this));
        }
        for (View view : clickViews) {
            view.setOnClickListener(v -> listener.onAdClicked(v, this));
        }
        for (View view : creativeViews) {
            view.setOnClickListener(v -> listener.onAdCreativeClick(v, this));
        }
        listener.onAdShow(this);
    }

    /** No dislike reasons come with a blank ad. */
    public DislikeInfo getDislikeInfo() {
        return new DislikeInfo(new ArrayList<>(), null);
    }

    /** The stand-in has no dislike dialog of its own to replace. */
    public void setDislikeDialog(Dialog dialog) {
    }

    /** No SDK dislike dialog: always null. */
    public TTAdDislike getDislikeDialog(Activity activity) {
        return null;
    }
}
