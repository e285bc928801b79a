package com.jx.global.engine.player.core;

import android.content.Context;
import android.util.AttributeSet;

import com.bumptech.glide.load.engine.bitmap_recycle.c;

import videoplayer.VideoPlayerController;

/**
 * Adds nothing to VideoPlayerController beyond the constructor used when inflating from XML.
 */
public class VideoView extends VideoPlayerController<c> {

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
