package dorvorix;

import bean.BDCXX;
import bean.UserInfo;
import bean.YeWuData;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import android.content.Intent;
import android.os.Parcel;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import esri.com.fangchan.TestSupport;

import org.robolectric.RuntimeEnvironment;


import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import stubserver.StubServer;

/**
 * The beans the application screens hand on to one another, taken from the stand-in server's
 * seed data, as the screens before them would have built them.
 */
class ApplyData {

    static UserInfo user(StubServer server) {
        return new Gson().fromJson(server.data().getAsJsonArray("users").get(0), UserInfo.class);
    }

    /** A row of the business list (V_APPLYFORM_CATE_ACTION): the action joined with its category. */
    static YeWuData business(StubServer server, String actionId) {
        JsonObject row = find(server, "applyActions", actionId).deepCopy();
        JsonObject cate = find(server, "applyCates", row.get("CATEID").getAsString());
        row.add("CATEKEYWORD", cate.get("KEYWORD"));
        row.add("CATEISENABLE", cate.get("ISENABLE"));
        row.add("CATEGROUPNAME", cate.get("GROUPNAME"));
        row.add("CATENAME", cate.get("NAME"));
        return new Gson().fromJson(row, YeWuData.class);
    }

    static JsonObject unit(StubServer server, int index) {
        return server.data().getAsJsonArray("bdcUnits").get(index).getAsJsonObject().getAsJsonObject("BDCXX");
    }

    /** What XuanZeYeWuYanZheng hands DorvoRix once the first unit is verified for the business. */
    static Intent form(StubServer server, String actionId) {
        JsonObject unit = unit(server, 0);
        return new Intent(RuntimeEnvironment.getApplication(), DorvoRix.class)
                .putExtra("ywSELECT", business(server, actionId))
                .putExtra("BDCXX_info", new Gson().fromJson(unit, BDCXX.class))
                .putExtra("BDCDYH", unit.get("BDCDYH").getAsString())
                .putExtra("userInfo_", user(server));
    }

    /**
     * The intent as another activity receives it: through a Parcel, so its Serializable extras
     * are copies, as on a device (Robolectric hands the same objects over).
     */
    static Intent parceled(Intent intent) {
        Parcel parcel = Parcel.obtain();
        try {
            intent.writeToParcel(parcel, 0);
            parcel.setDataPosition(0);
            return Intent.CREATOR.createFromParcel(parcel);
        } finally {
            parcel.recycle();
        }
    }

    /** Waits for the popup menu a tap opened, checks its entries, and picks the one at index. */
    static void pick(String what, List<String> entries, int index) {
        TestSupport.await(what, () -> popup() != null && popup().isShowing());
        ViewGroup menu = (ViewGroup) popup().getContentView();
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < menu.getChildCount(); i++) {
            titles.add(((TextView) menu.getChildAt(i)).getText().toString());
        }
        assertEquals(entries, titles);
        menu.getChildAt(index).performClick();
    }

    private static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static JsonObject find(StubServer server, String list, String id) {
        for (JsonElement e : server.data().getAsJsonArray(list)) {
            if (e.getAsJsonObject().get("ID").getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        throw new IllegalArgumentException(id);
    }
}
