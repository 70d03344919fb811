/*
 * Builds the blocks of a video-on-demand detail screen from one GenericVO. Each public static
 * method inflates its own layout, applies the given margins, fills text and images from the VO and
 * appends the result to the caller's container. buildHeaderDetail is the only method that calls
 * another builder: it nests the title block inside the header's linear layout. When a VO field is
 * null, the matching view keeps whatever its layout defines, except where a method hides it. The
 * methods share only the LIMITE_CHAR constant, so they can be called in any order, and every call
 * appends a new view.
 */
package br.com.quarerio.android.vodcomponents.app.Handlers;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import br.com.quarerio.android.vodcomponents.R;
import br.com.quarerio.android.vodcomponents.app.Helpers.DateHelper;
import br.com.quarerio.android.vodcomponents.app.Helpers.GenericHelper;
import br.com.quarerio.android.vodcomponents.app.Models.GenericVO;
import br.com.quarerio.android.vodcomponents.app.Utils.Device;

import com.bumptech.glide.Glide;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class GenericMetadataHandler extends GenericHelper{

    /**
     * Title length limit for phones. A 36-character title on a phone hides the original title,
     * while a 35-character one still shows it. Tablets never hide it.
     */
    private static final int LIMITE_CHAR = 35;

     public static void buildHeaderDetail(@NonNull Activity context,
                                             @NonNull GenericVO genericVO,
                                             @NonNull ViewGroup container,
                                             String textFont,
                                             int leftMargin,
                                             int topMargin,
                                             int rightMargin,
                                             int bottomMargin)
    {

        // The margins are not applied to the header itself. They are forwarded to buildTitle, so
        // only the nested title block is offset.
        View view = getInflatedView(context, R.layout.vod_component_metadata_header);

        LinearLayout llVODComponentMetadataHeader = (LinearLayout)view.findViewById(R.id.vod_component_metadata_header_linear_layout);

        ImageView genericCard = (ImageView)llVODComponentMetadataHeader.findViewById(R.id.vod_component_metadata_generic_card);

        // Without a card image, Glide is skipped and the ImageView keeps its layout drawable. With
        // one, the placeholder shows until the load finishes.
        if (genericVO.getCardImage() != null)
        {
            Glide
                    .with(context)
                    .load(genericVO.getCardImage())
                    .placeholder(R.drawable.placeholder_card)
                    .into(genericCard);
        }
        // The title is appended to the header's inner linear layout before the header reaches the
        // container, so the title always sits inside the header block.
        GenericMetadataHandler.buildTitle(context, genericVO, llVODComponentMetadataHeader, leftMargin, topMargin, rightMargin, bottomMargin);

        container.addView(view);
    }

    public static void buildTitle(@NonNull Activity context,
                                     @NonNull GenericVO genericVO,
                                     @NonNull LinearLayout container,
                                     int leftMargin,
                                     int topMargin,
                                     int rightMargin,
                                     int bottomMargin)
    {
        // Unlike the other builders, buildTitle puts the margins on the root of the inflated view
        // rather than on an inner layout.
        View view = getInflatedView(context, R.layout.vod_component_metadata_title);

        addMarginToView(view, leftMargin, topMargin, rightMargin, bottomMargin);

        TextView genericTitle = (TextView)view.findViewById(R.id.vod_component_metadata_generic_title);

        // When the title is null, neither the title nor the original-title view is set, and both
        // keep their layout text.
        if (genericVO.getTitle() != null){
            genericTitle.setText(genericVO.getTitle().toUpperCase());

            TextView genericTitleoriginal = (TextView)view.findViewById(R.id.vod_component_metadata_generic_title_original);

            // Em telefones, títulos longos ocultam o título original
            if (genericVO.getTitle().length() > LIMITE_CHAR && !Device.isTablet(context)) {
                genericTitleoriginal.setVisibility(View.GONE);
            } else {
                // The original title stays visible in this branch. If it is null, the view keeps
                // its layout text rather than being hidden.
                if (genericVO.getOriginalTitle() != null) {
                    genericTitleoriginal.setText(genericVO.getOriginalTitle().toUpperCase());
                }
            }
        }
        container.addView(view);
    }

     public static void buildSimpleCast(@NonNull Context context,
                                           @NonNull GenericVO genericVO,
                                           @NonNull ViewGroup container,
                                           int leftMargin,
                                           int topMargin,
                                           int rightMargin,
                                           int bottomMargin)
    {

        View view = getInflatedView(context, R.layout.vod_component_metadata_simple_cast);

        LinearLayout llVODComponentMetadataSimpleCast = (LinearLayout)view.findViewById(R.id.vod_component_metadata_simple_cast_linear_layout);

        // Margins go on the inner linear layout, not on the inflated root that is added to the
        // container.
        addMarginToView(llVODComponentMetadataSimpleCast, leftMargin, topMargin, rightMargin, bottomMargin);

        TextView directorName = (TextView)view.findViewById(R.id.vod_component_metadata_simple_cast_director_name);
        TextView director = (TextView)view.findViewById(R.id.vod_component_metadata_simple_cast_director);
        if (genericVO.getDirector() != null)
        {
            directorName.setText(makeGenericListTxt(genericVO.getDirector()));
            // The label form follows the list size: two or more directors get the plural string,
            // and one or zero gets the singular.
            if(genericVO.getDirector().size() > 1) {
                director.setText(context.getString(R.string.vod_component_cast_director_plural));
            }
            else{
                director.setText(context.getString(R.string.vod_component_cast_director_singular));
            }
        }

        TextView actorName = (TextView)view.findViewById(R.id.vod_component_metadata_simple_cast_actor_name);
        TextView actor = (TextView)view.findViewById(R.id.vod_component_metadata_simple_cast_actor);
        if (genericVO.getCast() != null)
        {
            actorName.setText(makeGenericListTxt(genericVO.getCast()));
            // When the joined cast text is empty, for example an empty list, both the label and
            // the names are hidden. Otherwise the label is plural for two or more entries and
            // singular for one.
            if (actorName.getText().equals("")){
                actor.setVisibility(View.GONE);
                actorName.setVisibility(View.GONE);
            }else if(genericVO.getCast().size() > 1) {
                actor.setText(context.getString(R.string.vod_component_cast_actor_plural));
            }
            else{
                actor.setText(context.getString(R.string.vod_component_cast_actor_singular));
            }
        }

        container.addView(view);
    }

     public static void buildSynopsis(@NonNull Context context,
                                         @NonNull GenericVO genericVO,
                                         @NonNull ViewGroup container,
                                         int leftMargin,
                                         int topMargin,
                                         int rightMargin,
                                         int bottomMargin) {

        View view = getInflatedView(context, R.layout.vod_component_metadata_synopsis);

        LinearLayout llVODComponentMetadataSynopsis = (LinearLayout)view.findViewById(R.id.vod_component_metadata_synopsis_linear_layout);

        addMarginToView(llVODComponentMetadataSynopsis, leftMargin, topMargin, rightMargin, bottomMargin);

        TextView synopsisContent = (TextView)view.findViewById(R.id.vod_component_metadata_synopsis_content);
        if (genericVO.getDescription() != null)
        {
            // This replaces the description on the caller's GenericVO itself, so the newline
            // removal persists after this method. For example, "Line one\nLine two" becomes "Line
            // oneLine two", with no space added.
            if (genericVO.getDescription().contains("\n")) {
                genericVO.setDescription(genericVO.getDescription().replace("\n",""));
            }
            synopsisContent.setText(genericVO.getDescription());
        }

        container.addView(view);
    }

     public static void buildInfo(@NonNull Context context,
                                     @NonNull GenericVO genericVO,
                                     @NonNull ViewGroup container,
                                     int leftMargin,
                                     int topMargin,
                                     int rightMargin,
                                     int bottomMargin)
    {
        View view = getInflatedView(context, R.layout.vod_component_metadata_basic_info);

        RelativeLayout llVODComponentMetadataBasicInfo = (RelativeLayout) view.findViewById(R.id.vod_component_metadata_basic_info_linear_layout);

        addMarginToView(llVODComponentMetadataBasicInfo, leftMargin, topMargin, rightMargin, bottomMargin);

        TextView txtDetail = (TextView) view.findViewById(R.id.vod_metadados_smart_info_txt);
        // The info line is built only when duration is not the Integer.MIN_VALUE sentinel and
        // country and categories are non-null. Year is not checked, so a missing year is
        // concatenated as it stands. Duration 95, country "BR" and categories [Drama, Comedy] give
        // "       95 min. | <year> | BR | Drama, Comedy" before the availability part.
        if (genericVO.getDuration() != Integer.MIN_VALUE && genericVO.getCountry() != null && genericVO.getCategories() != null) {
            String text = "       " + genericVO.getDuration() + " min.";
            String space = " | ";
            text = (text + space + genericVO.getYear());
            text = (text + space + genericVO.getCountry() + space);
            // The flag puts ", " before every category except the first, so there is no trailing
            // separator. An empty category list leaves the text ending in " | ".
            boolean start = false;
            for (String cat : genericVO.getCategories()) {
                if (start) {
                    text = (text + ", ");
                } else {
                    start = true;
                }
                text = (text + cat);
            }

            // The end of the availability window is turned into a Calendar. When
            // DateHelper.isUnavaible returns true, that date is appended in dd/MM/yyyy form;
            // otherwise the fixed unavailable text is appended.
            Calendar date = DateHelper.getCalendarTime(genericVO.getEffective_date_end());
            if (DateHelper.isUnavaible(date))
                text = text + " | Disponível até " + new SimpleDateFormat("dd/MM/yyyy").format(date.getTime());
            else {
                text = text + " | Filme indisponível";
            }
            txtDetail.setText(text);
        }


        ImageView imgClassification = (ImageView) view.findViewById(R.id.vod_metadados_smart_age_img);
        // Only the exact strings "10", "12", "14", "16" and "18" pick their own badge. Any other
        // non-null value, such as "L" or " 12", gets the free-rating badge. A null rating leaves
        // the layout's image untouched.
        if(genericVO.getContentRating() != null) {
            if (genericVO.getContentRating().equals("10")) {
                imgClassification.setImageResource(R.drawable.classificacao_10);
            } else if (genericVO.getContentRating().equals("12")) {
                imgClassification.setImageResource(R.drawable.classificacao_12);
            } else if (genericVO.getContentRating().equals("14")) {
                imgClassification.setImageResource(R.drawable.classificacao_14);
            } else if (genericVO.getContentRating().equals("16")) {
                imgClassification.setImageResource(R.drawable.classificacao_16);
            } else if (genericVO.getContentRating().equals("18")) {
                imgClassification.setImageResource(R.drawable.classificacao_18);
            } else {
                imgClassification.setImageResource(R.drawable.classificacao_livre);
            }
        }
        container.addView(view);
    }
}
