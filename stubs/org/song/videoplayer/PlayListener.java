// Stand-in for the org.song videoplayer library's PlayListener: hears a DemoQSVideoView's state
// (DemoQSVideoView.STATE_*; STATE_AUTO_COMPLETE = 5 when the video has played to its end), the
// player's info/error events, and its window mode (MODE_*).
package org.song.videoplayer;

public interface PlayListener {
    void onStatus(int status);

    void onEvent(int what, Integer... extra);

    void onMode(int mode);
}
