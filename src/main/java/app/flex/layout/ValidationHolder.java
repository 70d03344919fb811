/*
 * Empty final class with no fields or methods.
 */
package app.flex.layout;

public final class ValidationHolder {}
