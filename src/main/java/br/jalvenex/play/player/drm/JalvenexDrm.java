package br.jalvenex.play.player.drm;

/**
 * What the SMIL file tells about the stream: the video URL, the release and account ids for the
 * licence request, the auth token and the film strip (thumbnail track) URL.
 */
public class JalvenexDrm {

    private String videoUrl;
    private String releasePid;
    private String accountId;
    private String token;
    private String filmStripUrl;

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getReleasePid() {
        return releasePid;
    }

    public void setReleasePid(String releasePid) {
        this.releasePid = releasePid;
    }

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getFilmStripUrl() {
        return filmStripUrl;
    }

    public void setFilmStripUrl(String filmStripUrl) {
        this.filmStripUrl = filmStripUrl;
    }
}
