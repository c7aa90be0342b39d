/*
 * Feeds a list view with one row per map in data, showing the map's name entry as title, its
 * description for the chosen language as subtitle and a fixed icon. Rows are recycled: a
 * ViewHolder built at inflation is kept in the view's tag so later calls skip the findViewById
 * lookups.
 */
package com.elvenix.taekwondodictionary.library;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvenix.taekwondodictionary.R;

import java.util.ArrayList;
import java.util.HashMap;

public class LazyAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<HashMap<String, String>> data;
    private static LayoutInflater inflater=null;
    private String lang;

    /**
     * lang picks which description key each row reads; the shared static inflater is replaced on
     * every construction.
     */
    public LazyAdapter(Context context, ArrayList<HashMap<String, String>> data, String lang) {
    	inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    	
        this.context = context;
        this.data = data;
        this.lang = lang;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    /**
     * Returns the position itself rather than the row's map.
     */
    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View vi=convertView;
        // A null convertView means no row is free to reuse, so one is inflated and its holder
        // attached; otherwise the existing tag is read back.
        if(convertView==null) {
            vi = inflater.inflate(R.layout.expandable_list_item, null);

            ViewHolder viewHolder = new ViewHolder();
            viewHolder.title = (TextView) vi.findViewById(R.id.title);
            viewHolder.subtitle = (TextView) vi.findViewById(R.id.artist);
            viewHolder.thumb_image = (ImageView) vi.findViewById(R.id.list_image);
            vi.setTag(viewHolder);
        }

        ViewHolder holder = (ViewHolder) vi.getTag();

        HashMap<String, String> items = data.get(position);
        if (items != null){
            holder.title.setText(items.get(DatabaseHelper.KEY_NAME_ID));
            // The key is built from lang, so lang "en" reads "description_en"; a missing key gives
            // null text.
            holder.subtitle.setText(items.get("description_"+lang));
        }

        holder.thumb_image.setImageResource(R.drawable.ic_taekwondo);
        return vi;
    }

    static class ViewHolder {
        TextView title;
        TextView subtitle;
        ImageView thumb_image;
    }

}
