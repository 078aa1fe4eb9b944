// Stand-in for the org.song videoplayer library's QSVideo: what a DemoQSVideoView plays (the
// video's URL and the labels of its definition and resolution), made with
// QSVideo.Build(url).definition(..).resolution(..).build().
package org.song.videoplayer;

public class QSVideo {
    private final String url;
    private final String definition;
    private final String resolution;

    private QSVideo(Builder b) {
        url = b.url;
        definition = b.definition;
        resolution = b.resolution;
    }

    public static Builder Build(String url) {
        return new Builder(url);
    }

    public String url() {
        return url;
    }

    public String definition() {
        return definition;
    }

    public String resolution() {
        return resolution;
    }

    public static class Builder {
        private final String url;
        private String definition;
        private String resolution;

        private Builder(String url) {
            this.url = url;
        }

        public Builder definition(String definition) {
            this.definition = definition;
            return this;
        }

        public Builder resolution(String resolution) {
            this.resolution = resolution;
            return this;
        }

        public QSVideo build() {
            return new QSVideo(this);
        }
    }
}
