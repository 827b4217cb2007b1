/*
 * Shows a list of BanZhengWangDianChild records, one row each with a name, a description and a
 * telephone number. Recycled rows are reused through a ViewHolder kept in the view's tag.
 * updateListView swaps in a new list and asks the attached list view to redraw. Tapping a row's
 * telephone text calls the SC_PhotoControl passed at construction, first onShowDialog and then
 * getPosition with the tapped view and the row index.
 */
package listadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import bean.BanZhengWangDianChild;

import esri.com.fangchan.R;

import mimelin.Comm;

import java.util.List;

/**
 * 办证网点列表的适配器
 */
public class BanZhengWangDianAdapter extends BaseAdapter {
    private Context context;
    private List<BanZhengWangDianChild> list;

    /**
     * The list must be non-null because getCount reads its size. The callback is used on every
     * telephone tap.
     */
    public BanZhengWangDianAdapter(Context context, List<BanZhengWangDianChild> list, SC_PhotoControl dialogControl) {
        this.context = context;
        this.list = list;
        this.dialogControl = dialogControl;
    }

    //刷新数据
    public void updateListView(List<BanZhengWangDianChild> list) {
        // The caller's list is kept as is, not copied.
        this.list = list;
        notifyDataSetChanged();
    }

    SC_PhotoControl dialogControl;

    /**
     * onShowDialog always runs before getPosition in the same click, so the row index is not yet
     * known inside onShowDialog.
     */
    public interface SC_PhotoControl {
        public void onShowDialog();

        public void getPosition(View v, int position);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        // getItem returns null and getItemId returns 0 for every row, so hosts must index their
        // own list by position.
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
            convertView = LayoutInflater.from(context).inflate(R.layout.banzhengwangdianadapter_layout, null);
            holder.ZhuYe_title = (TextView) convertView.findViewById(R.id.ZhuYe_title);
            holder.ZhuYe_content = (TextView) convertView.findViewById(R.id.ZhuYe_content);
            holder.ZhuYe_contentTel = (TextView) convertView.findViewById(R.id.ZhuYe_contentTel);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Only the name goes through Comm.getData; the description and telephone are set as they
        // come.
        holder.ZhuYe_title.setText(Comm.getData(list.get(position).getName()));
        holder.ZhuYe_content.setText(list.get(position).getDescribe());
        holder.ZhuYe_contentTel.setText(list.get(position).getTelephone());
        //点击电话号码时交给回调处理
        holder.ZhuYe_contentTel.setOnClickListener(new MyListen(position));
        return convertView;
    }

    /**
     * A new listener is made on every bind, replacing the recycled row's old one, so a reused row
     * always reports its current index.
     */
    private class MyListen implements View.OnClickListener {
        int position;

        public MyListen(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            //显示dialog
            dialogControl.onShowDialog();
            dialogControl.getPosition(v, position);
        }
    }


    private class ViewHolder {
        private TextView ZhuYe_title;
        private TextView ZhuYe_content;//描述
        private TextView ZhuYe_contentTel;//电话号码
    }
}
