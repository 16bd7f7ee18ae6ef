/*
 * Feeds a ViewPager one full-screen image page for each string in the given list. Each page
 * inflates adapter_fullscreen_image and loads the string through TargetImageView. The page view
 * itself is returned as the page key, so isViewFromObject compares by identity and destroyItem
 * removes that same view.
 */
package norlelio.com.beasmart.Adapters;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;

import norlelio.com.beasmart.R;

import com.theartofdev.fastimageloader.target.TargetImageView;

import java.util.List;

public class AdapterFullScreenImageGallery extends PagerAdapter {

    /**
     * The caller's list is kept without copying, so getCount follows later changes to it; the
     * pager must be told about such changes through notifyDataSetChanged.
     */
    private final List<String> mImagesURL;
    Context context;

    public AdapterFullScreenImageGallery(List<String> images, Context context) {
        this.mImagesURL = images;
        this.context=context;

    }

    @Override
    public int getCount() {
        return mImagesURL.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        LayoutInflater layoutInflater = (LayoutInflater) container.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = layoutInflater.inflate(R.layout.adapter_fullscreen_image, null);
        final TargetImageView imageView = (TargetImageView) view.findViewById(R.id.iv);
        String imageURL = mImagesURL.get(position);


        // An empty string, or one that URLUtil does not accept as a URL, shows the launcher icon
        // instead of loading.
        if(!TextUtils.isEmpty(imageURL)){
            if(URLUtil.isValidUrl(imageURL)){
                imageView.loadImage(imageURL,"ImgIXImage");
            }else {
                imageView.setImageDrawable(context.getResources().getDrawable(R.mipmap.ic_launcher));

            }

        }else {
            imageView.setImageDrawable(context.getResources().getDrawable(R.mipmap.ic_launcher));

        }




        container.addView(view, 0);

        return view;
    }
}
