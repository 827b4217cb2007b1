/*
 * An empty activity with no layout or behaviour of its own.
 */
package dorvorix;

import android.support.v7.app.AppCompatActivity;

public class XuanZeYeWuDetails extends AppCompatActivity{

}
