/*
 * Supplies list rows for a list of GenericVO items, showing each item's title and original title
 * in two text views. The list is held by reference and read on every call, so the count and rows
 * follow whatever it holds at that moment.
 */
package br.com.quarerio.android.vodcomponents.app.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import br.com.quarerio.android.vodcomponents.R;
import br.com.quarerio.android.vodcomponents.app.Models.GenericVO;

import java.util.ArrayList;

public class PersonAdapter extends BaseAdapter {

	private Context context;
	private ArrayList<GenericVO> genericVOs;

	public PersonAdapter(Context context, ArrayList<GenericVO> genericVOs) {
		this.context = context;
		this.genericVOs = genericVOs;
	}

	@Override
	public int getCount() {
		return genericVOs.size();
	}

	@Override
	public GenericVO getItem(int position) {
		return genericVOs.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports the same id, 1, so ids cannot tell rows apart.
		return 1;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// A new row is inflated on every call and convertView is not reused. Passing null as the
		// parent means the layout's root layout parameters are not applied.
		View view = layoutInflater.inflate(R.layout.item_ator_diretor, null);
		((TextView) view.findViewById(R.id.txtProfileNome)).setText(genericVOs.get(position).getTitle());
		((TextView) view.findViewById(R.id.txtProfileDescricao)).setText(genericVOs.get(position).getOriginalTitle());

		return view;
	}


}
