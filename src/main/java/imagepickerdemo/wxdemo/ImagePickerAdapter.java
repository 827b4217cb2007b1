/*
 * Shows up to maxImgCount picked images in a RecyclerView. setImages copies the given list and,
 * while there is room, appends an empty ImageItem as the add tile, recording this in isAdded;
 * getImages strips that tile again. Each bind decides whether its row is the tile or an image,
 * loads images through the ImagePicker's configured loader, and stores the position the row will
 * report on tap.
 */
package imagepickerdemo.wxdemo;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;

import dorvorix.YaoJianShangChuan;

import esri.com.fangchan.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of the picked images, followed by an add tile while fewer than maxImgCount are picked. A
 * tap on a tile reports its position, or -1 for the add tile; the 删除 mark of an image reports it
 * to the IDialogControl.
 */
public class ImagePickerAdapter extends RecyclerView.Adapter<ImagePickerAdapter.SelectedPicViewHolder> {
    /**
     * Upper bound on picked images; at this count the add tile is left out.
     */
    private int maxImgCount;
    private Context mContext;
    private List<ImageItem> mData;
    private LayoutInflater mInflater;
    private OnRecyclerViewItemClickListener listener;
    private IDialogControl dialogControl;
    /** Whether the last entry of mData is the add tile rather than a picked image. */
    private boolean isAdded;

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int position);
    }

    public interface IDialogControl {
        void onShowDialog();

        void getPosition(View view, int position);
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.listener = listener;
    }

    public ImagePickerAdapter(Context mContext, List<ImageItem> data, int maxImgCount, IDialogControl dialogControl) {
        this.mContext = mContext;
        this.maxImgCount = maxImgCount;
        this.mInflater = LayoutInflater.from(mContext);
        this.dialogControl = dialogControl;
        setImages(data);
    }

    public void setImages(List<ImageItem> data) {
        // Copied so that later changes to the caller's list do not reach the grid, and so the add
        // tile never lands in the caller's list.
        mData = new ArrayList<>(data);
        // getItemCount reads the fresh copy, so this counts picked images only. Example: max 9
        // with 3 images gives 4 rows, the last being the add tile; 9 images give 9 rows and no
        // tile.
        if (getItemCount() < maxImgCount) {
            mData.add(new ImageItem());
            isAdded = true;
        } else {
            isAdded = false;
        }
        notifyDataSetChanged();
    }

    /**
     * The picked images, without the add tile.
     */
    public List<ImageItem> getImages() {
        if (isAdded) {
            // A new list without the trailing add tile; when the grid is full, the adapter's own
            // list is returned instead.
            return new ArrayList<>(mData.subList(0, mData.size() - 1));
        }
        return mData;
    }

    @Override
    public SelectedPicViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SelectedPicViewHolder(mInflater.inflate(R.layout.imagepickeradapter_item, parent, false));
    }

    @Override
    public void onBindViewHolder(SelectedPicViewHolder holder, int position) {
        holder.bind(position);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public class SelectedPicViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ImageView iv_img;
        private TextView tv_add;
        private TextView iv_delete;
        private int clickPosition;

        public SelectedPicViewHolder(View itemView) {
            super(itemView);
            iv_img = (ImageView) itemView.findViewById(R.id.iv_img);
            tv_add = (TextView) itemView.findViewById(R.id.tv_add);
            iv_delete = (TextView) itemView.findViewById(R.id.iv_delete);
        }

        public void bind(final int position) {
            itemView.setOnClickListener(this);
            // Only the last row can be the add tile, and only while isAdded is set.
            if (isAdded && position == getItemCount() - 1) {
                iv_img.setImageResource(R.mipmap.tianjiazhaopian);
                tv_add.setVisibility(View.VISIBLE);
                iv_delete.setVisibility(View.GONE);
                clickPosition = YaoJianShangChuan.IMAGE_ITEM_ADD;
            } else {
                // The cast requires the adapter's Context to be an Activity; width and height 0
                // are passed through to the loader unchanged.
                ImagePicker.getInstance().getImageLoader().displayImage((Activity) mContext,
                        mData.get(position).path, iv_img, 0, 0);
                tv_add.setVisibility(View.GONE);
                iv_delete.setVisibility(View.VISIBLE);
                // A new listener on each bind captures this bind's position, because the holder is
                // reused for other rows.
                iv_delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialogControl.onShowDialog();
                        dialogControl.getPosition(v, position);
                    }
                });
                // Kept for onClick, which runs later and reads the position from the latest bind.
                clickPosition = position;
            }
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                listener.onItemClick(v, clickPosition);
            }
        }
    }
}
