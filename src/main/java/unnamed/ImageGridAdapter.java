/*
 * Feeds a grid from an array of drawable ids. The count is the array length, the item is the id at
 * a position, and the item id is the position itself. getView reuses a recycled ImageView when one
 * is passed in and only rebinds its image, so size, scaling and padding are set once per new view.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

/**
 * Grid adapter over drawable ids: one ImageView per id, in the array's order.
 */
public class ImageGridAdapter extends BaseAdapter {
    public Context context;
    public int[] imageResIds;

    public ImageGridAdapter(Context context, int[] imageResIds) {
        this.context = context;
        this.imageResIds = imageResIds;
    }

    @Override
    public int getCount() {
        // An empty array shows no cells, and a null array would throw here.
        return imageResIds.length;
    }

    @Override
    public Object getItem(int position) {
        return imageResIds[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView;
        if (convertView == null) {
            imageView = new ImageView(context);
            // The height is fixed at 300 px.
            imageView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, 300));
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imageView.setPadding(8, 8, 8, 8);
        } else {
            // The cast holds only while the grid recycles views this adapter made.
            imageView = (ImageView) convertView;
        }
        imageView.setImageResource(imageResIds[position]);
        return imageView;
    }
}
