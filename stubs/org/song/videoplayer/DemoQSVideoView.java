// Stand-in for the org.song videoplayer library's DemoQSVideoView: a video player view. It shows
// the cover image (getCoverImageView) with a play button over it; a tap plays the QSVideo given to
// setUp in a VideoView, a tap while playing pauses. setMute silences it. The PlayListener hears
// the state changes, the player's events and the window mode (this stand-in stays in the window:
// quitWindowFullscreen only reports MODE_WINDOW_NORMAL if it was not already so). openCache asks
// for a download cache; this stand-in streams without one.
package org.song.videoplayer;

import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

public class DemoQSVideoView extends FrameLayout {
    public static final int STATE_NORMAL = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PLAYING = 2;
    public static final int STATE_PAUSE = 4;
    public static final int STATE_AUTO_COMPLETE = 5;
    public static final int STATE_ERROR = 6;
    public static final int MODE_WINDOW_NORMAL = 100;
    public static final int MODE_WINDOW_FULLSCREEN = 101;

    private final VideoView videoView;
    private final ImageView cover;
    private final TextView playButton;
    private QSVideo video;
    private PlayListener listener;
    private MediaPlayer player;
    private boolean mute;
    private int state = STATE_NORMAL;
    private int mode = MODE_WINDOW_NORMAL;

    public DemoQSVideoView(Context context) {
        this(context, null);
    }

    public DemoQSVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DemoQSVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundColor(Color.BLACK);
        videoView = new VideoView(context);
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        cover = new ImageView(context);
        cover.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(cover, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        playButton = new TextView(context);
        playButton.setText("▶");
        playButton.setTextColor(Color.WHITE);
        playButton.setTextSize(36);
        addView(playButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                player = mp;
                applyVolume();
                setState(STATE_PLAYING);
            }
        });
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                cover.setVisibility(VISIBLE);
                playButton.setVisibility(VISIBLE);
                setState(STATE_AUTO_COMPLETE);
            }
        });
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                if (listener != null) {
                    listener.onEvent(what, extra);
                }
                cover.setVisibility(VISIBLE);
                playButton.setVisibility(VISIBLE);
                setState(STATE_ERROR);
                return true;
            }
        });
        videoView.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer mp, int what, int extra) {
                if (listener != null) {
                    listener.onEvent(what, extra);
                }
                return false;
            }
        });
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isPlaying()) {
                    pause();
                } else {
                    play();
                }
            }
        });
    }

    public void setUp(QSVideo video) {
        this.video = video;
        videoView.stopPlayback();
        player = null;
        cover.setVisibility(VISIBLE);
        playButton.setVisibility(VISIBLE);
        setState(STATE_NORMAL);
    }

    public ImageView getCoverImageView() {
        return cover;
    }

    /** Would cache the download; this stand-in streams the video as it is. */
    public void openCache() {
    }

    public void setPlayListener(PlayListener listener) {
        this.listener = listener;
    }

    public void setMute(boolean mute) {
        this.mute = mute;
        applyVolume();
    }

    private void applyVolume() {
        if (player != null) {
            float v = mute ? 0f : 1f;
            player.setVolume(v, v);
        }
    }

    /** Plays the video set up, from where it was paused. */
    public void play() {
        if (video == null || video.url() == null) {
            return;
        }
        cover.setVisibility(GONE);
        playButton.setVisibility(GONE);
        if (state == STATE_PAUSE) {
            videoView.start();
            setState(STATE_PLAYING);
            return;
        }
        setState(STATE_PREPARING);
        videoView.setVideoURI(Uri.parse(video.url()));
        videoView.start();
    }

    public boolean isPlaying() {
        return state == STATE_PLAYING || state == STATE_PREPARING;
    }

    public void pause() {
        if (!isPlaying()) {
            return;
        }
        videoView.pause();
        playButton.setVisibility(VISIBLE);
        setState(STATE_PAUSE);
    }

    public void quitWindowFullscreen() {
        if (mode != MODE_WINDOW_NORMAL) {
            mode = MODE_WINDOW_NORMAL;
            if (listener != null) {
                listener.onMode(mode);
            }
        }
    }

    private void setState(int state) {
        this.state = state;
        if (listener != null) {
            listener.onStatus(state);
        }
    }
}
