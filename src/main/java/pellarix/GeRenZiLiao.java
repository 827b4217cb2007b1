/*
 * Shows the logged-in user's profile from the UserInfo passed in the intent under "person", lets
 * the user edit name, sex, birth date and phone, and saves them to the server. The action button's
 * text doubles as the mode: "修改" unlocks the fields and becomes "保存"; "保存" validates with isPass,
 * asks for confirmation in setBuilder1, and only then UpdatePersonInfo sends the change. Sex and
 * birth date are chosen through a popup menu and a date dialog that write straight into their
 * TextViews, which UpdatePersonInfo reads back and converts to server codes. On a success reply
 * the shared Singleton user is updated and the screen closes.
 */
package pellarix;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import bean.LoginBean;
import bean.Path;
import bean.UserInfo;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import esri.com.fangchan.R;

import mimelin.Comm;
import mimelin.MyProgressDialog;
import mimelin.Singleton;

import interfaceview.Project_Interface;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import me.kareluo.ui.OptionMenu;
import me.kareluo.ui.OptionMenuView;
import me.kareluo.ui.PopupMenuView;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class GeRenZiLiao extends AppCompatActivity {

    @InjectView(R.id.iv_title_back)
    Button iv_title_back;
    @InjectView(R.id.tv_Maintitle)
    TextView tvMainTitle;
    @InjectView(R.id.btn_add_HuaXiao)
    Button btn_add_HuaXiao;
    @InjectView(R.id.iv_title_back_)
    ImageView iv_title_back_;
    @InjectView(R.id.GRZL_Name)
    EditText GRZL_Name;
    @InjectView(R.id.GRZL_sex)
    TextView GRZL_sex;
    @InjectView(R.id.GRZL_sex_)
    TextView GRZL_sex_;
    @InjectView(R.id.GRZL_BirthDate)
    TextView GRZL_BirthDate;
    @InjectView(R.id.GRZL_PhoneNumber)
    EditText GRZL_PhoneNumber;
    /**
     * Profile being shown and edited; set from the intent in init, then updated in place and
     * stored in the Singleton after a successful save.
     */
    private UserInfo  person;
    /**
     * Sex picker, built on the first tap by getSex and reused on later taps.
     */
    private PopupMenuView mPopupMenuView1;
    /**
     * Taken once in init, so the date dialog always opens on that day rather than on the date
     * already in the field.
     */
    private Calendar calender;
    /**
     * Zero-padded parts of the last picked date; assigned and read only inside onDateSet.
     */
    private String day1;
    private String mouth1;
    private String dateStr;
    private AlertDialog builder1;
    private MyProgressDialog progressDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gerenziliao_layout);
        // Must follow setContentView so the injector finds the views; init relies on the bound
        // fields.
        ButterKnife.inject(this);
        init();
    }

    private void init() {
        tvMainTitle.setText("个人资料");
        btn_add_HuaXiao.setText("修改");
        iv_title_back_.setImageResource(R.mipmap.fanhui);

        // The screen expects this extra; setViewData reads person immediately afterwards.
        if (getIntent().getSerializableExtra("person")!=null){
            person=(UserInfo)getIntent().getSerializableExtra("person");
        }
        calender=Calendar.getInstance();

        setViewData();
        // Fields start read-only until the action button switches to edit mode.
        setEdit(false);
    }


    /**
     * Name and phone are EditTexts, so they are disabled; sex and birth date only open pickers, so
     * their clickability is toggled. This runs after ButterKnife.inject, whose setOnClickListener
     * calls make those views clickable.
     */
    private void setEdit(boolean b) {
        GRZL_Name.setEnabled(b);
        GRZL_sex.setClickable(b);
        GRZL_BirthDate.setClickable(b);
        GRZL_PhoneNumber.setEnabled(b);
    }

    private void setViewData() {
        GRZL_Name.setText(person.getTRUENAME());
        GRZL_sex_.setText("性别");
        // The server codes the sex as UpdatePersonInfo sends it: "1" 男, "2" 女.
        GRZL_sex.setText("1".equals(person.getSEX()) ? "男" : "2".equals(person.getSEX()) ? "女" : "");
        // A null birth date leaves the field's layout text in place. The +"" on the phone turns a
        // null mobile into the text "null".
        if (person.getBIRTHDAY()!=null)
            GRZL_BirthDate.setText(person.getBIRTHDAY()+"");
        GRZL_PhoneNumber.setText(person.getMOBILE()+"");
    }

    @OnClick({R.id.iv_title_back, R.id.btn_add_HuaXiao,R.id.GRZL_BirthDate,R.id.GRZL_sex})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_title_back:
                finish();
                break;

            case R.id.btn_add_HuaXiao:
                // The label is the edit-mode flag, so these exact strings must match the ones set
                // in init and here.
                if (btn_add_HuaXiao.getText().toString().equals("修改"))
                {
                    btn_add_HuaXiao.setText("保存");
                    setEdit(true);
                }
                else if (btn_add_HuaXiao.getText().toString().equals("保存"))
                {
                    // A failed check leaves the button on "保存" so the user can correct the field
                    // and try again.
                    if (isPass()) {
                        setBuilder1();
                    }
                }
                break;
            case R.id.GRZL_sex:
                // On later taps the existing popup is shown again; its dismiss listener, added in
                // getSex, restores the alpha dimmed here.
                if(mPopupMenuView1!=null)
                {
                    mPopupMenuView1.show(GRZL_sex);
                    setBackgroundAlpha(0.75f);
                }
                else
                {
                    getSex();
                }
                break;
            case R.id.GRZL_BirthDate:
                getTime();
                break;
        }
    }

    /**
     * Checks in display order and toasts only the first empty field. Sex is compared as shown
     * text, so a server code other than "1" or "2", which setViewData shows as "", also fails
     * here.
     */
    private boolean isPass() {
        boolean isPass=false;
        if (GRZL_Name.getText().toString().equals(""))
            Toast.makeText(this, "姓名不能为空", Toast.LENGTH_SHORT).show();
        else if (GRZL_sex.getText().toString().equals(""))
            Toast.makeText(this, "性别不能为空", Toast.LENGTH_SHORT).show();
        else if (GRZL_BirthDate.getText().toString().equals(""))
            Toast.makeText(this, "出生日期不能为空", Toast.LENGTH_SHORT).show();
        else if (GRZL_PhoneNumber.getText().toString().equals(""))
            Toast.makeText(this, "手机号不能为空", Toast.LENGTH_SHORT).show();
        else  isPass=true;

        return isPass;
    }

    private void getTime() {
        DatePickerDialog datepickerdialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // monthOfYear is zero-based, so 1 is added; values up to 9 get a leading zero. For
                // example monthOfYear 8 gives "09" and dayOfMonth 12 gives "12", keeping the
                // yyyy-MM-dd form UpdatePersonInfo parses.
                if ((monthOfYear + 1) <= 9) {
                    mouth1 = "0" + (monthOfYear + 1);
                } else {
                    mouth1 = String.valueOf(monthOfYear + 1);
                }

                if (dayOfMonth <= 9) {
                    day1 = "0" + dayOfMonth;
                } else {
                    day1 = String.valueOf(dayOfMonth);
                }
                dateStr = String.valueOf(year) + "-" + mouth1 + "-" + day1;
                GRZL_BirthDate.setText(dateStr);
            }
        }, calender.get(Calendar.YEAR), calender.get(Calendar.MONTH), calender.get(Calendar.DAY_OF_MONTH));
        datepickerdialog.show();
    }

    private void getSex() {
        List<OptionMenu> menuItems = new ArrayList<>();
        menuItems.add(new OptionMenu("男"));
        menuItems.add(new OptionMenu("女"));

        mPopupMenuView1 = new PopupMenuView(this);
        mPopupMenuView1.setOnMenuClickListener(new OnOptionMenuClickListener1());
        mPopupMenuView1.setMenuItems(menuItems);
        mPopupMenuView1.setSites(3, 1, 0, 2);
        mPopupMenuView1.setOrientation(LinearLayoutCompat.VERTICAL);


        // PopupWindow calls this on any dismissal, so the window returns to full opacity however
        // the menu closes.
        mPopupMenuView1.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1.0f);
            }
        });
        mPopupMenuView1.show(GRZL_sex);
        setBackgroundAlpha(0.75f);
    }


    private class OnOptionMenuClickListener1 implements OptionMenuView.OnOptionMenuClickListener {
        @Override
        public boolean onOptionMenuClick(int position, OptionMenu menu) {
            // Stores the chosen title as display text; UpdatePersonInfo maps "男" and "女" back to
            // "1" and "2".
            GRZL_sex.setText(menu.getTitle());
            return true;
        }
    }
    /**
     * 1.0f 表示不变暗  0.5f表示变暗
     * @param alpha
     */
    public void setBackgroundAlpha(float alpha) {
        // Changes the whole activity window's alpha, not a single view; the attributes must be set
        // back on the window for the change to apply.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = alpha;
        getWindow().setAttributes(lp);
    }



    private void setBuilder1() {
        // A new dialog is built on each save attempt, so both button listeners act on the current
        // builder1.
        builder1 = null;
        builder1 = new AlertDialog.Builder(this).create();
        View view = LayoutInflater.from(this).inflate(R.layout.dituxuanjielu_layout, null);
        builder1.setView(view);
        TextView street_show = (TextView) view.findViewById(R.id.street_show);
        Button cancel = (Button) view.findViewById(R.id.street_cancel);
        Button _sure = (Button) view.findViewById(R.id.street_sure);
        street_show.setVisibility(View.VISIBLE);
        street_show.setText("确定修改吗？");

        _sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes the confirmation first, then starts the request.
                builder1.dismiss();
                UpdatePersonInfo();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel leaves the screen in edit mode with the button still reading "保存".
                btn_add_HuaXiao.setClickable(true);
                builder1.dismiss();
            }
        });
        builder1.show();
    }

    private void UpdatePersonInfo() {
        progressDialog = new MyProgressDialog(GeRenZiLiao.this, false);

        // A new client and Retrofit instance are built for each save, with 60-second connect, read
        // and write timeouts, against the base URL from Path.
        OkHttpClient client = new OkHttpClient.Builder().connectTimeout(60, TimeUnit.SECONDS).readTimeout(60, TimeUnit.SECONDS).writeTimeout(60, TimeUnit.SECONDS).build();
        Retrofit retrofit = new Retrofit.Builder().baseUrl(Path.get_basePath()).client(client).addConverterFactory(GsonConverterFactory.create()).build();
        Project_Interface request = retrofit.create(Project_Interface.class);

        SimpleDateFormat  df   = new  SimpleDateFormat( "yyyy-MM-dd" );
        long  dateTime=0;
        // If the field does not parse as yyyy-MM-dd, the exception is swallowed and dateTime stays
        // 0, so 0 is sent and birthday is formatted from time 0.
        try {
            Date d=df.parse(GRZL_BirthDate.getText().toString());
            dateTime=d.getTime();

        }catch (Exception e)
        {

        }

        // Any text other than "男" or "女" is sent as an empty sex code.
        String sex="";
        if (GRZL_sex.getText().toString().equals("男"))
        sex="1";
        else if (GRZL_sex.getText().toString().equals("女"))
        sex="2";


        // Final copies for the callback. birthday is re-derived from dateTime, so the stored
        // string matches the value sent, while the request itself carries dateTime as epoch
        // milliseconds.
        final String sexCode = sex, birthday = df.format(new Date(dateTime));
        Call<LoginBean> call = request.UpdatePersonInfo(person.getCREDITID(),GRZL_Name.getText().toString(),sex,dateTime,GRZL_PhoneNumber.getText().toString());
        // enqueue runs the call off the main thread; Retrofit on Android delivers the callbacks on
        // the main thread, so they can update views and finish the activity.
        call.enqueue(new Callback<LoginBean>() {
            @Override
            public void onResponse(Call<LoginBean> call, Response<LoginBean> response) {
                // Both callbacks cancel the dialog first, so it is cancelled on every outcome.
                Comm.cancelDialog(progressDialog);
                if (response != null && response.body() != null&&response.body().getMsgCode()!=null) {

                    // Only message code "1" counts as success: the logged-in user takes the saved
                    // values and the screen closes. Other codes show the server message, or
                    // nothing when it is null.
                    if (response.body().getMsgCode().equals("1")) {
                        person.setTRUENAME(GRZL_Name.getText().toString());
                        person.setSEX(sexCode);
                        person.setBIRTHDAY(birthday);
                        person.setMOBILE(GRZL_PhoneNumber.getText().toString());
                        Singleton.getInstance().setPerson(person);
                        Comm.ToastUtils(GeRenZiLiao.this, getResources().getString(R.string.doneSuccess));

                        finish();
                    }
                    else if (response.body().getMsg()!=null)
                        Comm.ToastUtils(GeRenZiLiao.this, response.body().getMsg());
                } else Comm.ToastUtils(GeRenZiLiao.this, getResources().getString(R.string.doneError));
            }

            @Override
            public void onFailure(Call<LoginBean> call, Throwable t) {
                // Network and conversion failures end here; the fields stay editable so the user
                // can retry.
                Comm.cancelDialog(progressDialog);
                Comm.ToastUtils(GeRenZiLiao.this, getResources().getString(R.string.netError));
            }
        });
    }
}
