/* Stand-in for hss01248's image loader com.hss01248.image.ImageLoader (the library is not served), on Fresco. */
package com.hss01248.image;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.github.piasy.biv.view.BigImageView;

/** Loads a URL or a drawable resource into a SimpleDraweeView through Fresco. */
public class ImageLoader {

    public static ConfigBuilder with(Context context) {
        return new ConfigBuilder();
    }

    public static void loadBigImage(BigImageView view, String url) {
        view.showImage(Uri.parse(url));
    }

    /** What to load and how; into() does the load. */
    public static class ConfigBuilder {
        private String url;
        private int resId;
        private int placeHolderResId;
        private boolean showPlaceHolder;
        private int errorResId;
        private int width;
        private int height;
        private boolean circle;

        public ConfigBuilder url(String url) {
            this.url = url;
            return this;
        }

        public ConfigBuilder res(int resId) {
            this.resId = resId;
            return this;
        }

        /** The picture for an empty url; shown while loading too when showWhileLoading. */
        public ConfigBuilder placeHolder(int resId, boolean showWhileLoading) {
            this.placeHolderResId = resId;
            this.showPlaceHolder = showWhileLoading;
            return this;
        }

        public ConfigBuilder error(int resId) {
            this.errorResId = resId;
            return this;
        }

        /** The size in pixels the picture is decoded at. */
        public ConfigBuilder widthHeight(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        /** Clips the picture to a circle that fits the view (the value is not used here). */
        public ConfigBuilder asCircle(int size) {
            this.circle = true;
            return this;
        }

        public void into(View view) {
            SimpleDraweeView draweeView = (SimpleDraweeView) view;
            GenericDraweeHierarchy hierarchy = draweeView.getHierarchy();
            if (showPlaceHolder) {
                hierarchy.setPlaceholderImage(placeHolderResId);
            }
            if (errorResId != 0) {
                hierarchy.setFailureImage(errorResId);
            }
            if (circle) {
                hierarchy.setRoundingParams(RoundingParams.asCircle());
            }
            Uri uri;
            if (resId != 0) {
                uri = resUri(resId);
            } else if (!TextUtils.isEmpty(url)) {
                uri = Uri.parse(url);
            } else if (placeHolderResId != 0) {
                uri = resUri(placeHolderResId);
            } else {
                draweeView.setImageURI((Uri) null);
                return;
            }
            ImageRequestBuilder request = ImageRequestBuilder.newBuilderWithSource(uri);
            if (width > 0 && height > 0) {
                request.setResizeOptions(new ResizeOptions(width, height));
            }
            draweeView.setController(Fresco.newDraweeControllerBuilder()
                    .setImageRequest(request.build())
                    .setOldController(draweeView.getController())
                    .build());
        }

        /** res:///id, Fresco's Uri for a drawable resource. */
        private static Uri resUri(int resId) {
            return Uri.parse("res:///" + resId);
        }
    }
}
