/*
 * Lookup table from a MessageTypeEnum ordinal to a small case number: SUCCESS maps to 1, WARNING
 * maps to 2, and any other ordinal stays 0. The array has three slots, so only ordinals 0 to 2 can
 * be looked up.
 */
package app.presenter.message;

import com.selvoro.globovendassdk.data.repository.remote.enuns.MessageTypeEnum;

public final class MessageTypeMapping {

    public static final int[] $SwitchMap$com$globo$globovendassdk$data$repository$remote$enuns$MessageTypeEnum;

    static {
        MessageTypeEnum.values();
        $SwitchMap$com$globo$globovendassdk$data$repository$remote$enuns$MessageTypeEnum = new int[3];
        $SwitchMap$com$globo$globovendassdk$data$repository$remote$enuns$MessageTypeEnum[MessageTypeEnum.SUCCESS.ordinal()] = 1;
        $SwitchMap$com$globo$globovendassdk$data$repository$remote$enuns$MessageTypeEnum[MessageTypeEnum.WARNING.ordinal()] = 2;
    }
}
