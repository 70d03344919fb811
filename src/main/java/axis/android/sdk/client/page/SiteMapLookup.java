/*
 * Resolves a sitemap path or a page key to a PageRoute by scanning the config model's sitemap
 * summaries in order, and the first summary that matches wins. A summary matches either when its
 * path is equal to the lookup path or when its path has a "{name}" placeholder that the lookup
 * path fills. A missing config model or sitemap logs a warning and returns null.
 */
package axis.android.sdk.client.page;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import axis.android.sdk.client.config.ConfigModel;
import axis.android.sdk.client.util.StringUtils;
import axis.android.sdk.objects.functional.Func1;
import axis.android.sdk.service.model.PageSummary;
import axis.android.sdk.system.services.log.AxisLogger;

import com.annimon.stream.Optional;
import com.annimon.stream.Stream;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SiteMapLookup {

    private static final String TAG = SiteMapLookup.class.getSimpleName();

    private ConfigModel configModel;

    public SiteMapLookup(ConfigModel configModel) {
        this.configModel = configModel;
    }

    @Nullable
    public PageRoute getPageRoute(@NonNull String siteMapPath) {
        // With a path given, the filter is never consulted, so a null filter is never called.
        return getPageRoute(siteMapPath, null);
    }

    @Nullable
    public PageRoute getPageRouteFromKey(@NonNull String key) {
        return getPageRoute(null,
                pageSummary -> StringUtils.isEqual(pageSummary.getKey(), key));
    }

    private PageRoute getPageRoute(String siteMapPath, Func1<PageSummary, Boolean> filter) {
        return (configModel == null || configModel.getSitemap() == null) ? handleConfigModelWarning() : getPageRouteFromPageSummary(siteMapPath, filter);
    }

    private PageRoute handleConfigModelWarning() {
        AxisLogger.instance().w(TAG, "configmodel/sitemap can not be null");
        return null;
    }

    private PageRoute getPageRouteFromPageSummary(String siteMapPath, Func1<PageSummary, Boolean> filter) {
        Optional<PageRoute> possiblePageRoute = Stream.of(configModel.getSitemap())
            .map(pageSummary -> {
                // With no path given, only summaries accepted by the filter are matched against their own path
                if (siteMapPath != null || filter.call(pageSummary)) {
                    // Each summary is mapped lazily, and findFirst stops at the first non-null
                    // route, so the sitemap order decides which template wins.
                    return getAvailableRoute(pageSummary, getPath(siteMapPath, pageSummary));
                }
                return null;
            })
            .filter(pageRoute -> pageRoute != null)
            .findFirst();

        return possiblePageRoute.isPresent() ? possiblePageRoute.get() : null;
    }

    private String getPath(String siteMapPath, PageSummary pageSummary) {
        return siteMapPath == null ? pageSummary.getPath() : siteMapPath;
    }


    /**
     * Returns null for a null summary or an empty lookup path. Otherwise it tries an exact match
     * first and then the first placeholder of the template.
     */
    private PageRoute getAvailableRoute(PageSummary pageSummary, String lookupPath) {
        if (pageSummary == null || StringUtils.isNull(lookupPath)) {
            return null;
        }
        
        if (StringUtils.isEqual(pageSummary.getPath(), lookupPath)) {
            return new PageRoute(pageSummary, lookupPath, null, null, pageSummary.getTemplate());
        }

        if (!StringUtils.isNull(pageSummary.getPath())) {
            if (pageSummary.getPath().contains("{")) {

                // Only the first placeholder is captured and replaced.
                Pattern pattern = Pattern.compile("\\{(.*?)\\}");
                Matcher matcher = pattern.matcher(pageSummary.getPath());
                try {
                    if (matcher.find()) {
                        String paramKey = matcher.group(1);

                        String path = lookupPath;
                        // The lookup path must have at least one character at the index where the
                        // template's "{" sits, or there is no value to take.
                        int minStringLength = path.length() - 1;
                        if (minStringLength >= pageSummary.getPath().indexOf("{")) {
                            // Takes the text from the placeholder position up to the next "/". For
                            // example, template "/movie/{id}" with "/movie/123" gives paramValue
                            // "123", and rebuilding the template gives "/movie/123", which is
                            // equal to the lookup path, so the match succeeds. With
                            // "/movie/123/cast" the rebuilt "/movie/123" differs, so the result is
                            // null.
                            path = path.substring(pageSummary.getPath().indexOf("{"));

                            String paramValue = path.contains("/") ?
                                    path.substring(0, path.indexOf("/")) : path;

                            String parsedPath;
                            // The equality check on the rebuilt path also confirms the text before
                            // the placeholder. quoteReplacement keeps "$" or "\" in the value from
                            // being read as replacement syntax.
                            if (StringUtils.isEqual(lookupPath, (parsedPath = matcher.replaceFirst(Matcher.quoteReplacement(paramValue))))) {
                                return new PageRoute(pageSummary, parsedPath, paramKey, paramValue, pageSummary.getTemplate());
                            }
                        }
                    } else {
                        AxisLogger.instance().e(TAG, "Could not find a match with the given pattern");
                    }
                } catch (IllegalStateException | StringIndexOutOfBoundsException e) {
                    // Logs these exceptions at debug level and falls through to return null, so a
                    // bad template only gives no match.
                    AxisLogger.instance().d(TAG, e.getMessage());
                }
            }
        }
        return null;
    }
}
