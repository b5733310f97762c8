// Stand-in for Glide's entry point and request builder (not served with these members); loads the image off the main thread.
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class Glide {
    private static final ExecutorService LOADER = Executors.newFixedThreadPool(2);
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private Glide() {
    }

    public static Glide with(Context context) {
        return new Glide();
    }

    public Request load(Object model) {
        return new Request(model);
    }

    /** One load: the model is a URL (http, https or file). */
    public static class Request {
        private final Object model;
        private int placeholderId;
        private int errorId;
        private BitmapTransformation transformation;

        Request(Object model) {
            this.model = model;
        }

        /** dontAnimate: this stand-in never animates, so there is nothing to switch off. */
        public Request ch() {
            return this;
        }

        /** placeholder */
        public Request v(int resourceId) {
            placeholderId = resourceId;
            return this;
        }

        /** error */
        public Request x(int resourceId) {
            errorId = resourceId;
            return this;
        }

        /** transform */
        public Request b(BitmapTransformation transformation) {
            this.transformation = transformation;
            return this;
        }

        /** The view's tag ties it to its newest load; an older load that ends later is dropped. */
        public void into(final ImageView view) {
            view.setTag(this);
            if (placeholderId != 0) {
                view.setImageResource(placeholderId);
            } else {
                view.setImageDrawable(null);
            }
            final int width = view.getWidth();
            final int height = view.getHeight();
            LOADER.execute(new Runnable() {
                @Override
                public void run() {
                    Bitmap bitmap = null;
                    try {
                        InputStream in = new URL(String.valueOf(model)).openStream();
                        try {
                            bitmap = BitmapFactory.decodeStream(in);
                        } finally {
                            in.close();
                        }
                        if (bitmap != null && transformation != null) {
                            bitmap = transformation.transform(bitmap, width, height);
                        }
                    } catch (Exception e) {
                        bitmap = null;
                    }
                    final Bitmap result = bitmap;
                    MAIN.post(new Runnable() {
                        @Override
                        public void run() {
                            if (view.getTag() != Request.this) {
                                return;
                            }
                            if (result != null) {
                                view.setImageBitmap(result);
                            } else if (errorId != 0) {
                                view.setImageResource(errorId);
                            }
                        }
                    });
                }
            });
        }
    }
}
