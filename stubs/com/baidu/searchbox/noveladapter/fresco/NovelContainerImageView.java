package com.baidu.searchbox.noveladapter.fresco;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Stand-in for the host app's (…searchbox noveladapter) image view that shows an image by its
 * uri: local uris load through ImageView; remote ones, which the host's image library fetches,
 * leave it empty here.
 */
public class NovelContainerImageView extends ImageView {

    public NovelContainerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImageURI(String uri) {
        setImageURI(TextUtils.isEmpty(uri) ? null : Uri.parse(uri));
    }
}
