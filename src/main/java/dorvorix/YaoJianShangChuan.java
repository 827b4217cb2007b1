/*
 * Shows a record's attached files in a grid and lets the user add a picture by camera or album,
 * then compress and upload it. init reads the FileBean passed in the intent, configures the shared
 * ImagePicker, and sets up the picker grid. onItemClick opens the capture dialog or a preview, and
 * onActivityResult routes picked images into compressSelectedImages. Luban compression fills
 * list_file, then the handler uploads through commRunnable, and dialogControl_BH appends the
 * returned URL to the record. On back, backData returns the record with code 10010 when its file
 * count differs from the count seen at start.
 */
package dorvorix;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import bean.FileBean;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.ui.ImagePreviewDelActivity;
import com.lzy.imagepicker.view.CropImageView;

import esri.com.fangchan.R;
import esri.com.fangchan.ToastUtils;
import esri.com.fangchan.Utils;

import mimelin.ImageShowActivity;
import mimelin.MyGridView;
import mimelin.MyProgressDialog;

import imagepickerdemo.SelectDialog;
import imagepickerdemo.imageloader.GlideImageLoader;
import imagepickerdemo.wxdemo.ImagePickerAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import listadapter.BiaoQianDengJiFileAdapter;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

import webservice.SoapUtils;
import webservice.commRunnable;

/**
 * onItemClick treats the position IMAGE_ITEM_ADD as the add cell and any other position as an
 * index into the selected images.
 */
public class YaoJianShangChuan extends AppCompatActivity implements ImagePickerAdapter.OnRecyclerViewItemClickListener {
    @InjectView(R.id.iv_title_back)
    Button iv_title_back;
    @InjectView(R.id.tv_Maintitle)
    TextView tvMainTitle;
    @InjectView(R.id.btn_add_HuaXiao)
    Button btn_add_HuaXiao;
    @InjectView(R.id.iv_title_back_)
    ImageView iv_title_back_;
    @InjectView(R.id.YJMyGridView)
    MyGridView MGridView;
    @InjectView(R.id.YJ_gridview)
    RecyclerView SB_gridview1;

    /**
     * Set only when the intent carries an "item" extra; onItemClick, backData and the upload
     * callback all read its file list.
     */
    FileBean item;
    /**
     * Adapter for the grid of already attached files; it stays null unless item was supplied,
     * which is why the upload callback checks it before refreshing.
     */
    BiaoQianDengJiFileAdapter adapter1;
    private ImagePickerAdapter adapter;
    private ArrayList<ImageItem> selImageList; //当前选择的所有图片
    private int maxImgCount = 10;               //允许选择图片最大数
    private Bitmap myBitmap = null;
    /**
     * These two codes tag the startActivityForResult calls, so onActivityResult can tell a pick
     * result from a preview result.
     */
    public static final int REQUEST_CODE_SELECT = 100;
    public static final int REQUEST_CODE_PREVIEW = 101;
    public static final int IMAGE_ITEM_ADD = -1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.yaojianshangchaun_layout);
        // inject must follow setContentView, because the views are looked up in the inflated
        // layout, and must precede init, which uses them.
        ButterKnife.inject(this);
        init();
    }

    private void init() {
        tvMainTitle.setText("要件");
        btn_add_HuaXiao.setVisibility(View.INVISIBLE);
        iv_title_back_.setImageResource(R.mipmap.fanhui);
        if (getIntent().getSerializableExtra("item") != null) {
            item = (FileBean) getIntent().getSerializableExtra("item");
            // Starting count kept so backData can tell whether uploads added files.
            fileNum = item.getYJFiles().size();
            adapter1 = new BiaoQianDengJiFileAdapter(this, item.getYJFiles());
            MGridView.setAdapter(adapter1);
            MGridView.setOnItemClickListener(new gridviewListener());
        }
        // Picker setup and the picker grid are configured whether or not an item was passed.
        initImagePicker();
        initWidget();
    }

    @OnClick({R.id.iv_title_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_title_back:
                // backData runs before finish so the result is set while the activity can still
                // deliver it.
                backData();
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * 图片选择器配置
     */
    private void initImagePicker() {
        // ImagePicker is a shared singleton, so these settings stay in it; onItemClick later
        // overwrites the select limit.
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());   //设置图片加载器
        imagePicker.setShowCamera(true);                      //显示拍照按钮
        imagePicker.setCrop(false);                            //是否允许裁剪（单选才有效）
        imagePicker.setSaveRectangle(true);                   //是否按矩形区域保存
        imagePicker.setMultiMode(false);                      //单选
        imagePicker.setSelectLimit(maxImgCount);              //选中数量限制
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);  //裁剪框的形状
        imagePicker.setFocusWidth(800);                       //裁剪框的宽度。单位像素（圆形自动取宽高最小值）
        imagePicker.setFocusHeight(800);                      //裁剪框的高度。单位像素（圆形自动取宽高最小值）
        imagePicker.setOutPutX(1000);                         //保存文件的宽度。单位像素
        imagePicker.setOutPutY(1000);                         //保存文件的高度。单位像素
    }

    private void initWidget() {
        selImageList = new ArrayList<>();
        // selImageList is handed to the adapter and later changed in place, with setImages called
        // after each change to refresh the grid of four columns.
        adapter = new ImagePickerAdapter(this, selImageList, maxImgCount, dialogControl);
        adapter.setOnItemClickListener(this);
        SB_gridview1.setLayoutManager(new GridLayoutManager(this, 4));
        SB_gridview1.setHasFixedSize(true);
        SB_gridview1.setAdapter(adapter);
    }

    private SelectDialog showDialog(SelectDialog.SelectDialogListener listener, List<String> names) {
        SelectDialog dialog = new SelectDialog(this, R.style.transparentFrameWindowStyle,
                listener, names);
        // The dialog is only shown while the activity is not finishing, but the object is returned
        // either way.
        if (!this.isFinishing()) {
            dialog.show();
        }
        return dialog;

    }

    @Override
    public void onItemClick(View view, int position) {
        switch (position) {
            case IMAGE_ITEM_ADD:


                // Toast once the current file count reaches IMGCOUNT, unless IMGCOUNT is "0". With
                // IMGCOUNT "3", three files block the dialog and two still open it. parseInt runs
                // first and throws NumberFormatException on a non-numeric IMGCOUNT.
                if (item.getYJFiles().size() >= Integer.parseInt(item.getIMGCOUNT()) && !item.getIMGCOUNT().equals("0")) {
                    ToastUtils.ToastShow(this, "已超出文件上传所需数量");
                } else {
                    List<String> names = new ArrayList<>();
                    names.add("拍照");
                    names.add("相册");
                    showDialog(new SelectDialog.SelectDialogListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            // Both choices open ImageGridActivity under REQUEST_CODE_SELECT; the
                            // camera choice differs only by the EXTRAS_TAKE_PICKERS flag.
                            switch (position) {
                                case 0:
                                    // The limit is the room left: with maxImgCount 10 and 3 images
                                    // already selected, 7 more may be picked.
                                    ImagePicker.getInstance().setSelectLimit(maxImgCount - selImageList.size());  //设置可选图片数量
                                    Intent intent = new Intent(YaoJianShangChuan.this, ImageGridActivity.class);
                                    intent.putExtra(ImageGridActivity.EXTRAS_TAKE_PICKERS, true); // 是否是直接打开相机
                                    startActivityForResult(intent, REQUEST_CODE_SELECT);
                                    break;
                                case 1:
                                    ImagePicker.getInstance().setSelectLimit(maxImgCount - selImageList.size());  //设置可选图片数量
                                    Intent albumIntent = new Intent(YaoJianShangChuan.this, ImageGridActivity.class);
                                    startActivityForResult(albumIntent, REQUEST_CODE_SELECT);  //打开图片选择
                                    break;
                            }
                        }
                    }, names);
                }

                break;
            default:
                //打开预览
                Intent intentPreview = new Intent(this, ImagePreviewDelActivity.class);
                // The preview receives the adapter's full image list and the tapped position; its
                // RESULT_CODE_BACK result replaces selImageList in onActivityResult, which carries
                // deletions made there back into the grid.
                intentPreview.putExtra(ImagePicker.EXTRA_IMAGE_ITEMS, (ArrayList<ImageItem>) adapter.getImages());
                intentPreview.putExtra(ImagePicker.EXTRA_SELECTED_IMAGE_POSITION, position);
                intentPreview.putExtra(ImagePicker.EXTRA_FROM_ITEMS, true);
                startActivityForResult(intentPreview, REQUEST_CODE_PREVIEW);
                break;
        }
    }




    /**
     * Passed to ImagePickerAdapter at construction; getPosition asks for confirmation before
     * removing the image at that position and refreshing the adapter, while onShowDialog does
     * nothing.
     */
    private ImagePickerAdapter.IDialogControl dialogControl = new ImagePickerAdapter.IDialogControl() {
        @Override
        public void onShowDialog() {
        }

        @Override
        public void getPosition(View view, final int position) {

            AlertDialog.Builder builder = new AlertDialog.Builder(YaoJianShangChuan.this);
            builder.setTitle("提示");
            builder.setMessage("要删除这张照片吗？");
            builder.setNegativeButton("取消", null);
            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // position is captured when the dialog opens, so the removal targets the index
                    // the user tapped.
                    selImageList.remove(position);
                    adapter.setImages(selImageList);
                }
            });
            builder.show();
        }
    };


    /**
     * Holds the latest picker or preview result; after compression the handler adds these items to
     * selImageList.
     */
    ArrayList<ImageItem> images = null;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only these two result codes are handled, each with its matching request code; any other
        // result leaves the lists unchanged.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null && requestCode == REQUEST_CODE_SELECT) {
                images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                if (images != null) {
                    compressSelectedImages(images);
                }
            }
        } else if (resultCode == ImagePicker.RESULT_CODE_BACK) {
            if (data != null && requestCode == REQUEST_CODE_PREVIEW) {
                images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_IMAGE_ITEMS);
                if (images != null) {
                    selImageList.clear();
                    selImageList.addAll(images);
                    adapter.setImages(selImageList);
                }
            }
        }
    }



    /**
     * Compressed files for one batch; cleared at the start of each compression and read by the
     * handler.
     */
    List<File> list_file = new ArrayList<>();

    /**
     * 压缩图片
     *
     * @param images 选中的图片
     */
    private void compressSelectedImages(final ArrayList<ImageItem> images) {

        list_file.clear();
        // The progress dialog created here is dismissed by cancle on a compression error or when
        // the handler runs.
        progressDialog = new MyProgressDialog(this, false);
        List<String> list_photo = new ArrayList<>();
        for (int i = 0; i < images.size(); i++) {
            list_photo.add(images.get(i).path);
        }
        // ignoreBy(70) sets Luban's size threshold below which files are left as they are; each
        // result arrives separately through onSuccess.
        Luban.with(this)
                .load(list_photo)
                .ignoreBy(70)
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(final File file) {
                        // Each success appends its file on a new thread, and when the count equals
                        // the number of selected images one message is posted, so the follow-up
                        // work runs on the handler's thread. With a single selected image, the
                        // first success already posts.
                        new Thread() {
                            @Override
                            public void run() {
                                super.run();
                                list_file.add(file);
                                if (list_file.size() == images.size()) {
                                    Message msg = Message.obtain();
                                    msg.obj = "完成";
                                    handler.sendMessage(msg);
                                }
                            }
                        }.start();

                    }

                    @Override
                    public void onError(Throwable e) {
                        cancle();
                    }
                }).launch();
    }

    /**
     * Count of the record's files when the screen opened; backData compares the current count
     * against it.
     */
    int fileNum = 0;
    /**
     * Created during construction on the main thread, so handleMessage runs there and may touch
     * views. It moves the picked images into the grid, then uploads the first compressed file by
     * name and path, passing 30000 to commRunnable and reporting through dialogControl_BH.
     */
    private Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            cancle();
            selImageList.addAll(images);
            adapter.setImages(selImageList);
            progressDialog = new MyProgressDialog(YaoJianShangChuan.this,false);
            new commRunnable(YaoJianShangChuan.this, 30000 , SoapUtils.readSoap_WP_BDC_Updateload(YaoJianShangChuan.this,
                    list_file.get(0).getName(),
                    list_file.get(0).getPath()), dialogControl_BH,"上传要件").SingleSerach();
        }

        ;
    };

    private MyProgressDialog progressDialog;


     /**
      * Dismisses the current progress dialog and clears the field, so a second call does nothing;
      * both the handler and the upload callback call it.
      */
     private void cancle() {
            if (progressDialog != null) {
                progressDialog.dismiss();
                progressDialog = null;
            }

    }
    //回调
    commRunnable.IDialogControl dialogControl_BH = new commRunnable.IDialogControl() {
        @Override
        public void returnMsg(String result, int resultCode) {
            cancle();
            if (resultCode == 0) {
                ToastUtils.ToastShow(YaoJianShangChuan.this, "网络连接超时");
            } else if (resultCode == 1) {
                ToastUtils.ToastShow(YaoJianShangChuan.this, "操作失败:" + result);
            } else if (resultCode == 2) {
                String url = result;
                Utils.LogUtils(url+"url");
                FileBean file = new FileBean();
                file.setFILEUrl(url);
                // Adding to item's own list is what lets backData see a changed count and return
                // the record.
                item.getYJFiles().add(file);
                if (adapter1 != null) {
                    adapter1.updateListView(item.getYJFiles());
                }
            }
        }
    };
    //查看大图
    public void imageBrower(ArrayList<String> urls, int picindex) {
        // Opens the full-size viewer on the given URLs, starting at picindex, with type fixed at
        // 0.
        Intent intent = new Intent(this, ImageShowActivity.class);
        intent.putExtra("image_urls", urls);
        intent.putExtra("image_index", picindex);
        intent.putExtra("type", 0);
        startActivity(intent);
    }

    //给出返回值

    private void backData(){
        // Sets result 10010 with the updated record only when the file count changed; for example,
        // 2 files at start and 3 now returns the record, while an unchanged count sets no result
        // here.
        if(fileNum!=item.getYJFiles().size()){
            Intent intent = new Intent();
            intent.putExtra("item", item);
            setResult(10010, intent);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key takes the same path as the title back button, setting the result before
        // finishing.
        if(keyCode==KeyEvent.KEYCODE_BACK){
            backData();
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * Opens the tapped attached file's URL as a one-image list, which is why index 0 is always
     * passed.
     */
    private class gridviewListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            ArrayList<String> list = new ArrayList<>();
            list.add(item.getYJFiles().get(i).getFILEUrl());
            imageBrower(list, 0);
        }
    }
}
