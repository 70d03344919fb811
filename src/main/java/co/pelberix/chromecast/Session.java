/*
 * Session declares no fields or methods and is package-private.
 */
package co.pelberix.chromecast;

class Session {}
