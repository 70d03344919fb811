/*
 * Holds a buffered input stream; the constructor keeps only the stream.
 */
package app.hls.playlist2;

import ads.cue.AdBreakPackage;

import java.io.BufferedInputStream;

public class InputStreamHolder {
    public final BufferedInputStream inputStream;
    public InputStreamHolder(BufferedInputStream inputStream, AdBreakPackage fileHandler) {
        this.inputStream = inputStream;
    }
}
