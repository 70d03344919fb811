/*
 * Playback adds no members of its own and only extends Session.
 */
package co.pelberix.chromecast;

class Playback extends Session {}
