/*
 * Helpers that read values from the loaded app configuration. They look up a classification by its
 * code, read a classification's icon image URL, and read typed custom field values from the
 * general config section. When no classification matches, the lookup returns an empty Optional and
 * the URL helper returns null.
 */
package br.jalvenex.android.config.model;

import axis.android.sdk.client.config.ConfigModel;
import axis.android.sdk.client.util.CustomFieldsUtils;
import axis.android.sdk.client.util.image.ImageType;
import axis.android.sdk.objects.Optional;
import axis.android.sdk.service.model.AppConfigGeneral;
import axis.android.sdk.service.model.Classification;

import com.annimon.stream.Stream;

import java.util.Map;

public final class ConfigUtil {

    private ConfigUtil() {

    }

    public static Optional<Classification> getClassification(ConfigModel configModel, String classificationName) {
        // Matches on each entry's code, ignoring case, not on the map key. For example, "pg"
        // matches a classification whose code is "PG". When several entries match, the first one
        // in the map's iteration order wins.
        com.annimon.stream.Optional<Map.Entry<String, Classification>> classificationEntryOptional = Stream.of(configModel.getAppConfig().getClassification())
                .filter(entry -> entry.getValue().getCode().equalsIgnoreCase(classificationName))
                .findFirst();

        if (classificationEntryOptional.isPresent()) {
            return Optional.of(classificationEntryOptional.get().getValue());
        }

        return Optional.empty();
    }

    public static String getImageUrl(ConfigModel configModel, String classificationName) {
        String url = null;

        Optional<Classification> classificationOptional = getClassification(configModel, classificationName);
        if (classificationOptional.isPresent()) {
            Classification classification = classificationOptional.get();
            url = getImageUrl(classification);
        }
        return url;
    }

    public static String getImageUrl(Classification classification) {
        // Returns null when the images map has no entry for the icon template key.
        return classification.getImages().get(ImageType.icon.getTemplateValue());
    }

    public static String getCustomConfigFieldStringValue(AppConfigGeneral generalConfig, String key) {
        // Parsing of the custom fields is left to CustomFieldsUtils, and this method only picks
        // the general section as the source.
        return CustomFieldsUtils.getCustomFieldStringValue(generalConfig.getCustomFields(), key);
    }

    public static Integer getCustomConfigFieldIntegerValue(AppConfigGeneral generalConfig, String key) {
        return CustomFieldsUtils.getCustomFieldIntegerValue(generalConfig.getCustomFields(), key);
    }
}
