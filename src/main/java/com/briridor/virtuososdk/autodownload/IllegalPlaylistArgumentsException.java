package com.briridor.virtuososdk.autodownload;

/**
 * Thrown when a playlist is built with inconsistent arguments.
 */
public class IllegalPlaylistArgumentsException extends IllegalArgumentException {

}
