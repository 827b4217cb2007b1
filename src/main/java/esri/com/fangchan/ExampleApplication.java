/*
 * Starts the application through the Tinker loader, passing it the names of the application-like
 * class and the loader class. It also provides a helper that configures the global image loader
 * singleton.
 */
package esri.com.fangchan;

import android.annotation.SuppressLint;
import android.content.Context;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.tencent.tinker.loader.app.TinkerApplication;

@SuppressLint({"HandlerLeak", "SdCardPath"})
public class ExampleApplication extends TinkerApplication {

    public ExampleApplication() {
        super(7, "esri.com.fangchan.SampleApplicationLike",
                "com.tencent.tinker.loader.TinkerLoader", false);
    }

    public  void initImageLoader(Context context) {
        // Runs loader threads two levels below normal priority and keeps one cached size per image
        // in memory. Queued loads are processed newest first, and debug logging is enabled.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
                .threadPriority(Thread.NORM_PRIORITY - 2)
                .denyCacheImageMultipleSizesInMemory()
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .writeDebugLogs()
                .build();
        // Initialize ImageLoader with configuration.
        ImageLoader.getInstance().init(config);
    }

}
