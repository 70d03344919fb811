/*
 * Supplies the error and manager used by the report-issue click binding.
 */
package br.jalvenex.play.help.ui;

import br.jalvenex.play.help.ZendeskError;
import br.jalvenex.play.help.ZendeskManager;

public interface ZendeskViewModel {
    ZendeskError getZendeskError();
    ZendeskManager getZendeskManager();
}
