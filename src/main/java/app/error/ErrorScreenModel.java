package app.error;

import app.presenter.error.model.ErrorState;

/**
 * What the error overlay of BaseErrorActivity shows: the texts, the code, the button and where it
 * leads (a URL, or with errorState set, a sign-in that resumes the purchase).
 */
public final class ErrorScreenModel {
    public final String title;
    public final String description;
    public final String attendanceMessage;
    public final String code;
    public final String buttonLabel;
    public final String buttonUrl;
    public final ErrorState errorState;

    public ErrorScreenModel(String title, String description, String attendanceMessage, String code,
                            String buttonLabel, String buttonUrl, ErrorState errorState) {
        this.title = title;
        this.description = description;
        this.attendanceMessage = attendanceMessage;
        this.code = code;
        this.buttonLabel = buttonLabel;
        this.buttonUrl = buttonUrl;
        this.errorState = errorState;
    }
}
