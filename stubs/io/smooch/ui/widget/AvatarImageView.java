// Stands in for the chat SDK's avatar view: show(url) shows the image at url, hide() hides the view.
package io.smooch.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;

public class AvatarImageView extends ImageView {
    public String url;

    public AvatarImageView(Context context) {
        super(context);
    }

    public void show(final String url) {
        this.url = url;
        setVisibility(View.VISIBLE);
        new Thread(() -> {
            try (InputStream in = new URL(url).openStream()) {
                final Bitmap bitmap = BitmapFactory.decodeStream(in);
                post(() -> {
                    if (url.equals(AvatarImageView.this.url)) setImageBitmap(bitmap);
                });
            } catch (Exception e) {
                // no image: the view stays shown without one
            }
        }).start();
    }

    public void hide() {
        url = null;
        setVisibility(View.GONE);
    }
}
