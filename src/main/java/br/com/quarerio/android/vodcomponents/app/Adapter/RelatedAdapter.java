/*
 * Supplies image tiles for a list of related GenericVO items. Each tile loads the item's cropped
 * image through Glide and shows a placeholder card until it arrives. A null list gives a count of
 * zero instead of throwing.
 */
package br.com.quarerio.android.vodcomponents.app.Adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import br.com.quarerio.android.vodcomponents.R;
import br.com.quarerio.android.vodcomponents.app.Helpers.GenericHelper;
import br.com.quarerio.android.vodcomponents.app.Models.GenericVO;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class RelatedAdapter extends BaseAdapter{

    private Context context;
    private ArrayList<GenericVO> genericVOs;

    public RelatedAdapter(Context context, ArrayList<GenericVO> genericVOs) {
        this.context = context;
        this.genericVOs = genericVOs;
    }

    @Override
    public int getCount() {
        int count = 0;

        // Any exception from size, such as one from a null list, is swallowed, so the count stays
        // 0.
        try {
            count = genericVOs.size();
        } catch (Exception e) {

        }
        return count;

    }

    @Override
    public GenericVO getItem(int position) {
        return genericVOs.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh view is inflated on every call and convertView is not reused; a null from the
        // helper is returned as is.
        View view = GenericHelper.getInflatedView(context, R.layout.item_relacionados);

        if(view != null) {
            // The view's id is set to its position, so the third tile gets id 2 and the position
            // can be read back from the view.
            view.setId(position);

            ImageView image = (ImageView) view.findViewById(R.id.imgRelacionado);
            if(image != null) {
                // Glide loads asynchronously into the ImageView and shows placeholder_card until
                // the cropped image is ready.
                Glide.with(context).load(getItem(position).getCroppedImage()).placeholder(R.drawable.placeholder_card).into(image);
            }
        }
        return view;
    }
}
