/*
 * Pages through the images named in the launch intent with a ViewPager and shows an n/total
 * counter. The URL list is read once in onCreate and then used by both the counter and the pager
 * adapter. Each page is a fresh ImageView loaded by Glide, and it is removed again when the pager
 * drops it.
 */
package mimelin;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import esri.com.fangchan.R;

import java.util.ArrayList;

/**
 * Full-screen viewer of the images at the "image_urls" extra (ArrayList of URLs or file paths),
 * opened at "image_index". Swiping pages through them; a tap on an image closes the viewer.
 */
public class ImageShowActivity extends AppCompatActivity {

    private ArrayList<String> urls;
    private TextView indexText;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.imageshow_layout);
        urls = getIntent().getStringArrayListExtra("image_urls");
        // A missing extra becomes an empty list, so the pager has no pages and the counter reads
        // 1/0.
        if (urls == null) {
            urls = new ArrayList<>();
        }
        indexText = (TextView) findViewById(R.id.imageshow_index);
        ViewPager pager = (ViewPager) findViewById(R.id.imageshow_pager);
        pager.setAdapter(new ImagePagerAdapter());
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex(position);
            }
        });
        // The counter is set here by hand because, for index 0, the pager is already on that page
        // and no page change fires.
        int index = getIntent().getIntExtra("image_index", 0);
        pager.setCurrentItem(index);
        showIndex(index);
    }

    private void showIndex(int position) {
        // Positions are 0-based, so the third image of five shows 3/5.
        indexText.setText((position + 1) + "/" + urls.size());
    }

    private class ImagePagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return urls.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page's key object is the ImageView itself, because instantiateItem returns the
            // view it added.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = new ImageView(ImageShowActivity.this);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            Glide.with(ImageShowActivity.this).load(urls.get(position))
                    .error(R.mipmap.tupianjiazai).into(imageView);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            // The view must be added to the container here; the pager only tracks the object that
            // is returned.
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
