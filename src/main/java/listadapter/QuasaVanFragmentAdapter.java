/*
 * Lists YeWuLBBean applications, showing a serial number, a creation date with "T" shown as a
 * space, and a state name. A row whose state name contains "驳回" gets a gradient background, light
 * text and a red-named icon. Every other row gets a white background, dark text and a white-named
 * icon. Both branches set the same five properties, so a recycled row never keeps styling from its
 * previous item. The adapter handles no clicks. updateListView swaps the list and redraws.
 */
package listadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import bean.YeWuLBBean;

import esri.com.fangchan.R;

import java.util.List;

/**
 * Holds no callback, so row taps must be handled by the list view that uses this adapter.
 */
public class QuasaVanFragmentAdapter extends BaseAdapter {

	/**
	 * Must be non-null, since getCount calls size() on it.
	 */
	private List<YeWuLBBean> list;
	private Context context;

	public QuasaVanFragmentAdapter(Context context, List<YeWuLBBean> list) {
		this.context = context;
		this.list = list;
	}

	public void updateListView(List<YeWuLBBean> list) {
		this.list = list;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			// Inflates and caches child views only when no recycled row is offered; otherwise the
			// cached ViewHolder is taken from the tag.
			convertView = LayoutInflater.from(context).inflate(R.layout.zaixianshouliadapter_layout, null);
			holder.ZXSL_BH    = (TextView) convertView.findViewById(R.id.ZXSL_BH);
			holder.ZXSL_state = (TextView) convertView.findViewById(R.id.ZXSL_state);
			holder.ZXSL_state1 = (TextView) convertView.findViewById(R.id.ZXSL_state1);
			holder.ZXSL_IV    = (ImageView) convertView.findViewById(R.id.ZXSL_IV);
			holder.ZXSL_Rl    = (RelativeLayout) convertView.findViewById(R.id.ZXSL_Rl);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// A null serial number shows as "业务编号   null" through string concatenation.
		holder.ZXSL_BH.setText("业务编号   " + list.get(position).getSERIALNO());
		// Every "T" in the date is replaced, e.g. "YYYY-MM-DDThh:mm:ss" becomes "YYYY-MM-DD
		// hh:mm:ss". replaceAll takes a regex, but "T" has no special meaning in one. A missing
		// date shows nothing.
		holder.ZXSL_state.setText(list.get(position).getCREATEDATE()==null ? "" : list.get(position).getCREATEDATE().replaceAll("T"," "));
		// TextView shows an empty text for a null state name.
		holder.ZXSL_state1.setText(list.get(position).getAPPLYFORMSTATENAME());

		// Any state name containing "驳回" gets the highlighted style; a missing one the plain style.
		if (list.get(position).getAPPLYFORMSTATENAME()!=null&&list.get(position).getAPPLYFORMSTATENAME().contains("驳回")) {
			// The background is set twice in this branch. The drawable at the end of the branch
			// replaces this color, so the gradient shape is what shows.
			holder.ZXSL_Rl.setBackgroundDrawable(context.getResources().getDrawable(R.color.blue));
			holder.ZXSL_BH.setTextColor(context.getResources().getColor(R.color.white));
			holder.ZXSL_state.setTextColor(context.getResources().getColor(R.color.baise));
			holder.ZXSL_state1.setTextColor(context.getResources().getColor(R.color.baise));
			holder.ZXSL_Rl.setBackgroundDrawable(context.getResources().getDrawable(R.mipmap.zaixianshoulijianbianjuxing));
			holder.ZXSL_IV.setImageResource(R.mipmap.zaixianshouliiconhong);
		} else {
			// Every property set in the highlighted branch is set again here, so a recycled
			// highlighted row is fully reset. setBackgroundColor below then replaces this drawable
			// with the same white.
			holder.ZXSL_Rl.setBackgroundDrawable(context.getResources().getDrawable(R.color.white));
			holder.ZXSL_BH.setTextColor(context.getResources().getColor(R.color.black));
			holder.ZXSL_state.setTextColor(context.getResources().getColor(R.color.blue));
			holder.ZXSL_state1.setTextColor(context.getResources().getColor(R.color.black));
			holder.ZXSL_Rl.setBackgroundColor(context.getResources().getColor(R.color.white));
			holder.ZXSL_IV.setImageResource(R.mipmap.zaixianshouliiconbai);
		}
		return convertView;
	}
	/**
	 * The cached child views of one inflated row; it is stored as that row's tag.
	 */
	private class ViewHolder {
		private TextView ZXSL_BH,ZXSL_state,ZXSL_state1;
		private ImageView ZXSL_IV;
		private RelativeLayout ZXSL_Rl;
	}
}
