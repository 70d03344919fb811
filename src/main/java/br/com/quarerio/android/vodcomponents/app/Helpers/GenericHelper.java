/*
 * Static helpers for view work: inflating a layout with no parent, joining the titles of GenericVO
 * items into one comma-separated line, and setting margins on a view. When the context, list or
 * view passed in is null, each method returns null or an empty string, or does nothing, instead of
 * throwing.
 */
package br.com.quarerio.android.vodcomponents.app.Helpers;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import br.com.quarerio.android.vodcomponents.app.Models.GenericVO;

import java.util.ArrayList;

public class GenericHelper {

    public static View getInflatedView(Context context, int layoutResourceId) {
        View view = null;
        // Returns null when the context is null, when the id is Integer.MIN_VALUE, or when no
        // inflater service is found; the view is inflated with a null root, so it has no layout
        // params until it is added to a parent.
        if (context != null && layoutResourceId != Integer.MIN_VALUE) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            if (inflater != null) {
                view = inflater.inflate(layoutResourceId, null);
            }
        }
        return view;
    }

    public static String makeGenericListTxt(ArrayList<GenericVO> listGenericVO)
    {
        String genericsListTxt = "";

        if (listGenericVO != null)
        {
            // Null titles are skipped; for example, titles "A", null, "B" build "A, B, ", and the
            // step below cuts the trailing ", " to give "A, B", while an empty list stays "".
            for (GenericVO item : listGenericVO) {
                if (item.getTitle() != null)
                    genericsListTxt += item.getTitle() + ", ";
            }
            if (!genericsListTxt.equals("")) {
                //  Replace last ", " to ""
                int pos = genericsListTxt.lastIndexOf(", ");
                StringBuilder sb = new StringBuilder(genericsListTxt);
                sb.replace(pos, pos + 2, "");
                genericsListTxt = sb.toString();
            }
        }
        return genericsListTxt;
    }

    public static void addMarginToView(View view, int left, int top, int right, int bottom) {
        if(view != null) {
            // Replaces any existing params with new WRAP_CONTENT LinearLayout params, so a width
            // or height set earlier is lost.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(left, top, right, bottom);
            view.setLayoutParams(params);
        }
    }

    public static void addMarginToViewGroup(ViewGroup viewGroup, int left, int top, int right, int bottom) {
        if (viewGroup != null) {
            android.view.ViewGroup.LayoutParams params = viewGroup.getLayoutParams();
            // Changes the existing params in place without calling setLayoutParams, so the margins
            // are read at the next layout pass; null params, or params that are not
            // MarginLayoutParams, are left untouched.
            if (params instanceof ViewGroup.MarginLayoutParams) {
                ((ViewGroup.MarginLayoutParams) params).leftMargin = left;
                ((ViewGroup.MarginLayoutParams) params).topMargin = top;
                ((ViewGroup.MarginLayoutParams) params).rightMargin = right;
                ((ViewGroup.MarginLayoutParams) params).bottomMargin = bottom;
            }
        }
    }
}
