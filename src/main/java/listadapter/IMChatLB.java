/*
 * Lists QueryEmployeeChildBean staff entries, each with a status dot and a text line built from
 * the entry's user status. getView sets the yuan11 drawable and the bare text 离线 for "OFFLINE".
 * Any other status gets the yuan drawable and the user name followed by a label for ONLINE, BUSY,
 * MEETING or a plain 在线. updateListView replaces the list and triggers a redraw.
 */
package listadapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import bean.QueryEmployeeChildBean;

import esri.com.fangchan.R;

import java.util.List;

/**
 * IM列表adapter
 */

public class IMChatLB extends BaseAdapter {
    private Context context;
    private List<QueryEmployeeChildBean> list;

    public IMChatLB(Context context, List<QueryEmployeeChildBean> list) {
        this.context = context;
        this.list = list;
        // The list must be non-null. When it has entries, the first user's name is logged at error
        // level under the tag "warn".
        if (!list.isEmpty())
            Log.e("warn", list.get(0).getUserName() + "Adapter");
    }

    //刷新数据
    public void updateListView(List<QueryEmployeeChildBean> list) {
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
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.imduilie_layout, null);
            holder.SPZX_onlineState_IM = (TextView) convertView.findViewById(R.id.SPZX_onlineState_IM);
            holder.SPZX_personSum1_IM = (TextView) convertView.findViewById(R.id.SPZX_personSum1_IM);
            holder.SP1_ZiXun_IM = (TextView) convertView.findViewById(R.id.SP1_ZiXun_IM);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // getUserStatus must be non-null because equals is called on it. The matches are
        // case-sensitive, so "online" falls through to the plain 在线 branch. For example, user name
        // "A" with status "BUSY" shows "A     在线忙碌中", with five spaces between the two parts.
        if (list.get(position).getUserStatus().equals("OFFLINE")) { //离线
            holder.SPZX_onlineState_IM.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.yuan11));
            holder.SPZX_personSum1_IM.setText("离线");
        } else {
            holder.SPZX_onlineState_IM.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.yuan));
            if (list.get(position).getUserStatus().equals("ONLINE")) { //在线空闲中
                holder.SPZX_personSum1_IM.setText(list.get(position).getUserName() + "     " + "在线空闲中");
            } else if (list.get(position).getUserStatus().equals("BUSY")) { //在线忙碌中
                holder.SPZX_personSum1_IM.setText(list.get(position).getUserName() + "     " + "在线忙碌中");
            } else if (list.get(position).getUserStatus().equals("MEETING")) { //在线视频中
                holder.SPZX_personSum1_IM.setText(list.get(position).getUserName() + "     " + "在线视频中");
            } else {
                holder.SPZX_personSum1_IM.setText(list.get(position).getUserName() + "     " + "在线");
            }
        }
        // This view is hidden on every bind, so recycled rows never show it either.
        holder.SP1_ZiXun_IM.setVisibility(View.GONE);
        return convertView;
    }

    private class ViewHolder {
        private TextView SPZX_onlineState_IM;//在线状态
        private TextView SPZX_personSum1_IM;//人员名称
        private TextView SP1_ZiXun_IM;//视频咨询
    }

}
