package axis.android.sdk.client.page;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import axis.android.sdk.client.util.StringUtils;
import axis.android.sdk.service.model.PageSummary;

/**
 * A Parcelable route that links a PageSummary to a concrete path. When the path was matched
 * against a template, it also records the placeholder key and the value taken from the path.
 * Routes are built by SiteMapLookup through the package-private constructor. writeToParcel and the
 * Parcel constructor must keep the same field order.
 */
public class PageRoute implements Parcelable {
    private PageSummary pageSummary;
    private String path;
    private String paramKey;
    private String paramValue;
    private String template;
    /**
     * Only the Parcel constructor can set this, so a route built by either other constructor
     * always reports false.
     */
    private boolean isRoot = false;

    public PageRoute() {
    }

    PageRoute(PageSummary pageSummary, String path, String paramKey, String paramValue, String template) {
        this.setPageSummary(pageSummary);
        this.setPath(path);
        this.setParamKey(paramKey);
        this.setParamValue(paramValue);
        this.setTemplate(template);
    }

    /**
     * Replaces "{key}" in the page title with the captured parameter value. For example, the title
     * "Genre {genre}" with key "genre" and value "drama" gives "Genre drama". The contains check
     * looks for the bare key, but the replace looks for the braced form, so a title holding the
     * key without braces comes back unchanged. A title that is null or empty, or a route with no
     * key, also returns the title as it is.
     */
    public String convertTitle(){
        String s = this.pageSummary.getTitle();
        if(!StringUtils.isNull(s)){
            if(this.paramKey != null){
                if(s.contains(getParamKey())){
                    return s.replace("{" + getParamKey() + "}", getParamValue());
                }
            }
        }
        return s;
    }

    @Override
    @NonNull
    public String toString() {
        // isRoot is left out of this text form, even though it is parcelled.
        StringBuilder sb = new StringBuilder();
        sb.append("class PageRoute {\n");
        sb.append("    pageSummary: ").append(toIndentedString(getPageSummary())).append("\n");
        sb.append("    path: ").append(toIndentedString(getPath())).append("\n");
        sb.append("    paramKey: ").append(toIndentedString(getParamKey())).append("\n");
        sb.append("    paramValue: ").append(toIndentedString(getParamValue())).append("\n");
        sb.append("    template: ").append(toIndentedString(getTemplate())).append("\n");
        sb.append("}");
        return sb.toString();
    }

    /**
     * Convert the given object to string with each line indented by 4 spaces
     * (except the first line).
     */
    private String toIndentedString(@Nullable Object o) {
        if (o == null) {
            return "null";
        }
        return o.toString().replace("\n", "\n    ");
    }
    public PageSummary getPageSummary() {
        return pageSummary;
    }

    private void setPageSummary(PageSummary pageSummary) {
        this.pageSummary = pageSummary;
    }

    public String getPath() {
        return path;
    }

    private void setPath(String path) {
        this.path = path;
    }

    public String getParamKey() {
        return paramKey;
    }

    private void setParamKey(String paramKey) {
        this.paramKey = paramKey;
    }

    public String getParamValue() {
        return paramValue;
    }

    private void setParamValue(String paramValue) {
        this.paramValue = paramValue;
    }

    public String getTemplate() {
        return template;
    }

    public void setTemplate(String template) {
        this.template = template;
    }

    public boolean isRoot() {
        return isRoot;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order here must match the reads in the Parcel constructor. Adding a field in one place
     * but not the other would shift every later value.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeValue(pageSummary);
        parcel.writeValue(path);
        parcel.writeValue(paramKey);
        parcel.writeValue(paramValue);
        parcel.writeValue(template);
        parcel.writeValue(isRoot);
    }

    PageRoute(Parcel in) {
        pageSummary = (PageSummary) in.readValue(PageSummary.class.getClassLoader());
        path = (String) in.readValue(String.class.getClassLoader());
        paramKey = (String) in.readValue(String.class.getClassLoader());
        paramValue = (String) in.readValue(String.class.getClassLoader());
        template = (String) in.readValue(String.class.getClassLoader());
        // Reads back the Boolean written by writeValue and unboxes it.
        isRoot = (Boolean) in.readValue(boolean.class.getClassLoader());
    }

    public static final Creator<PageRoute> CREATOR = new Creator<PageRoute>() {
        @Override
        public PageRoute createFromParcel(Parcel parcel) {
            return new PageRoute(parcel);
        }

        @Override
        public PageRoute[] newArray(int i) {
            return new PageRoute[i];
        }
    };
}
