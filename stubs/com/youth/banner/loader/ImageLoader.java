// Stand-in for the Banner library's image loader base (com.youth.banner, not served by any registry):
// a banner hands each page's path to displayImage.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

/**
 * Unlike Banner's, this class lacks createImageView, which there gives each page a plain
 * ImageView.
 */
public abstract class ImageLoader {

    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
