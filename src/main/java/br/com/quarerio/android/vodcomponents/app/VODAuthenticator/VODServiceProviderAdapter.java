/*
 * Feeds a grid with service provider logos: each cell view is inflated from a layout, and the
 * item's white image is loaded into its ImageView with Glide.
 */
package br.com.quarerio.android.vodcomponents.app.VODAuthenticator;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import br.com.alsavel.vodauth.model.ServiceProviderModel;
import br.com.quarerio.android.vodcomponents.R;
import br.com.quarerio.android.vodcomponents.app.Helpers.GenericHelper;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class VODServiceProviderAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<ServiceProviderModel> serviceProviderModels;

    public VODServiceProviderAdapter(Context context, ArrayList<ServiceProviderModel> serviceProviderModels) {
        super();

        this.context = context;
        this.serviceProviderModels = serviceProviderModels;
    }

    @Override
    public int getCount() {
        // Any exception, such as a null list, reports zero items so the grid shows nothing.
        int size = 0;
        try {
            size = serviceProviderModels.size();
        } catch (Exception e) {

        }

        return size;
    }

    @Override
    public ServiceProviderModel getItem(int position) {
        // Throws for an out-of-range position or a null list.
        return serviceProviderModels.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new view is inflated on each call instead of reusing convertView; if inflation returns
        // null, null is returned.
        View view = GenericHelper.getInflatedView(context, R.layout.vod_component_service_provider_grid_item);
        if(view != null){
            ImageView imageView = (ImageView) view.findViewById(R.id.vod_component_service_provider_grid_item_logo);
            Glide.with(context).load(getItem(position).getWhiteImage()).into(imageView);
        }
        return view;
    }
}
