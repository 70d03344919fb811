/*
 * Wraps a list of strings for use as a query parameter. toString turns the values into an array
 * and hands it to StringUtil.join with a comma separator.
 */
package axis.android.sdk.service;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Values that a query parameter carries as one joined string; Retrofit sends toString().
 */
public class CollectionFormats {

    public static class CSVParams {

        protected List<String> params;

        public CSVParams() {
            this.params = new ArrayList<>();
        }

        /**
         * Keeps the caller's list itself, so later changes to that list show up in the parameter.
         */
        public CSVParams(List<String> params) {
            this.params = params;
        }

        /**
         * Copies the values into an ArrayList so the list can grow, which the fixed-size
         * Arrays.asList result cannot.
         */
        public CSVParams(String... params) {
            this.params = new ArrayList<>(Arrays.asList(params));
        }

        public List<String> getParams() {
            return params;
        }

        public void setParams(List<String> params) {
            this.params = params;
        }

        @Override
        public String toString() {
            return StringUtil.join(params.toArray(new String[0]), ",");
        }
    }
}
