package br.jalvenex.play.player;

import java.io.Serializable;

/**
 * Signature used to mark that the class can be used as options to the player
 */
public interface Option extends Serializable {
}
