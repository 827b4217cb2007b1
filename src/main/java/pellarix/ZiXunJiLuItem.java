/*
 * Shows the zizhizhengshuitem_layout screen and nothing more: no views are bound, no extras are
 * read and no data is loaded.
 */
package pellarix;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import esri.com.fangchan.R;

public class ZiXunJiLuItem extends AppCompatActivity{
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zizhizhengshuitem_layout);

    }
}
