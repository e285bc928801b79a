/*
 * Binds the VideoPlayerController base to ExoPlayer as its player type and adds only the
 * constructor used for layout inflation.
 */
package com.jx.global.engine.player.core;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.exoplayer2.ExoPlayer;

import videoplayer.VideoPlayerController;

public class VideoView extends VideoPlayerController<ExoPlayer> {

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
