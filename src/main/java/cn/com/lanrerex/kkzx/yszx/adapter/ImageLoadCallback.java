/*
 * Fallback run when a chat image fails to load. It asks the adapter to load the message's big
 * image URL into the same view, ignores its arguments and returns null.
 */
package cn.com.lanrerex.kkzx.yszx.adapter;

import android.widget.ImageView;

import cn.com.lanrerex.kkzx.yszx.im.model.IMMessage;
import cn.com.lanrerex.kkzx.yszx.utils.Invoker;

class ImageLoadCallback implements Invoker {
    final ChatMessageAdapter owner;
    private final ImageView image;
    private final IMMessage message;

    ImageLoadCallback(ChatMessageAdapter owner, ImageView image, IMMessage message) {
        this.owner = owner;
        this.image = image;
        this.message = message;
    }

    @Override
    public Object call(Object... args) {
        owner.loadImage(image, message.getBigImageUrl());
        return null;
    }
}
