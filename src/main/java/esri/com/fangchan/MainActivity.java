/*
 * Hosts two tabs in one container and switches between them by hiding one fragment and showing the
 * other, creating each fragment the first time it is needed. The listener built in onCreate sends
 * the two tab labels to showTab and the other entries to their screens, passing the person held by
 * Singleton where one is needed. The fragments switch tabs through SendMessageValue and
 * SendMessage. The progress tab must register a ChaXunFragmeOnClick through
 * setChaXunFragmeOnClickClick before it is shown a second time, because showTab then asks it to
 * reload.
 */
package esri.com.fangchan;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import mimelin.Singleton;
import pellarix.ChaXunXinXi;
import pellarix.GeRenZiLiao;
import pellarix.XiuGaiMiMa;
import pellarix.ZiXunJiLu;
import pridalia.PridaLiaFragment;
import quasavan.QuasaVanFragment;

/**
 * The main screen after login: the tabs 在线受理 (QuasaVanFragment) and 进度查询
 * (PridaLiaFragment), and the entries of the screens that need the logged-in user.
 */
public class MainActivity extends AppCompatActivity implements QuasaVanFragment.CallBackValue, PridaLiaFragment.CallBack {

    /** Tells the progress tab to reload ("刷新"). */
    public interface ChaXunFragmeOnClick {
        void myListener2(String flag);
    }

    /**
     * Null until the progress fragment registers; it must be set before that tab is shown again.
     */
    private ChaXunFragmeOnClick chaXunFragmeOnClick;
    /**
     * Both fragments are null until showTab first adds them, and after that they are reused rather
     * than recreated.
     */
    private QuasaVanFragment quasaVanFragment;
    private PridaLiaFragment pridaLiaFragment;
    private TextView tab_ZXSL, tab_JDCX;

    public void setChaXunFragmeOnClickClick(ChaXunFragmeOnClick onClick) {
        chaXunFragmeOnClick = onClick;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mainactivity_layout);
        tab_ZXSL = (TextView) findViewById(R.id.main_tab_ZXSL);
        tab_JDCX = (TextView) findViewById(R.id.main_tab_JDCX);
        // One listener serves every clickable view and branches on the view's id.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.main_tab_ZXSL:
                        showTab(false);
                        break;
                    case R.id.main_tab_JDCX:
                        showTab(true);
                        break;
                    case R.id.main_ZSCY:
                        startActivity(new Intent(MainActivity.this, ChaXunXinXi.class).putExtra("title", getString(R.string.chaxun_证书查验)));
                        break;
                    case R.id.main_XXCX:
                        startActivity(new Intent(MainActivity.this, ChaXunXinXi.class).putExtra("title", getString(R.string.chaxun_信息查询)));
                        break;
                    case R.id.main_GRZL:
                        // The person is read from Singleton at click time, so the screen receives
                        // the user as it stands at that moment.
                        startActivity(new Intent(MainActivity.this, GeRenZiLiao.class).putExtra("person", Singleton.getInstance().getPerson()));
                        break;
                    case R.id.main_XGMM:
                        startActivity(new Intent(MainActivity.this, XiuGaiMiMa.class).putExtra("person", Singleton.getInstance().getPerson()));
                        break;
                    case R.id.main_ZXJL:
                        startActivity(new Intent(MainActivity.this, ZiXunJiLu.class).putExtra("person", Singleton.getInstance().getPerson()));
                        break;
                }
            }
        };
        // Every id must exist in mainactivity_layout, or findViewById returns null and
        // setOnClickListener throws.
        for (int id : new int[]{R.id.main_tab_ZXSL, R.id.main_tab_JDCX, R.id.main_ZSCY, R.id.main_XXCX,
                R.id.main_GRZL, R.id.main_XGMM, R.id.main_ZXJL}) {
            findViewById(id).setOnClickListener(listener);
        }
        // Opens on the 在线受理 tab; with both fragments still null, this adds QuasaVanFragment and
        // hides nothing.
        showTab(false);
    }

    /** Shows one tab and hides the other; the progress tab reloads when it is shown again. */
    private void showTab(boolean progress) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // The fragment to hide is the other tab's, which is still null if that tab was never
        // opened.
        Fragment hide = progress ? quasaVanFragment : pridaLiaFragment;
        if (hide != null) {
            ft.hide(hide);
        }
        // On a tab's first visit the new fragment is added, which shows it, and no reload is
        // requested.
        if (!progress && quasaVanFragment == null) {
            quasaVanFragment = new QuasaVanFragment();
            ft.add(R.id.main_content, quasaVanFragment);
        } else if (progress && pridaLiaFragment == null) {
            pridaLiaFragment = new PridaLiaFragment();
            ft.add(R.id.main_content, pridaLiaFragment);
        } else {
            // On a return visit the kept fragment is shown, and only the progress tab is told to
            // reload.
            ft.show(progress ? pridaLiaFragment : quasaVanFragment);
            if (progress) {
                chaXunFragmeOnClick.myListener2("刷新");
            }
        }
        ft.commit();
        tab_ZXSL.setTextColor(getResources().getColor(progress ? R.color.gray2 : R.color.blue));
        tab_JDCX.setTextColor(getResources().getColor(progress ? R.color.blue : R.color.gray2));
    }

    /**
     * CallBackValue hook: any call switches to the progress tab, and the string passed in is
     * ignored.
     */
    @Override
    public void SendMessageValue(String strValue) {
        showTab(true);
    }

    /**
     * PridaLiaFragment.CallBack hook: switches back to the 在线受理 tab and ignores value.
     */
    @Override
    public void SendMessage(String value) {
        showTab(false);
    }
}
