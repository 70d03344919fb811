/*
 * Combines a user's parental-control settings and language settings into one object. It does not
 * extend DefaultModelRest, so it carries no count, next or previous values.
 */
package br.com.alsavel.vodapiclient.model;

import br.com.alsavel.vodapiclient.entity.ParentalControl;

public class UserInfoModelRest {
    private ParentalControl parental_control;
    private LanguageModelRest language;

    /**
     * Leaves both parts null until they are set.
     */
    public UserInfoModelRest() {
    }

    public UserInfoModelRest(ParentalControl parental_control, LanguageModelRest language) {
        this.parental_control = parental_control;
        this.language = language;
    }

    public ParentalControl getParental_control() {
        return parental_control;
    }

    public void setParental_control(ParentalControl parental_control) {
        this.parental_control = parental_control;
    }

    public LanguageModelRest getLanguage() {
        return language;
    }

    public void setLanguage(LanguageModelRest language) {
        this.language = language;
    }

    @Override
    public String toString() {
        // Nests each part's own toString, so the language part prints as LanguageModelRest{...}.
        return "UserInfoModelRest{" +
                "parental_control=" + parental_control +
                ", language=" + language +
                '}';
    }
}
