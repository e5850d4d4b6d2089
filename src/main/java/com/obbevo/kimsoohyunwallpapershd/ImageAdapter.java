/*
 * Feeds a GridView with thumbnails from the fixed mThumbIds array of 54 drawables, one cell per
 * entry, where the position is the array index. getView decodes the drawable in full on every
 * call, scales it to a fixed size chosen by isTablet, and sets it as the background of a new
 * ImageView with a fixed cell height; convertView is not reused. getItem returns the resource id
 * at the position, while getItemId returns 0 for every position.
 */
package com.obbevo.kimsoohyunwallpapershd;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

public class ImageAdapter extends BaseAdapter {
    private Context mContext;
    BitmapDrawable bmd1c;
    Bitmap resized, bitmapOrg1c;

    public ImageAdapter(Context c) {
        mContext = c;
    }

    public int getCount() {
        return mThumbIds.length;
    }

    public Object getItem(int position) {
        return mThumbIds[position];
    }

    public long getItemId(int position) {
        return 0;
    }

    // ---Returns an ImageView for each of the images---
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView = new ImageView(mContext);

        bitmapOrg1c = null;
        System.gc();
        // Decodes the full-size resource each time; only the scaled copy below is drawn.
        bitmapOrg1c = BitmapFactory.decodeResource(mContext.getResources(), mThumbIds[position]);

        // Tablets get a 585x585 square in a 685-high cell, and phones a 425x515 image in a
        // 645-high cell. createScaledBitmap stretches to these sizes whatever the source's aspect
        // ratio, with filtering on.
        if (isTablet(mContext)) {
            Log.e("TABLET", "TAB");
            resized = Bitmap.createScaledBitmap(bitmapOrg1c, 585, 585, true);
            bmd1c = new BitmapDrawable(resized);
            imageView.setBackgroundDrawable(bmd1c);
            imageView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, 685));
            bitmapOrg1c = null;
        } else {
            Log.e("PHONE", "Phone");
            resized = Bitmap.createScaledBitmap(bitmapOrg1c, 425, 515, true);
            bmd1c = new BitmapDrawable(resized);
            imageView.setBackgroundDrawable(bmd1c);
            imageView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, 645));
            bitmapOrg1c = null;
        }


        return imageView;
    }

    /**
     * Large and extra-large size classes count as tablets: SCREENLAYOUT_SIZE_LARGE is 3 and XLARGE
     * is 4, so both pass the >= test, while small (1) and normal (2) do not.
     */
    public static boolean isTablet(Context context) {
        return (context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }


    /**
     * Index i is grid position i, which MainPage sends as the id extra.
     */
    public Integer[] mThumbIds = {

            R.drawable.kimsoohyunicons0,
            R.drawable.kimsoohyunicons1,
            R.drawable.kimsoohyunicons2,
            R.drawable.kimsoohyunicons3,
            R.drawable.kimsoohyunicons4,
            R.drawable.kimsoohyunicons5,
            R.drawable.kimsoohyunicons6,
            R.drawable.kimsoohyunicons7,
            R.drawable.kimsoohyunicons8,
            R.drawable.kimsoohyunicons9,
            R.drawable.kimsoohyunicons10,
            R.drawable.kimsoohyunicons11,
            R.drawable.kimsoohyunicons12,
            R.drawable.kimsoohyunicons13,
            R.drawable.kimsoohyunicons14,
            R.drawable.kimsoohyunicons15,
            R.drawable.kimsoohyunicons16,
            R.drawable.kimsoohyunicons17,
            R.drawable.kimsoohyunicons18,
            R.drawable.kimsoohyunicons19,
            R.drawable.kimsoohyunicons20,
            R.drawable.kimsoohyunicons21,
            R.drawable.kimsoohyunicons22,
            R.drawable.kimsoohyunicons23,
            R.drawable.kimsoohyunicons24,
            R.drawable.kimsoohyunicons25,
            R.drawable.kimsoohyunicons26,
            R.drawable.kimsoohyunicons27,
            R.drawable.kimsoohyunicons28,
            R.drawable.kimsoohyunicons29,
            R.drawable.kimsoohyunicons30,
            R.drawable.kimsoohyunicons31,
            R.drawable.kimsoohyunicons32,
            R.drawable.kimsoohyunicons33,
            R.drawable.kimsoohyunicons34,
            R.drawable.kimsoohyunicons35,
            R.drawable.kimsoohyunicons36,
            R.drawable.kimsoohyunicons37,
            R.drawable.kimsoohyunicons38,
            R.drawable.kimsoohyunicons39,
            R.drawable.kimsoohyunicons40,
            R.drawable.kimsoohyunicons41,
            R.drawable.kimsoohyunicons42,
            R.drawable.kimsoohyunicons43,
            R.drawable.kimsoohyunicons44,
            R.drawable.kimsoohyunicons45,
            R.drawable.kimsoohyunicons46,
            R.drawable.kimsoohyunicons47,
            R.drawable.kimsoohyunicons48,
            R.drawable.kimsoohyunicons49,
            R.drawable.kimsoohyunicons50,
            R.drawable.kimsoohyunicons51,
            R.drawable.kimsoohyunicons52,
            R.drawable.kimsoohyunicons53


    };
}
