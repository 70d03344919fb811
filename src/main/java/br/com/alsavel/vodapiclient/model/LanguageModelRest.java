/*
 * Holds a language setting: whether original audio and subtitles are on, a title and an API status
 * code. It stands alone rather than extending DefaultModelRest, and UserInfoModelRest carries it
 * as its language part.
 */
package br.com.alsavel.vodapiclient.model;

public class LanguageModelRest {
    /**
     * Both flags are primitives, so the no-argument constructor leaves them false and the status
     * code 0.
     */
    private boolean original_audio;
    private boolean subtitle;
    private String title;
    private int api_status_code;

    public LanguageModelRest() {
    }

    /**
     * Stores all four values as given; title may be null.
     */
    public LanguageModelRest(boolean original_audio, boolean subtitle, String title, int api_status_code) {
        this.original_audio = original_audio;
        this.subtitle = subtitle;
        this.title = title;
        this.api_status_code = api_status_code;
    }

    public boolean isOriginal_audio() {
        return original_audio;
    }

    public void setOriginal_audio(boolean original_audio) {
        this.original_audio = original_audio;
    }

    public boolean isSubtitle() {
        return subtitle;
    }

    public void setSubtitle(boolean subtitle) {
        this.subtitle = subtitle;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getApi_status_code() {
        return api_status_code;
    }

    public void setApi_status_code(int api_status_code) {
        this.api_status_code = api_status_code;
    }

    @Override
    public String toString() {
        // Prints api_status_code between single quotes, the same way as title.
        return "LanguageModelRest{" +
                "original_audio=" + original_audio +
                ", subtitle=" + subtitle +
                ", title='" + title + '\'' +
                ", api_status_code='" + api_status_code + '\'' +
                '}';
    }
}
