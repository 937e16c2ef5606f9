/*
 * Supplies ViewPager pages from a fixed array of nine picture-and-name entries. instantiateItem
 * inflates the item layout, fills it from the array entry at that position, adds it to the
 * container and returns the view as the page key. isViewFromObject matches that key by equality,
 * and destroyItem removes it. getCount reports six pages when limited is set and all nine
 * otherwise.
 */
package app.call;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.PagerAdapter;

import app.call.model.ImageItem;

import com.beltenia.fakecallgirlsfriendprank.R;

public class ImagePagerAdapter extends PagerAdapter {

    public final ImageItem[] items = {
            new ImageItem(R.drawable.siximage, "Emily"),
            new ImageItem(R.drawable.thirdimage, "Emma"),
            new ImageItem(R.drawable.fourthimage, "Madison"),
            new ImageItem(R.drawable.fifthimage, "Abigail"),
            new ImageItem(R.drawable.nineimage, "Olivia"),
            new ImageItem(R.drawable.eightimage, "Isabella"),
            new ImageItem(R.drawable.secondimage, "Hannah"),
            new ImageItem(R.drawable.elevenimage, "Samantha"),
            new ImageItem(R.drawable.sevenimage, "Ava")
    };

    /**
     * When true, only the first six entries are paged. Because getItemPosition returns
     * POSITION_NONE, calling notifyDataSetChanged after toggling this flag rebuilds every page.
     */
    public boolean limited;

    public LayoutInflater inflater;

    public ImagePagerAdapter(FragmentActivity context) {
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return limited ? 6 : items.length;
    }

    @Override
    public Object instantiateItem(ViewGroup view, int position) {
        // With attachToRoot set to false, inflate does not attach the view, so the addView call
        // below attaches each page exactly once.
        View imageLayout = inflater.inflate(R.layout.item, view, false);
        ImageItem item = items[position];

        ((TextView) imageLayout.findViewById(R.id.txt_item)).setText(item.title);
        ((ImageView) imageLayout.findViewById(R.id.img_item)).setImageResource(item.resourceId);

        view.addView(imageLayout);
        return imageLayout;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view.equals(object);
    }

    @Override
    public void destroyItem(ViewGroup view, int position, Object object) {
        view.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        // position none: pages are recreated on every data change
        return POSITION_NONE;
    }
}
