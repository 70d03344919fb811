/*
 * Actions for the download sheet's five options, each called by one click listener.
 */
package app.download.ui;

public interface DownloadSheetCallback {

    void onFirstOption();

    void onSecondOption();

    void onThirdOption();

    void onFourthOption();

    void onFifthOption();

}
