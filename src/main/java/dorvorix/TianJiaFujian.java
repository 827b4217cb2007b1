/*
 * Collects an attachment's name, type and count and returns them to the calling screen. The type
 * is picked from a popup menu with two entries. That menu is built on the first tap, reused
 * afterward, and writes the chosen title into registe_FileTypeme. Tapping add_data runs isPass,
 * which checks the three fields in order. Only when all are filled does it return them as extras
 * under result code 1020. The window is dimmed to 0.75 alpha while the popup is open and set back
 * to 1 when it closes.
 */
package dorvorix;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import esri.com.fangchan.R;

import java.util.ArrayList;
import java.util.List;

import me.kareluo.ui.OptionMenu;
import me.kareluo.ui.OptionMenuView;
import me.kareluo.ui.PopupMenuView;

public class TianJiaFujian extends AppCompatActivity {

    @InjectView(R.id.iv_title_back)
    Button iv_title_back;
    @InjectView(R.id.tv_Maintitle)
    TextView tvMainTitle;
    @InjectView(R.id.btn_add_HuaXiao)
    Button btn_add_HuaXiao;
    @InjectView(R.id.iv_title_back_)
    ImageView iv_title_back_;

    @InjectView(R.id.registe_FileName)
    EditText registe_FileName;
    @InjectView(R.id.registe_FileNum)
    EditText registe_FileNum;
    @InjectView(R.id.registe_FileTypeme)
    TextView registe_FileTypeme;
    @InjectView(R.id.registe_FileTypemeIV)
    ImageView registe_FileTypemeIV;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fileadd_layout);
        // Must follow setContentView, because the title setup below uses the injected views.
        ButterKnife.inject(this);

        tvMainTitle.setText("附件信息");
        iv_title_back_.setImageResource(R.mipmap.fanhui);
    }

    @OnClick({R.id.iv_title_back, R.id.registe_FileTypeRL,R.id.add_data})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_title_back:
                finish();
                break;

            case R.id.registe_FileTypeRL:
                // The first tap builds and shows the menu through setZBTYPE_Meau1. Later taps
                // reuse the stored menu, and both paths dim the window.
                if (mPopupMenuView1 != null) {
                    mPopupMenuView1.show(registe_FileTypemeIV);
                    setBackgroundAlpha(0.75f);
                } else {
                    setZBTYPE_Meau1();
                }
                break;
            case R.id.add_data:
                // The caller reads the keys filename, filetype and filenum when the result code is
                // 1020.
                if (isPass()) {
                    Intent intent = new Intent();
                    intent.putExtra("filename",registe_FileName.getText().toString());
                    intent.putExtra("filetype",registe_FileTypeme.getText().toString());
                    intent.putExtra("filenum",registe_FileNum.getText().toString());
                    setResult(1020,intent);
                    finish();
                }
                break;
        }
    }

    /**
     * Stops at the first empty field and shows one toast. For example, if both name and type are
     * empty, only the name prompt appears. The text is not trimmed, so an entry of only spaces
     * passes.
     */
    private boolean isPass() {
        boolean isPass=true;

        if(registe_FileName.getText().toString().equals("")){
            isPass=false;
            Toast.makeText(TianJiaFujian.this,"请输入附件名称",Toast.LENGTH_SHORT).show();
        }
        else if(registe_FileTypeme.getText().toString().equals("")){
            isPass=false;
            Toast.makeText(TianJiaFujian.this,"请选择附件类型",Toast.LENGTH_SHORT).show();
        }
        else if(registe_FileNum.getText().toString().equals("")){
            isPass=false;
            Toast.makeText(TianJiaFujian.this,"请输入附件数量",Toast.LENGTH_SHORT).show();
        }
        return isPass;
    }

    /**
     * Stays null until the type row is first tapped, then holds the same menu for the life of the
     * activity.
     */
    private PopupMenuView mPopupMenuView1;

    private void setZBTYPE_Meau1() {
        mPopupMenuView1 = new PopupMenuView(this);
        mPopupMenuView1.setOnMenuClickListener(new OnOptionMenuClickListener1());
        mPopupMenuView1.setMenuItems(getZBTYPE_item1());
        mPopupMenuView1.setSites(3, 1, 0, 2);
        mPopupMenuView1.setOrientation(LinearLayout.VERTICAL);
        // Restores full alpha however the menu closes, whether by a selection or by a tap outside.
        mPopupMenuView1.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f);
            }
        });
        mPopupMenuView1.show(registe_FileTypemeIV);
        setBackgroundAlpha(0.75f);

    }


    private class OnOptionMenuClickListener1 implements OptionMenuView.OnOptionMenuClickListener {

        @Override
        public boolean onOptionMenuClick(int position, OptionMenu menu) {

            // The selected title becomes the type text that isPass checks and add_data returns.
            registe_FileTypeme.setText(menu.getTitle().toString());
            return true;
        }
    }

    private List<OptionMenu> getZBTYPE_item1() {
        List<OptionMenu> list_yw = new ArrayList<OptionMenu>();
        list_yw.add(new OptionMenu("原件"));
        list_yw.add(new OptionMenu("复印件"));

        return list_yw;
    }

    /**
     * The alpha change applies to the whole activity window: 0.75 dims it behind the popup and 1
     * restores it.
     */
    public void setBackgroundAlpha(float alpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = alpha;
        getWindow().setAttributes(lp);
    }
}
